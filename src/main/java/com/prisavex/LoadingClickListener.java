/*
 * Shows a loading caption on the panel's load-more button, then 2000 ms later runs a
 * RefreshRunnable posted on the clicked view.
 */
package com.prisavex;

import android.view.View;

/**
 * 点击加载更多
 */
class LoadingClickListener implements View.OnClickListener {
final NewsListPanel panel;

	LoadingClickListener(NewsListPanel panel) {
		this.panel = panel;
	}
    /**
     * 显示加载提示，2秒后加载下一页
     */
	@Override
	public void onClick(View v) {
		panel.loadMoreButton.setText("正在加载中...");
		v.postDelayed(new RefreshRunnable(this), 2000);
	}
}
