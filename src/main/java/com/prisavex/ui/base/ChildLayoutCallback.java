/*
 * Callback pair that lets a container ask each child's width, then place it.
 */
package com.prisavex.ui.base;

import android.view.View;

public interface ChildLayoutCallback {

    int getChildWidth(int position);

    void layoutChild(View child, int left, int top);
}
