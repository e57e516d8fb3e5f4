package com.prisavex;

import com.prisavex.model.MediaInfo;
import com.prisavex.util.HttpUtil;

/**
 * Requests the subtitle URL of the current ad off the main thread.
 */
class PlayFirstThread extends Thread
{
  final MainPlayer player;

	PlayFirstThread(MainPlayer playerr) {
		super();
		this.player = playerr;
	}

  public void run()
  {

    // The index is bounds-checked, so a missing or short playlist sends nothing.
    if(player.adPlaylist!=null&&player.adPlaylist.items!=null&& player.adIndex<player.adPlaylist.items.size())
    {
      HttpUtil.get(player, ((MediaInfo)player.adPlaylist.items.get(player.adIndex)).subtitle, false);
    }
    // With no Runnable target, super.run does nothing.
    super.run();
  }
}
