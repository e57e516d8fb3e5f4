/*
 * Click listener that toggles its MediaController between play and pause each time the view is
 * tapped.
 */
package com.prisavex.ui.base;

import android.view.View;

class ControllerClickListener implements View.OnClickListener
{
	final MediaController controller;
	
	ControllerClickListener(MediaController controller)
	{
		this.controller = controller;
	}

	@Override
	public void onClick( View v )
	{
		controller.togglePlayPause();
	}
}
