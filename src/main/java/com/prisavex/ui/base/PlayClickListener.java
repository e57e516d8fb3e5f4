package com.prisavex.ui.base;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	private final View controls;
	final VideoPlayView view;

	PlayClickListener(VideoPlayView videoplayer, View view) {
		this.view = videoplayer;
		this.controls = view;
	}

	/**
	 * Hides the controller and re-lays out the surface, controls, title and stream bar against the
	 * view given at construction.
	 */
	private void toggleControls(View v) {
		view.mediaController.hide();
		VideoPlayView.layoutSurface(view, v);
		VideoPlayView.layoutControls(view, v);
		view.layoutTitle(v);
		view.layoutStreamBar(v);

	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until the player is in a playback state.
		if (view.isInPlaybackState())
			toggleControls(controls);
	}
}
