package com.prisavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisavex.adapter.ContentItem;
import com.prisavex.adapter.ImageTextAdapter;
import com.prisavex.widget.MGridView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialNewsActivity activity;
	private final MGridView gridView;

	VideoItemClickListener(SpecialNewsActivity block,
			MGridView position) {
		this.activity = block;
		this.gridView = position;
	}

	public void onItemClick(AdapterView paramAdapterView,
			View paramView, int position, long paramLong) {
		Intent intent = new Intent(this.activity, MainPlayer.class);
		ContentItem localContentItem = new ContentItem();
		localContentItem
				.setOrigin(((ImageTextAdapter) this.gridView.getAdapter())
						.itemAt(position).getSummary());
		localContentItem
				.setThumbnail(((ImageTextAdapter) this.gridView.getAdapter())
						.itemAt(position).getPubDate());
		localContentItem.setType("video");
		intent.putExtra("data", localContentItem);
		this.activity.startActivity(intent);
	}
}
