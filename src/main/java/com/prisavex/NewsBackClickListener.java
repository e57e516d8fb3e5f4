/*
 * Back button of the news tabs panel. A tap asks the panel's callback to dismiss it.
 */
package com.prisavex;

import android.view.View;

class NewsBackClickListener implements View.OnClickListener {
	
	final NewsTabsPanel owner;
	
	NewsBackClickListener(NewsTabsPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until setCallback has supplied a callback.
		if (owner.callback != null)
			owner.callback.onDismiss();
	}
}
