/*
 * This-year tab of the column detail screen. It sets year to currentYear, highlights this tab,
 * whitens the other two, hides the summary in favour of the list and reloads the episodes.
 */
package com.prisavex;

import android.view.View;

import com.quzhou.tv.R;

class ThisYearClickListener implements View.OnClickListener {
	final ColumnDetailActivity activity;

	ThisYearClickListener(ColumnDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.year = activity.currentYear + "";
		activity.thisYearTab.setTextColor(activity.getResources().getColor(
				R.color.month_selected_textcolor));
		activity.lastYearTab.setTextColor(activity.getResources().getColor(R.color.white));
		activity.summaryTab.setTextColor(activity.getResources()
				.getColor(R.color.white));
		activity.summaryView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		// urlFormat takes columnId, year and month in that order. month keeps whatever was picked
		// last, so only the year changes here.
		new ColumnDetailLoadTask(activity).execute(String.format(
				activity.urlFormat,
				activity.columnId, activity.year, activity.month));
	}
}
