/*
 * Holds the icon, video badge and title views of one list row, so the row is looked up only once,
 * and sizes the icon from the adapter's screen width.
 */
package com.prisavex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quzhou.tv.R;

class VideoViewHolder {
	final ImageTextAdapter adapter;
	ImageView icon;
	ImageView videoIcon;
	TextView titleView;

	VideoViewHolder(final ImageTextAdapter adapter, View convertView) {

		this.adapter = adapter;
		videoIcon = null;
		icon = (ImageView) convertView.findViewById(R.id.icon);
		videoIcon = (ImageView) convertView.findViewById(R.id.videoIco);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon
				.getLayoutParams();
		// The icon is half the screen wide with a 4:3 shape: a screenWidth of 1080 gives 540 wide
		// and 540*3/4 = 405 high. The cast requires the icon's parent to be a RelativeLayout.
		layoutParams.width = adapter.screenWidth / 2;
		layoutParams.height = adapter.screenWidth / 2 * 3 / 4;
		icon.setLayoutParams(layoutParams);

		titleView = (TextView) convertView.findViewById(R.id.title);

	}
}
