/*
 * Handles a click on one channel cell in the live grid. If the channel at list index position has
 * an id, the whole item goes to the controller's play listener and its title goes to the channel
 * listener when one is set. The grid row is then saved as selectedPosition.
 */
package com.prisavex;

import android.view.View;

/**
 * 频道的点击监听
 */
public class ChannelClickListener implements View.OnClickListener{
	int position;
	int row;
	final ChannelListController owner;
	public ChannelClickListener(ChannelListController owner,int row, int position){
		this.owner = owner;
		this.position = position;
		this.row = row;
	}
	
	@Override
	public void onClick(View v) {
		if(this.owner.adapter.getChannel(position).getId() != null){
			if(this.owner.playListener == null){
				throw new NullPointerException();
			}
			this.owner.playListener.onResult(this.owner.adapter.getChannel(position), true);
			if(this.owner.channelListener != null){
				this.owner.channelListener.onResult(this.owner.adapter.getChannel(position).getTitle());
			}
			this.owner.selectedPosition = row;
		}
	}
}
