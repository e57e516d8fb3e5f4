/*
 * Info listener for a Vitamio player that hands every event to the VideoPlayView's own
 * infoListener if one is set, and otherwise manages loading state itself. Code 700 with the
 * loading view hidden reloads "tv" sources from videoUri, then shows loading. Buffering start
 * shows loading and pauses. Buffering end resumes only when currentState is 3 and the user did not
 * pause, then hides the loading and hint views.
 */
package com.prisavex.ui.base;

import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnInfoListener;

import java.io.IOException;

class VideoInfoListener implements OnInfoListener
{
	final VideoPlayView view;
	VideoInfoListener(VideoPlayView view)
	{
		this.view = view;
	}

	@Override
	public boolean onInfo( MediaPlayer mp, int what, int extra )
	{
		if ( view.infoListener != null )
		{
			view.infoListener.onInfo( mp, what, extra );
		}
		else if ( view.mediaPlayer != null )
		{
			if ( what == 700 )
			{
				// Acting only while the loading view is hidden means a repeated 700 during an
				// ongoing reload does not reset the player again.
				if ( view.loadingView.getVisibility() == View.GONE )
				{
					// "tv" sources are reopened from the video uri
					if("tv".equals(view.videoInfo.getType())){
						if(view.mediaPlayer!=null){
		                  	view.mediaPlayer.reset();
		                  	try {
								view.mediaPlayer.setDataSource(view.videoUri.toString());
								// Prepared only once the source is set.
								view.mediaPlayer.prepareAsync();
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
		                  }
					}
					 view.hintView.setVisibility( View.GONE );
					 view.loadingView.setVisibility( View.VISIBLE );
				}
			}
			else if ( what == MediaPlayer.MEDIA_INFO_BUFFERING_START )
			{
				 view.loadingView.setVisibility( View.VISIBLE );
				mp.pause();
			}
			else if ( what == MediaPlayer.MEDIA_INFO_BUFFERING_END )
			{
				// Otherwise the player stays paused, so buffering never resumes a session that is
				// not in state 3 or that the user paused.
				if ( view.currentState == 3 )
				{
					if(!view.pausedByUser.get())
					{
						 view.start();
					}
				}
				else
				{
					mp.pause();
				}
				 view.loadingView.setVisibility( View.GONE );
				 view.hintView.setVisibility( View.GONE );

			}
		}
		// Always reports the event as handled, including when it was delegated.
		return true;
	}
}
