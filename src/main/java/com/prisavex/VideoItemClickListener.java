/*
 * Starts MainPlayer for a tapped grid cell. It passes a ContentItem under "data" holding the
 * cell's summary as origin, its pubDate as thumbnail, and the type "video".
 */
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

	VideoItemClickListener(SpecialNewsActivity activity,
			MGridView gridView) {
		this.activity = activity;
		this.gridView = gridView;
	}

	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		Intent intent = new Intent(this.activity, MainPlayer.class);
		ContentItem item = new ContentItem();
		item
				.setOrigin(((ImageTextAdapter) this.gridView.getAdapter())
						.itemAt(position).getSummary());
		item
				.setThumbnail(((ImageTextAdapter) this.gridView.getAdapter())
						.itemAt(position).getPubDate());
		item.setType("video");
		// Every other ContentItem field stays at its default, so MainPlayer receives only these
		// three values.
		intent.putExtra("data", item);
		this.activity.startActivity(intent);
	}
}
