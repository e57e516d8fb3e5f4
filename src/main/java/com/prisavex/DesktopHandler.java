/*
 * Runs on the Looper of the thread that created it. It reacts only to messages whose arg1 is 1,
 * handing the TextLines in obj to DesktopActivity.showNewVersion; a null obj or any other arg1 is
 * ignored.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;

import com.prisavex.adapter.TextLines;

class DesktopHandler extends Handler {

	final DesktopActivity activity;

	DesktopHandler(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.arg1) {
		case 1:
			TextLines textLines = (TextLines) msg.obj;
			if (textLines != null) {
				activity.showNewVersion(textLines);
			}
			break;
		}
	}
}
