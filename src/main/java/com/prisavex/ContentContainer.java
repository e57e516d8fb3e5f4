/*
 * Replaces whatever panel it held with the given view, stretched to fill it, and makes itself
 * visible again after DesktopActivity.onDismiss has hidden it.
 */
package com.prisavex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 桌面的内容区,盖在频道菜单上,每次只显示一个栏目面板;
 */
public class ContentContainer extends FrameLayout {

	public ContentContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showView(View view) {
		// Clearing first keeps exactly one panel as a child.
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setVisibility(View.VISIBLE);
	}
}
