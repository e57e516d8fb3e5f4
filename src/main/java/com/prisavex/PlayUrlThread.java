/*
 * Requests the given URL on its own thread through HttpUtil and ignores the response.
 */
package com.prisavex;

import com.prisavex.util.HttpUtil;

class PlayUrlThread extends Thread
{
  final MainPlayer player;
  private final String url;

  PlayUrlThread(MainPlayer player, String url)
  {
    super();
	  this.player = player;
    this.url = url;
  }

  public void run()
  {
    HttpUtil.get(this.player, this.url, false);
    super.run();
  }
}
