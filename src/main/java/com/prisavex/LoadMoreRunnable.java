/*
 * Requests the panel's next page. page is incremented before the URL is built, so from page 1 it
 * loads page 2.
 */
package com.prisavex;

class LoadMoreRunnable implements Runnable {

	final LoadMoreClickListener listener;

	LoadMoreRunnable(LoadMoreClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.panel
				.loadPage(listener.panel.baseUrl + (++listener.panel.page));
	}

}
