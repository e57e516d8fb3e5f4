/*
 * Click handler for the smooth stream button. It logs a tracking event with the video title and a
 * live or on-demand category, then sends message 1, which StreamSwitchHandler maps to the
 * thumbnail URL.
 */
package com.prisavex.ui.base;

import android.view.View;

import com.gs.tracker.GSTracker;

class SmoothClickListener implements View.OnClickListener {

	final VideoPlayView view;

	SmoothClickListener(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	@Override
	public void onClick(View v) {
		if (view.isLive) {
			if (view.videoInfo != null)
				GSTracker.trackEvent(view.videoInfo.getTitle(), "流畅", "直播", 0, view.context);
		} else {
			if (view.videoInfo != null)
				GSTracker.trackEvent(view.videoInfo.getTitle(), "流畅", "点播_精品栏目", 0, view.context);
		}
		view.streamHandler.sendEmptyMessage(1);
	}
}
