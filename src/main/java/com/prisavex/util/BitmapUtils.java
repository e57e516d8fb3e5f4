/*
 * Two independent helpers: fetchContent stores a downloaded image under a name derived from its
 * URL, and decodeScaledBitmap reads such a file back at reduced size.
 */
package com.prisavex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prisavex.desktop.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloading and decoding of the start-up ad images.
 */
public class BitmapUtils {

	/**
	 * Downloads the image at url into BaseApplication.adsDir, named after the URL's MD5, and
	 * returns the file's path, or null when the download fails.
	 */
	public static String fetchContent(String url) {
		byte[] body = HttpUtil.getBytes(url);
		if (body == null) {
			return null;
		}
		// The same URL always maps to the same file, so a repeated download overwrites it.
		File file = new File(BaseApplication.adsDir, AppUtils.md5Hex(url));
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(body);
			out.close();
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			// A partly written file would pass for a downloaded ad.
			file.delete();
			return null;
		}
	}

	/**
	 * Decodes the image file at path, subsampled by the largest power of two that keeps it at
	 * least width by height. Null when the file can't be decoded.
	 */
	public static Bitmap decodeScaledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only decoding fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Example: a 4000x3000 file asked for at 1000x700 passes at 1 and 2, stops at 4 (8 would
		// make it 500 wide), and decodes at 4 as 1000x750.
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
