/*
 * Handles player errors for the shared VideoPlayView by setting both states to -1 and hiding the
 * controller. Unless the view's own error listener returns true, it also swaps the loading view
 * for the error view, offers a retry dialog while the view is attached to a window, and releases
 * the player.
 */
package com.prisavex.ui.base;

import android.app.AlertDialog;
import android.view.View;

import com.quzhou.tv.R;

import io.vov.vitamio.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {

	final VideoPlayView view;

	ErrorListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
		view.currentState = -1;
		view.targetState = -1;
		if (view.mediaController != null) {
			view.mediaController.hide();
		}
		if (view.onErrorListener == null || !view.onErrorListener.onError(view.mediaPlayer, what, extra)) {
			if (view.loadingView != null) {
				view.loadingView.setVisibility(View.GONE);
			}
			view.errorView.setVisibility(View.VISIBLE);
			// The dialog needs a window to attach to, so it is shown only when the view has a
			// window token.
			if (view.getWindowToken() != null) {
				new AlertDialog.Builder(view.context)
						.setMessage(R.string.vitamio_videoview_error_text_unknown)
						.setPositiveButton(
								R.string.vitamio_videoview_error_button,
								new RetryDialogListener(this))
						.setCancelable(false).show();
			}
			view.releasePlayer();
		}
		// Returning true reports the error as handled on every path.
		return true;
	}
}
