/*
 * Drives the user centre's three personal lists, ShowCollect, ShowComments and HistoryLaunch,
 * against the StubServer that TestSupport routes the HTTP proxy to. A test logs in by writing a
 * uid into the "user" preferences before it builds the activity. It then idles the main looper
 * until the adapter fills, reads rows back through getView, and checks what the item clicks start.
 * The favourites test also unfavourites an item on the detail page it opened, so it relies on the
 * list dropping that item when its activity is resumed.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisavex.util.HttpUtil;
import com.quzhou.tv.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The user centre's lists: my favourites, my comments, my reports. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

	private static final String WEB = "http://cloudweb.tvstation.example/index.php?controller=m&action=";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * commit writes synchronously, so the activity built next already finds the uid during its own
	 * setup.
	 */
	private void login(String uid) {
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uid", uid).commit();
	}

	private static View row(BaseAdapter adapter, int position) {
		return adapter.getView(position, null, null);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the row's drawable was created from, which is how the pass and
	 * unpass status icons are told apart.
	 */
	private static int icon(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void waitForToast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Returns the Intent that the click started, or null when the click started nothing.
	 */
	private static Intent opened(Activity list, int position) {
		((ListView) list.findViewById(R.id.information_display)).performItemClick(null, position, 0);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void favouritesListLoadMoreDeleteAndOpen() throws Exception {
		StubServer server = TestSupport.server();
		// a new user with three favourites
		String uid = new JSONObject(HttpUtil.get(app, "http://cloudapi.tvportal.example/index.php?controller=m"
				+ "&action=register&pid=4&name=fav" + System.nanoTime() + "&pwd=123456&repeatpwd=123456", false))
				.getJSONObject("data").getJSONObject("userinfo").getString("userid");
		// Favourites 101, 102 and 104 go in before login. The list then shows them newest first,
		// as the titles ending in 4, 2 and 1.
		HttpUtil.get(app, WEB + "favor&pid=4&uid=" + uid + "&id=101", false);
		HttpUtil.get(app, WEB + "favor&pid=4&uid=" + uid + "&id=102", false);
		HttpUtil.get(app, WEB + "favor&pid=4&uid=" + uid + "&id=104", false);
		login(uid);
		ActivityController<ShowCollect> controller = Robolectric.buildActivity(ShowCollect.class).setup();
		ShowCollect collect = controller.get();
		TestSupport.waitFor(() -> collect.adapter.getCount() == 3);
		assertEquals(View.VISIBLE, collect.listView.getVisibility());
		assertEquals("时政新闻4", text(row(collect.adapter, 0), R.id.collect_content));
		assertEquals("时政新闻2", text(row(collect.adapter, 1), R.id.collect_content));
		assertEquals("时政新闻1", text(row(collect.adapter, 2), R.id.collect_content));

		// Three items fit in one page of size 30. The load-more click therefore asks for page 2,
		// gets nothing, shows the no-more toast and keeps its three rows.
		collect.loadMoreButton.performClick();
		// Advances the paused main looper's clock by a second, so work the click posted with a
		// delay gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitForToast("亲,已没有更多内容了");
		assertTrue(server.received().contains("GET " + WEB + "myfavorlist&pid=4&uid=" + uid + "&size=30&page=2"));
		assertEquals(3, collect.adapter.getCount());

		// an item opens its page; taken off the favourites there, it leaves the list
		Intent open = opened(collect, 3);
		assertEquals("101", open.getStringExtra("id"));
		ShowInforDetailActivity page = Robolectric.buildActivity(ShowInforDetailActivity.class, open).setup().get();
		// Waits until the page knows the item is favourited, so the click below removes the
		// favourite instead of adding one.
		TestSupport.waitFor(() -> page.collected);
		page.findViewById(R.id.docellect).performClick();
		waitForToast(app.getString(R.string.delcollect_seccess));
		page.findViewById(R.id.showinfor_avatar).performClick();
		// Pausing and resuming is what makes the list drop the item unfavourited on the detail
		// page; the count is checked straight after, with no wait.
		controller.pause().resume();
		assertEquals(2, collect.adapter.getCount());
		assertEquals("时政新闻4", text(row(collect.adapter, 0), R.id.collect_content));

		TextView edit = (TextView) collect.findViewById(R.id.edit_collect);
		edit.performClick();
		assertEquals(app.getString(R.string.edit_collect_complete), edit.getText().toString());
		View delete = row(collect.adapter, 0).findViewById(R.id.del_content);
		View deleteNext = row(collect.adapter, 1).findViewById(R.id.del_content);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		TestSupport.waitFor(() -> collect.adapter.getCount() == 1);
		assertEquals("时政新闻2", text(row(collect.adapter, 0), R.id.collect_content));
		// the second row's button, bound before the first row left, still deletes its own item
		deleteNext.performClick();
		TestSupport.waitFor(() -> collect.adapter.getCount() == 0);
		// Each deletion reaches the server with its own id, 104 for the first row and 102 for the
		// button bound to the second.
		assertTrue(server.received().contains("GET http://service.example/index.php?controller=m&action=favordelete"
				+ "&pid=4&uid=" + uid + "&id=104"));
		assertTrue(server.received().contains("GET http://service.example/index.php?controller=m&action=favordelete"
				+ "&pid=4&uid=" + uid + "&id=102"));
	}

	@Test
	public void commentsListWithTheirMarksLoadMoreAndOpen() {
		StubServer server = TestSupport.server();
		login("1001");
		ShowComments comments = Robolectric.buildActivity(ShowComments.class).setup().get();
		// The count only has a lower bound, and rows are read from the end. Comments that other
		// tests may add for uid 1001 therefore do not shift the two seeded ones.
		TestSupport.waitFor(() -> comments.adapter.getCount() >= 2);
		int last = comments.adapter.getCount() - 1;
		View passed = row(comments.adapter, last);
		assertEquals("说得好", text(passed, R.id.comment_content));
		assertEquals(R.drawable.icon_pass, icon(passed, R.id.comment_status));
		View waiting = row(comments.adapter, last - 1);
		assertEquals("期待后续", text(waiting, R.id.comment_content));
		assertEquals(R.drawable.icon_unpass, icon(waiting, R.id.comment_status));

		comments.loadMoreButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitForToast("亲,已没有更多内容了");
		assertTrue(server.received().contains("GET " + WEB + "mycommentlist&pid=4&uid=1001&size=30&page=2"));

		// last + 1 is the ListView position of adapter row last, the passed comment; its news item
		// 101 opens in the detail page.
		Intent open = opened(comments, last + 1);
		assertEquals(ShowInforDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("101", open.getStringExtra("id"));
	}

	@Test
	public void reportsListWithTheirStatus() {
		TestSupport.server();
		login("1001");
		HistoryLaunch reports = Robolectric.buildActivity(HistoryLaunch.class).setup().get();
		TestSupport.waitFor(() -> reports.adapter != null);
		assertEquals(View.VISIBLE, reports.listView.getVisibility());
		// the progress and its loading tip go with the list's arrival
		assertEquals(View.GONE, reports.findViewById(R.id.load_progress).getVisibility());
		assertEquals(View.GONE, reports.findViewById(R.id.emptylist_tip).getVisibility());
		// The passed report is the last row and the refused one sits just before it, so reading
		// from the end still finds them if more reports come first.
		int last = reports.adapter.getCount() - 1;
		View passed = row(reports.adapter, last);
		assertEquals("路口红绿灯坏了", text(passed, R.id.launch_content));
		assertEquals(R.drawable.icon_pass, icon(passed, R.id.launch_state));
		View refused = row(reports.adapter, last - 1);
		assertEquals("测试爆料", text(refused, R.id.launch_content));
		assertEquals(R.drawable.icon_unpass, icon(refused, R.id.launch_state));
	}

	@Test
	public void withoutServerTheListsShowTheirEmptyTips() {
		StubServer server = TestSupport.server();
		login("1001");
		server.setDown(true);
		try {
			View collect = Robolectric.buildActivity(ShowCollect.class).setup().get().getWindow().getDecorView();
			View comments = Robolectric.buildActivity(ShowComments.class).setup().get().getWindow().getDecorView();
			View reports = Robolectric.buildActivity(HistoryLaunch.class).setup().get().getWindow().getDecorView();
			// Each list has its own tip string: no_history for favourites, no_data for comments
			// and no_data_empty for reports. All three loads run at once, so a single wait covers
			// them.
			TestSupport.waitFor(() -> app.getString(R.string.no_history).equals(text(collect, R.id.emptylist_tip))
					&& app.getString(R.string.no_data).equals(text(comments, R.id.emptylist_tip))
					&& app.getString(R.string.no_data_empty).equals(text(reports, R.id.emptylist_tip)));
			assertEquals(View.GONE, collect.findViewById(R.id.information_display).getVisibility());
			assertEquals(View.GONE, reports.findViewById(R.id.history_display).getVisibility());
		} finally {
			server.setDown(false);
		}
	}
}
