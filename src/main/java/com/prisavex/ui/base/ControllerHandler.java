/*
 * Message handler for a MediaController's timed work: what 1 hides the controls and sets the
 * full-screen window flag again when fullScreen is set, and what 2 updates progress, then
 * reschedules itself while the controls are shown.
 */
package com.prisavex.ui.base;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

class ControllerHandler extends Handler
{
	final MediaController controller;
	
	ControllerHandler(MediaController controller)
	{
		this.controller = controller;
	}

	@Override
	public void handleMessage( Message msg )
	{
		switch ( msg.what )
		{
			case 1:
				controller.hide();
				if ( controller.fullScreen )
				{
					controller.activity.getWindow()
							.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				break;
			case 2:
				if ( controller.anchor != null )
				{
					long pos = controller.updateProgress();
					// The loop ends while the user drags or once the controls are hidden, and
					// TimeSeekListener also removes message 2 when a drag starts.
					if ( !controller.dragging.get() && controller.showing )
					{
						msg = obtainMessage( 2 );
						// The delay lands the next tick on the next whole thousand of position;
						// for example, pos 2300 gives a delay of 700.
						sendMessageDelayed( msg, 1000 - ( pos % 1000 ) );
						controller.refreshPlayState();
					}
				}
				break;
		}
	}
}
