/*
 * Updates the channel list views from messages sent by the controller. Message 1 shows the grid
 * and refreshes the adapter when channels exist, or else shows the empty-state layout with a
 * no-data tip. Message 2 shows a no-data toast and tip, and other codes are ignored.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quzhou.tv.R;

/**
 * 频道列表
 */
class ChannelListHandler extends Handler{
final ChannelListController owner;

	ChannelListHandler(ChannelListController owner) {
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if(this.owner.channels.size() > 0) {
				this.owner.rootView.findViewById(R.id.live_list_loadlay).
					setVisibility(View.GONE);
				this.owner.listView.setVisibility(View.VISIBLE);
				// emptySlots counts blank cells in the last row: 10 channels leave 10 % 4 = 2, so
				// 4 - 2 = 2. A multiple of four leaves the field unchanged.
				if(this.owner.channels.size() % 4 !=0){
					this.owner.emptySlots = 4 - this.owner.channels.size() % 4;
				}
				this.owner.adapter.notifyDataSetChanged();
				this.owner.listView.invalidate();
				Log.e("LiveChannelList", "width:" + this.owner.listView.getLayoutParams().width + "---");
			}else{
				this.owner.rootView.findViewById(R.id.live_list_loadlay)
					.setVisibility(View.VISIBLE);
				this.owner.listView.setVisibility(View.GONE);
				this.owner.rootView.findViewById(R.id.load_progress)
					.setVisibility(View.GONE);
				((TextView) this.owner.rootView.findViewById(R.id.emptylist_tip))
					.setText(R.string.no_data);
			}
			break;
		case 2:
			Toast.makeText(this.owner.activity, R.string.no_data, Toast.LENGTH_LONG).show();
			this.owner.rootView.findViewById(R.id.load_progress)
				.setVisibility(View.GONE);
			((TextView) this.owner.rootView.findViewById(R.id.emptylist_tip))
				.setText(R.string.no_data);
			break;
		}
	}

}
