package com.prisavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses video when the screen turns off and resumes it after unlock.
 */
class ScreenReceiver extends BroadcastReceiver
{
  final MainPlayer player;

	ScreenReceiver(MainPlayer playerr) {
	super();
	this.player = playerr;
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("android.intent.action.SCREEN_OFF"))
    {
      // Only video mode is affected, so audio playback is left running.
      if ((this.player.videoView != null) && (this.player.videoMode))
      {
        this.player.videoView.pause();
      }    }
    else if (paramIntent.getAction().equals("android.intent.action.USER_PRESENT")) {
      if ((this.player.videoView != null) && (this.player.videoMode))
      {
        this.player.videoView.resume();
      }
    }
  }
}
