/*
 * Looks up a row view's icon, type, time and intro children once and keeps them together with a
 * HotNewsAdapter reference.
 */
package com.prisavex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class NewsViewHolder {
	ImageView icon;
	TextView typeView;
	TextView timeView;
	TextView introView;
	final HotNewsAdapter adapter;
	NewsViewHolder(HotNewsAdapter adapter, View view) {
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(R.id.icon);
		typeView = (TextView) view.findViewById(R.id.type);
		timeView = (TextView) view.findViewById(R.id.time);
		introView = (TextView) view.findViewById(R.id.intro);
	}
}
