/*
 * Runnable that saves one exception report and then triggers sending of error reports. It holds
 * TaskLock throughout, so it does not interleave with the session and page-view tasks; failures go
 * to ErrorLogger and the lock is released in finally.
 */
package com.gs.tracker.core;

import android.content.Context;

import com.gs.tracker.common.TaskLock;
import com.gs.tracker.data.log.ErrorLogger;

public class ErrorTask implements Runnable{

	private Context context;
	private String message;
	
	private Throwable throwable;
	private int errorCode;
	
	
	public ErrorTask(Context context,String message,Throwable throwable,int errorCode){
		this.context = context;
		this.message = message;
		this.throwable = throwable;
		// Stored unchanged; GSTracker.reportException always passes 1.
		this.errorCode = errorCode;
	}
	@Override
	public void run() {
		try {
			TaskLock.lock();
			ErrorReporter errorReporter = new ErrorReporter();
			errorReporter.saveErrorReport(this.message, this.throwable, this.errorCode, this.context);
			errorReporter.sendErrorLog(this.context);
		} catch (Exception e) {
			new ErrorLogger(context).log(e.getLocalizedMessage(), "ERROR", e,context);
		}finally{
			TaskLock.unlock();
		}
	}

}
