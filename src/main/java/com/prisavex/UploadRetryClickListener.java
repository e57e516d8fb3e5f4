/*
 * Retry tap for one upload row of BrokeNewsHandler. It resets the row's icon to the upload image
 * and uploads filePath again through the handler's view.
 */
package com.prisavex;

import android.view.View;
import android.widget.ImageView;

import com.quzhou.tv.R;

class UploadRetryClickListener implements View.OnClickListener {

    final BrokeNewsHandler handler;

    private final ImageView icon;

    private final String filePath;

    UploadRetryClickListener( BrokeNewsHandler handler, ImageView icon, String filePath ) {

        this.handler = handler;
        this.icon = icon;
        this.filePath = filePath;
    }

    @Override
    public void onClick( View v ) {

        icon.setImageResource( R.drawable.icon_up_load );
        // currentId is read at tap time, not when this listener was built.
        handler.view.upload( filePath, handler.currentId );
    }
}
