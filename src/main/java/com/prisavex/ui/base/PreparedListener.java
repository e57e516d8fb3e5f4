/*
 * Once the player is prepared, sets the view's current state to 2 and target state to 3, notifies
 * its prepared listener and enables the controller. It then copies the video size, applies any
 * pending seek, and sizes the layout and surface.
 */
package com.prisavex.ui.base;

import io.vov.vitamio.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayView view;

	PreparedListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	public void onPrepared(MediaPlayer mediaplayer) {
		view.currentState = 2;
		view.targetState = 3;
		if (view.onPreparedListener != null)
			view.onPreparedListener.onPrepared(view.mediaPlayer);
		if (view.mediaController != null)
			view.mediaController.setEnabled(true);
		view.videoWidth = mediaplayer.getVideoWidth();
		view.videoHeight = mediaplayer.getVideoHeight();
		// A zero seek position means there is no pending seek.
		if (view.seekWhenPrepared != 0L)
			view.seekTo(view.seekWhenPrepared);
		// Layout and the fixed surface size are set only when both dimensions are nonzero.
		if (view.videoWidth != 0 && view.videoHeight != 0) {
			view.setVideoLayout(view.videoLayout, view.aspectRatio);
			view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
		}
	}
}
