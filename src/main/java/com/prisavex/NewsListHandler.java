/*
 * Applies NewsListTask results to a NewsListPanel on the handler's thread. Every message first
 * ends the pull refresh and clears requested and loadingMore. The handler reads panel.newsItems
 * and panel.hotImages, not the message object. Message 1 binds or updates the headline adapter and
 * rebuilds the banner pager. Message 2 stops paging when headlines exist, or shows the no-data tip
 * and clears loaded so that getView asks again.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.adapter.BannerPagerAdapter;
import com.prisavex.adapter.HeadlineAdapter;
import com.prisavex.adapter.VideoInfo;

class NewsListHandler extends Handler {
	
	final NewsListPanel panel;
	
	NewsListHandler(NewsListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void dispatchMessage(Message msg) {
		panel.listView.refreshComplete();
		panel.requested = false;
		panel.loadingMore = false;
		switch (msg.what) {
		case 1:
			if (panel.newsItems.size() > 0) {
				panel.loaded = true;
				panel.listView.setVisibility(View.VISIBLE);
			    // The adapter is created and bound once; later results pass the same list back
			    // through setItems.
			    if (panel.listAdapter == null) {
				    panel.listAdapter = new HeadlineAdapter(panel.activity, panel.newsItems);
				    panel.listView.bindAdapter(panel.listAdapter);
			    } else
			    	panel.listAdapter.setItems(panel.newsItems);
			    panel.listAdapter.notifyDataSetChanged();
                if (!panel.hasMore)
                    Toast.makeText(panel.activity, "亲,已无更多内容", Toast.LENGTH_SHORT).show();
                panel.loadMoreButton.setText("查看更多...");
			} else if (panel.hotImages.size() == 0)
				sendEmptyMessage(2);

			// Banners are rebuilt on every result, with a new pager adapter over new image views;
			// the caption starts at the first banner's title.
			if (panel.hotImages.size() > 0) {
				panel.loaded = true;
				panel.listView.setVisibility(View.VISIBLE);
				panel.fillImageViews();			
				panel.imagePagerAdapter = new BannerPagerAdapter(panel.imageViews);
				panel.imagePager.setAdapter(panel.imagePagerAdapter);
				panel.imageCaption.setText(((VideoInfo) panel.hotImages.get(0)).getTitle());
			}
			break;
		case 2:
            if (panel.newsItems.size() > 0) {
				Toast.makeText(panel.activity, R.string.no_data, Toast.LENGTH_SHORT).show();
                panel.loadMoreButton.setText("查看更多...");
                panel.hasMore = false;
            } else {
                panel.loaded = false;
                panel.listView.setVisibility(View.GONE);
                panel.rootView.findViewById(R.id.load_progress).setVisibility(View.GONE);
                TextView textView = (TextView) panel.rootView.findViewById(R.id.emptylist_tip);
                textView.setTextColor(panel.activity.getResources().getColor(R.color.black));
                textView.setText(R.string.no_data);
            }
			break;
		}
		
	}
}
