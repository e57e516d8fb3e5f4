/*
 * Opens the detail screen for a tapped collection entry.
 */
package com.prisavex;

import android.view.View;
import android.widget.AdapterView;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final ShowCollect collectActivity;

    CollectItemClickListener(final ShowCollect collectActivity) {
        this.collectActivity = collectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before lookup, so tapping position 1 opens
        // adapter item 0.
        ShowInforDetailActivity.start(collectActivity, collectActivity.adapter.itemAt(position - 1), true);
    }
}
