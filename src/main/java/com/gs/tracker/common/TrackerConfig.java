/*
 * Holds process-wide tracker settings in static fields: the custom list that ReportSender puts
 * under "custom" in every upload, and the switch that TrackerLog checks.
 */
package com.gs.tracker.common;

import java.util.ArrayList;

/** 统计配置：自定义采集列表与日志开关 */
public class TrackerConfig {

	private static ArrayList customList = new ArrayList();
	/**
	 * Off by default, so TrackerLog prints nothing until it is turned on.
	 */
	private static boolean logEnabled = false;

	/** The list goes out with every report. */
	public static void setCustomList(ArrayList list) {
		// The caller's own list object is kept, so later changes to that list show up in later
		// uploads.
		customList = list;
	}

	public static ArrayList getCustomList() {
		return customList;
	}

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static boolean isLogEnabled() {
		return logEnabled;
	}
}
