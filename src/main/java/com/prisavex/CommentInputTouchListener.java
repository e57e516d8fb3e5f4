/*
 * Touch listener on the detail activity's comment field that never consumes events.
 */
package com.prisavex;

import android.view.MotionEvent;
import android.view.View;

class CommentInputTouchListener implements View.OnTouchListener {
	final ShowInforDetailActivity activity;

	CommentInputTouchListener(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			event.getX();
			this.activity.commentEdit.getWidth();
			this.activity.commentEdit.getPaddingRight();
		}
		// Returning false leaves the event unconsumed, so the EditText still handles focus, cursor
		// placement and typing as usual.
		return false;
	}
}
