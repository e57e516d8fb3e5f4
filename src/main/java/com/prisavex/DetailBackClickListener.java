/*
 * Back button of the detail screen: it passes the collected flag as status "1" or "0" to the
 * static current detail activity, then closes this activity.
 */
package com.prisavex;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	DetailBackClickListener(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (ShowInforDetailActivity.current != null) {
			ShowInforDetailActivity.current.setStatus(activity.collected ? "1" : "0");
		}
		activity.finish();
	}
}
