/*
 * A background thread that makes one HttpUtil.get request to the subtitle field of the playlist
 * item at the captured index, provided that item exists.
 */
package com.prisavex;

import com.prisavex.model.MediaInfo;
import com.prisavex.util.HttpUtil;

/**
 * Requests, off the main thread, the subtitle URL of the ad that was current when it was made:
 * onCompletion moves adIndex on right after starting it.
 */
class AdEndReportThread extends Thread
{
  final MainPlayer player;
  private final int index;

	AdEndReportThread(MainPlayer player) {
		super();
		this.player = player;
		// Read once here, on the constructing thread; run uses this copy even after player.adIndex
		// changes.
		this.index = player.adIndex;
	}

  public void run()
  {

    // The index is bounds-checked, so a missing or short playlist sends nothing.
    if(player.adPlaylist!=null&&player.adPlaylist.items!=null&& index<player.adPlaylist.items.size())
    {
      // The item is cast to MediaInfo, so the ad playlist must hold MediaInfo entries.
      HttpUtil.get(player, ((MediaInfo)player.adPlaylist.items.get(index)).subtitle, false);
    }
    // With no Runnable target, super.run does nothing.
    super.run();
  }
}
