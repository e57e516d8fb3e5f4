/*
 * Handler that appends each WaterFallItem sent with what 0 to its WaterFall through the static
 * appendItem, then passes every message to Handler's default handling.
 */
package com.prisavex.ui.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WaterFallHandler extends Handler {

    private WeakReference fallRef;
    private WaterFall fall;

    public WaterFallHandler(WaterFall fall) {
        this.fallRef = new WeakReference(fall);
        this.fall = (WaterFall)this.fallRef.get();
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 0:
            WaterFallItem item = (WaterFallItem)msg.obj;
            WaterFall.appendItem(this.fall, item);
        // Case 0 has no break, so those messages also reach the default call.
        default:
            super.handleMessage(msg);
        }
    }
}
