/*
 * Listener that receives one String result through onResult.
 */
package com.prisavex.listener;

/**
 * String类型回调处理
 *
 */
public interface StringCallback {
	void onResult(String result);
}
