/*
 * Runnable that requests a new layout of its HorizontialListView when run.
 */
package com.prisavex.ui.base;

class LayoutRunnable implements Runnable {
    final HorizontialListView view;

    LayoutRunnable(HorizontialListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.requestLayout();
    }
}
