/*
 * Handles the comments' load-more button: it shows the loading text, then after two seconds posts
 * CommentsLoadMoreRunnable on the clicked view.
 */
package com.prisavex;

import android.view.View;

import com.quzhou.tv.R;

class CommentsLoadMoreClickListener implements View.OnClickListener {
	final ShowComments comments;

	CommentsLoadMoreClickListener(ShowComments comments) {
		this.comments = comments;
	}

	public void onClick(View view) {
		this.comments.loadMoreButton.setText(R.string.loadingmore);
		view.postDelayed(new CommentsLoadMoreRunnable(this), 2000L);
	}
}
