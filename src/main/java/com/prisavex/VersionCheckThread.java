/*
 * Checks for a newer app version on a worker thread by sending the current version name to the
 * server. The reply goes to versionHandler as a message with arg1 set to 1 when "success" is true,
 * else 0. The message's obj is a TextLines holding the "desc" text and the "link". Any network or
 * JSON exception is printed, and then no message is sent.
 */
package com.prisavex;

import android.os.Message;
import android.text.TextUtils;

import com.prisavex.adapter.TextLines;
import com.prisavex.util.AppUtils;
import com.prisavex.util.HttpUtil;

import org.json.JSONObject;

class VersionCheckThread extends Thread {

	final DesktopActivity activity;

	VersionCheckThread(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			String url = "http://cloudapi.tvstation.example/index.php?controller=m&action=ver&type=2&pid=4&v="
					+ AppUtils.getVersionNameQuietly(activity);
			String result = HttpUtil.get(activity, url, false);
			if (!TextUtils.isEmpty(result)) {
				TextLines version = new TextLines();
				JSONObject json = new JSONObject(result);
				boolean success = json.getBoolean("success");
				// what stays 0, so the receiver has to tell messages apart by arg1 and obj.
				Message msg = new Message();
				if (success) {
					msg.arg1 = 1;
				} else {
					msg.arg1 = 0;
				}
				JSONObject data = json.getJSONObject("data");
				version.setText(data.getString("desc"));
				version.setLink(data.getString("link"));
				msg.obj = version;
				activity.versionHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
