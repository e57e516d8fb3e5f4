/*
 * Syncs ad images with the server in the background. It fetches the ad list and compares its
 * maxstamp with the stored one. On a change it replaces the stored ads and the ad directory, then
 * downloads each image with DownloadTask. When the stamp matches, it re-queues downloads for
 * stored ads and for timed ads whose image file is missing. All work runs in doInBackground, and
 * there is no onPostExecute.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.prisavex.model.AdItem;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.util.AppUtils;
import com.prisavex.util.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListLoadTask extends AsyncTask {

	final DesktopActivity activity;

	public ListLoadTask(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 解析数据项
	 */
	public AdItem parseItem(JSONArray array, int index) throws JSONException {

		JSONObject itemObj = (JSONObject) array.opt(index);
		AdItem item = new AdItem();
		// Only the "src" URL is read; the other fields of each ad entry are ignored.
		item.adsUrl = itemObj.getString("src");
		return item;
	}

	protected Void fetchList(String... params) {
		String url = params[0];
		String result = HttpUtil.get(activity, url, false);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				JSONObject data = json.getJSONObject("data");
				// getString throws if "maxstamp" is absent, which ends processing through the
				// catch below.
				String maxstamp = json.getString("maxstamp");
				if (data == null || data.length() <= 0) {
					return null;
				}
				// The stored stamp can equal maxstamp only after a full save, because saveLatest
				// runs last in the replace branch.
				if (!AppUtils.getLatest(activity).equals(maxstamp)) {
					// 是最新的广告数据信息，解析保存
					JSONObject dataList = data.getJSONObject("front");
					if (dataList == null) {
						// 数据为空，不做处理
						return null;
					}
					JSONArray jsonArray = dataList.getJSONArray("list");
					if (jsonArray != null && jsonArray.length() > 0) {
						ArrayList<AdItem> items = new ArrayList<AdItem>();
						for (int i = 0; i < jsonArray.length(); i++) {
							AdItem item = parseItem(jsonArray, i);
							items.add(item);
						}

						// 然后保存
						activity.adStore.clearAds();
						AppUtils.clearDirectory(BaseApplication.adsDir);
						activity.adStore.insertAds(items);
						AppUtils.saveLatest(activity, maxstamp);
						// 下载广告图片
						for (AdItem adsItem : items) {
							// One DownloadTask is started per ad, and each records its own file
							// name when it finishes.
							DownloadTask downloadTask = new DownloadTask(
									activity);
							downloadTask.execute(new String[] { adsItem.adsUrl });
						}
						return null;
					}
				} else {
					// 最新数据已保存到本地，不再解析
					List<AdItem> items = activity.adStore.queryAds(false);
					List<AdItem> timeItems = activity.adStore.queryAds(true);
					if (timeItems != null) {
						for (AdItem adsItem : timeItems) {
							if (adsItem == null) {
								continue;
							}
							// 没有对应的图片文件，则重新下载
							File imageFile = new File(adsItem.imageUrl);
							if (!imageFile.exists()) {
								if (items == null) {
									items = new ArrayList<AdItem>();
								}
								items.add(adsItem);
							}
						}
					}
					// 存在未下载完成的广告任务，则重新执行之
					if (items != null) {
						for (AdItem adsItem : items) {
							DownloadTask downloadTask = new DownloadTask(activity);
							downloadTask.execute(new String[] { adsItem.adsUrl });
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchList((String[]) params);
	}

}
