/*
 * Checks that HttpUtil.get returns the server's body and that the request reaches StubServer with
 * its full URL. It also checks that a server that is down, or a refused connection, gives an empty
 * result instead of an exception.
 */
package com.prisavex.util;

import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.prisavex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	private static final String VERSION_URL =
			"http://cloudapi.tvstation.example/index.php?controller=m&action=ver&type=2&pid=4&v=1.0";

	@Test
	public void getReachesTheServerThroughTheProxySetting() {
		StubServer server = TestSupport.server();
		String body = HttpUtil.get(RuntimeEnvironment.getApplication(), VERSION_URL, false);
		assertTrue(body, body.contains("\"success\":true"));
		assertTrue(server.received().contains("GET " + VERSION_URL));
	}

	@Test
	public void serverThatDoesNotAnswerGivesAnEmptyResult() {
		StubServer server = TestSupport.server();
		server.setDown(true);
		try {
			assertTrue(TextUtils.isEmpty(HttpUtil.get(RuntimeEnvironment.getApplication(), VERSION_URL, false)));
			// Nothing listening at all: the connection is refused.
			System.setProperty("http.proxyPort", "1");
			assertTrue(TextUtils.isEmpty(HttpUtil.get(RuntimeEnvironment.getApplication(), VERSION_URL, false)));
		} finally {
			// Runs even when an assert fails, since the server was left down and http.proxyPort
			// was changed for the whole JVM.
			server.setDown(false);
			server.useProxy();
		}
	}
}
