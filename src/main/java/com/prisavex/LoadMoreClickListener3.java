package com.prisavex;

import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class LoadMoreClickListener3 implements View.OnClickListener {

    final ShowCollect collectActivity;

    private final TextView loadMoreLabel;
    LoadMoreClickListener3(ShowCollect collectActivity, final TextView tv) {
        this.collectActivity = collectActivity;
        loadMoreLabel = tv;

    }


    @Override
    public void onClick(View v) {
        collectActivity.loadMoreButton.setText(R.string.loadingmore);
        v.postDelayed(new LoadMoreRunnable3(this, loadMoreLabel), 1000);
    }
}
