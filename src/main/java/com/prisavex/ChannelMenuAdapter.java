/*
 * Feeds the channel grid from the ChannelMenu's parallel items and icons arrays. It recycles row
 * views and keeps each row's widget lookups in a ChannelMenuViewHolder stored as the view tag.
 */
package com.prisavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;

/**
 * 侧栏频道菜单的适配器,可以展示频道的图标与频道名字;
 * */
public class ChannelMenuAdapter extends BaseAdapter {
	final ChannelMenu menu;

	public ChannelMenuAdapter(ChannelMenu menu, Context context) {
		super();
		this.menu = menu;
	}

	/**
	 * Returns an empty string for every position, so getItem never yields the channel name; the
	 * name is read from menu.items instead.
	 */
	public String getItemName(int position) {
		return "";
	}

	@Override
	public int getCount() {
		return menu.items.length;
	}

	@Override
	public Object getItem(int position) {
		return getItemName(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelMenuViewHolder holder = null;
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(menu.context).inflate(
					R.layout.desktop_item, null);
		}
		// A recycled view already carries its holder in the tag, while a fresh view gets a new
		// one, so findViewById runs once per inflated row.
		holder = (ChannelMenuViewHolder) view.getTag();
		if (holder == null) {
			holder = new ChannelMenuViewHolder(this, view);
		}
		holder.iconView.setImageResource(menu.icons[position]);
		holder.nameView.setText(menu.items[position]);
		view.setTag(holder);
		return view;
	}

}
