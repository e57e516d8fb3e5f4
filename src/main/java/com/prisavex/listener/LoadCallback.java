/*
 * Listener for a load, with onBegin called as it starts and onFinish as it ends.
 */
package com.prisavex.listener;

/**
 * 加载过程状态回调
 *
 */
public interface LoadCallback {
	void onBegin();
	void onFinish();
}
