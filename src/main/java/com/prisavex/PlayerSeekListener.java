/*
 * Forwards Vitamio seek-complete events to the owner's seekCompleteListener, read at event time,
 * and does nothing while it is null.
 */
package com.prisavex;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnSeekCompleteListener;

class PlayerSeekListener implements OnSeekCompleteListener {

	final MediaPlaybackController owner;

	PlayerSeekListener(MediaPlaybackController owner) {
		this.owner = owner;
	}
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (owner.seekCompleteListener != null)
			owner.seekCompleteListener.onSeekComplete(mp);
	}
}
