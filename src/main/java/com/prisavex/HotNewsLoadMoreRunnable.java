/*
 * Runs on the UI thread through postDelayed. It builds the next URL as urlPrefix plus the panel's
 * page counter, which grows with every click.
 */
package com.prisavex;

class HotNewsLoadMoreRunnable implements Runnable {
	
	final HotNewsLoadMoreClickListener listener;

	HotNewsLoadMoreRunnable(HotNewsLoadMoreClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// page is incremented before use, so the first click asks for page 2.
		listener.panel.loadPage(listener.panel.urlPrefix + (++listener.panel.page));
	}
}
