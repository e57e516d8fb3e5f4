package com.prisavex;

class LoadMoreRunnable2 implements Runnable {
	
	final LoadMoreClickListener2 listener;

	LoadMoreRunnable2(LoadMoreClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// page is incremented before use, so the first click asks for page 2.
		listener.panel.loadPage(listener.panel.urlPrefix + (++listener.panel.page));
	}
}
