package com.prisavex.ui.base;

import android.telephony.PhoneStateListener;

class PhoneCallListener extends PhoneStateListener {

	final VideoPlayView view;

	PhoneCallListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// Ringing (1) and off-hook (2) pause playback. Idle (0) does not resume it.
		switch (state) {
		case 0:
			break;
		case 1:
		case 2:
			if (view.mediaPlayer != null)
				if (view.isPlaying())
					view.pause();
			break;
		}
	}
}
