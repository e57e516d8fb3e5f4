/*
 * Lists the activity's months array in the month popup. The entry equal to the activity's month
 * followed by 月 gets its own color, and its position is recorded in selectedMonthIndex as a side
 * effect of drawing.
 */
package com.prisavex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;

class MonthAdapter extends BaseAdapter {
	final ColumnDetailActivity activity;

	public MonthAdapter(ColumnDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public String getMonthAt(int position) {
		return activity.months[position];
	}

	@Override
	public int getCount() {
		return activity.months.length;
	}

	@Override
	public Object getItem(int position) {
		return getMonthAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MonthViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.months_item, null);
			// A new view gets its holder here; recycled views already carry one in their tag,
			// which is stored below.
			holder = new MonthViewHolder(view);
		} else {
			holder = (MonthViewHolder) view.getTag();
		}
		holder.titleView.setText(getMonthAt(position));
		// For example, with month 3 the entry "3月" matches. selectedMonthIndex is updated only
		// when that row is actually drawn.
		if (getMonthAt(position).equals(activity.month + "月")) {
			holder.titleView.setTextColor(activity.getResources()
					.getColor(R.color.month_textcolor));
			activity.selectedMonthIndex = position;
		} else {
			holder.titleView.setTextColor(activity.getResources()
					.getColor(R.color.month_selected_textcolor));
		}
		view.setTag(holder);
		return view;
	}
}
