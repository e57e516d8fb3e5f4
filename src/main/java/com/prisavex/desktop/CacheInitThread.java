/*
 * Runs prepareGlanceImage on its own thread, so writing the icon file does not hold up application
 * startup.
 */
package com.prisavex.desktop;

class CacheInitThread extends Thread {

	final BaseApplication app;

	CacheInitThread(BaseApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.prepareGlanceImage();
	}
}
