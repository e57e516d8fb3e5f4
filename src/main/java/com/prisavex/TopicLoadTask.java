package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;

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

	public TopicLoadTask(SpecialNewsActivity paramSpecialNewsActivity) {
		this.activity = paramSpecialNewsActivity;
	}

	protected Boolean loadTopic(String... params) {
		String str = HttpUtil.get(this.activity, params[0], false);
		boolean loaded = false;
		Object localObject1;
		if (!TextUtils.isEmpty(str)) {
			try {
				localObject1 = new JSONObject(str).getJSONObject("data");
				JSONObject localJSONObject = ((JSONObject) localObject1)
						.getJSONObject("topic");
				activity.topicCache = this.activity.parseTopic(localJSONObject);
				JSONArray localJSONArray = ((JSONObject) localObject1)
						.getJSONArray("column");
				if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
					if (this.activity.columns == null) {
						this.activity.columns = new ArrayList();
					}
					for (int j = 0; j < localJSONArray.length(); j++) {
						this.activity.columns.add(this.activity.parseColumn(
								localJSONArray, j));
					}
				}
				loaded = true;
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
				loaded = false;
			}
		}
		return Boolean.valueOf(loaded);
	}

	protected void showTopic(Boolean loaded) {
		if (loaded) {
			Iterator enum1;
			if (this.activity.topicCache != null) {
				BaseApplication.config.displayImage(
						this.activity.topicCache.getDirector(),
						this.activity.headImage);
				this.activity.headComment.setText(this.activity.topicCache
						.getImageUrl());
			}
			if ((this.activity.columns != null)
					&& (this.activity.columns.size() > 0)) {
				enum1 = this.activity.columns.iterator();
				for (;;) {
					if (!enum1.hasNext())
						break;
					SearchResult localSearchResult1 = (SearchResult) enum1
							.next();
					SpecialNewsActivity.access$300(this.activity, localSearchResult1);
				}
			}
			if ((this.activity.topicCache == null)
					&& ((this.activity.columns == null) || (this.activity.columns
							.size() == 0))) {
				this.activity.loadingView.setVisibility(0);
				this.activity.contentLayout.setVisibility(8);
				this.activity.contentView.setVisibility(8);
				this.activity.progressBar.setVisibility(8);
				this.activity.emptyTip.setText(activity.getResources()
						.getString(R.string.no_data));
			} else {
				this.activity.loadingView.setVisibility(8);
				this.activity.contentLayout.setVisibility(0);
				this.activity.contentView.setVisibility(0);
			}
		} else {
			this.activity.loadingView.setVisibility(0);
			this.activity.contentLayout.setVisibility(8);
			this.activity.contentView.setVisibility(8);
			this.activity.progressBar.setVisibility(8);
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
