/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.utils.R: looks up the app's resources by name and
 * gives the cache folder.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

	/** The string resource of that name (or of its lower-case form); 0 when there is none. */
	public static int getStringRes(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		if (id <= 0)
			id = context.getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
		return id;
	}

	/** The app's cache folder, or its sub-folder category, with a trailing separator. */
	public static String getCachePath(Context context, String category) {
		File dir = category == null ? context.getCacheDir() : new File(context.getCacheDir(), category);
		return dir.getAbsolutePath() + File.separator;
	}
}
