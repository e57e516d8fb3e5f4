/*
 * Caches the icon and name views of one channel grid row, so ChannelMenuAdapter looks them up once
 * per inflated view and afterwards only sets the image and text.
 */
package com.prisavex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class ChannelMenuViewHolder {
	final ChannelMenuAdapter adapter;

	ChannelMenuViewHolder(ChannelMenuAdapter adapter, View itemView) {
		this.adapter = adapter;
		iconView = (ImageView) itemView.findViewById(R.id.icon);
		nameView = (TextView) itemView.findViewById(R.id.type);//通过item拿到布局上的控件
	}

	ImageView iconView;
	TextView nameView;
}
