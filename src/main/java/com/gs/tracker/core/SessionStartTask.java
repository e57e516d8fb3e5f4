/*
 * Runnable that, under TaskLock, increments the stored start count and opens a session for its
 * Context. It sends a launch report only when SessionManager reports a new session.
 */
package com.gs.tracker.core;

import android.content.Context;

import com.gs.tracker.common.TaskLock;
import com.gs.tracker.data.log.ErrorLogger;
import com.gs.tracker.data.storage.TrackerStorage;

/** 启动任务，记录启动次数并上报程序启动信息 **/
public class SessionStartTask implements Runnable{

	private Context context;
	
	public SessionStartTask(Context context){
		this.context = context;
	}
	
	@Override
	public void run() {
		try {
			TaskLock.lock();
			TrackerStorage storage = new TrackerStorage(context);
			// The count rises on every run, even when the context already had an open session and
			// startSession changes nothing.
			int preCount = storage.getStartCount();
			storage.setStartCount(preCount + 1);
			boolean newSession = SessionManager.getInstance().startSession(context);
			if(newSession)
			   new LaunchTask().sendLaunchEvent(context);
		} catch (Exception e) {
			new ErrorLogger(context).log(e.getLocalizedMessage(), "ERROR", e,context);
		}finally{
			TaskLock.unlock();
		}
		
	}

}
