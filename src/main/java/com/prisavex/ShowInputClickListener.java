/*
 * Shows the comment dialog and focuses its input, then posts ShowInputRunnable 100 ms later to
 * raise the keyboard.
 */
package com.prisavex;

import android.view.View;

class ShowInputClickListener implements View.OnClickListener {
	final ShowInforDetailActivity activity;

	ShowInputClickListener(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.commentDialog.show();
		this.activity.commentEdit.requestFocus();
		view.postDelayed(new ShowInputRunnable(this), 100L);
	}
}
