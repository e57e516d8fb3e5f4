/*
 * Handler that stores the Bitmap from any message's obj into its WaterFallItem; it only assigns
 * the bitmap and requests no redraw.
 */
package com.prisavex.ui.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ItemImageHandler extends Handler {
    final WaterFallItem item;

    ItemImageHandler(WaterFallItem item) {
        this.item = item;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.item.bitmap = (Bitmap)msg.obj;
    }
}
