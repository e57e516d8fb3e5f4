/*
 * Error callback for MediaPlaybackController. It releases the player, hides the progress view and
 * offers the error to the controller's errorListener. A failure toast appears only if that
 * listener is absent or returns false. Returning true marks every error as handled.
 */
package com.prisavex;

import android.view.View;
import android.widget.Toast;

import com.quzhou.tv.R;

import io.vov.vitamio.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final MediaPlaybackController player;

	PlayerErrorListener(MediaPlaybackController player) {
		this.player = player;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		this.player.release();
		this.player.progressView.setVisibility(View.GONE);
		if ((this.player.errorListener == null)
				|| (!this.player.errorListener.onError(this.player.mediaPlayer,
						what, extra))) {
			Toast.makeText(this.player.context, R.string.playfail,
					Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
