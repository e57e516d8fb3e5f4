package com.prisavex;

import android.view.View;

import com.quzhou.tv.R;

class LoadMoreClickListener4 implements View.OnClickListener {
	final ShowComments comments;

	LoadMoreClickListener4(ShowComments paramShowComments) {
		this.comments = paramShowComments;
	}

	public void onClick(View paramView) {
		this.comments.loadMoreButton.setText(R.string.loadingmore);
		paramView.postDelayed(new LoadMoreRunnable4(this), 2000L);
	}
}
