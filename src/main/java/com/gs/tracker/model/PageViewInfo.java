/*
 * Holds one page view as a JSON object whose "time" is fixed at creation, plus "page", "duration"
 * and "session" from the setters. toJSON returns the live object, and TrackerStorage serializes it
 * at the moment it is added.
 */
package com.gs.tracker.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/** 页面访问记录，以 JSON 形式保存 */
public class PageViewInfo {

	private final JSONObject json = new JSONObject(Collections.singletonMap("time", System.currentTimeMillis()));

	public void setPageName(String pageName) throws JSONException {
		json.put("page", pageName);
	}

	/** Seconds the page was shown. */
	public void setDuration(int seconds) throws JSONException {
		json.put("duration", seconds);
	}

	/** Seconds the app has been in the foreground in this session. */
	public void setSessionSeconds(int seconds) throws JSONException {
		json.put("session", seconds);
	}

	public JSONObject toJSON() {
		return json;
	}
}
