/*
 * Back control of VideoPlayView's player. On-demand playback ends the activity, while live
 * playback returns the player to its panel layout.
 */
package com.prisavex.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final VideoPlayView view;

	private final View panel;

	BackClickListener(VideoPlayView videoplayer, View panel) {
		this.view = videoplayer;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// On-demand video closes the activity. A live stream instead hides the controller,
		// reattaches the panel and restores the layout.
		if (!view.isLive) {
			view.activity.finish();
		} else {
			view.mediaController.hide();
			// Bottom padding is a sixth of the screen height; a 1920 px screen gives 320 px.
			view.loadingView.setPadding(0, 0, 0, view.screenHeight / 6);
			// attachPanel gets the full screen height, and isLive is always true on this branch.
			view.mediaController.attachPanel(panel, view.screenHeight, false, view.isLive);
			view.mediaController.setTitle(view.videoInfo.getTitle());
			view.uiHandler.sendEmptyMessage(10);
			VideoPlayView.restoreLayout(view, panel);
		}
	}
}
