/*
 * Robolectric tests of GSTracker reports as they arrive at the shared stub server, which logs each
 * one as "old|new TYPE body". setUp remembers how many reports were already logged and clears
 * SessionManager's static instance. received() then returns only this test's reports of one type,
 * and firstReport parses the JSON body. The tests drive activities or call GSTracker directly to
 * produce LAUNCHING, PVCHANGE, EVENT and ERROR reports. They also check what stays in
 * TrackerStorage while the server is down and which server a report goes to.
 */
package com.gs.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.gs.tracker.common.ReportType;
import com.gs.tracker.core.SessionManager;
import com.gs.tracker.data.storage.TrackerStorage;
import com.prisavex.ColumnDetailActivity;
import com.prisavex.ReviewPhoto;
import com.prisavex.TestSupport;
import com.quzhou.tv.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Statistics reports, as the stub server receives them ("old|new TYPE body"). */
@RunWith(RobolectricTestRunner.class)
public class GSTrackerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private StubServer server;
	/**
	 * Index in server.reports() where this test's reports begin; earlier entries are skipped by
	 * received().
	 */
	private int seen;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		seen = server.reports().size();
		// Each test is a fresh start of the app: no session open yet.
		Field instance = SessionManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** The reports of that type received since the test began, as "old|new body". */
	private List<String> received(String type) {
		List<String> found = new ArrayList<String>();
		List<String> all = server.reports();
		for (String report : all.subList(seen, all.size())) {
			// The limit of 3 keeps spaces inside the body: "new EVENT {...}" splits into "new",
			// "EVENT" and "{...}", and the method keeps "new {...}".
			String[] parts = report.split(" ", 3);
			if (parts[1].equals(type))
				found.add(parts[0] + " " + parts[2]);
		}
		return found;
	}

	/** The first stored report in a body taken by the server. */
	private static JSONObject firstReport(String received) throws Exception {
		// The body starts after the first space, past the old/new marker. Every body must carry
		// "Android" as its first custom entry.
		JSONObject body = new JSONObject(received.substring(received.indexOf(' ') + 1));
		assertEquals("Android", body.getJSONArray("custom").getString(0));
		return body.getJSONArray("reports").getJSONObject(0);
	}

	@Test
	public void launchIsCountedAndSentOnlyOnceWithinHalfAnHour() throws Exception {
		ActivityController<ReviewPhoto> photo = Robolectric.buildActivity(ReviewPhoto.class).setup();
		TestSupport.waitFor(() -> received("LAUNCHING").size() == 1);
		// The first start of the app counts as 1.
		assertEquals(1, firstReport(received("LAUNCHING").get(0)).getInt("count"));

		// Back on the screen a moment later: counted, but no new launch goes out.
		photo.pause().resume();
		// The pause and resume raise the stored start count to 2. The flush then makes sure that
		// anything queued has gone out before the assertion that there is still only one LAUNCHING
		// report.
		TestSupport.waitFor(() -> new TrackerStorage(app).getStartCount() == 2);
		GSTracker.flushReports(app);
		assertEquals(1, received("LAUNCHING").size());
	}

	@Test
	public void pageViewGoesOutWithItsSeconds() throws Exception {
		long shown = System.currentTimeMillis();
		ActivityController<ReviewPhoto> photo = Robolectric.buildActivity(ReviewPhoto.class).setup();
		// Sleeping past one second makes the duration at least 1. The upper bound is measured from
		// before the activity was built, so the reported seconds cannot exceed it.
		Thread.sleep(1100);
		photo.pause();
		TestSupport.waitFor(() -> received("PVCHANGE").size() == 1);
		long seconds = (System.currentTimeMillis() - shown) / 1000;
		JSONObject view = firstReport(received("PVCHANGE").get(0));
		assertEquals(ReviewPhoto.class.getName(), view.getString("page"));
		assertTrue(view.toString(), view.getInt("duration") >= 1 && view.getInt("duration") <= seconds);
	}

	@Test
	public void programmeClickEventGoesOut() throws Exception {
		Intent intent = new Intent(app, ColumnDetailActivity.class).putExtra("id", "11")
				.putExtra("name", "新闻联播").putExtra("title", "精品栏目");
		ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
		ListView programs = (ListView) column.findViewById(R.id.program_list);
		TestSupport.waitFor(() -> programs.getAdapter() != null && programs.getAdapter().getCount() > 0);
		// Clicking position 0 with a null view fires the list's item click; the event's action and
		// label are expected to be the name and title extras.
		programs.performItemClick(null, 0, 0);
		TestSupport.waitFor(() -> received("EVENT").size() == 1);
		JSONObject event = firstReport(received("EVENT").get(0));
		assertEquals("新闻联播", event.getString("action"));
		assertEquals("精品栏目", event.getString("label"));
		assertEquals(0, event.getInt("value"));
	}

	@Test
	public void exceptionIsSentAndTheSameTraceSavedOnce() throws Exception {
		Exception failure = new IllegalStateException("disk full");
		GSTracker.reportException(failure, app);
		// The same exception is reported twice, and only one ERROR report may reach the server.
		// The sleep below gives a second send time to arrive before the count is checked again.
		GSTracker.reportException(failure, app);
		TestSupport.waitFor(() -> received("ERROR").size() == 1);
		JSONObject error = firstReport(received("ERROR").get(0));
		assertEquals(IllegalStateException.class.getName(), error.getString("exception"));
		assertEquals("disk full", error.getString("message"));
		assertTrue(error.getString("stack").contains("exceptionIsSentAndTheSameTraceSavedOnce"));
		Thread.sleep(500);
		assertEquals(1, received("ERROR").size());
	}

	@Test
	public void reportsKeptWhileTheServerWasAwayGoOutWithFlush() throws Exception {
		// While the server is down, the page view has to wait in TrackerStorage. The finally block
		// restores the server even if a wait fails, so later tests find it up.
		server.setDown(true);
		try {
			ActivityController<ReviewPhoto> photo = Robolectric.buildActivity(ReviewPhoto.class).setup();
			photo.pause();
			TestSupport.waitFor(() -> new TrackerStorage(app).getReports(
					ReportType.PVCHANGE).length() == 1);
			// Waits for the tasks on the tracker's lock; nothing gets through yet.
			GSTracker.flushReports(app);
		} finally {
			server.setDown(false);
		}
		assertEquals(0, received("LAUNCHING").size() + received("PVCHANGE").size());

		// With the server back, one flush sends both the kept launch and the page view, and the
		// stored PVCHANGE list ends empty.
		GSTracker.flushReports(app);
		assertEquals(1, received("LAUNCHING").size());
		assertEquals(1, received("PVCHANGE").size());
		assertEquals(0, new TrackerStorage(app).getReports(ReportType.PVCHANGE).length());
	}

	@Test
	public void trackByTypeOneAndTwoPickTheServer() {
		// The app starts on the new server (BaseApplication).
		GSTracker.trackEvent("a", "pick", "test", 0, app);
		TestSupport.waitFor(() -> received("EVENT").size() == 1);
		// Expected mapping from the assertions: type 1 moves to the old server, 3 leaves the
		// choice unchanged, and 2 returns to the new one. Each wait makes sure the previous event
		// went out before the setting changes.
		GSTracker.trackByType(1);
		GSTracker.trackEvent("b", "pick", "test", 0, app);
		TestSupport.waitFor(() -> received("EVENT").size() == 2);
		GSTracker.trackByType(3);
		GSTracker.trackEvent("c", "pick", "test", 0, app);
		TestSupport.waitFor(() -> received("EVENT").size() == 3);
		GSTracker.trackByType(2);
		GSTracker.trackEvent("d", "pick", "test", 0, app);
		TestSupport.waitFor(() -> received("EVENT").size() == 4);
		List<String> events = received("EVENT");
		assertTrue(events.get(0).startsWith("new "));
		assertTrue(events.get(1).startsWith("old "));
		assertTrue(events.get(2).startsWith("old "));
		assertTrue(events.get(3).startsWith("new "));
	}
}
