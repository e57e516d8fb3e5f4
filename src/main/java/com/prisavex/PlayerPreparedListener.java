/*
 * Keeps a MediaPlaybackController reference and ignores the Vitamio player's prepared event.
 */
package com.prisavex;

import io.vov.vitamio.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{
final MediaPlaybackController owner;

	PlayerPreparedListener(MediaPlaybackController owner) {
		this.owner = owner;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

}
