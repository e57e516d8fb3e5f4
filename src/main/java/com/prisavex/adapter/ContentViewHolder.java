/*
 * Caches the views of one head_item row for ContentAdapter: an image, four text views and two tip
 * labels. They are looked up once per inflated row and then reused through the row's tag.
 */
package com.prisavex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class ContentViewHolder {
	ImageView imageView;
	TextView title;
	TextView comments;
	TextView time;
	TextView summary;
	TextView tipHot;
	TextView tipPic;
	
	ContentViewHolder(View view){
		imageView = (ImageView) view.findViewById(R.id.item_image);
		title = (TextView) view.findViewById(R.id.title);
		comments = (TextView) view.findViewById(R.id.comments);
		time = (TextView) view.findViewById(R.id.time);
		summary = (TextView) view.findViewById(R.id.summary);
		tipHot = (TextView) view.findViewById(R.id.tip_hot);
		tipPic = (TextView) view.findViewById(R.id.tip_pic);
	}
}
