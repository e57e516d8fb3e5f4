/*
 * Records each buffering percentage on the shared VideoPlayView and hides its loading view once
 * buffering reaches 20 percent. It also starts playback then if the view is paused with target
 * state 3, and forwards every update to the view's own buffering listener.
 */
package com.prisavex.ui.base;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoPlayView view;

	BufferingListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
		view.bufferPercent = percent;

		// Restarts playback only when PreparedListener's target state 3 is set and the view is not
		// already playing.
		if ((view.bufferPercent >= 20) && (!view.isPlaying()) && (view.targetState == 3)) {
			view.loadingView.setVisibility(View.GONE);
			view.start();
		}
		if ((view.bufferPercent >= 20) && (mediaplayer.isPlaying())
				&& (view.loadingView.getVisibility() == View.VISIBLE)) {
			view.loadingView.setVisibility(View.GONE);
		}
		if (view.onBufferingUpdateListener != null)
			view.onBufferingUpdateListener.onBufferingUpdate(mediaplayer, percent);
	}
}
