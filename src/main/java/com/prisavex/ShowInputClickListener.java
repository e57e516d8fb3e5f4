package com.prisavex;

import android.view.View;

class ShowInputClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	ShowInputClickListener(ShowInforDetailActivity paramShowInforDetailActivity) {
		this.activity = paramShowInforDetailActivity;
	}

	public void onClick(View paramView) {
		this.activity.commentDialog.show();
		this.activity.commentEdit.requestFocus();
		paramView.postDelayed(new ShowInputRunnable(this), 100L);
	}
}
