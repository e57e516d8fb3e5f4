/*
 * Turns a tapped VideoDetail row of an MListView into a ContentItem and opens it in the detail
 * activity. Each model getter is copied into the ContentItem setter shown beside it, and
 * getCategory feeds both the type and the summary.
 */
package com.prisavex;

import android.view.View;
import android.widget.AdapterView;

import com.prisavex.adapter.ContentAdapter;
import com.prisavex.adapter.ContentItem;
import com.prisavex.model.VideoDetail;
import com.prisavex.widget.MListView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialNewsActivity activity;
	private final MListView listView;

	NewsItemClickListener(SpecialNewsActivity activity,
			MListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		ContentAdapter adapter = (ContentAdapter) this.listView.getAdapter();
		// The position is used directly as the adapter index, with no offset, unlike the comment
		// list which shifts by one.
		VideoDetail model = adapter.itemAt(position);
		ContentItem item = new ContentItem();
		// label is assigned straight to the public tag field because it has no setter here.
		item.tag = model.label;
		item.setId(model.getId());
		item.setContent(model.getDate());
		item.setAuthor(model.getVideoUrl());
		item.setThumbnail(model.getPubDate());
		item.setOrigin(model.getSummary());
		item.setHeadline(model.getDirector());
		item.setImageUrl(model.getImageUrl());
		item.setLink(model.getThumb());
		item.setCategory(model.getAuthor());
		item.setStatus(model.getType());
		item.setTitle(model.getTitle());
		item.setType(model.getCategory());
		item.setDate(model.getActor());
		item.setSummary(model.getCategory());
		ShowInforDetailActivity.start(activity, item, false);
	}
}
