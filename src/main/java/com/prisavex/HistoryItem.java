package com.prisavex;

/**
 * Plain holder for one history entry. panel keeps the owning HistoryLaunch.
 */
public class HistoryItem {
	final HistoryLaunch panel;
	public String title;
	public int count;
	public String url;
	public HistoryItem(HistoryLaunch panel) {
		super();
		this.panel = panel;
	}
	
}
