/*
 * Vitamio seek-complete listener that hides the VideoPlayView's loading view. It then forwards the
 * event to the view's own seekCompleteListener when one is set.
 */
package com.prisavex.ui.base;

import android.view.View;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnSeekCompleteListener;

class SeekCompleteListener implements OnSeekCompleteListener {
    final VideoPlayView view;

    SeekCompleteListener(VideoPlayView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        this.view.loadingView.setVisibility(View.GONE);
        if(this.view.seekCompleteListener != null) {
            this.view.seekCompleteListener.onSeekComplete(mp);
        }

    }
}
