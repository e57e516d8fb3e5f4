package com.prisavex;

import android.view.ViewTreeObserver;

import com.prisavex.widget.MGridView;

class GridLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final SpecialNewsActivity activity;
	private final MGridView gridView;

	GridLayoutListener(SpecialNewsActivity block,
			MGridView grid) {
		this.activity = block;
		this.gridView = grid;
	}

	public void onGlobalLayout() {
		this.gridView.getHeight();
	}
}
