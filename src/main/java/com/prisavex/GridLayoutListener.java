/*
 * Global-layout callback for an MGridView in SpecialNewsActivity. On each layout pass it reads the
 * grid's height and changes no state.
 */
package com.prisavex;

import android.view.ViewTreeObserver;

import com.prisavex.widget.MGridView;

class GridLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final SpecialNewsActivity activity;
	private final MGridView gridView;

	GridLayoutListener(SpecialNewsActivity activity,
			MGridView gridView) {
		this.activity = activity;
		this.gridView = gridView;
	}

	public void onGlobalLayout() {
		this.gridView.getHeight();
	}
}
