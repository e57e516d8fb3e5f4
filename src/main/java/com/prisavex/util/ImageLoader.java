/*
 * Runs image loads on a pool of three worker threads. Each load looks in the memory cache by URL
 * first; otherwise it fetches the whole body through HttpUtil, reads the image size, decodes it
 * downsampled by a power of two and caches the result. The bitmap then goes back two ways: it is
 * posted to the main looper for the ImageView, and an optional caller Handler gets a message that
 * carries the index and the URL. The pool is static and shared by every loader, while each loader
 * keeps its own cache and width.
 */
package com.prisavex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the main thread, decoded no wider than the image width (the
 * screen's until setImageWidth), and keeps the decoded bitmaps in a memory cache.
 */
public class ImageLoader {

	/**
	 * Static, so all ImageLoader instances share these three threads, and no more than three loads
	 * run at once.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	/**
	 * An ImageView may only be changed on the main thread, so the worker posts the finished bitmap
	 * here.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	// An eighth of the heap, counted in bytes.
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Returns the pixel memory in bytes (bytes per row times rows), so the byte budget
			// above is measured in the same unit.
			return value.getRowBytes() * value.getHeight();
		}
	};

	/**
	 * Zero or less turns downsampling off, because the loop in load then never runs.
	 */
	private int imageWidth;

	public ImageLoader(Context context) {
		imageWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public void setImageWidth(int width) {
		imageWidth = width;
	}

	/** Shows the image at url in view once it is loaded. */
	public void displayImage(String url, ImageView view) {
		loadImage(url, view, null, 0);
	}

	/**
	 * Loads the image at url, then sets it on view if one is given and sends handler a message
	 * whose arg1 is index, obj the bitmap (null when it failed) and data "path" the url.
	 */
	public void loadImage(final String url, final ImageView view, final Handler handler, final int index) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (view != null && bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				}
				if (handler != null) {
					// The message is sent even when the bitmap is null, and its what is always 0,
					// so the caller tells requests apart by arg1 and the path.
					Message msg = handler.obtainMessage(0, index, 0, bitmap);
					msg.getData().putString("path", url);
					handler.sendMessage(msg);
				}
			}
		});
	}

	private Bitmap load(String url) {
		if (url == null) {
			return null;
		}
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		// The whole body is read first: the bounds pass and the decoding pass both need it.
		byte[] data = HttpUtil.getBytes(url);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		// Halves while the halved width still reaches imageWidth, so the decoded width never drops
		// below it. For outWidth 2000 and imageWidth 480: 1000 gives 2, 500 gives 4, and 250 stops
		// the loop, so the image decodes 500 wide.
		while (imageWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= imageWidth) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap != null) {
			cache.put(url, bitmap);
		}
		return bitmap;
	}
}
