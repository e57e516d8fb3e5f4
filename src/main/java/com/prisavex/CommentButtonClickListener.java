/*
 * Asks the detail activity to hide the comment input, passing the clicked view along.
 */
package com.prisavex;

import android.view.View;

class CommentButtonClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	CommentButtonClickListener(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.hideCommentInputLater(view);
	}
}
