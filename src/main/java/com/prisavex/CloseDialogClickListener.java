/*
 * Click handler that dismisses the dialog held by DesktopActivity, so that dialog field must be
 * set before the click.
 */
package com.prisavex;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

	final DesktopActivity activity;

	CloseDialogClickListener(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
