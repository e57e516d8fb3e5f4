/*
 * Each constant's name keys its stored reports and is sent as the upload's type parameter, so
 * renaming one strands the reports still pending under the old name.
 */
package com.gs.tracker.common;

/** 上报类型：错误、页面访问、事件、启动 */
public enum ReportType {
	ERROR, PVCHANGE, EVENT, LAUNCHING
}
