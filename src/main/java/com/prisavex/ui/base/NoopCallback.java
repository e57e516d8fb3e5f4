/*
 * A ConfirmCallback that does nothing when confirmed.
 */
package com.prisavex.ui.base;

class NoopCallback implements ConfirmCallback {

	final VideoPlayView view;

	NoopCallback(VideoPlayView view) {
		this.view = view;
	}

	@Override
	public void onConfirm() {
	}
}
