/*
 * Opens the detail screen for one banner item, chosen by the fixed position given at construction.
 * Category "4" opens SpecialNewsActivity with the VideoInfo as the "intentdata" extra; other items
 * are copied into a ContentItem for ShowInforDetailActivity.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;

import com.gs.tracker.GSTracker;
import com.prisavex.adapter.ContentItem;
import com.prisavex.adapter.VideoInfo;

/**
 * 点击大图显示新闻详情
 */

class HotItemClickListener implements View.OnClickListener {
	 final NewsListPanel panel;
	private final int position;

	HotItemClickListener(NewsListPanel panel, int position) {
		this.panel = panel;
		this.position = position;
	}
    /**
     * 由大图跳转到显示信息详情
     */
	@Override
	public void onClick(View v) {
		// The tracked title is read from the caption view, not from the item, so it names whatever
		// caption is showing at click time.
		GSTracker.trackEvent(panel.imageCaption.getText().toString(),
				"大图推荐", this.panel.title, 0, this.panel.activity);
		// Cast from the hotImages element; position must be a valid index or get throws.
		VideoInfo info = (VideoInfo) this.panel.hotImages.get(this.position);
		if (info != null && info.getCategory().equals("4")) {
			Intent intent = new Intent(this.panel.activity,
					SpecialNewsActivity.class);
			intent.putExtra("intentdata", info);
			this.panel.activity.startActivity(intent);
		} else {

			ContentItem item = new ContentItem();
			item.tag = info.label;
			item.setId(info.getId());
			item.setContent(info.getDate());
			item.setAuthor(info.getVideoUrl());
			item.setThumbnail(info.getPubDate());
			item.setOrigin(info.getSummary());
			item.setHeadline(info.getDirector());
			item.setImageUrl(info.getImageUrl());
			item.setLink(info.getThumb());
			item.setCategory(info.getAuthor());
			item.setStatus(info.getType());
			item.setTitle(info.getTitle());
			item.setType(info.getCategory());
			item.setDate(info.getActor());
			item.setSummary(info.getCategory());
			ShowInforDetailActivity.start(this.panel.activity, item, false);
		}
	}
}
