package com.prisavex;

import android.text.TextUtils;

import com.prisavex.adapter.ChannelInfo;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs off the UI thread, so it reports only through the handler: 1 with the parsed entries, which
 * the handler adds to the list, 2 for an empty response or bad JSON.
 */
class HotNewsLoader implements Runnable {
	private final String url;
	final HotNewsPanel panel;

	HotNewsLoader(HotNewsPanel panel, String url) {
		this.panel = panel;
		this.url = url;
	}
	
	@Override
	public void run() {
		String response = HttpUtil.get(panel.activity, url, false);
		if (!TextUtils.isEmpty(response)) {
			ArrayList demands = new ArrayList();
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject dataObj = jsonObject.getJSONObject("data");

				JSONArray list = dataObj.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					ChannelInfo item = panel.parseVideo(list, i);
					demands.add(item);
				}
				// An empty page adds nothing, resets page to 1 and ends paging, but still reports
				// 1.
				if (demands.size() > 0) {
					panel.hasMore = true;
				} else {
					panel.page = 1;
					panel.hasMore = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				panel.handler.sendEmptyMessage(2);
				return;
			}
			
			panel.handler.obtainMessage(1, demands).sendToTarget();
		} else
			panel.handler.sendEmptyMessage(2);
	}

}
