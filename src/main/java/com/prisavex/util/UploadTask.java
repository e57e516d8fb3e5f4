/*
 * Runs Uploader.doUpload for one file and URL, letting startUpload put it on its own thread.
 */
package com.prisavex.util;

import java.io.File;

class UploadTask implements Runnable {
	private final File file;
	private final String url;
	final Uploader uploader;

	UploadTask(	Uploader uploader, File file, String url ){
		this.uploader = uploader;
		this.file = file;
		this.url = url;
	}

	@Override
	public void run() {
		uploader.doUpload(file, url);
	}
}
