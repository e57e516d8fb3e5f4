package com.prisavex.ui.base;

/**
 * A ConfirmCallback whose onConfirm takes no action.
 */
class NoopCallback implements ConfirmCallback {

	final VideoPlayView view;

	NoopCallback(VideoPlayView videoplayer) {
		this.view = videoplayer;
	}

	@Override
	public void onConfirm() {
	}
}
