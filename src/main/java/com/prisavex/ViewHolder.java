/*
 * Caches the icon, type and time views of one recommendation row, looked up once when the holder
 * is created.
 */
package com.prisavex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;

class ViewHolder
{
  ImageView icon;
  TextView typeView;
  TextView timeView;
  final RecommendAdapter adapter;

	ViewHolder(RecommendAdapter recommendAdapter, View view) {
		this.adapter = recommendAdapter;
		this.icon = ((ImageView)view.findViewById(R.id.icon));
		this.typeView = ((TextView)view.findViewById(R.id.type));
		this.timeView = ((TextView)view.findViewById(R.id.time));
}
}
