/*
 * Finds the image, the four text views and the two tip views of a head_item row once.
 * HeadlineAdapter stores it as the row's tag and reuses it when the row is recycled.
 */
package com.prisavex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class HeadlineViewHolder{
	ImageView imageView;
	TextView title;
	TextView comments;
	TextView time;
	TextView summary;
	TextView tipHot;
	TextView tipPic;
	
	HeadlineViewHolder(View view){
		imageView = (ImageView) view.findViewById(R.id.item_image);
		title = (TextView) view.findViewById(R.id.title);
		comments = (TextView) view.findViewById(R.id.comments);
		time = (TextView) view.findViewById(R.id.time);
		summary = (TextView) view.findViewById(R.id.summary);
		tipHot = (TextView) view.findViewById(R.id.tip_hot);
		tipPic = (TextView) view.findViewById(R.id.tip_pic);
	}
}
