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

	/**
	 * The id argument is kept as the index into hotImages.
	 */
	HotItemClickListener(NewsListPanel panel, int id) {
		this.panel = panel;
		this.position = id;
	}
    /**
     * 由大图跳转到显示信息详情
     */
	@Override
	public void onClick(View v) {
		// The event is tracked with the caption text shown at click time, not with the clicked
		// item's own title.
		GSTracker.trackEvent(panel.imageCaption.getText().toString(),
				"大图推荐", this.panel.title, 0, this.panel.activity);
		Intent intent = new Intent(this.panel.activity,
				ShowInforDetailActivity.class);
		VideoInfo info = (VideoInfo) this.panel.hotImages.get(this.position);
		// Category "4" opens the special-topic screen with the whole VideoInfo. Other categories
		// go to the detail screen.
		if (info != null && info.getCategory().equals("4")) {
			Intent intent2 = new Intent(this.panel.activity,
					SpecialNewsActivity.class);
			intent2.putExtra("intentdata", info);
			this.panel.activity.startActivity(intent2);
		} else {

			VideoInfo info2 = (VideoInfo) this.panel.hotImages
					.get(this.position);
			// This must use the same field mapping as ChannelItemClickListener so both entry
			// points show the same detail content.
			ContentItem item = new ContentItem();
			item.tag = info2.label;
			item.setId(info2.getId());
			item.setContent(info2.getDate());
			item.setAuthor(info2.getVideoUrl());
			item.setThumbnail(info2.getPubDate());
			item.setOrigin(info2.getSummary());
			item.setHeadline(info2.getDirector());
			item.setImageUrl(info2.getImageUrl());
			item.setLink(info2.getThumb());
			item.setCategory(info2.getAuthor());
			item.setStatus(info2.getType());
			item.setTitle(info2.getTitle());
			item.setType(info2.getCategory());
			item.setDate(info2.getActor());
			item.setSummary(info2.getCategory());
			ShowInforDetailActivity.start(this.panel.activity, item, false);
		}
	}
}
