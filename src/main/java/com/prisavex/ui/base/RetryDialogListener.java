package com.prisavex.ui.base;

import android.content.DialogInterface;

class RetryDialogListener implements android.content.DialogInterface.OnClickListener {

	final ErrorListener owner;

	RetryDialogListener(ErrorListener errorlistener) {
		owner = errorlistener;
	}

	/**
	 * The button only forwards to the completion listener; it does not restart playback here.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		if (owner.view.onCompletionListener != null)
			owner.view.onCompletionListener.onCompletion(owner.view.mediaPlayer);
	}
}
