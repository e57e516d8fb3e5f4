/*
 * When playback ends, stops the shared view, shows the play-end message, sets both its current and
 * target state to 5, then notifies the view's completion listener if one is set.
 */
package com.prisavex.ui.base;

import com.quzhou.tv.R;

import io.vov.vitamio.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlayView view;

	CompletionListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		view.stopPlayback();
		VideoPlayView.showMessage(view, R.string.play_end);
		view.currentState = 5;
		view.targetState = 5;
		if (view.onCompletionListener != null)
			view.onCompletionListener.onCompletion(view.mediaPlayer);
	}
}
