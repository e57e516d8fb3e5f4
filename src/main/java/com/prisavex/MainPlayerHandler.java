/*
 * Built with the default constructor, so it runs on the looper of the thread that created it.
 * MainPlayer and its helpers use it to switch player state: each msg.what picks one action on
 * shared MainPlayer fields. Codes 1 and 30 do not play directly but send code 7 through a handler,
 * so playback starts on a later pass of the message loop.
 */
package com.prisavex;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.quzhou.tv.R;

/**
 * Runs player UI commands by message code. Codes not listed here are ignored.
 */
class MainPlayerHandler extends Handler
{
  final MainPlayer player;

  MainPlayerHandler(MainPlayer player)
  {
    super();
    this.player = player;
  }

  /**
   * Handler's own handleMessage does nothing. Every case ends in break, so each message runs
   * exactly one branch.
   */
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    
    switch(msg.what)
    {
    // Code 1 only enters video mode, then does the same work as code 7.
    case 1:
      player.videoMode = true;
      sendEmptyMessage(7);
      break;
    case 7:
    	player.videoMode=true;
		if (player.broadcastData!=null) {
			player.setViewState(2);
			// A broadcast already loaded is reset before the new item is played.
			if (player.hasBroadcast) {
				player.videoView.resetPlayer(true);
			}
			player.videoView.play(player.broadcastData, false);
			player.findViewById(R.id.empty).setVisibility(View.GONE);
		}
		else {
			// With no broadcast data, the empty placeholder is shown instead.
			player.findViewById(R.id.empty).setVisibility(View.VISIBLE);
		}
		break;
    case 20:
      // The toast is shown long, then the activity closes.
      Toast.makeText(this.player, R.string.nonetwork, Toast.LENGTH_LONG).show();
      this.player.finish();
      break;
    case 9:
        // isFullscreen is set now, before the delayed orientation change happens.
        this.player.isFullscreen = true;
        // The orientation switch runs 80 ms later on this same handler.
        postDelayed(new OrientationRunnable(this), 80L);
      break;
    case 31:
       // String concatenation turns a null obj into the text "null".
       this.player.broadcastSecondText.setText(""+msg.obj);
      break;
    case 10:
    	this.player.isFullscreen = false;
    	// Orientation 1 is portrait, and the fullscreen flag is cleared to match.
    	this.player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	this.player.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	player.videoView.setVideoLayout(1, 0.0F);
        break;
    case 30:
    	// Ignored in video mode. Otherwise it stops audio and goes back through code 7.
    	if(!this.player.videoMode)
    	{
    	    // stop is called only when a media player exists and is playing, so an idle or missing
    	    // player is left alone.
    	    if (player.mediaPlayer!=null&&player.mediaPlayer.isPlaying()) {
    	    	player.mediaPlayer.stop();
    		}
   
    		Log.e("STOP_BROADCAST", "STOP_BROADCAST");
    		player.handler.sendEmptyMessage(7);
    	}
    	break;
	case 200:
		player.setViewState(0);
		// Ad playback resumes from the current adIndex.
		MainPlayer.playAdAt(player, player.adIndex);
		break;
    }
  }
}
