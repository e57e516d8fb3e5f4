/*
 * Launches MainPlayer with a ContentItem under the "data" extra. The item's tag picks the ad area:
 * area 1 draws pre-roll ads from the stub server's video-ad feed, and area 9 plays the video
 * directly. Ads report their start and end through ad-ping requests, which the tests find in the
 * server log. The ad file's length or failure is given to ShadowMediaPlayer before launch, so the
 * player sees it when it opens the source. Time moves only when the main looper is idled, so every
 * countdown is stepped with idle. Further tests cover seeking, stream switching, full screen, the
 * wake lock across lifecycle steps and closing when there is no network.
 */
package com.prisavex;

import static com.prisavex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisavex.adapter.ContentItem;
import com.quzhou.tv.R;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** The on-demand player: pre-roll ads from the video-ad feed, then the video and its controls. */
@RunWith(RobolectricTestRunner.class)
public class MainPlayerTest {

	/**
	 * This is the high stream. The item's thumbnail holds the low stream, which the low button
	 * switches to.
	 */
	private static final String VIDEO = "http://media.tvstation.example/video/1.mp4";
	/**
	 * Each ad ping appends the ad kind and the event, for example "video&event=start".
	 */
	private static final String PING = "GET http://api.example/index.php?controller=m&action=adping&ad=";

	private static MainPlayer start(String area) {
		return launch(area).get();
	}

