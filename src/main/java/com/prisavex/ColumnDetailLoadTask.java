/*
 * Loads one column's details on a background thread. It fetches the URL passed to execute, parses
 * the column header and its program list from JSON, and fills the activity's item list. The
 * outcome is signalled through the activity's handler: message 1 when programs were loaded, and 2
 * for an empty response, an empty list or bad JSON. The parsed ColumnInfo then goes to the main
 * thread, where its image, type, host, time and intro are written into the activity's views.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于加载当前栏目的内容;
 * 
 * */
public class ColumnDetailLoadTask extends
		AsyncTask<String, Void, ColumnInfo> {
	final ColumnDetailActivity activity;

	public ColumnDetailLoadTask(ColumnDetailActivity activity) {
		super();
		this.activity = activity;
	}

	protected ColumnInfo loadColumn(String... args) {
		String response = HttpUtil.get(activity, args[0], false);
		ColumnInfo columnInfo = null;
		// An empty or null response skips parsing, sends message 2 and returns null, so showColumn
		// leaves the views untouched.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				// Each getString throws JSONException when its key is missing, which sends message
				// 2. By then columnInfo may already be assigned, so a partly filled object can
				// still reach showColumn.
				JSONObject column = json.getJSONObject("column");
				columnInfo = new ColumnInfo(activity);
				columnInfo.name = column.getString("column");
				columnInfo.id = column.getString("id");
				columnInfo.imageUrl = column.getString("image");
				columnInfo.type = column.getString("type");
				columnInfo.host = column.getString("host");
				columnInfo.time = column.getString("time");
				columnInfo.intro = column.getString("intro");
				JSONArray jsonArray = json.getJSONObject("data")
						.getJSONArray("list");
				ArrayList list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each list entry is parsed by the activity itself.
					list.add(activity.parseProgram(jsonArray, i));
				}
				// The activity's list is replaced only when at least one program was parsed, so an
				// empty result keeps the previous items.
				if (list.size() > 0) {
					activity.items.clear();
					activity.items.addAll(list);
					activity.handler.sendEmptyMessage(1);
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			activity.handler.sendEmptyMessage(2);
		}

		return columnInfo;
	}

	/**
	 * Runs on the main thread through onPostExecute; a null result changes no views.
	 */
	protected void showColumn(ColumnInfo result) {
		if (result != null) {

			ImageView imageView = (ImageView) activity
					.findViewById(R.id.imageView1);
			BaseApplication.imageLoader.displayImage(result.imageUrl, imageView);

			TextView textView = (TextView) activity
					.findViewById(R.id.colum_type);
			textView.setText(result.type);

			TextView textView1 = (TextView) activity
					.findViewById(R.id.compere);
			textView1.setText(result.host);

			TextView textView2 = (TextView) activity
					.findViewById(R.id.textView3);
			textView2.setText(result.time);

			activity.intro = result.intro;
			activity.summaryView = (TextView) activity
					.findViewById(R.id.summeryinfor);
			// An empty or null intro shows placeholder text instead.
			if (TextUtils.isEmpty(activity.intro)) {

				activity.summaryView.setText("暂无简介");
			} else {
				activity.summaryView.setText(activity.intro);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected ColumnInfo doInBackground(String... params) {
		return loadColumn(params);
	}

	@Override
	protected void onPostExecute(ColumnInfo result) {
		showColumn(result);
	}

}
