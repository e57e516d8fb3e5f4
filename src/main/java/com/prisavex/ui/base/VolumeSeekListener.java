/*
 * Seek bar listener that sets the music stream volume directly from progress the user drags. It
 * calls show(0) when the drag starts and show(3000) on release.
 */
package com.prisavex.ui.base;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final MediaController controller;
	
	VolumeSeekListener (MediaController controller)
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
			// Progress is used as the raw volume index, and flag 0 asks for no system volume UI.
			controller.audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, progress, 0 );
		}

		@Override
		public void onStartTrackingTouch( SeekBar seekBar )
		{
			controller.show( 0 );
		}

		@Override
		public void onStopTrackingTouch( SeekBar seekBar )
		{
			controller.show( 3000 );
		}
}
