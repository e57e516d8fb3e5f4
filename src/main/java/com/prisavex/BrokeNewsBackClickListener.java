/*
 * Acts as the back button of the broke-news view: it asks the view's listener to dismiss the view,
 * and does nothing when no listener is set.
 */
package com.prisavex;

import android.view.View;

class BrokeNewsBackClickListener implements View.OnClickListener {

    final BrokeNewsView view;

    BrokeNewsBackClickListener( BrokeNewsView view ) {

        this.view = view;
    }

    @Override
    public void onClick( View v ) {

        if ( view.listener != null ) {
            view.listener.onDismiss();
        }
    }

}
