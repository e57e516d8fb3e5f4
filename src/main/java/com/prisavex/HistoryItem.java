/*
 * Plain holder of an id, status and content tied to a HistoryLaunch.
 */
package com.prisavex;

public class HistoryItem {
	final HistoryLaunch panel;
	public String id;
	public int status;
	public String content;
	public HistoryItem(HistoryLaunch panel) {
		super();
		this.panel = panel;
	}
	
}
