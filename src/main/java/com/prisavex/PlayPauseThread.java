/*
 * Sends a GET request on its own thread to the poster URL of the player's first pause ad, when
 * there is one, and discards the response.
 */
package com.prisavex;

import com.prisavex.model.MediaInfo;
import com.prisavex.util.HttpUtil;

class PlayPauseThread extends Thread
{
  final MainPlayer player;

  PlayPauseThread(MainPlayer player)
  {
    super();
	  this.player = player;
  }

  public void run()
  {
    if((player.adPlaylist!=null)&&(player.adPlaylist.extras!=null)&&player.adPlaylist.extras.size()>0)
    {
      HttpUtil.get(player, ((MediaInfo)player.adPlaylist.extras.get(0)).posterUrl, false);
    }
    super.run();
  }
}
