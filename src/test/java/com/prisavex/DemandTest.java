/*
 * Tests of the on-demand tab against the shared stub server. Each test builds DesktopActivity and
 * switches it to tab 1. received(part) scans every request the server has logged for a substring,
 * so a test clears the log where it needs to exclude earlier requests. The tests cover the hot
 * list's first page, load-more and opening the player; the recommended columns and
 * ColumnDetailActivity with its year tabs, intro and month drop-down; and the no-data tips while
 * the server is down.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisavex.adapter.ContentItem;
import com.quzhou.tv.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The on-demand tab: hot programmes, recommended columns and a column's detail. */
@RunWith(RobolectricTestRunner.class)
public class DemandTest {

	private StubServer server;
	private DesktopActivity desktop;

	@Before
	public void setUp() {
		server = TestSupport.server();
		desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
		// Tab 1 is the on-demand tab, whose demandPanel every test below uses.
		new TabSwitchListener(desktop).onSelected(1);
	}

	/**
	 * setUp does not clear the log, so this also sees requests from before the test unless the
	 * test has cleared them.
	 */
	private boolean received(String part) {
		for (String request : server.received()) {
			if (request.contains(part)) {
				return true;
			}
		}
		return false;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void hotProgrammesLoadMoreAndOpenThePlayer() throws InterruptedException {
		ListView hot = (ListView) desktop.demandPanel.getView().findViewById(R.id.demand_hot_list);
		// The list's adapter wraps the real one because of the list's header or footer views, so
		// it is unwrapped to reach the panel whose handler and items the test watches.
		HotNewsPanel panel = ((HotNewsAdapter) ((HeaderViewListAdapter) hot.getAdapter()).getWrappedAdapter()).panel;
		// the first page reaches the list only when the main thread takes its result
		TestSupport.waitForMessage(panel.handler, 1);
		// Message 1 has been seen but not yet handled on the main thread, so no items have been
		// added yet.
		assertEquals(0, panel.items.size());
		// switching tabs meanwhile asks for the first page no second time
		server.clearReceived();
		desktop.demandPanel.getView().findViewById(R.id.tuijian).performClick();
		desktop.demandPanel.getView().findViewById(R.id.hotplay).performClick();
		TestSupport.waitFor(() -> hot.getVisibility() == View.VISIBLE);
		View row = hot.getAdapter().getView(0, null, hot);
		assertTrue(text(row, R.id.intro).endsWith("的一期节目。"));

		// Selecting the last row brings the load-more footer into place, and the idle lays it out
		// before it is clicked.
		hot.setSelection(hot.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		hot.getAdapter().getView(hot.getCount() - 1, null, hot).findViewById(R.id.loadMoreButton).performClick();
		// Two simulated seconds let the page-2 load run before the wait for the expected toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.waitFor(() -> "亲,已无更多内容".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(received("params=hot&size=10&page=2"));
		assertFalse(received("params=hot&size=10&page=1"));

		hot.performItemClick(null, 0, 0);
		Intent player = NewsTabsTest.nextStarted();
		assertEquals(MainPlayer.class.getName(), player.getComponent().getClassName());
		// The player gets the ContentItem as the Serializable extra "data"; its origin is the
		// video URL and its tag "1".
		ContentItem item = (ContentItem) player.getSerializableExtra("data");
		assertEquals("http://media.tvstation.example/video/1.mp4", item.getOrigin());
		assertEquals("1", item.tag);
	}

	@Test
	public void recommendedColumnOpensItsDetailByYearAndMonth() {
		desktop.demandPanel.getView().findViewById(R.id.tuijian).performClick();
		AdapterView<?> grid = (AdapterView<?>) desktop.demandPanel.getView().findViewById(R.id.demand_list);
		// The stub serves two recommended columns; the first has id "11".
		TestSupport.waitFor(() -> grid.getCount() == 2);
		grid.performItemClick(null, 0, 0);
		Intent intent = NewsTabsTest.nextStarted();
		assertEquals("11", intent.getStringExtra("id"));

		ColumnDetailActivity detail = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> detail.adapter != null);
		assertEquals("新闻联播", text(detail.getWindow().getDecorView(), R.id.title));
		assertEquals("新闻", text(detail.getWindow().getDecorView(), R.id.colum_type));
		assertEquals("张明", text(detail.getWindow().getDecorView(), R.id.compere));
		assertEquals(2, detail.listView.getCount());
		assertTrue(detail.adapter.itemAt(0).getTitle().contains("本月"));

		// intro
		detail.summaryTab.performClick();
		assertEquals(View.VISIBLE, detail.summaryView.getVisibility());
		assertEquals(View.GONE, detail.listView.getVisibility());
		assertEquals("本地每日新闻。", detail.summaryView.getText().toString());

		// last year's same month has no programmes
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 gives the month number the query sends.
		detail.lastYearTab.performClick();
		TestSupport.waitFor(() -> detail.getString(R.string.no_data).equals(text(detail.getWindow().getDecorView(), R.id.emptylist_tip)));
		assertTrue(received("action=columndetail&pid=4&id=11&year=" + (now.get(Calendar.YEAR) - 1) + "&month=" + (now.get(Calendar.MONTH) + 1)));

		// the month before this one, picked from the drop-down
		now.add(Calendar.MONTH, -1);
		(now.get(Calendar.YEAR) == detail.currentYear ? detail.thisYearTab : detail.lastYearTab).performClick();
		detail.findViewById(R.id.month_select).performClick();
		assertTrue(detail.monthPopup.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		// all twelve months are laid out: after 12月 the next pick finds its row again (the loads
		// run one after the other)
		assertEquals(12, detail.monthList.getChildCount());
		// Position 11 is the twelfth month; the month list's positions match Calendar.MONTH, so
		// position below needs no offset.
		detail.monthList.performItemClick(detail.monthList.getChildAt(11), 11, 0);
		int position = now.get(Calendar.MONTH);
		detail.monthList.performItemClick(detail.monthList.getChildAt(position), position, 0);
		// The list shows again only when the chosen month's load is done, and its first title is
		// expected to carry the last-month marker.
		TestSupport.waitFor(() -> detail.listView.getVisibility() == View.VISIBLE && detail.adapter.itemAt(0).getTitle().contains("上月"));

		// a programme opens the player
		detail.listView.performItemClick(null, 1, 0);
		// Position 1 in the detail list is a programme, and its ContentItem's thumbnail is
		// expected to be the low-quality video URL.
		Intent player = NewsTabsTest.nextStarted();
		assertEquals(MainPlayer.class.getName(), player.getComponent().getClassName());
		assertEquals("http://media.tvstation.example/video/1-low.mp4", ((ContentItem) player.getSerializableExtra("data")).getThumbnail());

		// in a window too short for the twelve months (half of a split screen) the list scrolls:
		// 12月 picked at its bottom, then 1月 at its top
		RuntimeEnvironment.setQualifiers("+h200dp");
		// The drop-down is clicked twice before the picks, and the list is idled so its rows are
		// laid out at the new height.
		detail.findViewById(R.id.month_select).performClick();
		detail.findViewById(R.id.month_select).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		detail.monthList.setSelection(11);
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts only the rows that are laid out, so the scrolled list needs the first
		// visible position subtracted to reach row 11.
		detail.monthList.performItemClick(detail.monthList.getChildAt(11 - detail.monthList.getFirstVisiblePosition()), 11, 0);
		detail.monthList.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		detail.monthList.performItemClick(detail.monthList.getChildAt(0), 0, 0);
		// The last pick was position 0, so the final request asks for month 1 of detail.year.
		TestSupport.waitFor(() -> received("action=columndetail&pid=4&id=11&year=" + detail.year + "&month=1"));
	}

	@Test
	public void serverDownShowsNoDataInColumnsAndColumnDetail() {
		// The finally block brings the server back even if a wait fails, because later tests share
		// it.
		server.setDown(true);
		try {
			desktop.demandPanel.getView().findViewById(R.id.tuijian).performClick();
			// the recommended columns sit beside the hot list
			View columns = ((ViewGroup) desktop.demandPanel.getView().findViewById(R.id.listdemand)).getChildAt(1);
			TestSupport.waitFor(() -> desktop.getString(R.string.no_data).equals(text(columns, R.id.emptylist_tip)));
			Intent intent = new Intent(desktop, ColumnDetailActivity.class).putExtra("id", "11");
			ColumnDetailActivity detail = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
			// A failed load hides the programme list and shows the no-data tip instead.
			TestSupport.waitFor(() -> detail.listView.getVisibility() == View.GONE);
			assertEquals(detail.getString(R.string.no_data), text(detail.getWindow().getDecorView(), R.id.emptylist_tip));
		} finally {
			server.setDown(false);
		}
	}
}
