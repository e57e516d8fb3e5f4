/*
 * Closes the comment editor by hiding the soft keyboard, dismissing the comment dialog and
 * clearing the typed text.
 */
package com.prisavex;

import android.view.inputmethod.InputMethodManager;

class HideInputRunnable implements Runnable {
	final ShowInforDetailActivity activity;

	HideInputRunnable(ShowInforDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		((InputMethodManager) this.activity.getApplicationContext()
				.getSystemService("input_method")).hideSoftInputFromWindow(
				activity.commentEdit.getWindowToken(), 0);
		// The window token is read and the keyboard hidden before the dialog is dismissed.
		activity.commentDialog.dismiss();
		activity.commentEdit.setText("");
	}
}
