/*
 * Callback for a channel grid selection; it receives the tapped position.
 */
package com.prisavex;

/**
 * 当桌面中【栏目】切换时的回调接口;
 * */
public interface ChannelSelectionListener {
	public abstract void onSelected(int itemIndex);
}
