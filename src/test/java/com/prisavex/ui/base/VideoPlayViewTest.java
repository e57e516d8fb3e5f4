/*
 * Runs VideoPlayView inside MainPlayer against the stub MediaPlayer and StubServer, and checks how
 * a failed stream ends. play builds a fresh MainPlayer from a ContentItem carrying the high and
 * low stream addresses. The test then waits for currentState to reach -1 and checks the views, the
 * dialog text and that the request reached the server. A second player with no addresses must fail
 * the same way without making any request.
 */
package com.prisavex.ui.base;

import static com.prisavex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prisavex.MainPlayer;
import com.prisavex.TestSupport;
import com.prisavex.adapter.ContentItem;
import com.quzhou.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayViewTest {

	private static VideoPlayView play(String high, String low) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		ContentItem item = new ContentItem();
		item.setTitle("节目");
		// The high stream goes in as origin and the low one as thumbnail.
		item.setOrigin(high);
		item.setThumbnail(low);
		item.tag = "0";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPlayer.class).putExtra("data", item);
		MainPlayer player = Robolectric.buildActivity(MainPlayer.class, intent).setup().get();
		return (VideoPlayView) player.findViewById(R.id.surface_view);
	}

	@Test
	public void unreadableStreamEndsInTheErrorMessage() {
		StubServer server = TestSupport.server();
		server.clearReceived();
		String missing = "http://media.tvstation.example/video/missing.mp4";
		VideoPlayView view = play(missing, "");
		// The stub player reads the address on its own thread and posts the failure to the main
		// thread, so the state has to be waited for rather than read at once.
		waitFor(() -> view.currentState == -1);
		assertTrue(server.received().contains("GET " + missing));
		assertEquals(View.VISIBLE, view.errorView.getVisibility());
		assertEquals(View.GONE, view.loadingView.getVisibility());
		assertFalse(view.mediaController.showing);
		assertNull(view.mediaPlayer);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The stub player reports every unreadable source as MEDIA_ERROR_UNKNOWN, hence the
		// unknown-error text.
		assertEquals(view.context.getString(R.string.vitamio_videoview_error_text_unknown),
				shadowOf(dialog).getMessage().toString());

		// The low stream is empty, so asking for it changes nothing.
		server.clearReceived();
		view.lowStreamButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(view.isHighStream);
		assertEquals(-1, view.currentState);

		// A stream with no address fails at once, without asking the server.
		VideoPlayView empty = play("", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, empty.currentState);
		assertEquals(View.VISIBLE, empty.errorView.getVisibility());
		// The log was cleared before the low-stream click, so any request naming the media host
		// since then fails this check.
		assertTrue(server.received().stream().noneMatch(r -> r.contains("media.tvstation")));
	}
}
