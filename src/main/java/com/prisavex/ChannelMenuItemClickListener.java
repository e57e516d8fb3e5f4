/*
 * Handles a tap in the channel grid. It stores the position in the shared selectedIndex. When a
 * selection listener is set, it also logs a tracking event named after the channel and passes
 * positions 0 through 7 on to the listener.
 */
package com.prisavex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 桌面频道选择菜单的回调;
 * */
class ChannelMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelMenu menu;

	ChannelMenuItemClickListener(ChannelMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored even when no listener is set.
		ChannelMenu.selectedIndex = position;
		if (menu.listener != null) {
			// The event label is the tapped channel's name from the items array.
			com.gs.tracker.GSTracker.trackEvent(menu.items[position], "频道",
					"频道导航", 0, menu.context);
			switch (position) {
			case 0:
				menu.listener.onSelected(0);
				break;
			case 1:
				menu.listener.onSelected(1);
				break;
			case 2:
				menu.listener.onSelected(2);
				break;
			case 3:
				menu.listener.onSelected(3);
				break;
			case 4:
				menu.listener.onSelected(4);
				break;
			case 5:
				menu.listener.onSelected(5);
				break;
			case 6:
				menu.listener.onSelected(6);

				break;
			case 7:
				menu.listener.onSelected(7);
				break;

			// Positions above 7 only show a short toast and never reach the listener.
			default:
				Toast.makeText(menu.context, "暂时不提该功能,尽请期待", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	}
}
