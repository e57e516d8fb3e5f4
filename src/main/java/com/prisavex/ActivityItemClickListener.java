/*
 * Opens the detail screen for a tapped row of the entertainment list. Each click is first logged
 * with GSTracker under the row's title. The row's ContentItem then picks the target: type "4"
 * items go to SpecialNewsActivity wrapped in a VideoInfo, and all others go to
 * ShowInforDetailActivity with four string extras.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gs.tracker.GSTracker;
import com.prisavex.adapter.ContentItem;
import com.prisavex.adapter.VideoInfo;

class ActivityItemClickListener implements
		AdapterView.OnItemClickListener {

	/**
	 * Panel whose adapter supplies the tapped item and whose activity starts the next screen.
	 */
	final EntertainmentPanel panel;

	ActivityItemClickListener(EntertainmentPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// 记录
		GSTracker.trackEvent(panel.adapter.itemAt(position).getTitle(), "列表", "活动", 0, panel.activity);
		Intent intent;
		intent = new Intent(panel.activity, ShowInforDetailActivity.class);
		ContentItem item = panel.adapter.itemAt(position);
		// Type "4" is the only case that switches to SpecialNewsActivity. The VideoInfo fields are
		// filled from differently named ContentItem getters, so the receiving screen must read
		// them with this same mapping.
		if(item!=null&&item.getType().equals("4")){
			intent = new Intent(panel.activity, SpecialNewsActivity.class);
			VideoInfo video=new VideoInfo();
			video.setId(item.getId());
			video.setDate(item.getContent());
			video.setVideoUrl(item.getAuthor());
			video.setDirector(item.getCoverUrl());
			video.setImageUrl(item.getCoverUrl());
			video.setRemark(item.getTag());
			video.setSummary(item.getOrigin());
			video.setPubDate(item.getThumbnail());
			video.setAuthor(item.getCategory());
			video.setTitle(item.getTitle());
			video.setActor(item.getDate());
			video.setCategory(item.getType());
			intent.putExtra("intentdata", video);
		}else{
		// "path" carries getDate(), which EntertainmentPanel.parseItem fills from the JSON "url"
		// field.
		intent.putExtra("id", item.getId());
		intent.putExtra("path",item.getDate());
		intent.putExtra("path1", item.getOrigin());
		intent.putExtra("path2",item.getThumbnail());
		}
		panel.activity.startActivity(intent);
	}

}
