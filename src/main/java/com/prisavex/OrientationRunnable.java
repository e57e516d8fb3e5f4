package com.prisavex;

import android.content.pm.ActivityInfo;
import android.os.Build;

/**
 * Switches the player to landscape and sets the video layout.
 */
class OrientationRunnable implements Runnable
{
  final MainPlayerHandler handler;

  OrientationRunnable(MainPlayerHandler handler)
  {this.handler = handler;
  }
  public void run()
  {
    // API levels above 9 get sensor landscape, which follows the sensor. Older levels get fixed landscape.
    if (Build.VERSION.SDK_INT > 9) {
      this.handler.player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
    else {
      this.handler.player.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    handler.player.videoView.setVideoLayout(4, -1.0F);
  }
}
