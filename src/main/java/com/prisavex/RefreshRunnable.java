/*
 * Loads the next news page: page is incremented before use, so page 1 requests urlPrefix followed
 * by 2.
 */
package com.prisavex;

/**
 * 加载下一页
 */
class RefreshRunnable implements Runnable {
final LoadingClickListener loadListener;

	RefreshRunnable(LoadingClickListener loadListener) {
		this.loadListener = loadListener;
	}
	@Override
	public void run(){
		loadListener.panel.loadPage(loadListener.panel.urlPrefix + (++loadListener.panel.page));
	}
}
