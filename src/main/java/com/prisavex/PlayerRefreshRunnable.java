/*
 * Runnable that calls the player's tick method each time it runs.
 */
package com.prisavex;

class PlayerRefreshRunnable implements Runnable
{
  final MainPlayer player;

  PlayerRefreshRunnable(MainPlayer mainPlayer)
  {this.player = mainPlayer;}

  public void run()
  {
    this.player.tick();
  }
}
