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

	NewsItemClickListener(SpecialNewsActivity blockItems,
			MListView list) {
		this.activity = blockItems;
		this.listView = list;
	}

	public void onItemClick(AdapterView paramAdapterView,
			View paramView, int position, long paramLong) {
		ContentAdapter adapter = (ContentAdapter) this.listView.getAdapter();
		VideoDetail model = adapter.itemAt(position);
		ContentItem item = new ContentItem();
		item.tag = model.tag;
		item.setId(model.getId());
		item.setContent(model.getContent());
		item.setAuthor(model.getAuthor());
		item.setThumbnail(model.getThumbnail());
		item.setOrigin(model.getOrigin());
		item.setHeadline(model.getHeadline());
		item.setImageUrl(model.getImageUrl());
		item.setLink(model.getLink());
		item.setCategory(model.getCategory());
		item.setStatus(model.getStatus());
		item.setTitle(model.getTitle());
		item.setType(model.getType());
		item.setDate(model.getDate());
		item.setSummary(model.getType());
		ShowInforDetailActivity.start(activity, item, false);
	}
}
