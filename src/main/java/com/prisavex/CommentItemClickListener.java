/*
 * Opens the detail screen for the comment list row that was tapped.
 */
package com.prisavex;

import android.view.View;
import android.widget.AdapterView;

import com.prisavex.adapter.ContentItem;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final ShowComments comments;

	CommentItemClickListener(ShowComments comments) {
		this.comments = comments;
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The list position is shifted down by one before indexing the adapter, so tapping
		// position 3 opens item 2.
		ContentItem item = this.comments.adapter.itemAt(position - 1);
		ShowInforDetailActivity.start(this.comments, item, false);
	}
}
