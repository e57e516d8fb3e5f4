/*
 * Handles the load-more button of the favourites list: it shows the loading text at once, then a
 * second later runs CollectLoadMoreRunnable through the clicked view on the UI thread.
 */
package com.prisavex;

import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class CollectLoadMoreClickListener implements View.OnClickListener {

    final ShowCollect collectActivity;

    private final TextView editLabel;
    CollectLoadMoreClickListener(ShowCollect collectActivity, final TextView label) {
        this.collectActivity = collectActivity;
        editLabel = label;

    }


    @Override
    public void onClick(View v) {
        collectActivity.loadMoreButton.setText(R.string.loadingmore);
        v.postDelayed(new CollectLoadMoreRunnable(this, editLabel), 1000);
    }
}
