/*
 * Starts video capture from the broke-news tab with brokeMode true; it is the video counterpart of
 * BrokePicClickListener.
 */
package com.prisavex;

import android.view.View;

class UpVideoClickListener implements View.OnClickListener {

	final TabSwitchListener tab;

	UpVideoClickListener(TabSwitchListener tab) {
		super();
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.activity.brokeMode = true;
		DesktopActivity.startCapture(tab.activity, "video");
	}

}
