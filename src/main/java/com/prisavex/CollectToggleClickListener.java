/*
 * Handles the favourite button of the detail screen: with no logged-in uid, whether null or empty,
 * it shows a login toast and stops; otherwise CollectRunnable runs on a new thread, off the UI
 * thread.
 */
package com.prisavex;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CollectToggleClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	CollectToggleClickListener(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (TextUtils.isEmpty(activity.uid)) {
			Toast.makeText(activity.getApplicationContext(),
					"请先到个人中心登录", Toast.LENGTH_LONG).show();
			return;
		}
		new Thread(new CollectRunnable(this)).start();
	}
}
