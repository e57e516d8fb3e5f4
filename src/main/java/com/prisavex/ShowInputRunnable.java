/*
 * Forces the soft keyboard open for the comment input, after ShowInputClickListener's delay.
 * SHOW_FORCED keeps it shown until explicitly hidden, as HideInputRunnable does.
 */
package com.prisavex;

import android.view.inputmethod.InputMethodManager;

class ShowInputRunnable implements Runnable {
	final ShowInputClickListener clickListener;

	ShowInputRunnable(ShowInputClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		((InputMethodManager) this.clickListener.activity
				.getApplicationContext().getSystemService("input_method"))
				.showSoftInput(this.clickListener.activity.commentEdit, InputMethodManager.SHOW_FORCED);
	}
}
