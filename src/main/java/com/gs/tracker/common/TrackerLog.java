/*
 * Forwards to Android's Log only while TrackerConfig's log switch is on; a null message is printed
 * as the text "null".
 */
package com.gs.tracker.common;

import android.util.Log;

/** 控制台日志，只在日志开关打开时打印 */
public class TrackerLog {

	public static void info(String tag, String message) {
		if (TrackerConfig.isLogEnabled())
			Log.i(tag, String.valueOf(message));
	}

	public static void error(String tag, String message) {
		if (TrackerConfig.isLogEnabled())
			Log.e(tag, String.valueOf(message));
	}
}
