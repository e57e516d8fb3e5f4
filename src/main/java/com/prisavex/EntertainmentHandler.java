/*
 * Applies list-load results to EntertainmentPanel. TopItemLoadTask posts what 1 after a parse and
 * 2 after a failure. Case 1 rebuilds the adapter from panel.items and shows the list, or falls
 * back to case 2 if the list is still empty. Case 2 either keeps the existing rows and shows a
 * no-data toast, or switches to the empty-state view.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.adapter.ColumnDetailAdapter;

class EntertainmentHandler extends Handler {

	final EntertainmentPanel panel;

	EntertainmentHandler(EntertainmentPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (panel.items.size() > 0) {
				// 有数据，显示内容
				panel.listView.setVisibility(View.VISIBLE);
				panel.rootView.findViewById(R.id.load_comments_root)
						.setVisibility(View.GONE);
				// A new adapter is built each time over the whole accumulated items list, so rows
				// from earlier pages stay visible after a load-more.
				panel.adapter = new ColumnDetailAdapter(panel.activity,
						panel.items);
				panel.adapter.setWhiteText(true);
				panel.listView.setAdapter(panel.adapter);
				panel.adapter.notifyDataSetChanged();
				if (!panel.hasMore) {
					// 没有更多数据
					Toast.makeText(panel.activity, "亲,已无更多内容",
							Toast.LENGTH_SHORT).show();
				}
				panel.loadMoreButton.setText(R.string.checkmore);
			} else {
				// 数据为空，停止加载
				this.sendEmptyMessage(2);
			}
			break;
		case 2:
			if (panel.items.size() > 0) {
				// Reached with rows present when a later page failed. hasMore is cleared and the
				// button label is restored from its loading text.
				panel.hasMore = false;
				Toast.makeText(panel.activity, R.string.no_data,
						Toast.LENGTH_SHORT).show();
				panel.loadMoreButton.setText(R.string.checkmore);
			} else {
				// 数据为空，显示空白
				panel.listView.setVisibility(View.GONE);
				panel.rootView.findViewById(R.id.load_comments_root)
						.setVisibility(View.VISIBLE);
				panel.listView.setVisibility(View.GONE);
				panel.rootView.findViewById(R.id.load_progress).setVisibility(
						View.GONE);
				TextView emptyTip = (TextView) panel.rootView
						.findViewById(R.id.emptylist_tip);
				emptyTip.setText(R.string.no_data_empty);
			}
			break;
		}

	}

}
