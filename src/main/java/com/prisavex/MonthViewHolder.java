/*
 * Caches the month text view of one popup row for MonthAdapter.
 */
package com.prisavex;

import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class MonthViewHolder {
	public TextView titleView;

	public MonthViewHolder(View itemView) {
		titleView = (TextView) itemView.findViewById(R.id.month);
	}
}
