/*
 * Dialog button handler that cancels the dialog it belongs to; onClick does not use the held
 * activity.
 */
package com.prisavex;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final DesktopActivity activity;

	CancelClickListener(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
