/*
 * Handles taps in the month list of the column detail screen. It shows the loading state, turns
 * the month label into a number and starts ColumnDetailLoadTask for the current column, year and
 * month. It recolours the previously picked row with month_selected_textcolor and the tapped row
 * with month_textcolor. selectedView and selectedPosition on the activity carry the last pick from
 * one tap to the next.
 */
package com.prisavex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quzhou.tv.R;

class MonthItemClickListener implements AdapterView.OnItemClickListener {

    final ColumnDetailActivity activity;

    MonthItemClickListener(ColumnDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick( AdapterView adapterView, View view, int position, long id ) {

        activity.findViewById( R.id.load_progress ).setVisibility( View.VISIBLE );
        ((TextView) activity.findViewById( R.id.emptylist_tip )).setText( R.string.loading );
        // the row last picked is recoloured only while it is on screen; the adapter colours it when
        // it is laid out again
        if ( activity.selectedPosition >= activity.monthList.getFirstVisiblePosition() && activity.selectedPosition <= activity.monthList.getLastVisiblePosition() ) {
            // getChildAt counts only visible children, so the adapter position is offset by the
            // first visible one: position 7 with first visible 5 is child 2.
            activity.selectedView = activity.monthList.getChildAt( activity.selectedPosition - activity.monthList.getFirstVisiblePosition() );
            ((TextView) activity.selectedView.findViewById( R.id.month )).setTextColor( activity.getResources().getColor( R.color.month_selected_textcolor ) );
        }
        // a three-character label has a two-digit month number
        if ( activity.months[position].length() == 3 ) {
            // A label of length 3 keeps two characters, so "12M" becomes "12". Any other length
            // keeps one, so "3M" becomes "3".
            activity.month = activity.months[position].substring( 0, 2 );
        }
        else {
            activity.month = activity.months[position].substring( 0, 1 );
        }
        // Same URL shape as the year tabs: urlFormat filled with columnId, year and month.
        new ColumnDetailLoadTask( activity ).execute( new String[]{String.format( activity.urlFormat, activity.columnId, activity.year, activity.month )} );
        ((TextView) view.findViewById( R.id.month )).setTextColor( activity.getResources().getColor( R.color.month_textcolor ) );
        activity.selectedView = view;
        activity.selectedPosition = position;
    }

}
