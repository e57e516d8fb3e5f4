/*
 * A tap on the entertainment panel's avatar dismisses the panel through its dismissCallback. With
 * no callback set, the tap does nothing.
 */
package com.prisavex;

import android.view.View;

class EntertainmentAvatarClickListener implements View.OnClickListener {

	final EntertainmentPanel panel;

	EntertainmentAvatarClickListener(EntertainmentPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.dismissCallback != null) {
			panel.dismissCallback.onDismiss();
		}
	}

}
