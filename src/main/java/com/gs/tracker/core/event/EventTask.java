/*
 * Records one user event and uploads it on whatever thread runs it. run builds a JSON object
 * holding category, action, label, value and the current time, appends it to the EVENT store, then
 * sends all pending EVENT reports. TaskLock is held the whole time, so other tasks cannot
 * interleave their storage read-modify-writes with this one.
 */
package com.gs.tracker.core.event;

import android.content.Context;

import com.gs.tracker.common.ReportType;
import com.gs.tracker.common.TaskLock;
import com.gs.tracker.data.log.ErrorLogger;
import com.gs.tracker.data.net.ReportSender;
import com.gs.tracker.data.storage.TrackerStorage;

import org.json.JSONObject;

/** 负责统计用户事件 **/
public class EventTask implements Runnable {

	private Context context;
	private String category;
	private String action;
	private String label;
	private int value;

	public EventTask(Context context, String category, String action, String label, int value) {
		this.context = context;
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = value;
	}

	@Override
	public void run() {
		try {
			TaskLock.lock();
			JSONObject event = new JSONObject();
			event.put("category", category);
			event.put("action", action);
			event.put("label", label);
			event.put("value", value);
			// The time is taken when the task runs, not when it was created.
			event.put("time", System.currentTimeMillis());
			new TrackerStorage(context).addEvent(event);
			// ReportSender catches its own upload failures and keeps the report stored, so
			// failures reaching the catch below come from building or storing the event.
			ReportSender.getInstance(context).send(ReportType.EVENT, context);
		} catch (Exception e) {
			new ErrorLogger(context).log(e.getLocalizedMessage(), "ERROR", e, context);
		} finally {
			TaskLock.unlock();
		}
	}

}
