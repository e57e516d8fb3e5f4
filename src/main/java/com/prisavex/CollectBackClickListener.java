/*
 * Closes the collection screen when its back control is clicked, which returns to the activity
 * below it.
 */
package com.prisavex;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {

    final ShowCollect collectActivity;

    CollectBackClickListener(ShowCollect collectActivity) {
        this.collectActivity = collectActivity;
    }

    @Override
    public void onClick(View v) {
        collectActivity.finish();
    }
}
