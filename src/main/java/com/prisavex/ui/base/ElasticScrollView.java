/*
 * Wraps every added view in one vertical LinearLayout and shifts that layout by hand whenever a
 * move happens at the top or bottom scroll position. The first such move stores the layout's
 * resting bounds in normal. Release animates back from the shifted spot and clears normal for the
 * next drag. Every event is still passed on to super, so the ScrollView's own scrolling keeps
 * running.
 */
package com.prisavex.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Vertical scroll view over one inner LinearLayout. Dragged past its top or bottom edge, the
 * content follows the finger at half the distance and springs back on release.
 */
public class ElasticScrollView extends ScrollView {
	private LinearLayout inner;
	private float lastY;
	// The inner layout's bounds before a drag past the edge; empty while none is under way.
	private Rect normal = new Rect();

	public ElasticScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ElasticScrollView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inner = new LinearLayout(context);
		inner.setOrientation(LinearLayout.VERTICAL);
		// ScrollView takes a single direct child, so further views go through addInnerView.
		addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void addInnerView(View view, LinearLayout.LayoutParams params) {
		inner.addView(view, params);
	}

	// True at the top, or when scrolled to the bottom of the content.
	private boolean atEdge() {
		// When the content is shorter than the view, offset is negative and every position counts
		// as an edge.
		int offset = inner.getMeasuredHeight() - getHeight();
		return getScrollY() == 0 || getScrollY() >= offset;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves up; the shift below halves it, so a 10 px drag down
			// moves the content 5 px down, and a 1 px move shifts nothing.
			int deltaY = (int) (lastY - ev.getY());
			lastY = ev.getY();
			if (atEdge()) {
				if (normal.isEmpty()) {
					normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
				}
				inner.layout(inner.getLeft(), inner.getTop() - deltaY / 2, inner.getRight(), inner.getBottom() - deltaY / 2);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!normal.isEmpty()) {
				// 回弹
				TranslateAnimation back = new TranslateAnimation(0, 0, inner.getTop() - normal.top, 0);
				back.setDuration(200);
				inner.startAnimation(back);
				// The layout is put back at once; the animation only draws it offset, starting
				// where the finger left it and sliding to zero in 200 ms.
				inner.layout(normal.left, normal.top, normal.right, normal.bottom);
				normal.setEmpty();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
