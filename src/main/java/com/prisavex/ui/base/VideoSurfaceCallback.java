/*
 * Keeps the shared view's surface holder and size in step with the SurfaceView lifecycle. A new
 * surface is attached to any existing player, and a destroyed one is cleared and hides the
 * controller. A resize records the new size and may apply a pending seek.
 */
package com.prisavex.ui.base;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final VideoPlayView view;

	VideoSurfaceCallback(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		view.surfaceWidth = width;
		view.surfaceHeight = height;
		// The pending seek runs only when target state 3 is set and the surface exactly matches
		// the video size, for example a 1280x720 video on a 1280x720 surface.
		boolean playTargeted = view.targetState == 3;
		boolean sizeMatches;
		if (view.videoWidth == width && view.videoHeight == height)
			sizeMatches = true;
		else
			sizeMatches = false;
		if (view.mediaPlayer != null && playTargeted && sizeMatches && view.seekWhenPrepared != 0L)
			view.seekTo(view.seekWhenPrepared);
	}

	public void surfaceCreated(SurfaceHolder surfaceholder) {
		view.surfaceHolder = surfaceholder;
		if (view.mediaPlayer != null)
			view.mediaPlayer.setDisplay(view.surfaceHolder);

	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// Clearing the holder signals to the view that there is no surface to draw on.
		view.surfaceHolder = null;
		if (view.mediaController != null)
			view.mediaController.hide();
	}
}
