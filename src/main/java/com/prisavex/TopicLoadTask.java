/*
 * Loads a special-topic page for SpecialNewsActivity: the header topic and a list of columns.
 * loadTopic parses data.topic into topicCache with parseTopic and appends each data.column entry
 * to activity.columns with parseColumn, all on the background thread. showTopic then fills the
 * header from topicCache and adds one block per column through addColumnTo. Finally it shows the
 * content, or the no-data state when nothing loaded or the request failed.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.quzhou.tv.R;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.model.SearchResult;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicLoadTask extends AsyncTask {
	final SpecialNewsActivity activity;

	public TopicLoadTask(SpecialNewsActivity activity) {
		this.activity = activity;
	}

	protected Boolean loadTopic(String... params) {
		String result = HttpUtil.get(this.activity, params[0], false);
		boolean loaded = false;
		JSONObject data;
		if (!TextUtils.isEmpty(result)) {
			try {
				// A missing data, topic or column key throws JSONException, so all three must be
				// present for loaded to become true.
				data = new JSONObject(result).getJSONObject("data");
				JSONObject topicJson = data
						.getJSONObject("topic");
				// topicCache is set before the columns are parsed. If a column fails later, the
				// topic stays set but loaded is false, so the failure view still shows.
				activity.topicCache = this.activity.parseTopic(topicJson);
				JSONArray columnArray = data
						.getJSONArray("column");
				if ((columnArray != null) && (columnArray.length() > 0)) {
					// columns is created on first use and only ever appended to, so running the
					// task twice on one activity adds every column again.
					if (this.activity.columns == null) {
						this.activity.columns = new ArrayList();
					}
					for (int j = 0; j < columnArray.length(); j++) {
						this.activity.columns.add(this.activity.parseColumn(
								columnArray, j));
					}
				}
				loaded = true;
			} catch (JSONException e) {
				e.printStackTrace();
				loaded = false;
			}
		}
		return Boolean.valueOf(loaded);
	}

	protected void showTopic(Boolean loaded) {
		if (loaded) {
			Iterator columnIterator;
			if (this.activity.topicCache != null) {
				// The topic's getDirector value is used as the header image URL and getImageUrl as
				// the header text.
				BaseApplication.imageLoader.displayImage(
						this.activity.topicCache.getDirector(),
						this.activity.headImage);
				this.activity.headComment.setText(this.activity.topicCache
						.getImageUrl());
			}
			if ((this.activity.columns != null)
					&& (this.activity.columns.size() > 0)) {
				columnIterator = this.activity.columns.iterator();
				for (;;) {
					if (!columnIterator.hasNext())
						break;
					SearchResult column = (SearchResult) columnIterator
							.next();
					SpecialNewsActivity.addColumnTo(this.activity, column);
				}
			}
			// A true loaded can still mean nothing to show. With no topic and no columns, the same
			// no-data state as a failure is used.
			if ((this.activity.topicCache == null)
					&& ((this.activity.columns == null) || (this.activity.columns
							.size() == 0))) {
				this.activity.loadingView.setVisibility(View.VISIBLE);
				this.activity.contentLayout.setVisibility(View.GONE);
				this.activity.contentView.setVisibility(View.GONE);
				this.activity.progressBar.setVisibility(View.GONE);
				this.activity.emptyTip.setText(activity.getResources()
						.getString(R.string.no_data));
			} else {
				this.activity.loadingView.setVisibility(View.GONE);
				this.activity.contentLayout.setVisibility(View.VISIBLE);
				this.activity.contentView.setVisibility(View.VISIBLE);
			}
		} else {
			// The failure view keeps loadingView visible but hides the progress bar and shows the
			// no-data text in its place.
			this.activity.loadingView.setVisibility(View.VISIBLE);
			this.activity.contentLayout.setVisibility(View.GONE);
			this.activity.contentView.setVisibility(View.GONE);
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.emptyTip.setText(activity.getResources().getString(
					R.string.no_data));
		}
		super.onPostExecute(loaded);
	}

	protected Object doInBackground(Object... objs) {
		return this.loadTopic((String[]) objs);
	}

	@Override
	protected void onPostExecute(Object listLoaded) {
		showTopic((Boolean) listLoaded);
	}
}
