/*
 * Stops the playback controller when the media finishes, then passes the event to the controller's
 * own completion listener, if one is set, along with the controller's player.
 */
package com.prisavex;

import io.vov.vitamio.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaPlaybackController videoPlayer;

    VideoCompletionListener(MediaPlaybackController videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoPlayer.stop();

        if(videoPlayer.completionListener != null)
            videoPlayer.completionListener.onCompletion(videoPlayer.mediaPlayer);
    }
}
