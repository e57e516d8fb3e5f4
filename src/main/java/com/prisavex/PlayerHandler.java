/*
 * Handles player messages for LivePlayerPanel. 20 shows a no-network toast and closes the
 * activity, and 9 enters fullscreen. 10 leaves fullscreen by showing the top bar again, forcing
 * portrait, clearing the fullscreen flag and resetting the video layout.
 */
package com.prisavex;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.quzhou.tv.R;

/**
 * 直播Handler
 */
 class PlayerHandler extends Handler{
final LivePlayerPanel owner;

	 PlayerHandler(LivePlayerPanel livePlayerPanel) {
		this.owner = livePlayerPanel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 20:
			Toast.makeText(this.owner.activity, R.string.nonetwork, Toast.LENGTH_LONG).show();
			this.owner.activity.finish();
			break;
		case 9:
			this.owner.isFullscreen = true;
			// isFullscreen is set at once, while the layout change runs 80 ms later through
			// FullscreenRunnable.
			postDelayed(new FullscreenRunnable(this),80);
			break;
		case 10:
			this.owner.isFullscreen = false;
			this.owner.rootView.findViewById(R.id.desktop_top_layout).setVisibility(View.VISIBLE);
			this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			this.owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.owner.videoView.setVideoLayout(1, 0);
			break;
		default:
			break;
		}
	}
	
}
