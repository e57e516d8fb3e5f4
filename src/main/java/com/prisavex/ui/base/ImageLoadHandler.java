/*
 * Handler that turns a loaded-image message into a new WaterFallItem and passes it to the
 * waterfall's reloadHandler as message 0. arg1 carries the item position, obj the Bitmap and the
 * data bundle's "path" the source path.
 */
package com.prisavex.ui.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
    final WaterFall waterFall;

    ImageLoadHandler(WaterFall waterFall) {
        this.waterFall = waterFall;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Because dispatchMessage is overridden, every message takes this path whatever its what
        // value.
        WaterFallItem item = new WaterFallItem(this.waterFall.getContext(), msg.arg1, this.waterFall.columnWidth);
        item.setClickListener(this.waterFall);
        item.setImageLoader(WaterFall.imageLoader);
        item.setBitmap((Bitmap)msg.obj);
        item.setPath(msg.getData().getString("path"));
        this.waterFall.reloadHandler.sendMessage(this.waterFall.reloadHandler.obtainMessage(0, item));
    }
}
