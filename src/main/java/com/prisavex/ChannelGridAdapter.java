/*
 * Adapts the controller's flat channel list to list rows that each show four channels side by
 * side. getCount rounds the channel count up to whole rows. getView fills the four cells of row r
 * from list indexes 4r to 4r+3, hiding cells past the end or without a cover. While drawing, it
 * records which cell holds the channel whose id equals playingId, and it gives each shown cell a
 * ChannelClickListener carrying the row and the channel index.
 */
package com.prisavex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.adapter.ContentItem;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.util.AppUtils;

class ChannelGridAdapter extends BaseAdapter{
private Context context;
final ChannelListController owner;

	public ChannelGridAdapter(ChannelListController owner, Context c) {
		this.owner = owner;
		context = c;
	}

	/**
	 * Takes a flat channel index, not a row index; an out-of-range index throws from
	 * ArrayList.get.
	 */
	ContentItem getChannel(int position){
		return owner.channels.get(position);
	}
	
	@Override
	public int getCount() {
		// Ceiling of size / 4: 8 channels give 2 rows, 9 give 9 / 4 + 1 = 3 rows, and 0 give 0.
		return (this.owner.channels.size() % 4 == 0) ? (this.owner.channels.size()/ 4) : (this.owner.channels.size()/ 4 + 1); 
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder holder;
		// Only new rows are inflated and get a fresh holder; recycled rows reuse the holder saved
		// with setTag at the end of this method.
		if (convertView == null) {
			convertView = owner.activity.getLayoutInflater().
					inflate(R.layout.live_list_item_new, null);
			holder = new ChannelViewHolder(convertView);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}
		
		// First channel of this row, so row 2 starts at index 8. Cell 0 needs no bounds check
		// because getCount only counts rows that hold at least one channel.
		int cursor = 4 * position;
		{
			holder.title0.setText(AppUtils.normalizeText(getChannel(cursor).
					getTitle()));
			if(getChannel(cursor).getCoverUrl() != null){
				// Drawing the playing channel updates the controller's selection: the row, the
				// flat index and the thumbnail view.
				if(getChannel(cursor).getId() != null && getChannel(cursor).getId().equals(owner.playingId)){
					owner.selectedPosition = position;
					owner.selectedItem = cursor;
					owner.selectedView = holder.thumb0;
				}
				BaseApplication.imageLoader.displayImage(getChannel(cursor).
						getCoverUrl(), holder.thumb0);
			}
			else{
				holder.thumb0.setImageDrawable(null);
			}
			holder.cell0.setOnClickListener(new ChannelClickListener(owner,position,cursor));
		}
		cursor++;
		if(cursor < owner.channels.size()){
			// Set back to VISIBLE because a recycled row may have hidden this cell earlier.
			holder.cell1.setVisibility(View.VISIBLE);
			if(getChannel(cursor).getCoverUrl() != null){
				holder.title1.setText(AppUtils.normalizeText(getChannel(cursor).
						getTitle()));
				if(getChannel(cursor).getId() != null && getChannel(cursor).getId().equals(owner.playingId)){
					owner.selectedPosition = position;
					owner.selectedItem = cursor;
					owner.selectedView = holder.thumb1;
				}
				BaseApplication.imageLoader.displayImage(getChannel(cursor).
						getCoverUrl(), holder.thumb1);
				holder.cell1.setOnClickListener(new ChannelClickListener(owner, position, cursor));
			}
			else{
				holder.thumb1.setImageDrawable(null);
				// INVISIBLE rather than GONE keeps the empty slot's width, so the remaining cells
				// stay in their columns. Example: with 10 channels, row 2 shows indexes 8 and 9
				// and hides cells 2 and 3.
				holder.cell1.setVisibility(View.INVISIBLE);
			}
		}
		else{
			holder.cell1.setVisibility(View.INVISIBLE);
		}
		cursor++;
		if(cursor < owner.channels.size()){
			holder.cell2.setVisibility(View.VISIBLE);
			if(getChannel(cursor).getCoverUrl() != null){
				holder.title2.setText(AppUtils.normalizeText(getChannel(cursor).
						getTitle()));
				if(getChannel(cursor).getId() != null && getChannel(cursor).getId().equals(owner.playingId)){
					owner.selectedPosition = position;
					owner.selectedItem = cursor;
					owner.selectedView = holder.thumb2;
				}
				BaseApplication.imageLoader.displayImage(getChannel(cursor).
						getCoverUrl(), holder.thumb2);
				holder.cell2.setOnClickListener(new ChannelClickListener(owner, position, cursor));
			}
			else{
				holder.thumb2.setImageDrawable(null);
				holder.cell2.setVisibility(View.INVISIBLE);
			}
		}
		else{
			holder.cell2.setVisibility(View.INVISIBLE);
		}
		cursor++;
		if(cursor < owner.channels.size()){
			holder.cell3.setVisibility(View.VISIBLE);
			if(getChannel(cursor).getCoverUrl() != null){
				holder.title3.setText(AppUtils.normalizeText(getChannel(cursor).
						getTitle()));
				if(getChannel(cursor).getId() != null && getChannel(cursor).getId().equals(owner.playingId)){
					owner.selectedPosition = position;
					owner.selectedItem = cursor;
					owner.selectedView = holder.thumb3;
				}
				BaseApplication.imageLoader.displayImage(getChannel(cursor).
						getCoverUrl(), holder.thumb3);
				holder.cell3.setOnClickListener(new ChannelClickListener(owner, position, cursor));
			}
			else{
				holder.thumb3.setImageDrawable(null);
				holder.cell3.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.cell3.setVisibility(View.INVISIBLE);
		}

		convertView.setTag(holder);
		return convertView;
	}

}
