/*
 * Runnable that closes the page session of one Context, stores a page-view record with its
 * duration and asks ReportSender to send PVCHANGE reports, all while holding TaskLock.
 */
package com.gs.tracker.core;

import android.content.Context;

import com.gs.tracker.common.ReportType;
import com.gs.tracker.common.TaskLock;
import com.gs.tracker.core.pageview.PageViewBuilder;
import com.gs.tracker.data.log.ErrorLogger;
import com.gs.tracker.data.net.ReportSender;
import com.gs.tracker.data.storage.TrackerStorage;
import com.gs.tracker.model.PageViewInfo;

/** 负责统计页面跳转事件 **/
public class PageViewTask implements Runnable {

	private Context context;
	private String pageName;

	public PageViewTask(Context context, String pageName) {
		this.context = context;
		this.pageName = pageName;
	}

	private void track(Context context, String pageName) {
		// Seconds since this context's session started. -1 means no session is open for it, for
		// example when its start was never tracked or it was already ended, and then nothing is
		// stored or sent.
		int lastPageDuration = SessionManager.getInstance().endSession(context);
		if (lastPageDuration == -1)
			return;
		TrackerStorage trackerStorage = new TrackerStorage(context);
		PageViewBuilder pageViewBuilder = new PageViewBuilder(context);
		PageViewInfo pvInfo = pageViewBuilder.build(pageName, lastPageDuration);
		// A null record is skipped, but the send below still runs.
		if (pvInfo != null) {
			trackerStorage.addPageView(pvInfo);
		}
		ReportSender.getInstance(context).send(ReportType.PVCHANGE, context);
	}

	@Override
	public void run() {
		try {
			TaskLock.lock();
			track(this.context, this.pageName);
		} catch (Exception e) {
			new ErrorLogger(context).log(e.getLocalizedMessage(), "ERROR", e,context);
		}finally{
			TaskLock.unlock();
		}
	}

}
