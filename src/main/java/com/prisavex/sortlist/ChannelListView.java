/*
 * Builds a plain ListView whose rows are the desktop_list_item_favorite_strings texts in the
 * one-line system layout. getView returns that same list for the caller to place, and no click
 * handling is set here.
 */
package com.prisavex.sortlist;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quzhou.tv.R;

/**
 * 【栏目】弹出的列表,列出桌面的全部栏目;
 */
public class ChannelListView {
	private ListView listView;

	public ChannelListView(Context context) {
		listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.desktop_list_item_favorite_strings)));
	}

	public View getView() {
		return listView;
	}
}
