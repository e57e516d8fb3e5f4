/*
 * Replacement for afinal's net.tsz.afinal.FinalBitmap (not served by any registry here): shows the
 * image at a URL (or a local path) in a view. Downloads go through the JVM's proxy setting like
 * the app's own; images are kept in a folder on disk and decoded ones in memory; loading,
 * decoding and caching run off the main thread, and the bitmap is set on the main thread.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

	private final Context context;
	private final File cacheDir;
	private final LruCache<String, Bitmap> memoryCache;
	private final ExecutorService executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();
	// The URL each view shows last; an older download that ends later is not set on it.
	private final WeakHashMap<View, String> shown = new WeakHashMap<View, String>();
	private int loadingImage;
	private int loadfailImage;

	private FinalBitmap(Context context, String diskCachePath, float memoryCacheSizePercent, int threadSize) {
		this.context = context.getApplicationContext();
		this.cacheDir = new File(diskCachePath);
		this.memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() * memoryCacheSizePercent)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		this.executor = Executors.newFixedThreadPool(threadSize);
	}

	/** diskCachePath: the folder the images are kept in; memoryCacheSizePercent of the heap holds decoded ones. */
	public static FinalBitmap create(Context context, String diskCachePath, float memoryCacheSizePercent, int threadSize) {
		return new FinalBitmap(context, diskCachePath, memoryCacheSizePercent, threadSize);
	}

	public static FinalBitmap create(Context context, String diskCachePath) {
		return create(context, diskCachePath, 0.3F, 3);
	}

	/** Shown while an image loads. */
	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	/** Shown when an image can't be loaded. */
	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	public void display(View imageView, String uri) {
		display(imageView, uri, defaultConfig);
	}

	public void display(final View imageView, final String uri, final BitmapDisplayConfig config) {
		final String key = uri + "#" + config.getBitmapWidth() + "x" + config.getBitmapHeight();
		shown.put(imageView, key);
		Bitmap cached = memoryCache.get(key);
		if (cached != null) {
			setBitmap(imageView, cached);
			return;
		}
		if (loadingImage != 0)
			setResource(imageView, loadingImage);
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(uri, config);
				if (bitmap != null)
					memoryCache.put(key, bitmap);
				mainHandler.post(new Runnable() {
					public void run() {
						if (!key.equals(shown.get(imageView)))
							return;
						if (bitmap != null)
							setBitmap(imageView, bitmap);
						else if (loadfailImage != 0)
							setResource(imageView, loadfailImage);
					}
				});
			}
		});
	}

	/** Stops the loading threads. */
	public void close() {
		executor.shutdownNow();
	}

	/** Empties the memory and disk caches. */
	public void clear() {
		memoryCache.evictAll();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files)
				file.delete();
		}
	}

	private Bitmap load(String uri, BitmapDisplayConfig config) {
		try {
			File file;
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				file = new File(cacheDir, md5(uri));
				if (!file.exists())
					download(uri, file);
			} else {
				file = new File(uri);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			options.inSampleSize = 1;
			while ((config.getBitmapWidth() > 0 && options.outWidth / (options.inSampleSize * 2) >= config.getBitmapWidth())
					|| (config.getBitmapHeight() > 0 && options.outHeight / (options.inSampleSize * 2) >= config.getBitmapHeight()))
				options.inSampleSize *= 2;
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(file.getPath(), options);
		} catch (Exception e) {
			return null;
		}
	}

	private void download(String uri, File file) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + uri);
		cacheDir.mkdirs();
		File part = new File(cacheDir, file.getName() + ".part");
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
		} finally {
			out.close();
			in.close();
		}
		part.renameTo(file);
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}

	private void setBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView)
			((ImageView) view).setImageBitmap(bitmap);
		else
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
	}

	private void setResource(View view, int resId) {
		if (view instanceof ImageView)
			((ImageView) view).setImageResource(resId);
		else
			view.setBackgroundResource(resId);
	}
}
