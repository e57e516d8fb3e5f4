/*
 * Removes one attached file from BrokeNewsView. The row view, the uploadViews entry and the
 * pendingFiles entry are all keyed by the same path and are removed together, so the three stay in
 * step.
 */
package com.prisavex;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

    final BrokeNewsView view;

    private final View itemView;

    private final String filePath;

    RemoveClickListener( BrokeNewsView view, View itemView, String filePath ) {

        this.view = view;
        this.itemView = itemView;
        this.filePath = filePath;
    }

    @Override
    public void onClick( View v ) {

        view.uploadRoot.removeView( itemView );
        view.uploadViews.remove( filePath );
        view.pendingFiles.remove( filePath );
    }

}
