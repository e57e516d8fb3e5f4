/*
 * Sends the LAUNCHING report through ReportSender; SessionStartTask calls it only when a new
 * session begins.
 */
package com.gs.tracker.core;

import android.content.Context;

import com.gs.tracker.common.ReportType;
import com.gs.tracker.data.net.ReportSender;

/** 统计App启动信息 **/
public class LaunchTask extends TrackerAction {

	public void sendLaunchEvent(Context context) {
		ReportSender.getInstance(context).send(ReportType.LAUNCHING, context);
	}

}
