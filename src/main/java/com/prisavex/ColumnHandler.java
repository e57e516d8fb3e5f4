/*
 * Fills ColumnDetailActivity's list on the handler's thread from activity.items. Message 1 binds
 * the items when there are any and otherwise posts message 2. Message 2 hides the list and the
 * progress view and shows the no-data tip.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ColumnDetailAdapter;

class ColumnHandler extends Handler {

    final ColumnDetailActivity activity;

    ColumnHandler(ColumnDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void dispatchMessage( Message msg ) {

        switch ( msg.what ) {
            case 1:
                if ( activity.items.size() > 0 ) {
                    activity.listView.setVisibility( View.VISIBLE );
                    // A new adapter is built on every message 1 and stored in activity.adapter,
                    // replacing any earlier one.
                    activity.adapter = new ColumnDetailAdapter( activity, activity.items );
                    activity.listView.setAdapter( activity.adapter );
                    activity.adapter.notifyDataSetChanged();
                }
                else {
                    // Posted rather than handled inline, so the empty state is applied on a later
                    // pass of the looper.
                    sendEmptyMessage( 2 );
                }
                break;
            case 2:
                activity.listView.setVisibility( View.GONE );
                activity.findViewById( R.id.load_progress ).setVisibility( View.GONE );
                ((TextView) activity.findViewById( R.id.emptylist_tip )).setText( R.string.no_data );
                break;
        }
    }
}
