/*
 * Watches telephony call state and pauses the shared view when a call rings or goes off-hook,
 * provided a player exists and is playing. An idle state changes nothing, and playback is not
 * resumed here.
 */
package com.prisavex.ui.base;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {

	final VideoPlayView view;

	PhoneCallListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			break;
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			if (view.mediaPlayer != null)
				if (view.isPlaying())
					view.pause();
			break;
		}
	}
}
