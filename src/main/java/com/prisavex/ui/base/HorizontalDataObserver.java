/*
 * Observer that makes a HorizontialListView rebuild after adapter changes. onChanged flags the
 * data under the view's lock, onInvalidated resets the view, and both then redraw and relayout it.
 */
package com.prisavex.ui.base;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
    final HorizontialListView view;

    HorizontalDataObserver(HorizontialListView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        // Locks on the view itself, as the scroll listener does when it changes nextX.
        synchronized(this.view) {
            this.view.dataChanged = true;
        }

        this.view.invalidate();
        this.view.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.view.reset();
        this.view.invalidate();
        this.view.requestLayout();
    }
}
