package com.prisavex;

import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class CollectLoadMoreClickListener implements View.OnClickListener {

    final ShowCollect collectActivity;

    private final TextView loadMoreLabel;
    CollectLoadMoreClickListener(ShowCollect collectActivity, final TextView tv) {
        this.collectActivity = collectActivity;
        loadMoreLabel = tv;

    }


    @Override
    public void onClick(View v) {
        collectActivity.loadMoreButton.setText(R.string.loadingmore);
        v.postDelayed(new CollectLoadMoreRunnable(this, loadMoreLabel), 1000);
    }
}
