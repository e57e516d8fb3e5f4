/*
 * Pauses the controller's media player when the screen turns off and restarts it when the user
 * unlocks, switching the play button image to match. With no player, both broadcasts are ignored,
 * and any other action is ignored too.
 */
package com.prisavex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quzhou.tv.R;

class ScreenStateReceiver extends BroadcastReceiver {

    private final MediaPlaybackController videoPlayer;

    ScreenStateReceiver( MediaPlaybackController videoPlayer ) {

        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onReceive( Context context, Intent intent ) {

        if ( intent.getAction().equals( Intent.ACTION_SCREEN_OFF ) ) {
            if ( videoPlayer.mediaPlayer != null ) {
                videoPlayer.mediaPlayer.pause();
                videoPlayer.playButton.setImageResource( R.drawable.radio_zd );
            }
        }
        else if ( intent.getAction().equals( Intent.ACTION_USER_PRESENT ) ) {
            if ( videoPlayer.mediaPlayer != null ) {
                videoPlayer.mediaPlayer.start();
                videoPlayer.playButton.setImageResource( R.drawable.radio_bf );
            }
        }
    }
}
