/*
 * Handler bound to a playback controller; it overrides no message handling.
 */
package com.prisavex;

import android.os.Handler;

class RadioHandler extends Handler
{
  final MediaPlaybackController owner;

	RadioHandler(MediaPlaybackController mediaPlaybackController) {
	super();
	this.owner = mediaPlaybackController;
}
}
