/*
 * Provides the helpers every test uses. server starts the StubServer and routes the JVM's HTTP
 * proxy to it. The two waits poll for up to 15 seconds while the app's background threads run on
 * their own.
 */
package com.prisavex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server behind the proxy setting, and waiting on the app's threads. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the stub server once and points the JVM's http proxy at it. */
	public static StubServer server() {
		StubServer server = StubServer.start();
		server.useProxy();
		return server;
	}

	/** Runs the main looper until the condition holds; background threads run on their own. */
	public static void waitFor(BooleanSupplier condition) {
		// Idles the main looper before each check, so posted callbacks run, and polls every 20 ms.
		// If interrupted, it restores the flag and returns even though the condition was not met.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		throw new AssertionError("condition not met within 15 s");
	}

	/** Waits, without running the main looper, until a background thread has queued what on handler. */
	public static void waitForMessage(Handler handler, int what) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		// The looper is left alone, so the queued message is still waiting for the caller to run.
		while (!handler.hasMessages(what)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("message " + what + " not queued within 15 s");
			}
			Thread.sleep(20);
		}
	}
}
