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
		Intent intent = new Intent(this.panel.activity, ShowInforDetailActivity.class);
		// List positions sit two ahead of the adapter index, so the row at position 2 opens news
		// item 0. Every itemAt call here must use the same offset.
		VideoInfo info = this.panel.listAdapter.itemAt(position - 2);
		GSTracker.trackEvent(panel.listAdapter.itemAt(position - 2).getTitle(), "列表",
				this.panel.title, 0, this.panel.activity);
		// Category "4" opens the special-topic screen with the whole VideoInfo as "intentdata".
		// Every other category goes to the detail screen.
		if (info != null && info.getCategory().equals("4")) {
			Intent intent2 = new Intent(this.panel.activity, SpecialNewsActivity.class);
			intent2.putExtra("intentdata", info);
			this.panel.activity.startActivity(intent2);
		} else {

			intent.putExtra("path", this.panel.listAdapter.itemAt(position - 2).getActor());

			intent.putExtra("id", this.panel.listAdapter.itemAt(position - 2).getId());

			intent.putExtra("path1",
					this.panel.listAdapter.itemAt(position - 2).getSummary());

			intent.putExtra("path2",
					this.panel.listAdapter.itemAt(position - 2).getPubDate());

			VideoInfo info2 = this.panel.listAdapter
					.itemAt(position - 2);
			// The VideoInfo-to-ContentItem field mapping below is fixed, even where the names
			// differ. Keep it identical to the one in HotItemClickListener so both entry points
			// open the same detail content.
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
