package com.prisavex;

class CommentsLoadMoreRunnable implements Runnable {
	final CommentsLoadMoreClickListener clickListener;

	CommentsLoadMoreRunnable(CommentsLoadMoreClickListener paramLoadMoreClickListener4) {
		this.clickListener = paramLoadMoreClickListener4;
	}

	public void run() {
		CommentsLoadTask moreTask = new CommentsLoadTask(
				this.clickListener.comments);
		String[] arrayOfString = new String[1];
		// advance to the next page before requesting it
		ShowComments localShowComments = this.clickListener.comments;
		int i = 1 + localShowComments.page;
		localShowComments.page = i;
		arrayOfString[0] = new StringBuilder(
				String.valueOf(this.clickListener.comments.url)).append(i)
				.toString();
		moreTask.execute(arrayOfString);
	}
}
