/*
 * Runs in the background to add or remove the current item as a favorite over HTTP, then reports
 * the outcome to the activity's handler for CollectResultHandler. It always posts exactly one
 * message. That message is what 0 when the JSON reply has success true, and what 1 for false,
 * unparsable or empty replies.
 */
package com.prisavex;

import android.os.Message;
import android.text.TextUtils;

import com.prisavex.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CollectRunnable implements Runnable {
	final CollectToggleClickListener clickListener;

	CollectRunnable(CollectToggleClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		// an already collected item is removed, otherwise it is added
		String url = String
				.format(this.clickListener.activity.collected ? this.clickListener.activity.favorDeleteUrl
						: this.clickListener.activity.favorUrl,
						new Object[] { this.clickListener.activity.uid,
								this.clickListener.activity.newsId });
		// Both URL templates receive uid first and newsId second as format arguments.
		String response = HttpUtil.get(this.clickListener.activity, url, false);
        if (!TextUtils.isEmpty(response)) {
        	Message message = Message.obtain();
			try {
				if (new JSONObject(response).getBoolean("success"))
					message.what = 0;
				else
					message.what = 1;
			} catch (JSONException jsonException) {
				// A missing or non-boolean success field also lands here and counts as failure.
				jsonException.printStackTrace();
				message.what = 1;
			}
			this.clickListener.activity.handler.sendMessage(message);
        }else {
			Message message = Message.obtain();
	        message.what = 1;
	        this.clickListener.activity.handler.sendMessage(message);
        }
	}
}
