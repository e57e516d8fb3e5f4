/*
 * Seek bar listener for playback time on a 0–1000 scale. While the user drags, it previews the
 * target time, keeps the controls open and stops progress updates. On release it seeks and
 * restarts the three-second hide timer.
 */
package com.prisavex.ui.base;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.prisavex.util.AppUtils;

class TimeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final MediaController controller;
	
	
	TimeSeekListener(MediaController controller)
	{
		this.controller = controller;
	}

		@Override
		public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
		{
			if ( !fromUser )
			{
				return;
			}
			// Maps per-mille progress to a position; for example, duration 200000 and progress 250
			// give 50000, and multiplying before dividing keeps the precision.
			long position = controller.duration * progress / 1000L;
			String time = AppUtils.formatDuration( controller.context, position );
			if ( controller.timeView != null )
			{
				controller.timeView.setText( time );
			}
		}

		@Override
		public void onStartTrackingTouch( SeekBar seekBar )
		{
			controller.dragging.set( true );
			controller.show( 3600000 );
			// Removing message 2 halts the controller's periodic progress refresh for the length
			// of the drag.
			controller.handler.removeMessages( 2 );
			if ( controller.muteOnSeek )
			{
				controller.audioManager.setStreamMute( AudioManager.STREAM_MUSIC, true );
			}
		}

		@Override
		public void onStopTrackingTouch( SeekBar seekBar )
		{
			controller.dragging.set( false );
			controller.player.seekTo( controller.duration * seekBar.getProgress() / 1000L );
			controller.show( 3000 );
			// Unmutes the stream unconditionally, whether or not muteOnSeek muted it.
			controller.audioManager.setStreamMute( AudioManager.STREAM_MUSIC, false );
		}
}
