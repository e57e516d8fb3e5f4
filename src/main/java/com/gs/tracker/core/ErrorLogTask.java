/*
 * Runnable that writes one message and Throwable to ErrorLogger at level "ERROR". GSTracker runs
 * it on a fresh thread after a tracking call fails.
 */
package com.gs.tracker.core;

import android.content.Context;

import com.gs.tracker.common.TrackerLog;
import com.gs.tracker.data.log.ErrorLogger;

public class ErrorLogTask implements Runnable{

	private Context context;
	private String message;
	private Throwable throwable;
	
	public ErrorLogTask(Context context,String message,Throwable throwable){
		this.context = context;
		this.message = message;
		this.throwable = throwable;
		
	}
	
	private void logError(String message, Throwable throwable,
			Context context) {
		new ErrorLogger(context).log(message, "ERROR", throwable,context);

	}
	
	@Override
	public void run() {
		try {
			logError(this.message, this.throwable, this.context);
		} catch (Exception e) {
			TrackerLog.error("GSTracker", e.getLocalizedMessage());
		}
	}

}
