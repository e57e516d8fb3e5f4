/*
 * Whenever the video size changes, copies the player's current width and height into the shared
 * view, reading them from the player rather than from the callback arguments.
 */
package com.prisavex.ui.base;

import io.vov.vitamio.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

	final VideoPlayView view;

	VideoSizeListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
		 view.videoWidth = mediaplayer.getVideoWidth();
		 view.videoHeight = mediaplayer.getVideoHeight();
	}
}
