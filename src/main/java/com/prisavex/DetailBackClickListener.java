package com.prisavex;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	DetailBackClickListener(ShowInforDetailActivity paramShowInforDetailActivity) {
		this.activity = paramShowInforDetailActivity;
	}

	public void onClick(View paramView) {
		if (ShowInforDetailActivity.current != null) {
			ShowInforDetailActivity.current.setStatus(activity.collected ? "1" : "0");
		}
		activity.finish();
	}
}
