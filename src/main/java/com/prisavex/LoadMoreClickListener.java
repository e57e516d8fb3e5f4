/*
 * Shows a loading label on the load-more button and schedules the next page request two seconds
 * later, through a LoadMoreRunnable posted on the clicked view.
 */
package com.prisavex;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final EntertainmentPanel panel;

	LoadMoreClickListener(EntertainmentPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.loadMoreButton.setText("正在加载中...");
		v.postDelayed(new LoadMoreRunnable(this), 2000);
	}

}
