/*
 * Back button of the live player panel. It stops playback and hands the dismissal to the panel's
 * controller.
 */
package com.prisavex;

import android.view.View;

/**
 * 返回按钮
 */
class LiveBackClickListener implements View.OnClickListener {
final LivePlayerPanel owner;

	LiveBackClickListener(LivePlayerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Without a dismiss callback from setActivity, the click does nothing. Otherwise the
		// player is released before dismissing.
		if (this.owner.controller == null)
			return;
		// videoView may be null, so release runs only when one exists.
		if (this.owner.videoView != null)
			this.owner.videoView.release();
		this.owner.controller.onDismiss();
	}
}
