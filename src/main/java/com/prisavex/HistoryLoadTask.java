/*
 * Fetches a JSON list off the UI thread and shows it on the owning HistoryLaunch screen.
 * doInBackground passes its parameters to fetchHistory, which downloads params[0], turns each
 * data.list entry into an item through launch.parseRecord and swaps the result into
 * launch.records. onPostExecute hands that list to showHistory, which either shows it with a new
 * HistoryAdapter or hides the list and shows the empty-list tip. launch.records is written on the
 * worker thread and read on the UI thread.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.HistoryAdapter;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryLoadTask extends AsyncTask  {

	final HistoryLaunch launch;
	
	public HistoryLoadTask(HistoryLaunch launch) {
		this.launch = launch;
	}
	
	protected ArrayList fetchHistory(String ...params) {
		String recordsJson = HttpUtil.get(launch, params[0], false);
		// A null or empty response returns null, which showHistory treats as having no data.
		if (TextUtils.isEmpty(recordsJson))
			return null;

		ArrayList recordItems = null;
		try {
			JSONObject recordsObj = new JSONObject(recordsJson);
			JSONObject data = recordsObj.getJSONObject("data");
			JSONArray records = data.getJSONArray("list");				
			recordItems = new ArrayList();
			for (int i = 0; i < records.length(); i++) {
				recordItems.add(launch.parseRecord(records, i));
			}
			// An empty page leaves the earlier records in place, so the list returned below can
			// still be non-empty and get shown.
			if (recordItems.size() > 0) {
				launch.records.clear();
				launch.records.addAll(recordItems);
			}
			return launch.records;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void showHistory(ArrayList list) {
		super.onPostExecute(list);
		if (list != null && list.size() > 0) {
			launch.findViewById(R.id.load_progress).setVisibility(View.GONE);
			launch.findViewById(R.id.emptylist_tip).setVisibility(View.GONE);
			launch.listView.setVisibility(View.VISIBLE);
			// Every successful load builds a fresh adapter over launch.records instead of
			// refreshing an existing one.
			launch.adapter = new HistoryAdapter(launch, launch.records);
			launch.listView.setAdapter(launch.adapter);
			launch.adapter.notifyDataSetChanged();
		} else {
			launch.listView.setVisibility(View.GONE);
			launch.findViewById(R.id.load_progress).setVisibility(View.GONE);
			TextView textView = (TextView) launch.findViewById(R.id.emptylist_tip);
			textView.setTextColor(launch.getResources().getColor(R.color.black));
			textView.setText(R.string.no_data_empty);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchHistory((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showHistory((ArrayList) result);
	}

}
