/*
 * Collects one error's fields in a JSON object stamped with its creation time in milliseconds;
 * each setter puts one key, and calling it again overwrites that key. toJSON hands out this same
 * object, so storing it captures the fields set up to that point.
 */
package com.gs.tracker.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/** 错误报告，以 JSON 形式保存 */
public class ErrorReport {

	private final JSONObject json = new JSONObject(Collections.singletonMap("time", System.currentTimeMillis()));

	public void setExceptionName(String exceptionName) throws JSONException {
		json.put("exception", exceptionName);
	}

	public void setMessage(String message) throws JSONException {
		json.put("message", message);
	}

	public void setStackTrace(String stackTrace) throws JSONException {
		json.put("stack", stackTrace);
	}

	public void setErrorCode(int errorCode) throws JSONException {
		json.put("code", errorCode);
	}

	public JSONObject toJSON() {
		return json;
	}
}
