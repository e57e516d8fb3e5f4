/*
 * Switches the column detail screen to its summary: the summary tab text gets the selected color,
 * the two year tabs turn white, the summary text is shown and the program list is hidden.
 */
package com.prisavex;

import android.view.View;

import com.quzhou.tv.R;

class TabSwitchClickListener implements View.OnClickListener {
	final ColumnDetailActivity activity;

	TabSwitchClickListener(ColumnDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.thisYearTab.setTextColor(activity.getResources().getColor(R.color.white));
		activity.lastYearTab.setTextColor(activity.getResources().getColor(R.color.white));
		activity.summaryTab.setTextColor(activity.getResources().getColor(
				R.color.month_selected_textcolor));
		activity.summaryView.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);

	}
}
