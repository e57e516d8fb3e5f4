/*
 * Gesture listener for a HorizontialListView that forwards down and fling events to the view and
 * scrolls it by adding the drag distance to nextX. It turns confirmed taps into item click and
 * item selection callbacks. Scrolling only changes nextX under the view's lock and requests a
 * layout, which leaves the positioning of children to the view's layout pass.
 */
package com.prisavex.ui.base;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontialListView view;

    HorizontalGestureListener(HorizontialListView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return this.view.onDown(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.view.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(this.view) {
            // GestureDetector reports distanceX as previous minus current x, so dragging left
            // increases nextX, and the cast truncates, so 3.7 adds 3.
            this.view.nextX += (int)distanceX;
        }

        this.view.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Rect rect = new Rect();

        // Finds the first visible child whose bounds contain the tap point, with both in the
        // view's coordinates.
        for(int i = 0; i < this.view.getChildCount(); ++i) {
            View child = this.view.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            rect.set(left, top, right, bottom);
            if(rect.contains((int)event.getX(), (int)event.getY())) {
                if(this.view.onItemClickListener != null) {
                    // Adapter position is leftViewIndex + 1 + i, so leftViewIndex holds the index
                    // just before the first child; for example, leftViewIndex 4 and i 0 give
                    // position 5.
                    this.view.onItemClickListener.onItemClick(this.view, child, this.view.leftViewIndex + 1 + i, this.view.adapter.getItemId(this.view.leftViewIndex + 1 + i));
                }

                if(this.view.onItemSelectedListener != null) {
                    this.view.onItemSelectedListener.onItemSelected(this.view, child, this.view.leftViewIndex + 1 + i, this.view.adapter.getItemId(this.view.leftViewIndex + 1 + i));
                }
                break;
            }
        }

        // The tap is reported as consumed even when it hits no child.
        return true;
    }
}
