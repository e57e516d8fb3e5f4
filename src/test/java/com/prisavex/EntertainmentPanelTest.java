/*
 * Drives the desktop's activities tab against the stub server. Tab 3 is selected through
 * TabSwitchListener, and the test waits for the panel's adapter. It then checks the top item and
 * the three-row list, clicks load more until the second page is requested, and checks the detail
 * intents that the top image and a list row start.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The activities tab: its top item and its paged list. */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentPanelTest {

	@Test
	public void topItemListLoadMoreAndItemsOpenTheDetailPage() {
		StubServer server = TestSupport.server();
		DesktopActivity desktop = Robolectric.buildActivity(DesktopActivity.class).setup().get();
		new TabSwitchListener(desktop).onSelected(3);
		EntertainmentPanel panel = desktop.entertainmentPanel;
		// The adapter is set after the data arrives in the background, so the test polls for it
		// before reading any of the panel's views.
		TestSupport.waitFor(() -> panel.adapter != null);
		assertEquals("活动1：市民开放日", ((TextView) panel.rootView.findViewById(R.id.acttitle)).getText().toString());
		assertEquals(3, panel.adapter.getCount());
		assertEquals(View.VISIBLE, panel.listView.getVisibility());

		// The list is scrolled to its last row first, and the looper is idled so the selection
		// settles before load more is clicked.
		panel.listView.setSelection(panel.listView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		panel.loadMoreButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestSupport.waitFor(() -> "亲,已无更多内容".equals(ShadowToast.getTextOfLatestToast()));
		// Pages are fetched as baseUrl followed by the page number, so the second page appears in
		// the server log as baseUrl + "2".
		assertTrue(server.received().contains("GET " + panel.baseUrl + "2"));

		panel.rootView.findViewById(R.id.actimage).performClick();
		Intent top = NewsTabsTest.nextStarted();
		assertEquals(ShowInforDetailActivity.class.getName(), top.getComponent().getClassName());
		assertEquals("301", top.getStringExtra("id"));
		// Row 1 of the list opens the detail page with id 303, just as the top item's image opened
		// id 301.
		panel.listView.performItemClick(null, 1, 0);
		assertEquals("303", NewsTabsTest.nextStarted().getStringExtra("id"));
	}
}
