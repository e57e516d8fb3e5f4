/*
 * Item clicks in the recommended columns section. Each tap logs a tracking event and starts
 * ColumnDetailActivity with the tapped column's id, name and a fixed title.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped column.
 */
class RecommendItemClickListener
implements AdapterView.OnItemClickListener
{
  final RecommendSection section;

  RecommendItemClickListener(RecommendSection recommendSection) {
	this.section = recommendSection;
}

/**
 * The numeric id (stored as channelName) goes out as "id", and the column text (channelId) as
 * "name".
 */
public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    	// The click is reported before the activity starts.
    	com.gs.tracker.GSTracker.trackEvent(section.adapter.getItemAt(position).getChannelId(), "精品栏目", "qztv栏目", 0, this.section.activity);
        // The adapter entry is looked up by position for each read. All reads see the same column
        // as long as the adapter does not change during the click.
        Intent intent = new Intent(this.section.activity, ColumnDetailActivity.class);
        intent.putExtra("id", this.section.adapter.getItemAt(position).getChannelName());
        intent.putExtra("name", section.adapter.getItemAt(position).getChannelId());
        // The same title label is sent for every column.
        intent.putExtra("title", "点播_精品栏目");
        this.section.activity.startActivity(intent);
     
  }
}
