/*
 * Saves an exception as an ErrorReport in TrackerStorage and asks ReportSender to send stored
 * error reports. ErrorTask calls saveErrorReport and then sendErrorLog while holding TaskLock.
 * sendPendingReports is the flush behind GSTracker.flushReports.
 */
package com.gs.tracker.core;

import android.content.Context;

import com.gs.tracker.common.HashUtil;
import com.gs.tracker.common.ReportFlusher;
import com.gs.tracker.common.ReportType;
import com.gs.tracker.data.log.ErrorLogger;
import com.gs.tracker.data.net.ReportSender;
import com.gs.tracker.data.storage.TrackerStorage;
import com.gs.tracker.model.ErrorReport;

import org.json.JSONException;

/**
 * 负责捕获错误，并发送错误日志 
 **/
public class ErrorReporter extends TrackerAction {

	public void sendErrorLog(Context context) {
		ReportSender.getInstance(context).send(ReportType.ERROR, context);
	}

	public void saveErrorReport(String message, Throwable throwable,int errorCode, Context context) {
		// throwable must be non-null. Its stack becomes a header row plus one tab-separated row
		// per frame, joined with the platform line separator.
		StackTraceElement[] stackTraceElementList = throwable.getStackTrace();
		String lineSeparator = System.getProperty("line.separator");
		StringBuilder stackText = new StringBuilder();
		stackText.append("FileName\tClassName\t\tMethodName\tLineNumber" + lineSeparator);
		for (int index = 0; index < stackTraceElementList.length; index++) {
			stackText.append(stackTraceElementList[index].getFileName() + "\t");
			stackText.append(stackTraceElementList[index].getClassName() + "\t");
			stackText.append(stackTraceElementList[index].getMethodName() + "\t\t");
			stackText.append(stackTraceElementList[index].getLineNumber() + "\t");
			stackText.append(lineSeparator);
		}
		TrackerStorage storage = new TrackerStorage(context);
		// Only the stack text is hashed, not the message or errorCode, so two errors with the same
		// stack but different messages count as one. The check compares against the last saved
		// hash only: stacks A, A, B, A save three reports (A, B, A).
		String stackHash = HashUtil.hash(stackText.toString());
		// 与上次保存的堆栈相同时不重复保存
		if (!stackHash.equals(storage.getLastErrorHash())) {
			ErrorReport report = new ErrorReport();
			try {
				report.setExceptionName(throwable.getClass().getName());
				report.setMessage(message);
				report.setStackTrace(stackText.toString());

				report.setErrorCode(errorCode);
				storage.addErrorReport(report);
				// The hash is stored only after the report is added. If a JSONException is thrown
				// earlier in this block, the next identical stack is tried again.
				storage.setLastErrorHash(stackHash);
			} catch (JSONException e) {
				new ErrorLogger(context).log(e.getLocalizedMessage(), "ERROR", e,context);
			}
		}
	}

	public void sendPendingReports(Context context) {
		ReportFlusher.getInstance().flush(context);
	}

}
