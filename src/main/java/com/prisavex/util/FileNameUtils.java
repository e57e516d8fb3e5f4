/*
 * Derives a download's file name from its URL by dropping query and fragment, then everything up
 * to the last slash.
 */
package com.prisavex.util;

/**
 * File names for downloads.
 */
public class FileNameUtils {

	/**
	 * The last path segment of the URL, without its query: "http://h/apk/app.apk?v=2" gives
	 * "app.apk".
	 */
	public static String fromUrl(String url) {
		String path = url.split("[?#]")[0];
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
