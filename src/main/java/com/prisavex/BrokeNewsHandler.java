/*
 * Drives the broke-news upload screen from messages, chosen by code. Code 111 reports that the
 * text was saved, with the id in obj; the handler records the id and, when files are waiting,
 * disables the buttons, sets totalCount and queues code 1, which calls uploadAll with that id.
 * Per-file messages carry the file path in obj and use it to find the file's row in uploadViews: 4
 * sets the bar's maximum, 5 its progress, and 2 the final result. Code 110 removes a row from the
 * layout, and 112 only shows a toast.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quzhou.tv.R;

class BrokeNewsHandler extends Handler {

    /**
     * Null until a 111 message arrives; code 1 passes it to uploadAll as it is.
     */
    String currentId = null;

    final BrokeNewsView view;

    BrokeNewsHandler( BrokeNewsView view ) {

        this.view = view;
    }

    @Override
    public void handleMessage( Message msg ) {

        switch ( msg.what ) {
            // upload started, arg1 holds the maximum progress
            case 4:
                int max = msg.arg1;
                String str = (String) msg.obj;
                ProgressBar progressBar = (ProgressBar) view.uploadViews.get( str ).findViewById( R.id.upfile_progress );
                progressBar.setMax( max );
                break;
            // upload progress update
            case 5:
                int progress = msg.arg1;
                String str1 = (String) msg.obj;
                ProgressBar progressBar1 = (ProgressBar) view.uploadViews.get( str1 ).findViewById( R.id.upfile_progress );
                progressBar1.setProgress( progress );
                break;
            // upload finished, arg1 == 1 means success
            case 2:
                int result = msg.arg1;
                View row = (View) view.uploadViews.get( (String) msg.obj );
                ImageView stateIcon = (ImageView) row.findViewById( R.id.upfile_state );
                ImageView handleIcon = (ImageView) row.findViewById( R.id.upfile_handle );
                // The handle icon appears on both success and failure, either as a tick or as a
                // retry button.
                handleIcon.setVisibility( View.VISIBLE );
                // Failures count too: with totalCount 3, the third result of any kind re-enables
                // the buttons and resets the counter.
                view.uploadedCount++;
                if ( view.totalCount == view.uploadedCount ) {
                    view.setButtonsEnabled( true );
                    view.uploadedCount = 0;
                }
                if ( result == 1 ) {
                    stateIcon.setImageResource( R.drawable.icon_success );
                    handleIcon.setImageResource( R.drawable.success );
                }
                else {
                    String filePath = (String) msg.obj;
                    stateIcon.setImageResource( R.drawable.icon_fail );
                    handleIcon.setImageResource( R.drawable.refresh );
                    // The retry listener receives this handler, the state icon and the file path,
                    // so it can restart that one file.
                    handleIcon.setOnClickListener( new UploadRetryClickListener( this, stateIcon, filePath ) );
                }
                // The file leaves the pending list whatever the result.
                view.pendingFiles.remove( (String) msg.obj );
                Message removeMessage = Message.obtain();
                removeMessage.obj = row;
                removeMessage.what = 110;
                // The row stays visible for one second showing its result, and then message 110
                // removes it.
                sendMessageDelayed( removeMessage, 1000L );
                // The path's entry is dropped right away; the delayed message holds the row view
                // itself.
                view.uploadViews.remove( (String) msg.obj );
                break;
            case 1:
                view.uploadAll( currentId );
                break;
            // content saved, obj holds the id the files are uploaded under
            case 111:
                currentId = (String) msg.obj;
                if ( view.pendingFiles.size() > 0 ) {
                    view.handler.sendEmptyMessage( 1 );
                    view.setButtonsEnabled( false );
                    // totalCount is the number of files waiting at the time of the save.
                    view.totalCount = view.pendingFiles.size();
                }
                else {
                    // With no files, the save alone is reported and the text box is cleared.
                    Toast.makeText( view.activity, R.string.upload_ok, Toast.LENGTH_SHORT ).show();
                    view.contentEdit.setText( "" );
                }
                break;
            case 112:
                Toast.makeText( view.activity, R.string.add_upload, Toast.LENGTH_SHORT ).show();
                break;
            case 110:
                view.uploadRoot.removeView( (View) msg.obj );
                break;
        }
        // Handler's own handleMessage does nothing, so this call adds no behavior.
        super.handleMessage( msg );
    }

}
