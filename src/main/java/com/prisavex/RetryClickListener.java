package com.prisavex;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final EntertainmentPanel panel;

	RetryClickListener(EntertainmentPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void onClick(View arg0) {
		if (panel.dismissCallback != null) {
			panel.dismissCallback.onDismiss();
		}
	}

}
