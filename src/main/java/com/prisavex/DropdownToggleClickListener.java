/*
 * Toggles the activity's month popup: a tap shows it 20 pixels below the given anchor text view,
 * or dismisses it if it is already showing.
 */
package com.prisavex;

import android.view.View;
import android.widget.TextView;

class DropdownToggleClickListener implements View.OnClickListener {
	final ColumnDetailActivity activity;

	DropdownToggleClickListener(ColumnDetailActivity activity, TextView vi) {
		this.activity = activity;
		anchorView = vi;
	}
	
	private final TextView anchorView;

	@Override
	public void onClick(View v) {
		if (!activity.monthPopup.isShowing()) {
			activity.monthPopup.showAsDropDown(anchorView, 0, 20);
		} else {
			activity.monthPopup.dismiss();
		}
	}
}
