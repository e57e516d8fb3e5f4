/*
 * Resumes the MediaPlaybackController once buffering passes 10 percent while playState is 1;
 * otherwise it shows the progress view. Every update is then passed on to the controller's own
 * bufferingListener, if one is set.
 */
package com.prisavex;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    private final MediaPlaybackController videoPlayer;

    BufferingListener( MediaPlaybackController videoPlayer ) {

        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onBufferingUpdate( MediaPlayer mp, int percent ) {

        if ( percent > 10 && videoPlayer.playState == 1 ) {
            videoPlayer.resume();
        }
        else {
            videoPlayer.progressView.setVisibility( View.VISIBLE );
        }
        if ( videoPlayer.bufferingListener != null ) {
            videoPlayer.bufferingListener.onBufferingUpdate( mp, percent );
        }
    }

}
