/*
 * Pauses the monitored media player when a call rings or is answered. Idle and other states do
 * nothing, so playback is not resumed when the call ends.
 */
package com.prisavex;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

	final MediaPlaybackController monitor;

	CallStateListener(MediaPlaybackController monitor) {
		super();
		this.monitor = monitor;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		case TelephonyManager.CALL_STATE_RINGING:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			// pause is called only once the monitor holds a player.
			if (monitor.mediaPlayer != null) {
				monitor.pause();
			}
			break;
		}

	}

}
