/*
 * Thread factory for the application's cached pool. It wraps each task in a new Thread with no
 * custom name or priority.
 */
package com.prisavex.desktop;

import java.util.concurrent.ThreadFactory;

class AppThreadFactory implements ThreadFactory {

	final BaseApplication app;

	AppThreadFactory(BaseApplication app) {
		this.app = app;
	}

	@Override
	public Thread newThread(Runnable r) {
		return (new Thread(r));
	}
}
