/*
 * Passes every touch on the banner pager to the pager's own onTouchEvent and returns whether it
 * consumed it.
 */
package com.prisavex;

import android.view.MotionEvent;
import android.view.View;

class ViewPagerTouchListener implements View.OnTouchListener {
	
	final NewsListPanel panel;
	
	ViewPagerTouchListener(NewsListPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return panel.imagePager.onTouchEvent(event);
	}

}
