/*
 * Applies CameraShow load results on the handler's thread. Message 1 shows the image list with
 * show.intros and hides the loading area, but only when intros is non-empty; an empty list leaves
 * the screen as it was. Message 2 hides the list and the progress view and shows the no-data tip.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class CameraShowHandler extends Handler {

    final CameraShow show;

    CameraShowHandler(CameraShow show) {

        this.show = show;
    }

    @Override
    public void dispatchMessage( Message msg ) {
        switch ( msg.what ) {
            case 1:
                if ( show.intros.size() > 0 ) {
                    show.imageListView.setVisibility( View.VISIBLE );
                    show.rootView.findViewById( R.id.load_comments_root ).setVisibility( View.GONE );
                    show.imageListView.setIntros( show.intros );
                    // Installs a callback that does nothing, so a refresh from this path reloads
                    // nothing.
                    show.imageListView.setRefreshCallback( new EmptyRefreshListener( this ) );
                }
                break;
            case 2:
                show.imageListView.setVisibility( View.GONE );
                show.rootView.findViewById( R.id.load_progress ).setVisibility( View.GONE );
                ((TextView) show.rootView.findViewById( R.id.emptylist_tip )).setText( R.string.no_data );
            default:
                break;
        }
    }
}
