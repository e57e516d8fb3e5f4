/*
 * Handles a tap on a program in the column detail list. It logs a tracking event with the item's
 * category and the activity's event category and action, then opens MainPlayer with the tapped
 * item passed as the "data" extra.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ColumnItemClickListener implements AdapterView.OnItemClickListener {
	final ColumnDetailActivity activity;

	ColumnItemClickListener(ColumnDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		com.gs.tracker.GSTracker.trackEvent(activity.adapter.itemAt(position).getCategory(), activity.eventCategory,activity.eventAction, 0, activity);
		Intent intent=new Intent(activity, MainPlayer.class);
		intent.putExtra("data", activity.adapter.itemAt(position));
		activity.startActivity(intent);
	}

}
