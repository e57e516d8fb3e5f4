/*
 * Switches the shared view between two streams. Message 0 plays the video info's origin URL and
 * marks the high button selected; message 1 plays its thumbnail URL and marks the low button
 * selected. Each switch happens only when its URL is non-empty; it then sets isHighStream and
 * shows the controller with timeout 0. Other message codes are ignored.
 */
package com.prisavex.ui.base;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quzhou.tv.R;

class StreamSwitchHandler extends Handler {

	final VideoPlayView view;

	StreamSwitchHandler(VideoPlayView view) {
		this.view = view;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (!TextUtils.isEmpty(view.videoInfo.getOrigin())) {
				view.highStreamButton.setImageResource(R.drawable.hight_stream_selected);
				view.lowStreamButton.setImageResource(R.drawable.low_stream_noraml);
				view.setVideoURI(Uri.parse(view.videoInfo.getOrigin()));
				view.isHighStream = true;
				view.mediaController.show(0);
			}
			break;
		case 1:
			if (!TextUtils.isEmpty(view.videoInfo.getThumbnail())) {
				view.lowStreamButton.setImageResource(R.drawable.low_stream_selected);
				view.highStreamButton.setImageResource(R.drawable.hight_stream_noraml);
				view.setVideoURI(Uri.parse(view.videoInfo.getThumbnail()));
				view.mediaController.show(0);
				view.isHighStream = false;
			}
			break;
		}
	}
}
