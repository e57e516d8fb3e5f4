/*
 * Tests ShowInforDetailActivity opened the way a list opens it. open writes the uid, builds a
 * ContentItem, lets the start helper build the Intent from a bare Activity, and builds the detail
 * page from that Intent. The first test covers page load, favourite toggling, commenting and
 * sharing while logged in. The second checks the refusals made without a uid, and that the page
 * closes itself when the server is down.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import com.prisavex.adapter.ContentItem;
import com.quzhou.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The detail page: the page, favourite, comment and share. */
@RunWith(RobolectricTestRunner.class)
public class ShowInforDetailActivityTest {

	private static final String PAGE = "http://media.tvstation.example/news/102.html";
	private static final String WEB = "GET http://cloudweb.tvstation.example/index.php?controller=m&action=";

	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens the page of news 102 from a list, as its item click does. */
	static ShowInforDetailActivity open(String uid) {
		// SharedPreferences treats putString with null as removing the key, so open(null) leaves
		// no uid stored.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("uid", uid).commit();
		ContentItem item = new ContentItem();
		item.setId("102");
		item.setTitle("时政新闻2");
		// The page URL travels in the date field; the WebView is later expected to load exactly
		// this URL.
		item.setDate(PAGE);
		item.setHeadline("http://media.tvstation.example/img/2.png");
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		ShowInforDetailActivity.start(list, item, false);
		return Robolectric.buildActivity(ShowInforDetailActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
	}

	private static void waitForToast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void pageFavouriteCommentAndShare() {
		StubServer server = TestSupport.server();
		// Cleared so the newsstatus request found below can only come from this open.
		server.clearReceived();
		ShowInforDetailActivity page = open("1001");
		WebView web = (WebView) page.findViewById(R.id.showinfor);
		TestSupport.waitFor(() -> PAGE.equals(shadowOf(web).getLastLoadedUrl()));
		assertTrue(server.received().contains(WEB + "newsstatus&id=102&uid=1001&pid=4"));

		// The same button toggles the favourite: the first click adds it, the second removes it,
		// and each click sends its own request.
		page.findViewById(R.id.docellect).performClick();
		waitForToast(app.getString(R.string.collect_seccess));
		page.findViewById(R.id.docellect).performClick();
		waitForToast(app.getString(R.string.delcollect_seccess));
		assertTrue(server.received().contains(WEB + "favor&pid=4&uid=1001&id=102"));
		assertTrue(server.received().contains(WEB + "favordelete&pid=4&uid=1001&id=102"));

		page.findViewById(R.id.go_editcomment).performClick();
		Dialog input = page.commentDialog;
		assertTrue(input.isShowing());
		// An empty comment is refused inside the dialog, so its toast is already there with no
		// wait.
		input.findViewById(R.id.send).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		page.commentEdit.setText("好新闻");
		input.findViewById(R.id.send).performClick();
		waitForToast("评论成功,待审核通过");
		// The content goes out as percent-encoded UTF-8 of the typed text.
		assertTrue(server.received().contains(WEB + "comment&pid=4&id=102&uid=1001&content=%E5%A5%BD%E6%96%B0%E9%97%BB"));

		page.findViewById(R.id.doshare).performClick();
		// Picks the second entry of the share dialog; a successful share posts exactly one
		// notification.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		TestSupport.waitFor(() -> shadowOf(notifications).size() == 1);
		Notification shared = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("分享成功", shadowOf(shared).getContentText().toString());
	}

	@Test
	public void withoutLoginOrServerThePageRefuses() {
		StubServer server = TestSupport.server();
		server.clearReceived();
		// never logged in: no uid at all
		ShowInforDetailActivity page = open(null);
		WebView web = (WebView) page.findViewById(R.id.showinfor);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.docellect).performClick();
		assertEquals("请先到个人中心登录", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.go_editcomment).performClick();
		page.commentEdit.setText("好新闻");
		// Reset so the toast asserted next can only come from the send, not from the favourite
		// click before it.
		ShadowToast.reset();
		page.commentDialog.findViewById(R.id.send).performClick();
		assertEquals("请先到个人中心登录", ShadowToast.getTextOfLatestToast());
		// Neither refusal reached the server.
		assertFalse(server.received().toString().contains("action=favor"));
		assertFalse(server.received().toString().contains("action=comment"));

		server.setDown(true);
		try {
			ShowInforDetailActivity failed = open("1001");
			// With the server down, the page shows the playfail toast and finishes itself.
			waitForToast(app.getString(R.string.playfail));
			assertTrue(failed.isFinishing());
		} finally {
			server.setDown(false);
		}
	}
}