	/**
	 * Returns the controller so tests can drive lifecycle steps; start only takes the activity
	 * from it.
	 */
	private static ActivityController<MainPlayer> launch(String area) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		ContentItem item = new ContentItem();
		item.setTitle("新闻联播");
		item.setOrigin(VIDEO);
		item.setThumbnail("http://media.tvstation.example/video/1-low.mp4");
		item.setType("video");
		// The tag carries the ad area that shows up as area_id in the video-ad request.
		item.tag = area;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPlayer.class).putExtra("data", item);
		return Robolectric.buildActivity(MainPlayer.class, intent).setup();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void playsTheAdsCountingDownThenTheVideoWithThePauseAd() {
		StubServer server = TestSupport.server();
		server.clearReceived();
		// The ad file is 5000 ms long with no preparation delay, so within the test it can play to
		// its end.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.tvstation.example/video/ad.mp4"),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		MainPlayer player = start("1");
		TextView seconds = (TextView) player.findViewById(R.id.broadcast_last_second);
		SurfaceView surface = (SurfaceView) player.findViewById(R.id.broadcastview);
		// The video ad comes first: prepared, it shows on the surface and the feed's 8 s count down.
		waitFor(() -> surface.getVisibility() == View.VISIBLE);
		assertTrue(server.received().contains(
				"GET http://api.example/index.php?controller=m&action=videoad&area_id=1&did=2&uid=0"));
		// The countdown starts from the feed's 8 s, not from the ad file's 5 s length.
		assertEquals("8", seconds.getText().toString());
		waitFor(() -> server.received().contains(PING + "video&event=start"));
		// Robolectric creates no real surface, so the fake holder is handed to surfaceCreated by
		// hand.
		player.surfaceCreated(shadowOf(surface).getFakeSurfaceHolder());
		// Two seconds of the ad's playback take the count to 6 (its start may lag a tick).
		for (int i = 0; i < 30 && !"6".equals(seconds.getText().toString()); i++) {
			idle(100);
		}
		assertEquals("6", seconds.getText().toString());
		// It plays to its end and pings it; the image ad then shows its 3 s.
		idle(3000);
		waitFor(() -> server.received().contains(PING + "video&event=end"));
		idle(1000);
		// Next the image ad is shown with its own 3 s on the count.
		assertEquals(View.VISIBLE, player.findViewById(R.id.broadcastImageView).getVisibility());
		assertEquals("3", seconds.getText().toString());
		waitFor(() -> server.received().contains(PING + "image&event=start"));
		idle(100);
		assertEquals("2", seconds.getText().toString());

		player.findViewById(R.id.broadcast_detail).performClick();
		Intent detail = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, detail.getAction());
		assertEquals("http://media.tvstation.example/news/102.html", detail.getDataString());
		// With no app installed for the link, the tap opens nothing and the ads go on.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		player.findViewById(R.id.broadcast_detail).performClick();
		assertNull(shadowOf(player).getNextStartedActivity());
		player.findViewById(R.id.broadcast_close).performClick();
		// Closing hides the ad layer as INVISIBLE. After the countdown ends, the layer is GONE
		// instead.
		assertEquals(View.INVISIBLE, player.findViewById(R.id.broad_lay).getVisibility());

		// The countdown runs out, then the video plays.
		idle(2000);
		waitFor(() -> player.videoView.isPlaying());
		assertTrue(server.received().contains("GET " + VIDEO));
		assertEquals(View.GONE, player.findViewById(R.id.broad_lay).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.video_loading).getVisibility());

		// Pausing shows the pause ad and pings its start; playing again takes it away.
		server.clearReceived();
		player.findViewById(R.id.mediacontroller_play_pause).performClick();
		assertFalse(player.videoView.isPlaying());
		assertEquals(View.VISIBLE, player.findViewById(R.id.broadcastImageView).getVisibility());
		waitFor(() -> server.received().contains(PING + "pause&event=start"));
		player.findViewById(R.id.mediacontroller_play_pause).performClick();
		assertTrue(player.videoView.isPlaying());
		assertEquals(View.INVISIBLE, player.findViewById(R.id.broad_lay).getVisibility());
	}

	@Test
	public void skipsAVideoAdThatCannotBeOpened() {
		TestSupport.server();
		// Opening the ad URL now throws, so the player moves on to the image ad without playing a
		// video ad.
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.tvstation.example/video/ad.mp4"),
				new IOException("cannot open"));
		MainPlayer player = start("1");
		TextView seconds = (TextView) player.findViewById(R.id.broadcast_last_second);
		// The image ad comes on with the 3 s the feed leaves it, and counts down.
		waitFor(() -> "3".equals(seconds.getText().toString()));
		assertEquals(View.VISIBLE, player.findViewById(R.id.broadcastImageView).getVisibility());
		idle(1000);
		assertEquals("2", seconds.getText().toString());
	}

	@Test
	public void controlsSeekSwitchStreamsAndGoFullScreen() {
		StubServer server = TestSupport.server();
		server.clearReceived();
		// an area without ads goes straight to the video
		MainPlayer player = start("9");
		waitFor(() -> player.videoView.isPlaying());
		assertTrue(server.received().contains("GET " + VIDEO));
		assertTrue(player.findViewById(R.id.mediacontroller_play_pause).isEnabled());

		// Dragging the seek bar mutes until the seek, which shows loading until it completes.
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.mediacontroller_seekbar);
		SeekBar.OnSeekBarChangeListener seek = shadowOf(seekBar).getOnSeekBarChangeListener();
		// Starting a drag mutes the music stream. Releasing it unmutes the stream and shows
		// loading until the seek completes.
		seek.onStartTrackingTouch(seekBar);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		seek.onStopTrackingTouch(seekBar);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(View.VISIBLE, player.findViewById(R.id.video_loading).getVisibility());
		waitFor(() -> player.findViewById(R.id.video_loading).getVisibility() == View.GONE);

		// The low stream, then the high one again.
		player.findViewById(R.id.mediacontroller_low).performClick();
		waitFor(() -> server.received().contains("GET http://media.tvstation.example/video/1-low.mp4"));
		waitFor(() -> player.videoView.isPlaying());
		server.clearReceived();
		player.findViewById(R.id.mediacontroller_high).performClick();
		waitFor(() -> server.received().contains("GET " + VIDEO));

		// Full screen turns the screen and shows the title bar, whose back button closes.
		waitFor(() -> player.videoView.isPlaying());
		player.findViewById(R.id.mediacontroller_fullscreen).performClick();
		idle(100);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
		// The controller is toggled to show it, so the full-screen title bar can be checked.
		player.videoView.toggleController();
		assertEquals(View.VISIBLE, player.findViewById(R.id.mediacontroller_top).getVisibility());
		// seconds into the video, of a length not known: minutes and seconds, no hours
		String time = ((TextView) player.findViewById(R.id.mediacontroller_time)).getText().toString();
		// When the length is unknown, the time reads as minutes and seconds over 00:00, with no
		// hours field.
		assertTrue(time, time.matches("00:\\d\\d/00:00"));
		assertEquals("新闻联播", ((TextView) player.findViewById(R.id.mediacontroller_title)).getText().toString());
		player.findViewById(R.id.mediacontroller_back).performClick();
		// In full screen, the title bar's back button finishes the player.
		assertTrue(player.isFinishing());
	}

	@Test
	public void keepsTheScreenOnWhenBroughtBack() {
		TestSupport.server();
		ActivityController<MainPlayer> controller = launch("9");
		// The newest wake lock is the one taken at launch. It is held after resume, released once
		// the activity stops, and taken again on restart.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause().resume();
		assertTrue(lock.isHeld());
		controller.pause().stop();
		assertFalse(lock.isHeld());
		controller.restart().resume();
		assertTrue(lock.isHeld());
	}

	@Test
	public void withoutNetworkSaysSoAndCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device read as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainPlayer player = start("0");
		// The player finishes after showing the no-network toast, so the test polls until it is
		// finishing.
		waitFor(() -> player.isFinishing());
		assertEquals(player.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		assertFalse(player.videoView.isPlaying());
	}
}
