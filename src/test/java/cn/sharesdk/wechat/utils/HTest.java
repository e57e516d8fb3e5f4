/*
 * Robolectric test that builds WechatResp objects from Bundles and registers one authorization
 * listener and one share listener on an h created over a QZone platform. It then feeds it eight
 * answers and checks the ordered calls the listeners record. Each answer sets its command type,
 * error code and text, plus a fixed token that the authorization listener echoes back.
 */
package cn.sharesdk.wechat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HTest {

	/**
	 * Every listener callback appends one line here, so the assertions check both which listeners
	 * were called and in what order.
	 */
	private final List<String> heard = new ArrayList<String>();

	/**
	 * The transaction is "tx" plus the command, so each kind of answer gets a distinct
	 * transaction, and the token is always "code-1".
	 */
	private static WechatResp resp(int command, int errCode, String errStr) {
		Bundle bundle = new Bundle();
		bundle.putInt("_wxapi_command_type", command);
		bundle.putInt("_wxapi_baseresp_errcode", errCode);
		bundle.putString("_wxapi_baseresp_errstr", errStr);
		bundle.putString("_wxapi_baseresp_transaction", "tx" + command);
		bundle.putString("_wxapi_sendauth_resp_token", "code-1");
		return new WechatResp(bundle);
	}

	/** Authorization (1) and share (2) answers reach the listener given for each, by their code. */
	@Test
	public void answersReachTheirListeners() {
		final Platform platform = new QZone(RuntimeEnvironment.getApplication());
		Platform.ShareParams params = new Platform.ShareParams();
		h handler = new h(platform);
		handler.a(new AuthorizeListener() {
			public void onComplete(Bundle values) {
				heard.add("auth ok " + values.getString("_wxapi_sendauth_resp_token"));
			}

			public void onError(Throwable e) {
				heard.add("auth error " + e.getMessage());
			}

			public void onCancel() {
				heard.add("auth cancel");
			}
		});
		handler.a(params, new PlatformActionListener() {
			public void onComplete(Platform p, int action, HashMap<String, Object> res) {
				// The share listener must receive the same Platform object that h was constructed
				// with.
				assertSame(platform, p);
				heard.add("share ok " + action + " " + (res.get("ShareParams") != null));
			}

			public void onError(Platform p, int action, Throwable t) {
				heard.add("share error " + action + " " + t.getMessage());
			}

			public void onCancel(Platform p, int action) {
				heard.add("share cancel " + action);
			}
		});

		// Eight answers go in but only six calls are expected: the share answers with codes -4 and
		// -5 are expected to reach no listener.
		handler.a(resp(1, 0, null));
		handler.a(resp(2, 0, null));
		handler.a(resp(1, -2, null));
		handler.a(resp(2, -2, null));
		handler.a(resp(2, -4, "denied"));
		handler.a(resp(1, -4, "denied"));
		handler.a(resp(2, -3, "failed"));
		handler.a(resp(2, -5, "unsupported"));

		assertEquals(6, heard.size());
		assertEquals("auth ok code-1", heard.get(0));
		// 9 is the action number the share listener is expected to receive, and true means the
		// result map carries a ShareParams entry.
		assertEquals("share ok 9 true", heard.get(1));
		assertEquals("auth cancel", heard.get(2));
		assertEquals("share cancel 9", heard.get(3));
		// A denied share (-4) tells nobody; a denied authorization and a failed share carry the code.
		assertTrue(heard.get(4), heard.get(4).startsWith("auth error ") && heard.get(4).contains("\"errCode\":-4")
				&& heard.get(4).contains("denied"));
		assertTrue(heard.get(5), heard.get(5).startsWith("share error 9 ") && heard.get(5).contains("\"errCode\":-3"));
	}
}
