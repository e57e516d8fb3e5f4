/*
 * Pauses video when the screen turns off and resumes it when the user unlocks, for either a main
 * player or a live panel. Each constructor sets one target and leaves the other null, and
 * onReceive checks the panel first. Other actions are ignored.
 */
package com.prisavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver
{
  final MainPlayer player;
  final LivePlayerPanel panel;

	ScreenReceiver(MainPlayer player) {
	super();
	this.player = player;
	this.panel = null;
  }

	// The live panel's player is paused and resumed whatever it plays.
	ScreenReceiver(LivePlayerPanel panel) {
	super();
	this.player = null;
	this.panel = panel;
  }

  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.intent.action.SCREEN_OFF"))
    {
      // The main player is paused only when it has a video view and is in video mode; the resume
      // branch below uses the same test.
      if (this.panel != null)
        this.panel.pausePlayer();
      else if ((this.player.videoView != null) && (this.player.videoMode))
      {
        this.player.videoView.pause();
      }    }
    else if (intent.getAction().equals("android.intent.action.USER_PRESENT")) {
      if (this.panel != null)
        this.panel.resumePlayer();
      else if ((this.player.videoView != null) && (this.player.videoMode))
      {
        this.player.videoView.resume();
      }
    }
  }
}
