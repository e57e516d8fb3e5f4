/*
 * Exercises the news category tabs of DesktopActivity's homePanel against the StubServer. setUp
 * builds the desktop and selects its first tab. The tests then click category buttons, find the
 * one visible child of listvp and its ListView, and read rows through the adapter. Request checks
 * go through received, which looks only at newslist2014 calls. Started activities are caught
 * through the application's shadow.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prisavex.adapter.VideoInfo;
import com.quzhou.tv.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The news tabs of the home screen, against the stub server's six categories. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

	private StubServer server;
	private DesktopActivity desktop;

	@Before
	public void setUp() {
		server = TestSupport.server();
		desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
		new TabSwitchListener(desktop).onSelected(0);
	}

	/** The category panel that is shown. */
	private View shownPanel() {
		// Returns the first visible child, or null when none is visible, in which case shownList
		// throws.
		ViewGroup panels = (ViewGroup) desktop.homePanel.getView().findViewById(R.id.listvp);
		for (int i = 0; i < panels.getChildCount(); i++) {
			if (panels.getChildAt(i).getVisibility() == View.VISIBLE) {
				return panels.getChildAt(i);
			}
		}
		return null;
	}

	private ListView shownList() {
		return (ListView) shownPanel().findViewById(R.id.information_display);
	}

	/**
	 * Only newslist2014 requests count, so requests for other actions can never satisfy a page or
	 * params match.
	 */
	private boolean received(String part) {
		for (String request : server.received()) {
			if (request.contains("action=newslist2014") && request.contains(part)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads from the application's shadow, so it catches starts made by any activity;
	 * SpecialNewsActivityTest reuses it.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void sixCategoriesEachShowTheirListAndBanner() {
		// The two arrays are paired by index: the i-th button must request the i-th category code.
		// The trailing & in the match makes the code match whole.
		int[] tabs = { R.id.kanxs, R.id.kanzb, R.id.kanzg, R.id.kansj, R.id.kantp, R.id.kansp };
		String[] params = { "sz", "ms", "cj", "qc", "fc", "sp" };
		for (int i = 0; i < tabs.length; i++) {
			desktop.homePanel.getView().findViewById(tabs[i]).performClick();
			TestSupport.waitFor(() -> shownList().getAdapter() != null);
			assertTrue(params[i], received("params=" + params[i] + "&"));
			// Position 1 is the banner header, 2 the first row.
			ListView list = shownList();
			TextView caption = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.hot_imagedrip);
			assertTrue(caption.getText().length() > 0);
			assertTrue(list.getAdapter().getView(2, null, list).findViewById(R.id.title) != null);
		}
	}

	@Test
	public void itemsOpenDetailOrTopicLoadMoreAndPullToRefresh() {
		NewsListPanel panel = desktop.homePanel.politicsPanel;
		TestSupport.waitFor(() -> panel.listAdapter != null);
		assertEquals("时政新闻1", panel.imageCaption.getText().toString());
		assertEquals(10, panel.listAdapter.getCount());

		// Rows start after the two headers: row 2 is a news item, row 3 the special topic.
		ListView list = panel.listView;
		list.performItemClick(null, 2, 0);
		Intent detail = nextStarted();
		assertEquals(ShowInforDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("id"));
		list.performItemClick(null, 3, 0);
		Intent topic = nextStarted();
		assertEquals(SpecialNewsActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("190", ((VideoInfo) topic.getSerializableExtra("intentdata")).getId());

		// scrolled to the end, where the load-more button is
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		panel.loadMoreButton.performClick();
		// The label changes inside the click itself, before any reply arrives.
		assertEquals("正在加载中...", panel.loadMoreButton.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Page 1 gave 10 items and page 2 adds 3, making 13.
		TestSupport.waitFor(() -> panel.listAdapter.getCount() == 13);
		assertTrue(received("page=2"));
		// the banner keeps a page per hot item
		assertEquals(panel.hotImages.size(), panel.imagePagerAdapter.getCount());
		// Remembered so the check below can show that the refresh puts the same first item back.
		String newest = panel.listAdapter.itemAt(0).getId();

		// Back at the top, pulled down past the header's height and let go: page 1 is asked
		// again and replaces the list.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Cleared so received("page=1") can only match the refresh, not the first load.
		server.clearReceived();
		long t = SystemClock.uptimeMillis();
		// One down at y 10, fifteen moves from 40 to 880 in steps of 60, then an up at 900: a drag
		// of 890 pixels, all sharing one timestamp.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 40; y <= 900; y += 60) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 900, 0));
		// loadingMore must also be false, so the refreshed list is in place before it is counted.
		TestSupport.waitFor(() -> received("page=1") && !panel.loadingMore);
		assertEquals(10, panel.listAdapter.getCount());
		// The refresh replaces rather than appends: the list is back to 10 rows, with the same
		// newest item first.
		assertEquals(newest, panel.listAdapter.itemAt(0).getId());
	}

	@Test
	public void serverDownShowsNoDataAndComingBackToTheTabRetries() {
		server.setDown(true);
		try {
			desktop.homePanel.getView().findViewById(R.id.kanzb).performClick();
			TextView tip = (TextView) shownPanel().findViewById(R.id.emptylist_tip);
			TestSupport.waitFor(() -> desktop.getString(R.string.no_data).equals(tip.getText().toString()));
			assertEquals(View.GONE, shownList().getVisibility());
		} finally {
			server.setDown(false);
		}
		// Leaving the tab and returning is what retries the failed load; the wait needs the list
		// visible again and holding an adapter.
		desktop.homePanel.getView().findViewById(R.id.kanxs).performClick();
		desktop.homePanel.getView().findViewById(R.id.kanzb).performClick();
		TestSupport.waitFor(() -> shownList().getVisibility() == View.VISIBLE && shownList().getAdapter() != null);
	}
}
