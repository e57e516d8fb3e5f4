/*
 * Supplies the newer collection address, which ReportSender uses once it is chosen through
 * setServer.
 */
package com.gs.tracker.data.net;

/** 新统计服务器 */
public class NewServer implements Server {

	public String getUrl() {
		return "http://stat.tvstation.example/new/collect.php";
	}
}
