/*
 * Applies HotNewsLoader results to a HotNewsPanel on the handler's thread. A page result appends
 * its entries to panel.items, shows the list and footer, and refreshes the adapter. A failure
 * either stops paging when items are already shown, or swaps the loading area for the no-data tip
 * when nothing has arrived yet. The loader sets hasMore before it sends, and this class only reads
 * it in the success case.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quzhou.tv.R;

import java.util.ArrayList;

/**
 * what 1 means a page was parsed, and obj holds its entries. Any other value is a failed or
 * unreadable response.
 */
class HotNewsHandler extends Handler {
	
	final HotNewsPanel panel;

	HotNewsHandler(HotNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Every result clears requested, so getView can ask for page 1 again.
		panel.requested = false;
		switch (msg.what) {
		case 1:
			// Entries are appended, so the list grows with each page and is never replaced here.
			panel.items.addAll((ArrayList) msg.obj);
			panel.rootView.findViewById(R.id.load_comments_root).setVisibility(View.GONE);
			panel.listView.setVisibility(View.VISIBLE);
			panel.adapter.notifyDataSetChanged();
			panel.footerView.setVisibility(View.VISIBLE);
            // The loader sets hasMore false only when a page parsed to zero entries, so this toast
            // shows for an empty successful page; for example a page with 10 entries leaves
            // hasMore true and shows nothing.
            if (!panel.hasMore)
                Toast.makeText(panel.activity, "亲,已无更多内容", Toast.LENGTH_SHORT).show();
            panel.loadMoreButton.setText("查看更多...");
			break;
		default:
            // Items already on screen stay visible; only further paging is marked as finished.
            if (panel.items.size() > 0) {
                panel.hasMore = false;
				Toast.makeText(panel.activity, R.string.no_data, Toast.LENGTH_SHORT).show();
                panel.loadMoreButton.setText("查看更多...");
            } else {
                panel.listView.setVisibility(View.GONE);
                panel.rootView.findViewById(R.id.load_comments_root).setVisibility(View.VISIBLE);
                panel.rootView.findViewById(R.id.load_progress).setVisibility(View.GONE);
                TextView textView = (TextView) panel.rootView.findViewById(R.id.emptylist_tip);
                textView.setText(R.string.no_data);
            }
			break;
		}
	}
	
}
