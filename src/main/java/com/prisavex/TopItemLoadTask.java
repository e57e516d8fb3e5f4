/*
 * Fetches one page of the entertainment feed in the background. It returns the featured "top" item
 * and appends the "list" rows to the panel's items. It sends EntertainmentHandler what 1 after a
 * successful parse, or 2 when the response is empty or parsing throws. onPostExecute then binds
 * the top item to the header image, time and title, and makes the image clickable.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ContentItem;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.util.AppUtils;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopItemLoadTask extends AsyncTask {

	final EntertainmentPanel panel;

	public TopItemLoadTask(EntertainmentPanel panel) {
		super();
		this.panel = panel;
	}

	protected ContentItem loadTop(String... params) {
		String url = params[0];
		// This runs on the background thread; views are changed only through the handler and
		// onPostExecute.
		String result = HttpUtil.get(panel.activity, url, false);
		ContentItem item = null;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				JSONObject data = json.getJSONObject("top");
				item = new ContentItem();
				item.setId(data.getString("id"));
				item.setAuthor(data.getString("date"));
				item.setTitle(data.getString("title"));
				item.setCoverUrl(data.getString("image"));
				// 跳转地址
				item.setDate(data.getString("url"));

				item.setThumbnail(data.getString("path2"));
				item.setOrigin(data.getString("path1"));
				item.setCategory(data.getString("source"));
				item.setType(data.getString("videotype"));
				item.setImageUrl(data.getString("intro"));
				// area_id is optional and read only when present. Every other key is required, and
				// a missing one throws into the catch below.
				if (AppUtils.containsString("area_id", data.keys())) {
					item.tag = data.getString("area_id");
				}
				item.setContent(data.getString("comment"));

				JSONArray dataArray = json.getJSONArray("list");
				ArrayList<ContentItem> list = new ArrayList<ContentItem>();
				for (int i = 0; i < dataArray.length(); i++) {
					list.add(panel.parseItem(dataArray, i));
				}
				// A page with rows sets hasMore and appends them. An empty page resets page to 1,
				// so the next load-more requests page 2 again.
				if (list.size() > 0) {
					panel.hasMore = true;
					panel.items.addAll(list);
				} else {
					panel.page = 1;// 置为默认
					panel.hasMore = false;
				}
				// 发送成功消息
				panel.handler.sendEmptyMessage(1);
				return item;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// 发送失败消息
		panel.handler.sendEmptyMessage(2);
		return item;
	}

	protected void showTop(ContentItem item) {
		if (item != null) {
			ImageView img = (ImageView) panel.rootView
					.findViewById(R.id.actimage);
			BaseApplication.imageLoader.displayImage(item.getCoverUrl(), img);
			TextView timeLabel = (TextView) panel.rootView
					.findViewById(R.id.acttime);
			timeLabel.setText(item.getAuthor());
			TextView titleLabel = (TextView) panel.rootView
					.findViewById(R.id.acttitle);
			titleLabel.setText(item.getTitle());
			// A new listener is attached on every load, replacing the previous one on the same
			// image.
			img.setOnClickListener(new TopItemClickListener(this, item));
		}
		super.onPostExecute(item);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadTop((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showTop((ContentItem) result);
	}

}
