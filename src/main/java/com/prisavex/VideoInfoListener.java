/*
 * Handles player info events. When the controller has its own infoListener, the event goes only
 * there. Otherwise, with a live player, buffering start pauses playback and buffering end hides
 * the progress view. It always returns true, marking the event as handled.
 */
package com.prisavex;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final MediaPlaybackController videoPlayer;

    VideoInfoListener( MediaPlaybackController videoPlayer ) {

        this.videoPlayer = videoPlayer;
    }

    @Override
    public boolean onInfo( MediaPlayer mp, int what, int extra ) {

        if ( videoPlayer.infoListener != null ) {
            videoPlayer.infoListener.onInfo( mp, what, extra );
        }
        else if ( videoPlayer.mediaPlayer != null ) {
            switch ( what ) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    mp.pause();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    videoPlayer.progressView.setVisibility( View.GONE );

                    break;
                default:
                    break;
            }
        }
        return true;
    }

}
