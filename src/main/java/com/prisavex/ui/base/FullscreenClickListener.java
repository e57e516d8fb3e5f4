/*
 * Click handler that, only while the shared view is in a playback state, hides the media
 * controller and re-lays out the surface, controls, title and stream bar against the panel given
 * at construction.
 */
package com.prisavex.ui.base;

import android.view.View;

class FullscreenClickListener implements View.OnClickListener {

	private final View panel;
	final VideoPlayView view;

	FullscreenClickListener(VideoPlayView videoplayer, View panel) {
		this.view = videoplayer;
		this.panel = panel;
	}

	private void enterFullScreen(View v) {
		view.mediaController.hide();
		VideoPlayView.layoutSurface(view, v);
		VideoPlayView.layoutControls(view, v);
		view.layoutTitle(v);
		view.layoutStreamBar(v);

	}

	@Override
	public void onClick(View v) {
		// The panel from the constructor is used, not the clicked view.
		if (view.isInPlaybackState())
			enterFullScreen(panel);
	}
}
