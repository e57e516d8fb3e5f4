/*
 * Supplies the collection address that ReportSender uses by default.
 */
package com.gs.tracker.data.net;

/** 旧统计服务器 */
public class OldServer implements Server {

	public String getUrl() {
		return "http://stat.tvstation.example/old/collect.php";
	}
}
