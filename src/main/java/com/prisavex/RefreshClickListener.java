package com.prisavex;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	
	final NewsTabsPanel owner;
	
	RefreshClickListener(NewsTabsPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until setCallback has supplied a callback.
		if (owner.callback != null)
			owner.callback.onDismiss();
	}
}
