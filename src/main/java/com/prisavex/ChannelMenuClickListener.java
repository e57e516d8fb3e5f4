/*
 * Forwards a tap on the column button to ChannelMenu.toggleMenu, which opens or closes the channel
 * popup.
 */
package com.prisavex;

import android.view.View;

/**
 * 点击左侧频道菜单按钮的事件处理;
 * */
class ChannelMenuClickListener implements View.OnClickListener {
	final ChannelMenu menu;

	ChannelMenuClickListener(ChannelMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		
		menu.toggleMenu();
	}
}
