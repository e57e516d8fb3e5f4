package com.prisavex;

import com.prisavex.ui.base.PullRefreshCallback;

class NewsListRefreshListener implements PullRefreshCallback {
	
	final NewsListPanel panel;
	
	NewsListRefreshListener(NewsListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onPullRefresh() {
		// loadingMore marks the request as a refresh until the handler clears it. A refresh asks
		// for page 1 again, so load more goes on from there.
		panel.loadingMore = true;
		panel.page = 1;
		panel.loadPage(panel.urlPrefix + panel.page);
	}

}
