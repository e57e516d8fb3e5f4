package com.prisavex;

import android.view.View;

import com.quzhou.tv.R;

class CommentsLoadMoreClickListener implements View.OnClickListener {
	final ShowComments comments;

	CommentsLoadMoreClickListener(ShowComments paramShowComments) {
		this.comments = paramShowComments;
	}

	public void onClick(View paramView) {
		this.comments.loadMoreButton.setText(R.string.loadingmore);
		paramView.postDelayed(new CommentsLoadMoreRunnable(this), 2000L);
	}
}
