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
		com.a.a.a_2.a(activity.programAdapter.getProgram(position).getCategory(), activity.eventCategory,activity.eventAction, 0, activity);
		Intent intent=new Intent(activity, MainPlayer.class);
		intent.putExtra("data", activity.programAdapter.getProgram(position));
		activity.startActivity(intent);
	}

}
