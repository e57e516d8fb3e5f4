/*
 * Keeps the tracker's persistent state in a private SharedPreferences file: the start count, the
 * last error hash, and, for each ReportType, a JSON array stored as a string under the type's
 * name. Every add reads the array, appends to it and writes it back, so two overlapping writers
 * would each read the same array; the tasks shown hold TaskLock around this work.
 */
package com.gs.tracker.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.gs.tracker.common.ReportType;
import com.gs.tracker.model.ErrorReport;
import com.gs.tracker.model.PageViewInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/** 在设备上保存启动次数、上次错误的哈希和未发送的报告（每类一个 JSON 数组） */
public class TrackerStorage {

	private SharedPreferences sp;

	public TrackerStorage(Context context) {
		// Every instance opens the same "gs_tracker" file, so instances created per call all see
		// one store.
		sp = context.getSharedPreferences("gs_tracker", Context.MODE_PRIVATE);
	}

	public int getStartCount() {
		// Returns 0 until setStartCount has been called.
		return sp.getInt("startCount", 0);
	}

	public void setStartCount(int count) {
		sp.edit().putInt("startCount", count).commit();
	}

	public String getLastErrorHash() {
		return sp.getString("lastErrorHash", "");
	}

	public void setLastErrorHash(String hash) {
		sp.edit().putString("lastErrorHash", hash).commit();
	}

	public void addErrorReport(ErrorReport report) {
		add(ReportType.ERROR, report.toJSON());
	}

	public void addPageView(PageViewInfo info) {
		add(ReportType.PVCHANGE, info.toJSON());
	}

	public void addEvent(JSONObject event) {
		add(ReportType.EVENT, event);
	}

	/** A launch carries the start count it was made at. */
	public void addLaunch() {
		HashMap<String, Object> launch = new HashMap<String, Object>();
		// Uses whatever count is stored at that moment; this method does not change the count.
		launch.put("count", getStartCount());
		launch.put("time", System.currentTimeMillis());
		add(ReportType.LAUNCHING, new JSONObject(launch));
	}

	/** The reports of this type not yet sent, oldest first; a store that can't be read counts as empty. */
	public JSONArray getReports(ReportType type) {
		try {
			// A type that was never written reads as "[]", an empty array.
			return new JSONArray(sp.getString(type.name(), "[]"));
		} catch (JSONException e) {
			// After an unreadable value, the next add writes a new array holding only that report.
			return new JSONArray();
		}
	}

	/** Drops the oldest count reports of this type. */
	public void removeReports(ReportType type, int count) {
		JSONArray reports = getReports(type);
		JSONArray rest = new JSONArray();
		// Copying starts at index count: with 5 stored and count 3, the fourth and fifth are kept;
		// count 0 keeps all, and a count of at least the length keeps none.
		for (int i = count; i < reports.length(); i++)
			rest.put(reports.opt(i));
		sp.edit().putString(type.name(), rest.toString()).commit();
	}

	private void add(ReportType type, JSONObject report) {
		// commit writes synchronously, so the append is saved before add returns.
		sp.edit().putString(type.name(), getReports(type).put(report).toString()).commit();
	}
}
