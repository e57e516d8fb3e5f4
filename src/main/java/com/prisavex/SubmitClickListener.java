/*
 * Checks the tip text on submit. Empty text shows a short toast. Otherwise it refreshes view.uid
 * from AppUtils.getUid and runs SubmitTask on a new thread, which keeps the network call off the
 * UI thread.
 */
package com.prisavex;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.util.AppUtils;

class SubmitClickListener implements View.OnClickListener {

    final BrokeNewsView view;

    SubmitClickListener( BrokeNewsView view ) {

        this.view = view;
    }

    @Override
    public void onClick( View v ) {

        if ( TextUtils.isEmpty( view.contentEdit.getText().toString() ) ) {
            Toast.makeText( view.activity, R.string.tip_broke_empty, Toast.LENGTH_SHORT ).show();
        }
        else {
            view.uid = AppUtils.getUid( view.activity );
            new Thread( new SubmitTask( this ) ).start();
        }
    }

}
