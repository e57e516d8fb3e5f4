/*
 * Static entry point for the tracker. Each tracking call wraps its work in a task Runnable and
 * starts it on a new Thread, so the caller returns at once. A failure while creating or starting
 * that task is handed to an ErrorLogTask on another thread. The configuration calls only log such
 * failures through TrackerLog. flushReports is the one call that starts no thread.
 */
package com.gs.tracker;

import android.content.Context;

import com.gs.tracker.common.TrackerConfig;
import com.gs.tracker.common.TrackerLog;
import com.gs.tracker.core.ErrorLogTask;
import com.gs.tracker.core.ErrorReporter;
import com.gs.tracker.core.ErrorTask;
import com.gs.tracker.core.PageViewTask;
import com.gs.tracker.core.SessionStartTask;
import com.gs.tracker.core.event.EventTask;
import com.gs.tracker.data.net.NewServer;
import com.gs.tracker.data.net.OldServer;
import com.gs.tracker.data.net.ReportSender;
import com.gs.tracker.data.net.Server;

import java.util.ArrayList;

/** 统计类 */
public class GSTracker {

	/**
	 * 统计后台地址类型设置(新、老地址) 1.旧服务器 2.新服务器 
	 * type =1,2
	 **/
	public static void trackByType(int type) {
		try {
			Server backend = null;
			// Type 1 selects OldServer and 2 selects NewServer; any other value returns and leaves
			// the current server unchanged.
			if (type == 1)
				backend = new OldServer();
			else if (type == 2)
				backend = new NewServer();
			else
				return;
			ReportSender.setServer(backend);
		} catch (Exception e) {
			TrackerLog.error("GSTracker", e.getMessage());
		}
	}

	/** 统计App启动信息 */
	public static void trackStart(Context context) {
		try {
			// SessionStartTask takes TaskLock, so start calls made close together still run their
			// work one after another.
			Runnable trackTask = new SessionStartTask(context);
			Thread thread = new Thread(trackTask);
			thread.start();
		} catch (Exception e) {
			// The error is written by ErrorLogTask on its own thread instead of being thrown to
			// the caller.
			Thread thread = new Thread(new ErrorLogTask(context,e.getLocalizedMessage(), e));
			thread.start();
		}
	}

	/**
	 * 捕获异常信息，需要捕获异常的地方都加上。
	 * 只提供各个Activity的Runnable异常捕获，非UI线程的方法也要捕获，
	 * 并且捕获到的异常调用该方法进行,第二个参数context 要传入当前被捕捉异常的上下文信息
	 **/
	public static void reportException(Exception exception, Context context) {
		try {
			// A null exception is ignored. Otherwise the report is saved with error code 1, and
			// its message is the exception's localized message, which may be null.
			if (exception != null) {
				Runnable trackTask = new ErrorTask(context,exception.getLocalizedMessage(),exception,1);
				Thread thread = new Thread(trackTask);
				thread.start();
			}
		} catch (Exception e) {
			Thread thread = new Thread(new ErrorLogTask(context,e.getLocalizedMessage(), e));
			thread.start();
		}
	}

	/***
	 * 统计用户事件
	 * 
	 * @param context
	 * @param category
	 *            事件类型
	 * @param action
	 *            事件名称
	 * @param label
	 *            事件信息，如button1
	 * @param value
	 *            事件数值
	 */
	public static void trackEvent(String category, String action, String label,int value, Context context) {
		try {
			Runnable trackTask = new EventTask(context, category, action,
					label, value);
			Thread thread = new Thread(trackTask);
			thread.start();
		} catch (Exception e) {
			Thread thread = new Thread(new ErrorLogTask(context,e.getLocalizedMessage(), e));
			thread.start();
		}
	}

	/**
	 * 设置自定义数据采集列表
	 * 
	 * @param list
	 *            list:自定义采集上报列表
	 * */
	public static void setCustomList(ArrayList list) {
		try {
			TrackerConfig.setCustomList(list);
		} catch (Exception e) {
			TrackerLog.error("GSTracker", e.getMessage());
		}
	}

	/**
	 * 控制台日志打印 isDebug:控制台日志打印开关(true:打开;false:关闭)
	 * */
	public static void setLogEnabled(boolean isDebug) {
		try {
			TrackerConfig.setLogEnabled(isDebug);
		} catch (Exception e) {
			TrackerLog.error("GSTracker", e.getMessage());
		}
	}

	/** 统计页面名称的API */
	public static void trackPageView(Context context) {
		try {
			// The page name is always null here, so PageViewBuilder receives that null name along
			// with the context.
			Runnable trackTask = new PageViewTask(context, null);
			Thread thread = new Thread(trackTask);
			thread.start();
		} catch (Exception e) {
			Thread thread = new Thread(new ErrorLogTask(context,e.getLocalizedMessage(), e));
			thread.start();
		}
	}

	/** 触发上报 */
	public static void flushReports(Context context) {
		try {
			// ReportFlusher.flush is called directly on the caller's thread, unlike the other
			// tracking calls.
			new ErrorReporter().sendPendingReports(context);
		} catch (Exception e) {
			Thread thread = new Thread(new ErrorLogTask(context,e.getLocalizedMessage(), e));
			thread.start();
		}
	}
	
}
