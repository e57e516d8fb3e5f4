/*
 * Holds the state icon and content text of a history_lauch_item row, looked up once for
 * HistoryAdapter.
 */
package com.prisavex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class LaunchViewHolder {
	ImageView state;
	TextView content;
	
	LaunchViewHolder(View view){
		state = (ImageView) view.findViewById(R.id.launch_state);
		content = (TextView) view.findViewById(R.id.launch_content);
	}
}
