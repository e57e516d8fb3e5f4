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
public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    	// The click is reported before the activity starts.
    	com.gs.tracker.GSTracker.trackEvent(section.adapter.getItemAt(paramInt).getChannelId(), "精品栏目", "qztv栏目", 0, this.section.activity);
        Intent localIntent = new Intent(this.section.activity, ColumnDetailActivity.class);
        localIntent.putExtra("id", this.section.adapter.getItemAt(paramInt).getChannelName());
        localIntent.putExtra("name", section.adapter.getItemAt(paramInt).getChannelId());
        localIntent.putExtra("title", "点播_精品栏目");
        this.section.activity.startActivity(localIntent);
     
  }
}
