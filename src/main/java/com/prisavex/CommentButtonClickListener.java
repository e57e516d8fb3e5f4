package com.prisavex;

import android.view.View;

class CommentButtonClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	CommentButtonClickListener(ShowInforDetailActivity paramShowInforDetailActivity) {
		this.activity = paramShowInforDetailActivity;
	}

	public void onClick(View paramView) {
		activity.runDelayed(paramView);
	}
}
