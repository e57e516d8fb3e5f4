/*
 * Starts a CommentsLoadTask for the same ShowComments and asks for the page after the current one:
 * page 2 requests url + "3".
 */
package com.prisavex;

class CommentsLoadMoreRunnable implements Runnable {
	final CommentsLoadMoreClickListener clickListener;

	CommentsLoadMoreRunnable(CommentsLoadMoreClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void run() {
		CommentsLoadTask moreTask = new CommentsLoadTask(
				this.clickListener.comments);
		// advance to the next page before requesting it
		moreTask.execute(new String[] { this.clickListener.comments.url + (++this.clickListener.comments.page) });
	}
}
