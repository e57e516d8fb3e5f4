/*
 * Looks up the views of one column_detail_item row once, so ColumnDetailAdapter can reuse them
 * through the row's tag. getView fills imageView, summary, time and tipTag.
 */
package com.prisavex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class ColumnViewHolder{
	ImageView imageView;
	TextView title;
	TextView comments;
	TextView time;
	TextView summary;
	TextView tipTag;
	
	ColumnViewHolder(View view){
		imageView = (ImageView) view.findViewById(R.id.item_image);
		title = (TextView) view.findViewById(R.id.title);
		comments = (TextView) view.findViewById(R.id.comments);
		time = (TextView) view.findViewById(R.id.time);
		summary = (TextView) view.findViewById(R.id.summary);
		tipTag = (TextView) view.findViewById(R.id.tip_pic);
	}
}
