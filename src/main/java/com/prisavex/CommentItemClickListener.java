package com.prisavex;

import android.view.View;
import android.widget.AdapterView;

import com.prisavex.adapter.ContentItem;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final ShowComments comments;

	CommentItemClickListener(ShowComments paramShowComments) {
		this.comments = paramShowComments;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		ContentItem item = this.comments.adapter.itemAt(paramInt - 1);
		ShowInforDetailActivity.start(this.comments, item, false);
	}
}
