/*
 * Dismisses the dialog held by GetSystemData when the bound view is clicked.
 */
package com.prisavex;

import android.view.View;

class CloseSheetClickListener implements View.OnClickListener {

	final GetSystemData data;

	CloseSheetClickListener(GetSystemData data) {
		super();
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		data.dialog.dismiss();
	}

}
