/*
 * Opens DesktopActivity and drives its live TV panel (grid cell 2) and radio panel (grid cell 6)
 * the way a tap would. The panels load their feeds and streams in the background. Each test
 * therefore polls with waitFor, then checks the stub server's request log for the channel list,
 * radio feed and stream URLs before asserting on views and players. The log is cleared once the
 * desktop is up, so it holds only the requests made after the tab is opened. The tests also cover
 * screen-off and unlock pausing, full-screen switching, a retry after the server was down, and the
 * radio's play button and clock.
 */
package com.prisavex;

import static com.prisavex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisavex.adapter.ContentItem;
import com.prisavex.util.AppUtils;
import com.quzhou.tv.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The live TV and radio tabs of the desktop menu, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveAndRadioTest {

	/**
	 * The stub server and the desktop are both set fresh for every test by openHome.
	 */
	private StubServer server;
	private DesktopActivity home;

	@Before
	public void openHome() {
		server = TestSupport.server();
		// The phone-state permission is granted before setup, because setup runs the activity's
		// whole start-up at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		home = Robolectric.buildActivity(DesktopActivity.class).setup().get();
		server.clearReceived();
	}

	private void openTab(int index) {
		// The grid's own item-click path is used, so the desktop's listener picks the panel just
		// as a real tap would.
		shadowOf((GridView) home.findViewById(R.id.desktop_list)).performItemClick(index);
	}

	@Test
	public void liveTabFillsTheGridPlaysTheLiveChannelAndATappedOne() {
		openTab(2);
		ListView grid = (ListView) home.livePanel.rootView.findViewById(R.id.main_ListView);
		// The panel starts its first channel without a tap, so the test waits for both the list
		// and the playing player.
		waitFor(() -> grid.getVisibility() == View.VISIBLE && home.livePanel.videoView.isPlaying());
		assertTrue(server.received().contains(
				"GET http://api.broadcast.example/index.php?controller=m&action=live&pid=4&id=0&page=1&size=30"));
		assertTrue(server.received().contains("GET http://media.tvstation.example/video/live2.mp4"));
		assertEquals(View.VISIBLE, home.livePanel.videoView.getVisibility());
		// Each adapter row holds up to three channels in slots 0 to 2. Two channels therefore make
		// one row, with slot 2's icon invisible.
		assertEquals(1, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("本市新闻综合", ((TextView) row.findViewById(R.id.channelname0)).getText().toString());
		assertEquals("本市经济生活", ((TextView) row.findViewById(R.id.channelname1)).getText().toString());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.icon2).getVisibility());
		// A channel with a cover but no id is bound like the others.
		ContentItem noId = new ContentItem();
		noId.setTitle("本市影视");
		noId.setCoverUrl("http://media.tvstation.example/img/2.png");
		home.livePanel.channelList.channels.add(noId);
		row = grid.getAdapter().getView(0, row, grid);
		assertEquals(View.VISIBLE, row.findViewById(R.id.icon2).getVisibility());
		assertEquals("本市影视", ((TextView) row.findViewById(R.id.channelname2)).getText().toString());
		home.livePanel.channelList.channels.remove(noId);

		// The tab opened on live2.mp4, and tapping slot 0 switches the player to live1.mp4.
		row.findViewById(R.id.icon0).performClick();
		waitFor(() -> server.received().contains("GET http://media.tvstation.example/video/live1.mp4")
				&& home.livePanel.videoView.isPlaying());

		// The screen going off pauses the live player, unlocking resumes it.
		home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The looper is idled so the broadcast receiver runs before the player is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.livePanel.videoView.isPlaying());
		home.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.livePanel.videoView.isPlaying());
	}

	@Test
	public void liveGoesFullScreenAndBack() {
		openTab(2);
		waitFor(() -> home.livePanel.videoView.isPlaying());
		View root = home.livePanel.rootView;
		// The frame's height is kept so that, after leaving full screen, the frame can be shown to
		// return to it.
		int height = root.findViewById(R.id.surface_frame).getLayoutParams().height;
		root.findViewById(R.id.mediacontroller_fullscreen).performClick();
		// A short idle lets the posted orientation and layout changes run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(home.livePanel.isFullscreen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, home.getRequestedOrientation());
		assertEquals(View.GONE, root.findViewById(R.id.desktop_top_layout).getVisibility());
		// In full screen, the top bar is hidden and the video frame fills its parent.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.findViewById(R.id.surface_frame).getLayoutParams().height);

		root.findViewById(R.id.mediacontroller_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.livePanel.isFullscreen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
		assertEquals(View.VISIBLE, root.findViewById(R.id.desktop_top_layout).getVisibility());
		assertEquals(height, root.findViewById(R.id.surface_frame).getLayoutParams().height);
		assertTrue(home.livePanel.videoView.isPlaying());
	}

	@Test
	public void liveTabWithTheServerDownSaysSoAndRetries() {
		// The server is brought back in finally, so a failed assertion cannot leave it down for
		// the other tests.
		server.setDown(true);
		try {
			openTab(2);
			waitFor(() -> home.getString(R.string.playfail).equals(ShadowToast.getTextOfLatestToast()));
			// loaded stays false after the failure, so opening the tab again loads once more, as
			// the retry below shows. The loading view is hidden rather than left spinning.
			assertFalse(home.livePanel.loaded);
			assertEquals(View.GONE, home.livePanel.rootView.findViewById(R.id.video_loading).getVisibility());
		} finally {
			server.setDown(false);
		}
		// The server is up again, and the same tab click now loads the channels and plays.
		openTab(2);
		waitFor(() -> home.livePanel.loaded && home.livePanel.videoView.isPlaying());
	}

	@Test
	public void radioTabPlaysPausesAndResumesWithTheClock() {
		openTab(6);
		RadioView radio = home.radioView;
		waitFor(() -> radio.isPlaying());
		assertTrue(server.received().contains(
				"GET http://www.tvportal.example/index.php?module=tvportal&controller=m&action=radio"));
		assertTrue(server.received().contains("GET http://media.tvstation.example/radio/live.mp3"));
		View view = radio.getView();
		assertEquals(View.GONE, view.findViewById(R.id.radio_loading).getVisibility());

		// The play button toggles playback. While paused it shows radio_zd, and while playing it
		// shows radio_bf.
		view.findViewById(R.id.radio_play).performClick();
		assertFalse(radio.isPlaying());
		assertEquals(R.drawable.radio_zd, shadowOf(radio.playButton.getDrawable()).getCreatedFromResId());
		view.findViewById(R.id.radio_play).performClick();
		assertTrue(radio.isPlaying());
		assertEquals(R.drawable.radio_bf, shadowOf(radio.playButton.getDrawable()).getCreatedFromResId());

		// The clock shows the time and keeps it a minute later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		// The expected text is built with the same helper from the advanced clock. The check
		// therefore holds only if the view was refreshed after that minute.
		String now = AppUtils.formatClockTime(home, System.currentTimeMillis());
		assertEquals(now, ((TextView) view.findViewById(R.id.curtime)).getText().toString());
	}
}
