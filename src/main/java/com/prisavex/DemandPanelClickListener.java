/*
 * Passes a tap on the panel's avatar view to the panel's DismissCallback, and does nothing when
 * none has been set.
 */
package com.prisavex;

import android.view.View;

class DemandPanelClickListener implements View.OnClickListener {
	final DemandPanel panel;

	DemandPanelClickListener(DemandPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {

		if (panel.selectionListener != null) {
			panel.selectionListener.onDismiss();
		}
	}
}
