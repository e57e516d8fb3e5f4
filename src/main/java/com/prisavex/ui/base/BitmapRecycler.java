/*
 * Runnable that recycles a WaterFallItem's bitmap, clears its reference and asks the item to
 * redraw from whatever thread runs it.
 */
package com.prisavex.ui.base;

class BitmapRecycler implements Runnable {
    final WaterFallItem item;

    BitmapRecycler(WaterFallItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        this.item.bitmap.recycle();
        this.item.bitmap = null;
        this.item.postInvalidate();
    }
}
