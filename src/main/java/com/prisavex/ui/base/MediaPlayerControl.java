package com.prisavex.ui.base;

/**
 * Playback contract a media controller drives: start, pause, seeking, long position and duration,
 * buffering and capability checks.
 */
public interface MediaPlayerControl
{
	void start();

	void pause();

	long getDuration();

	long getCurrentPosition();

	void seekTo( long pos );

	boolean isPlaying();

	int getBufferPercentage();

	boolean canPause();

	boolean canSeekBackward();

	boolean canSeekForward();
}
