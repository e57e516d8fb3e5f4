/*
 * Drives the user centre reached from DesktopActivity's grid, checking e-mail login, registration,
 * third-party login and logout against the StubServer and the "user" preferences. Each test
 * rebuilds the desktop through userCenter, types into the centre's views and clicks. Local checks
 * are asserted at once; checks that depend on a server reply are waited for. assertLoggedOutBy
 * ends the login tests by checking that logout restores the login forms and clears the stored
 * state.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qzone.QZone;

import com.quzhou.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The user centre: e-mail login, registration, third-party login and logout. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);

	/**
	 * Kept so registration can pick up the Intent the desktop started.
	 */
	private DesktopActivity home;

	private View userCenter() {
		home = Robolectric.buildActivity(DesktopActivity.class).setup().get();
		// Grid item 5 brings up userCenter, whose view is returned.
		shadowOf((GridView) home.findViewById(R.id.desktop_list)).performItemClick(5);
		return home.userCenter.getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static int icon(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void assertLoggedOutBy(View center) {
		center.findViewById(R.id.loginout).performClick();
		assertEquals(View.VISIBLE, center.findViewById(R.id.show_user_login).getVisibility());
		assertEquals(View.VISIBLE, center.findViewById(R.id.lay_more_login).getVisibility());
		// The default is true, so this passes only if logined is stored as false.
		assertFalse(user.getBoolean("logined", true));
		assertFalse(user.contains("uid"));
	}

	@Test
	public void emailLoginRefusesEmptyOrWrongThenLogsInAndOut() {
		StubServer server = TestSupport.server();
		View center = userCenter();
		View login = center.findViewById(R.id.register);
		login.performClick();
		// An empty name, and then an empty password, are caught locally with the message set at
		// once; only the wrong password needs the server's reply.
		assertEquals(app.getString(R.string.input_name), text(center, R.id.checkinfor));
		type(center, R.id.user_name, "demo@example.com");
		login.performClick();
		assertEquals(app.getString(R.string.input_pwd), text(center, R.id.checkinfor));
		type(center, R.id.password, "654321");
		login.performClick();
		TestSupport.waitFor(() -> app.getString(R.string.error_pwd).equals(text(center, R.id.checkinfor)));

		type(center, R.id.password, "123456");
		login.performClick();
		TestSupport.waitFor(() -> center.findViewById(R.id.show_user_login).getVisibility() == View.GONE);
		// The @ in the name is sent as %40.
		assertTrue(server.received().contains("GET http://cloudapi.example/index.php?controller=m&action=login&pid=4"
				+ "&name=demo%40example.com&pwd=123456"));
		assertEquals("demo@example.com", text(center, R.id.tv_username));
		assertEquals("邮箱登录", text(center, R.id.usrphone));
		// A successful login stores uid 1001 in the same preferences the lists read.
		assertEquals("1001", user.getString("uid", null));
		assertLoggedOutBy(center);
	}

	@Test
	public void registrationChecksTheNameAndPasswords() {
		TestSupport.server();
		userCenter().findViewById(R.id.goregister).performClick();
		UserLogin form = Robolectric.buildActivity(UserLogin.class, shadowOf(home).getNextStartedActivity()).setup().get();
		View root = form.getWindow().getDecorView();
		form.userNameInput.setText("demo@example.com");
		// Moving focus from the name field to the password field triggers the name check; this
		// name is already taken, so it gets register_error1 and the wrong icon.
		form.userNameInput.requestFocus();
		form.passwordInput.requestFocus();
		TestSupport.waitFor(() -> app.getString(R.string.register_error1).equals(text(root, R.id.checkinfor)));
		assertEquals(R.drawable.input_contetn_wrong, icon(root, R.id.check_name));

		// A nanoTime name is new to the server, so the check passes and the right icon appears.
		String name = "new" + System.nanoTime() + "@example.com";
		form.userNameInput.setText(name);
		form.userNameInput.requestFocus();
		form.passwordInput.requestFocus();
		TestSupport.waitFor(() -> icon(root, R.id.check_name) == R.drawable.input_contetn_right);

		// A short password is flagged as soon as it is set, before any click.
		type(root, R.id.password, "123");
		assertEquals(app.getString(R.string.register_error3), text(root, R.id.checkinfor));
		assertEquals(View.VISIBLE, root.findViewById(R.id.checkinfor).getVisibility());
		type(root, R.id.password, "123456");
		type(root, R.id.check_password, "654321");
		// Mismatched passwords are refused on click, with no wait, and the second password's mark
		// turns wrong.
		root.findViewById(R.id.register).performClick();
		assertEquals(app.getString(R.string.register_error2), text(root, R.id.checkinfor));
		assertEquals(R.drawable.input_contetn_wrong, icon(root, R.id.show_check_password_two));

		type(root, R.id.check_password, "123456");
		root.findViewById(R.id.register).performClick();
		TestSupport.waitFor(() -> app.getString(R.string.register_ok).equals(text(root, R.id.checkinfor)));
	}

	@Test
	public void thirdPartyLoginBindsTheAccountThenLogsOut() {
		StubServer server = TestSupport.server();
		String openid = "qq" + System.nanoTime();
		// The property supplies the third-party login result as pipe-separated fields, opening
		// with the openid and the nickname; a fresh openid keeps runs apart.
		System.setProperty("sharesdk.QZone", openid + "|小李|http://media.tvstation.example/img/1.png|m");
		View center = userCenter();
		// With the server down, the third-party login shows a failure toast and stores no uid.
		server.setDown(true);
		try {
			center.findViewById(R.id.lay_qq).performClick();
			TestSupport.waitFor(() -> "登录服务器失败".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(user.contains("uid"));
		} finally {
			server.setDown(false);
		}

		center.findViewById(R.id.lay_qq).performClick();
		TestSupport.waitFor(() -> "小李".equals(text(center, R.id.tv_username)));
		assertEquals("QQ登录", text(center, R.id.usrphone));
		assertEquals(View.GONE, center.findViewById(R.id.show_user_login).getVisibility());
		assertTrue(user.getString("uid", "").length() > 0);
		assertTrue(server.received().toString().contains("GET http://cloudweb.example/connect/clouduserapi.php?signature="));
		// The bind request carries the openid followed by the nickname.
		assertTrue(server.received().toString().contains("&type=QQ&module=quzhou&openid=" + openid + "&nickname="));
		assertLoggedOutBy(center);
		// Logout also clears the user id held in the third-party platform's store.
		assertEquals("", new QZone(app).getDb().getUserId());
		System.clearProperty("sharesdk.QZone");
	}
}
