/*
 * Loads play details for the detail activity. loadPlayInfo fetches params[0] and, on success,
 * records in activity.collected whether isfavor equals "1". showPlayInfo then sets the favorite
 * icon and loads activity.videoPath into the web view. A failure or an empty videoPath shows a
 * playback-failure toast and closes the activity.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoLoadTask extends AsyncTask {
	final ShowInforDetailActivity activity;

	public PlayInfoLoadTask(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	protected Boolean loadPlayInfo(String... params) {
		String url = params[0];
		String response = HttpUtil.get(this.activity,
				url, false);
		Boolean returnValue = Boolean.valueOf(false);
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				boolean isSuccess = json.getBoolean("success");
				if (isSuccess) {
					JSONObject data = json
							.getJSONObject("data");
					// optString returns an empty string for a missing key, so a missing isfavor
					// means not collected. A missing data object throws instead and counts as
					// failure.
					this.activity.collected = data
							.optString("isfavor").equals("1");
					returnValue = Boolean.valueOf(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}

	protected void showPlayInfo(Boolean isSuccess) {
		if (isSuccess) {
			this.activity.setCollectIcon(this.activity.collected);
			if (!TextUtils.isEmpty(this.activity.videoPath)) {
				this.activity.webView.loadUrl(this.activity.videoPath);
				// When the launching intent carried no "path" extra, the static current is cleared
				// after the page starts loading.
				if (TextUtils.isEmpty(activity.getIntent().getStringExtra(
						"path"))) {
					ShowInforDetailActivity.current = null;
				}
			} else {
				Toast.makeText(activity, R.string.playfail, Toast.LENGTH_SHORT).show();
				this.activity.finish();
			}
		} else {
			Toast.makeText(activity, R.string.playfail, Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
		super.onPostExecute(isSuccess);
	}

	@Override
	protected Object doInBackground(Object[] objs) {
		return this.loadPlayInfo((String[]) objs);
	}

	@Override
	protected void onPostExecute(Object listLoaded) {
		showPlayInfo((Boolean) listLoaded);
	}
}
