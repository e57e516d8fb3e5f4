/*
 * Downloads one page of news in the background and merges it into the panel. Entries of data.list
 * go into newsItems and entries of data.hot replace hotImages, both through parseNews. The panel's
 * handler then gets message 1, or message 2 when the response is empty or not valid JSON.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.prisavex.adapter.VideoInfo;
import com.prisavex.util.HttpUtil;

/**
 * 获取列表内容
 */
public class NewsListTask extends AsyncTask<String, Integer, Void>{
	final NewsListPanel panel;
	
	public NewsListTask(NewsListPanel panel){
		this.panel = panel;
	}
	/**
	 * 获取列表数据
	 */
	@Override
	protected Void doInBackground(String... params) {
		String content = HttpUtil.get(this.panel.activity, params[0], false);
		if (!TextUtils.isEmpty(content)) {
			try {
				ArrayList<VideoInfo> nlist = null;
				JSONObject json = new JSONObject(content);

				JSONObject data = json.getJSONObject("data");
				JSONArray list = data.getJSONArray("list");
				nlist = new ArrayList<VideoInfo>();
				for (int i = 0; i < list.length(); ++i) {
					VideoInfo news = this.panel.parseNews(list, i);
					nlist.add(news);
				}
				if (nlist.size() > 0) {
					this.panel.hasMore = true;
					// With loadingMore set, the page replaces newsItems; otherwise it is appended.
					if (this.panel.loadingMore) {
						this.panel.newsItems.clear();
						this.panel.newsItems.addAll(nlist);
					} else {
						this.panel.newsItems.addAll(nlist);
					}
				} else {
					// An empty page resets the page counter to 1 and clears hasMore.
					this.panel.page = 1;
					this.panel.hasMore = false;
				}

				/**
				 * 获取推荐
				 */
				JSONArray hot = data.getJSONArray("hot");

				ArrayList<VideoInfo> hlist = new ArrayList<VideoInfo>();
				for (int i = 0; i < hot.length(); ++i) {
					VideoInfo news = this.panel.parseNews(hot, i);
					hlist.add(news);
				}
				// An empty hot array keeps the previous banner items.
				if (hlist.size() > 0) {
					this.panel.hotImages.clear();
					this.panel.hotImages.addAll(hlist);
				}

				this.panel.handler.sendEmptyMessage(1);

			} catch (JSONException e) {
				e.printStackTrace();
				// Items already added to newsItems before the error stay in the panel.
				this.panel.handler.sendEmptyMessage(2);
			}
		} else {
			this.panel.handler.sendEmptyMessage(2);
		}
		return null;
	}

}
