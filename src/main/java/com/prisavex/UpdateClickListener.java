/*
 * Dialog button handler that dismisses the dialog and starts downloading the update link carried
 * by the TextLines from the version check.
 */
package com.prisavex;

import android.content.DialogInterface;

import com.prisavex.adapter.TextLines;
import com.prisavex.util.AppUtils;

class UpdateClickListener implements DialogInterface.OnClickListener {

	final DesktopActivity activity;

	private final TextLines version;

	UpdateClickListener(DesktopActivity activity, TextLines version) {
		super();
		this.activity = activity;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Concatenating "" turns a null link into the string "null" instead of passing null.
		AppUtils.downloadUpdate(activity, version.getLink() + "");

	}

}
