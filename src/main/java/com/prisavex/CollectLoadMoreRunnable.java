/*
 * Loads the next page of favourites after leaving edit mode: it resets the edit label, turns off
 * the adapter's edit mode and redraws the list, then starts a CollectLoadTask.
 */
package com.prisavex;

import android.widget.TextView;

import com.quzhou.tv.R;

class CollectLoadMoreRunnable implements Runnable {

    final CollectLoadMoreClickListener loadMoreClickListener;

    private final TextView editLabel;

    CollectLoadMoreRunnable(CollectLoadMoreClickListener loadMoreClickListener, TextView label) {
        this.loadMoreClickListener = loadMoreClickListener;
        editLabel = label;
    }

    @Override
    public void run() {
        editLabel.setText(R.string.edit_collect);
        loadMoreClickListener.collectActivity.adapter.setEditMode(false);
        loadMoreClickListener.collectActivity.adapter.notifyDataSetChanged();
        CollectLoadTask newItemsLoadTask = new CollectLoadTask(loadMoreClickListener.collectActivity);
        // The page is raised before it is used and stays raised: page 1 requests url + "2" and
        // leaves page at 2.
        newItemsLoadTask.execute(loadMoreClickListener.collectActivity.url+(++loadMoreClickListener.collectActivity.page));

    }
}
