/*
 * Adapter over HotNewsPanel.items, read live on every call with no copy, so getCount and getView
 * always follow the panel's current list. A row is inflated only when no recycled view is offered,
 * and its NewsViewHolder rides in the view tag for later binds.
 */
package com.prisavex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.adapter.ChannelInfo;
import com.prisavex.desktop.BaseApplication;

/**
 * Binds the hot programmes of HotNewsPanel.items to demand_hot_item rows, with the field names of
 * HotNewsPanel.parseVideo: logo is the image, channel id the column, url the air date and icon the
 * intro.
 */
class HotNewsAdapter extends BaseAdapter {
	final HotNewsPanel panel;
	private final Activity activity;

	HotNewsAdapter(HotNewsPanel panel, Activity activity) {
		this.panel = panel;
		this.activity = activity;
	}

	/**
	 * Casts the stored element to ChannelInfo, so an element of another type throws
	 * ClassCastException here.
	 */
	public ChannelInfo itemAt(int position) {
		return (ChannelInfo) panel.items.get(position);
	}

	@Override
	public int getCount() {
		return panel.items.size();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		NewsViewHolder holder;
		if (view == null) {
			// Inflated with a null parent, so the inflater applies no layout params from the row's
			// root.
			view = activity.getLayoutInflater().inflate(R.layout.demand_hot_item, null);
			holder = new NewsViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (NewsViewHolder) view.getTag();
		}
		ChannelInfo item = itemAt(position);
		// Every field is written on each bind, so a recycled row keeps none of its previous item's
		// text.
		BaseApplication.bitmapCache.display(holder.icon, item.getLogo());
		holder.typeView.setText(item.getChannelId());
		holder.timeView.setText(item.getUrl());
		holder.introView.setText(item.getIcon());
		return view;
	}
}
