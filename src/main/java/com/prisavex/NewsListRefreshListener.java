package com.prisavex;

import com.prisavex.ui.base.HideCallback;

class NewsListRefreshListener implements HideCallback {
	
	final NewsListPanel panel;
	
	NewsListRefreshListener(NewsListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onHide() {
		// loadingMore marks the request as a refresh until the handler clears it. The current page
		// is requested without incrementing it.
		panel.loadingMore = true;
		panel.loadPage(panel.urlPrefix + panel.page);
	}

}
