/*
 * Sends the stored reports of every type to the server in one pass on the caller's thread, holding
 * TaskLock so that no task writes storage meanwhile.
 */
package com.gs.tracker.common;

import android.content.Context;

import com.gs.tracker.data.net.ReportSender;

/** 上报所有未发送的统计数据 */
public class ReportFlusher {

	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static ReportFlusher instance = new ReportFlusher();

	public static ReportFlusher getInstance() {
		return instance;
	}

	/** Sends, on the calling thread, the pending reports of every type. */
	public void flush(Context context) {
		TaskLock.lock();
		try {
			// Types go in declaration order: ERROR, PVCHANGE, EVENT, LAUNCHING; sendPending
			// records no new launch, unlike send.
			for (ReportType type : ReportType.values())
				ReportSender.getInstance(context).sendPending(type, context);
		} finally {
			// Released in finally, so a failing send cannot leave other tasks blocked.
			TaskLock.unlock();
		}
	}
}
