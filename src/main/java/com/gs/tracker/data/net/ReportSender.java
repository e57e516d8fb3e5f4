/*
 * Uploads the stored reports of one type as a single JSON POST, and deletes them only when the
 * server's reply confirms it. send first appends a LAUNCHING record when asked for that type, then
 * hands off to sendPending. sendPending reads the store, builds a body from the custom list plus
 * the reports, and posts it to the current static server. A non-200 status, an unparseable reply,
 * a missing success flag or any exception leaves the store as it was for the next attempt.
 */
package com.gs.tracker.data.net;

import android.content.Context;

import com.gs.tracker.common.ReportType;
import com.gs.tracker.common.TrackerConfig;
import com.gs.tracker.common.TrackerLog;
import com.gs.tracker.data.storage.TrackerStorage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上报统计数据：把某类未发送的报告 POST 到所选服务器，服务器收下后才删除。
 * Until GSTracker.trackByType picks one, the old server is used.
 */
public class ReportSender {

	private static ReportSender instance = new ReportSender();
	/**
	 * Shared by all callers; setServer swaps it for every later send.
	 */
	private static Server server = new OldServer();

	/**
	 * The context is not used; every caller gets the same instance.
	 */
	public static ReportSender getInstance(Context context) {
		return instance;
	}

	public static void setServer(Server backend) {
		server = backend;
	}

	/** Sends the pending reports of this type; a LAUNCHING send first records this launch. */
	public void send(ReportType type, Context context) {
		if (type == ReportType.LAUNCHING)
			new TrackerStorage(context).addLaunch();
		sendPending(type, context);
	}

	/** A failed send keeps the reports for the next one. */
	public void sendPending(ReportType type, Context context) {
		TrackerStorage storage = new TrackerStorage(context);
		JSONArray reports = storage.getReports(type);
		// When nothing is stored, no connection is opened.
		if (reports.length() == 0)
			return;
		try {
			JSONObject body = new JSONObject();
			// The body takes the form {"custom":[...],"reports":[...]}.
			body.put("custom", new JSONArray(TrackerConfig.getCustomList()));
			body.put("reports", reports);
			// The type's name goes in the query, for example "?type=EVENT".
			HttpURLConnection conn = (HttpURLConnection) new URL(server.getUrl() + "?type=" + type.name()).openConnection();
			// Each wait is capped at 10 seconds; a timeout throws and ends up in the catch below.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				TrackerLog.error("GSTracker", type + " not taken: HTTP " + conn.getResponseCode());
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1)
				answer.write(buffer, 0, n);
			in.close();
			// optBoolean returns false when "success" is absent or not a boolean, so only an
			// explicit true deletes anything.
			if (new JSONObject(answer.toString("UTF-8")).optBoolean("success")) {
				// Removes by count instead of clearing the key, so a report appended after
				// getReports ran survives: 3 sent plus 1 newly added leaves that 1.
				storage.removeReports(type, reports.length());
				TrackerLog.info("GSTracker", reports.length() + " " + type + " sent");
			}
		} catch (Exception e) {
			TrackerLog.error("GSTracker", type + " not sent: " + e.getMessage());
		}
	}
}
