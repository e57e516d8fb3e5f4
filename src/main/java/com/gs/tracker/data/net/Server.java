package com.gs.tracker.data.net;

/** 统计后台 */
public interface Server {

	/** The address reports are posted to. */
	String getUrl();
}
