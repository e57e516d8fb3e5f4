/*
 * Tracks open page sessions per Context and the app's overall foreground time in one shared
 * instance. startSession opens a context's session and endSession closes it. When the first
 * context opens with none active, the foreground clock restarts; when the last one closes, its
 * span is added to totalDuration. startSession returns true to mark a new app session.
 */
package com.gs.tracker.core;

import android.content.Context;

import com.gs.tracker.common.TrackerLog;

import java.util.Date;
import java.util.HashMap;

public final class SessionManager {

	private static SessionManager instance = null;
	/**
	 * Keyed by the Context instance, with one SessionInfo each; every key here counts once in
	 * activeCount.
	 */
	private HashMap contextSessions = null;

	private int activeCount = 0;
	private Date lastSessionEnd = null;
	private Date resumeTime = null;
	/**
	 * Milliseconds of foreground time, summed over spans that have closed.
	 */
	private int totalDuration = 0;
	private boolean started = false;

	/**
	 * The lazy creation has no synchronization of its own. Its callers reach it while
	 * holding TaskLock.
	 */
	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
			instance.contextSessions = new HashMap();
		}
		return instance;
	}

	public boolean isActive() {
		return activeCount > 0;
	}

	public boolean startSession(Context context) {
		boolean newSession = false;
		// A context that is already open is ignored and the call returns false, so activeCount
		// never counts it twice.
		if (contextSessions.get(context) == null) {
			if (!isActive()) {
				resumeTime = new Date();
				if (!started) {
					started = true;
					TrackerLog.info("GSTracker", "App Start");
					newSession = true;
				}

				Date now = new Date();
				if (lastSessionEnd != null) {
					long difference = now.getTime()
							- lastSessionEnd.getTime();
					// 超过30分钟视为新会话
					if (difference > 1800000) {
						totalDuration = 0;
						TrackerLog.info("GSTracker", "Start a new session");
						newSession = true;
					}
				}
			}

			SessionInfo sessionInfo = new SessionInfo();
			sessionInfo.startTime = new Date();
			contextSessions.put(context, sessionInfo);
			activeCount++;
		}

		return newSession;
	}

	/** 获取总印象时间 **/
	public int getSessionSeconds() {
		int millis = totalDuration;
		if (isActive() && resumeTime != null) {
			Date now = new Date();
			millis += now.getTime() - resumeTime.getTime();
		}
		// Example: 90000 ms stored plus 30500 ms since resumeTime gives 120500 / 1000 = 120
		// seconds; integer division drops the remainder.
		return millis / 1000;
	}

	public int endSession(Context context) {
		SessionInfo sessionInfo = (SessionInfo) contextSessions.get(context);
		if (sessionInfo == null)
			return -1;
		contextSessions.remove(context);
		Date startTime = sessionInfo.startTime;
		int duration = 0;
		if (startTime != null) {
			Date now = new Date();
			duration = (int) (now.getTime() - startTime.getTime());
		}
		// Only closing the last open context adds the foreground span and stamps lastSessionEnd,
		// which startSession uses for its gap check.
		if (activeCount == 1 && resumeTime != null) {
			Date now = new Date();
			totalDuration += now.getTime() - resumeTime.getTime();
			lastSessionEnd = new Date();
		}
		if (activeCount > 0)
			activeCount--;
		return duration / 1000;
	}

}
