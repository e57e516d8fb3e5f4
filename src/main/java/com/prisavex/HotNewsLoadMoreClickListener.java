/*
 * Load-more button of the hot news panel. It swaps the button label to a loading text at once and
 * leaves the page request to HotNewsLoadMoreRunnable.
 */
package com.prisavex;

import android.view.View;

class HotNewsLoadMoreClickListener implements View.OnClickListener {
	
	final HotNewsPanel panel;
	HotNewsLoadMoreClickListener(HotNewsPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		panel.loadMoreButton.setText("正在加载中...");
		// The next page is requested 2000 ms later, while the button shows the loading text.
		v.postDelayed(new HotNewsLoadMoreRunnable(this), 2000);
	}

}
