/*
 * Starts image capture from the camera-show tab with brokeMode false, while BrokePicClickListener
 * starts the same "image" capture with true.
 */
package com.prisavex;

import android.view.View;

// 选取照片
class ImageSelectClickListener implements View.OnClickListener {

	final TabSwitchListener tab;

	ImageSelectClickListener(TabSwitchListener tab) {
		super();
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.activity.brokeMode = false;
		DesktopActivity.startCapture(tab.activity, "image");
	}

}
