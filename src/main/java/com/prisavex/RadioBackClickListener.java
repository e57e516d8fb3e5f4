/*
 * Holds the RadioView it closes. The dismissal itself is done by that view's listener, so its
 * effect depends on whoever set the listener.
 */
package com.prisavex;

import android.view.View;

/**
 * A tap on the radio avatar dismisses the panel through its callback.
 */
class RadioBackClickListener
implements View.OnClickListener
{
	final RadioView view;

	RadioBackClickListener(RadioView radioView) {
		this.view = radioView;
	}

	public void onClick(View view)
{
// With no callback set, the tap does nothing.
if (this.view.listener != null)
	this.view.listener.onDismiss();
}
}
