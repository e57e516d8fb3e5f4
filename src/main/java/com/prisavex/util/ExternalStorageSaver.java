/*
 * Shows a non-cancelable progress dialog on the caller's thread, then downloads on a new thread
 * and installs the file once the dialog is dismissed.
 */
package com.prisavex.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

/**
 * The update download: saves the file at a URL into BaseApplication.downloadDir with a progress
 * dialog in KiB, then hands it to the package installer.
 */
public class ExternalStorageSaver {

	private final Context context;

	public ExternalStorageSaver(Context context) {
		this.context = context;
	}

	public void save(final String url) {
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("正在下载新版本");
		dialog.setCancelable(false);
		dialog.show();
		// The download runs off the main thread, where Android refuses network I/O.
		new Thread() {
			@Override
			public void run() {
				File file = null;
				try {
					file = AppUtils.downloadFile(url, dialog);
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
				if (file != null) {
					AppUtils.installApk(file);
				}
			}
		}.start();
	}
}
