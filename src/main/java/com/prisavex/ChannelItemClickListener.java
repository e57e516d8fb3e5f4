/*
 * Opens the news item behind a tapped list row. Items with category "4" open SpecialNewsActivity
 * with the VideoInfo itself as the "intentdata" extra; any other item is copied into a ContentItem
 * and opened with ShowInforDetailActivity. Each tap is also reported to GSTracker with the item
 * title, the list label and the panel title.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gs.tracker.GSTracker;
import com.prisavex.adapter.ContentItem;
import com.prisavex.adapter.VideoInfo;

/**
 * 列表项点击
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
final NewsListPanel panel;

	ChannelItemClickListener(NewsListPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * 点击列表项跳转到显示详细信息
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions sit two ahead of the adapter index, so the row at position 2 opens news
		// item 0. Every itemAt call here must use the same offset.
		VideoInfo info = this.panel.listAdapter.itemAt(position - 2);
		// The title is read through a second itemAt call with the same offset, so it describes the
		// same item as info.
		GSTracker.trackEvent(panel.listAdapter.itemAt(position - 2).getTitle(), "列表",
				this.panel.title, 0, this.panel.activity);
		if (info != null && info.getCategory().equals("4")) {
			Intent intent = new Intent(this.panel.activity, SpecialNewsActivity.class);
			intent.putExtra("intentdata", info);
			this.panel.activity.startActivity(intent);
		} else {
			// Fields are copied in the pairing written here, which does not follow the getter and
			// setter names (setContent receives getDate).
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
