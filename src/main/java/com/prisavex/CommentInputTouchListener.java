package com.prisavex;

import android.view.MotionEvent;
import android.view.View;

class CommentInputTouchListener implements View.OnTouchListener {
	final ShowInforDetailActivity activity;

	CommentInputTouchListener(ShowInforDetailActivity paramShowInforDetailActivity) {
		this.activity = paramShowInforDetailActivity;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if (paramMotionEvent.getAction() == 1) {
			paramMotionEvent.getX();
			this.activity.commentEdit.getWidth();
			this.activity.commentEdit.getPaddingRight();
		}
		return false;
	}
}
