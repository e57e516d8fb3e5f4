package com.prisavex;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.quzhou.tv.R;

/**
 * 处理全屏播放
 */
class FullscreenRunnable implements Runnable {
final PlayerHandler handler;

	FullscreenRunnable(PlayerHandler playerHandler) {
		this.handler = playerHandler;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		this.handler.owner.rootView.findViewById(R.id.desktop_top_layout).setVisibility(
				View.GONE);
		// Above API 9 the sensor landscape mode lets either landscape side be used. Older versions
		// get fixed landscape. Both branches set FLAG_FULLSCREEN.
		if (Build.VERSION.SDK_INT > 9) {
			this.handler.owner.activity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			this.handler.owner.activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			this.handler.owner.activity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			this.handler.owner.activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		this.handler.owner.videoView
				.setVideoLayout(4, -1);
	}
}
