package com.prisavex;

import android.widget.TextView;

import com.quzhou.tv.R;

class LoadMoreRunnable3 implements Runnable {

    final LoadMoreClickListener3 loadMoreClickListener;

    private final TextView editLabel;

    LoadMoreRunnable3(LoadMoreClickListener3 loadMoreClickListener, TextView label) {
        this.loadMoreClickListener = loadMoreClickListener;
        editLabel = label;
    }

    @Override
    public void run() {
        editLabel.setText(R.string.edit_collect);
        loadMoreClickListener.collectActivity.adapter.setEditMode(false);
        loadMoreClickListener.collectActivity.adapter.notifyDataSetChanged();
        CollectLoadTask newItemsLoadTask = new CollectLoadTask(loadMoreClickListener.collectActivity);
        newItemsLoadTask.execute(loadMoreClickListener.collectActivity.url+(++loadMoreClickListener.collectActivity.page));

    }
}
