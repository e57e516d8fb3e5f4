/*
 * Handler that, on any message, checks whether the waterfall's visible bottom is within 20 of its
 * tallest column, and if so asks it to load the next page.
 */
package com.prisavex.ui.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WaterFallScrollHandler extends Handler {

    private WeakReference fallRef;
    private WaterFall fall;

    public WaterFallScrollHandler(WaterFall fall) {
        this.fallRef = new WeakReference(fall);
        this.fall = (WaterFall)this.fallRef.get();
    }

    @Override
    public void handleMessage(Message msg) {
        // load the next page once the view is scrolled near the bottom
        if(this.fall.getScrollY() + this.fall.getHeight() >= this.fall.maxColumnHeight() - 20) {
            WaterFall.loadNextPage(this.fall, false);
        }

        super.handleMessage(msg);
    }
}
