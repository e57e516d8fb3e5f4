package com.prisavex;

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
    // API levels above 9 get 6, which follows the sensor. Older levels get fixed landscape 0.
    if (Build.VERSION.SDK_INT > 9) {
      this.handler.player.setRequestedOrientation(6);
    }
    else {
      this.handler.player.setRequestedOrientation(0);
    }
    handler.player.videoView.setVideoLayout(4, -1.0F);
  }
}
