/*
 * Exits the app from a dialog button. After dismissing, it unregisters the live panel's receiver,
 * closes and empties the shared bitmap cache, clears the session, and then ends the process.
 */
package com.prisavex;

import android.content.DialogInterface;
import android.os.Process;

import com.prisavex.desktop.BaseApplication;

class ExitClickListener implements DialogInterface.OnClickListener {

	final DesktopActivity activity;

	ExitClickListener(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.livePanel != null) {
			// 如果播发器存在，则停止播放
			activity.livePanel.unregisterReceiver();
		}
		// 然后停止缓存异步线程
		BaseApplication.bitmapCache.close();
		BaseApplication.bitmapCache.clear();
		// 结束后重置session
		DesktopActivity.clearSession(activity);
		// 结束进程，彻底退出应用
		Process.killProcess(Process.myPid());
		// All cleanup has to come before these two calls, because the process ends here.
		System.exit(0);

	}

}
