/*
 * Toggles radio playback on click: pauses when the controller reports playing, otherwise resumes,
 * and swaps the play button image to match.
 */
package com.prisavex;

import android.view.View;

import com.quzhou.tv.R;

class PlayToggleListener
implements View.OnClickListener
{
  final RadioView view;

  PlayToggleListener(RadioView radioView)
  {
	  this.view = radioView;
  }

  public void onClick(View v)
  {
    if (this.view.player.isPlayingReady())
    {
      this.view.player.pause();
      this.view.playButton.setImageResource(R.drawable.radio_zd);
    }
    else
    {
      this.view.player.resume();
      this.view.playButton.setImageResource(R.drawable.radio_bf);
    }
  }
}
