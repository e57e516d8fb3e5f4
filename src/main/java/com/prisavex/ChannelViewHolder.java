/*
 * Caches the views of one grid row, which holds four channel cells numbered 0 to 3; each cell has
 * a thumbnail image, a title and a clickable container layout. The constructor looks them up once
 * by id in the inflated row. ChannelGridAdapter stores the holder as the row view's tag so that
 * recycled rows skip the lookups.
 */
package com.prisavex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quzhou.tv.R;

/**
 * 频道ViewHolder
 */
class ChannelViewHolder{
	ImageView thumb0;
	TextView title0;
	LinearLayout cell0;
	
	ImageView thumb1;
	TextView title1;
	LinearLayout cell1;
	
	ImageView thumb2;
	TextView title2;
	LinearLayout cell2;
	
	ImageView thumb3;
	TextView title3;
	LinearLayout cell3;
	
	ChannelViewHolder(View convertView){
		thumb0 = (ImageView) convertView.
				findViewById(R.id.tvsnap0);
		title0 = (TextView) convertView.
				findViewById(R.id.channelname0);
		cell0 = (LinearLayout) convertView.
				findViewById(R.id.icon0);
		
		thumb1 = (ImageView) convertView.
				findViewById(R.id.tvsnap1);
		title1 = (TextView) convertView.
				findViewById(R.id.channelname1);
		cell1 = (LinearLayout) convertView.
				findViewById(R.id.icon1);
		
		thumb2 = (ImageView) convertView.
				findViewById(R.id.tvsnap2);
		title2 = (TextView) convertView.
				findViewById(R.id.channelname2);
		cell2 = (LinearLayout) convertView.
				findViewById(R.id.icon2);
		
		thumb3 = (ImageView) convertView.
				findViewById(R.id.tvsnap3);
		title3 = (TextView) convertView.
				findViewById(R.id.channelname3);
		cell3 = (LinearLayout) convertView.
				findViewById(R.id.icon3);
	}
}
