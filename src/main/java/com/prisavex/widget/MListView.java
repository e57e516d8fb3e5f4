/*
 * Replaces the parent's height spec with an AT_MOST spec of the largest size a MeasureSpec can
 * encode, so ListView measures itself tall enough for every row. The width spec is passed through
 * unchanged.
 */
package com.prisavex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside a scrolling screen: it measures all its rows, so the screen scrolls instead of the
 * list.
 */
public class MListView extends ListView {

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest height a spec can carry, so every row fits.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
