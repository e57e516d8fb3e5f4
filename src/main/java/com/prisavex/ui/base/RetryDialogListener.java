/*
 * Retry button handler for the error dialog; it reaches the view through the owning ErrorListener
 * and forwards to the view's completion listener if one is set.
 */
package com.prisavex.ui.base;

import android.content.DialogInterface;

class RetryDialogListener implements android.content.DialogInterface.OnClickListener {

	final ErrorListener owner;

	RetryDialogListener(ErrorListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (owner.view.onCompletionListener != null)
			owner.view.onCompletionListener.onCompletion(owner.view.mediaPlayer);
	}
}
