/*
 * Applies the result of a recommendation load on the handler's thread. Message 1 shows the grid
 * and refreshes its adapter; any other message hides the grid and the progress indicator and shows
 * the no-data tip.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class RecommendHandler extends Handler
{
  final RecommendSection section;

	RecommendHandler(RecommendSection recommendSection) {
	this.section = recommendSection;
}

public void dispatchMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      this.section.gridView.setVisibility(View.VISIBLE);
      this.section.adapter.notifyDataSetChanged();
      break;
    default:
      this.section.gridView.setVisibility(View.GONE);
      this.section.rootView.findViewById(R.id.load_progress).setVisibility(View.GONE);
      ((TextView)this.section.rootView.findViewById(R.id.emptylist_tip)).setText(R.string.no_data);
    }
  }
}
