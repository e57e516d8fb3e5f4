/*
 * Opens MainPlayer for a tapped hot news row, after logging a tracker event under the row's
 * channel id. It copies the row's description, parent id and tag from its ChannelInfo into a new
 * video ContentItem, which goes in as the data extra.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gs.tracker.GSTracker;
import com.prisavex.adapter.ContentItem;

class HotNewsItemClickListener implements AdapterView.OnItemClickListener {
	
	final HotNewsPanel panel;
	
	HotNewsItemClickListener(HotNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GSTracker.trackEvent(panel.adapter.itemAt(position).getChannelId(), "热播新闻", "qztv栏目", 0, panel.activity);
		Intent intent = new Intent(panel.activity, MainPlayer.class);
		ContentItem contentItem = new ContentItem();
		// HotNewsPanel.parseVideo fills description from path1 and parentId from path2, so those
		// two values become the origin and thumbnail.
		contentItem.setOrigin(panel.adapter.itemAt(position).getDescription());
		contentItem.setThumbnail(panel.adapter.itemAt(position).getParentId());
		contentItem.setType("video");
		contentItem.tag = panel.adapter.itemAt(position).tag;
		intent.putExtra("data", contentItem);
		panel.activity.startActivity(intent);
	}

}
