/*
 * Opens the detail screen for the featured top item shown by TopItemLoadTask, logging a tracker
 * event first. Type "4" items go to SpecialNewsActivity as a VideoInfo built from remapped
 * ContentItem fields. Others go to ShowInforDetailActivity with the id and three path extras.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;

import com.gs.tracker.GSTracker;
import com.prisavex.adapter.ContentItem;
import com.prisavex.adapter.VideoInfo;

class TopItemClickListener implements View.OnClickListener {

	final TopItemLoadTask task;

	private final ContentItem item;

	TopItemClickListener(TopItemLoadTask task, ContentItem item) {
		super();
		this.task = task;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// 记录
		GSTracker.trackEvent(item.getTitle(), "大图推荐", "活动", 0,
				task.panel.activity);

		Intent intent;
		intent = new Intent(task.panel.activity, ShowInforDetailActivity.class);
		// A null type falls through to the ShowInforDetailActivity branch.
		if (item != null && item.getType() != null
				&& item.getType().equals("4")) {
			intent = new Intent(task.panel.activity, SpecialNewsActivity.class);
			VideoInfo video = new VideoInfo();
			video.setId(item.getId());
			video.setDate(item.getContent());
			video.setVideoUrl(item.getAuthor());
			video.setDirector(item.getCoverUrl());
			// Unlike ActivityItemClickListener, the image URL here comes from getImageUrl, which
			// holds the JSON "intro" value, not from the cover URL.
			video.setImageUrl(item.getImageUrl());
			video.setRemark(item.getTag());
			video.setSummary(item.getOrigin());
			video.setPubDate(item.getThumbnail());
			video.setAuthor(item.getCategory());
			video.setTitle(item.getTitle());
			video.setActor(item.getDate());
			video.setCategory(item.getType());
			intent.putExtra("intentdata", video);
		} else {
			intent.putExtra("id", item.getId());
			intent.putExtra("path", item.getDate());
			intent.putExtra("path1", item.getOrigin());
			intent.putExtra("path2", item.getThumbnail());
		}
		task.panel.activity.startActivity(intent);
	}

}
