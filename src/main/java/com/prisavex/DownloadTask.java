/*
 * Downloads one ad image in the background. When a file name comes back, it records that name
 * against the source URL in the activity's adStore.
 */
package com.prisavex;

import android.os.AsyncTask;

import com.prisavex.util.BitmapUtils;

/**
 * 下载广告图片
 * 
 */
class DownloadTask extends AsyncTask {

	final DesktopActivity activity;
	private String url = "";

	DownloadTask(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	protected String download(String... params) {
		// The URL is kept in a field because onPostExecute receives only the file name, but
		// updateAdImage needs both.
		url = params[0];
		return BitmapUtils.fetchContent(params[0]);
	}

	protected void saveResult(String fileName) {
		// A null file name leaves the store unchanged.
		if (fileName != null) {
			if (activity.adStore != null) {
				activity.adStore.updateAdImage(url, fileName);
			}
		}
		super.onPostExecute(fileName);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return download((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		saveResult((String) result);
	}

}
