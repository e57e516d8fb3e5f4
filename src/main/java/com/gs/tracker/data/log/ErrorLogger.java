/*
 * Writes the tracker's own failures to Logcat under the tag "GSTracker", with the throwable's
 * stack trace.
 */
package com.gs.tracker.data.log;

import android.content.Context;
import android.util.Log;

/** 记录统计模块自身的错误，不受日志开关控制 */
public class ErrorLogger {

	public ErrorLogger(Context context) {
	}

	/** level names the kind of entry, e.g. "ERROR". */
	public void log(String message, String level, Throwable throwable, Context context) {
		// For example, level "ERROR" with message "timeout" logs "ERROR: timeout".
		Log.e("GSTracker", level + ": " + message, throwable);
	}
}
