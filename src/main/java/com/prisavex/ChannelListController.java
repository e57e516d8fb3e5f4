/*
 * Holds the live channel list, the four-per-row ChannelGridAdapter bound to an MListView, and the
 * selection fields that the adapter and click listeners write. setChannels swaps in a new list and
 * posts message 1 to ChannelListHandler for the redraw; clicks leave through playListener and
 * channelListener.
 */
package com.prisavex;

import android.os.Handler;
import android.view.View;

import com.quzhou.tv.R;
import com.prisavex.adapter.ContentItem;
import com.prisavex.listener.StringCallback;
import com.prisavex.ui.base.ResultCallback;
import com.prisavex.widget.MListView;

import java.util.ArrayList;

public class ChannelListController{
	/**
	 * 所有的频道
	 */
	ArrayList<ContentItem> channels = new ArrayList<ContentItem>();
	 DesktopActivity activity;
	private int padding;
	//每个频道项的宽
	private int itemWidth;
	/**
	 * 适配器
	 */
	ChannelGridAdapter adapter;
	View rootView;
	/**
	 * 选择的频道的位置
	 */
	int selectedPosition;
	/**
	 * 正在播放的频道ID
	 */
	String playingId;
	int selectedItem;
	View selectedView;
	
	MListView listView;
	ResultCallback playListener;
	int emptySlots = 0;
	
	StringCallback channelListener = null;
	/**
	 * Handler
	 */
	private Handler handler = new ChannelListHandler(this);
	

	public ChannelListController(DesktopActivity activity, View listView) {
		this.activity = activity;
		this.padding = (this.activity.getResources()
				.getDimensionPixelSize(R.dimen.padding_navigation));
		// Screen width minus three paddings, split into four columns: with 1080 px and 24 px
		// padding that is (1080 - 72) / 4 = 252 px.
		this.itemWidth = (this.activity.getResources().getDisplayMetrics().widthPixels -
				this.padding * 3) / 4;
		rootView = listView;
		this.listView = (MListView) rootView.findViewById(R.id.main_ListView);
		this.listView.setScrollContainer(true);
		adapter = new ChannelGridAdapter(this,this.activity);
		this.listView.setAdapter(adapter);
	}
	
	public void setChannelListener(StringCallback listener){
		channelListener = listener;
	}
	
	public void setPlayListener(ResultCallback listener){
		playListener = listener;
	}
	
	public void setChannels(ArrayList<ContentItem> channels){
		if(channels != null){
			this.channels = channels;
			// Null leaves the old list in place. The refresh is posted as message 1 so that
			// ChannelListHandler updates the views on the handler's thread.
			handler.sendEmptyMessage(1);
		}
	}
}
