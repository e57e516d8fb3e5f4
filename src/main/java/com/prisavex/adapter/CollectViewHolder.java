/*
 * Caches a collect row's title view and delete button so each inflated row is searched only once.
 */
package com.prisavex.adapter;

import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class CollectViewHolder{
	TextView content;
	TextView deleteButton;
	
	CollectViewHolder(View view){
		content = (TextView) view.findViewById(R.id.collect_content);
		deleteButton = (TextView) view.findViewById(R.id.del_content);
	}
}
