/*
 * Drives the report form that the home grid opens at position 4 for a logged-in user with uid
 * 1001. attach() writes a zero-filled file of a chosen size and feeds it in through the form's
 * button, the picker dialog and a faked activity result. The test submits with empty text and
 * expects a toast. It then fills in the text, deletes one attachment and submits again, checking
 * each row's state icon, the video's progress bar, the requests the stub server logged and the
 * saved report the server returns. Rows are reached through the form's uploadViews, uploadRoot and
 * pendingFiles.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prisavex.util.HttpUtil;
import com.quzhou.tv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The report form: text and attached files, saved and then uploaded one by one. */
@RunWith(RobolectricTestRunner.class)
public class BrokeNewsViewTest {

	/**
	 * Every upload request starts with this line; type, filename and id follow it.
	 */
	private static final String UPLOAD = "POST http://api.example/index.php?controller=m&action=upload1&pid=4&uid=1001";

	private final Application app = RuntimeEnvironment.getApplication();

	/** Attaches a file of that size through the form's button and the file chooser. */
	private File attach(DesktopActivity home, int button, String name, int size) throws Exception {
		File file = new File(app.getFilesDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[size]);
		}
		home.brokeNewsView.getView().findViewById(button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
		// The result answers the exact Intent the picker click started, with the file's Uri as its
		// data.
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		return file;
	}

	static int state(View row) {
		ImageView state = (ImageView) row.findViewById(R.id.upfile_state);
		// 0 when the row shows no drawable, otherwise the resource id the drawable was created
		// from, for comparison with R.drawable ids.
		return state.getDrawable() == null ? 0 : shadowOf(state.getDrawable()).getCreatedFromResId();
	}

	/** The row shows its upload's result, not the upload icon it starts with. */
	static boolean finished(View row) {
		return state(row) == R.drawable.icon_success || state(row) == R.drawable.icon_fail;
	}

	@Test
	public void reportIsSavedAndEachFileUploadedWithProgressAndResult() throws Exception {
		StubServer server = TestSupport.server();
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("logined", true)
				.putString("uid", "1001").commit();
		DesktopActivity home = Robolectric.buildActivity(DesktopActivity.class).setup().get();
		shadowOf((GridView) home.findViewById(R.id.desktop_list)).performItemClick(4);
		BrokeNewsView form = home.brokeNewsView;
		File photo = attach(home, R.id.broke_pic, "photo.png", 3000);
		// The video is 5000 bytes, which the row's progress bar is expected to use as both its max
		// and its final progress.
		attach(home, R.id.up_video, "clip 1 & 2.mp4", 5000);
		// This file is deleted before the second submit, so its row should end on icon_fail while
		// the other two succeed.
		File gone = attach(home, R.id.broke_pic, "gone.jpg", 10);
		assertEquals(3, form.uploadRoot.getChildCount());
		View photoRow = form.uploadViews.get(photo.getPath());
		// The video row has no path kept in this test, so it is reached by index; rows sit in
		// attach order.
		View videoRow = form.uploadRoot.getChildAt(1);
		View goneRow = form.uploadViews.get(gone.getPath());

		View submit = form.getView().findViewById(R.id.up_confime);
		submit.performClick();
		assertEquals(app.getString(R.string.tip_broke_empty), ShadowToast.getTextOfLatestToast());

		// Cleared so that the first received request is the save from the second submit.
		server.clearReceived();
		form.contentEdit.setText("桥下积水");
		assertTrue(gone.delete());
		submit.performClick();
		TestSupport.waitFor(() -> finished(photoRow) && finished(videoRow) && finished(goneRow));
		assertEquals(R.drawable.icon_success, state(photoRow));
		assertEquals(R.drawable.icon_success, state(videoRow));
		assertEquals(R.drawable.icon_fail, state(goneRow));
		ProgressBar progress = (ProgressBar) videoRow.findViewById(R.id.upfile_progress);
		assertEquals(5000, progress.getMax());
		assertEquals(5000, progress.getProgress());
		List<String> received = server.received();
		// The content parameter is percent-encoded, so only the encoded start of the text is
		// matched.
		assertTrue(received.get(0).startsWith("GET http://api.example/index.php?controller=m&action=baoliaosave"
				+ "&pid=4&uid=1001&content=%E6%A1%A5"));
		assertTrue(received.toString().contains(UPLOAD + "&type=image&filename=photo.png&id="));
		// The space and the ampersand in the file name must be percent-encoded in the query.
		assertTrue(received.toString().contains(UPLOAD + "&type=video&filename=clip%201%20%26%202.mp4&id="));
		// the server keeps both files with the report
		JSONObject report = new JSONObject(HttpUtil.get(app, "http://api.example/index.php?controller=m"
				+ "&action=baoliaolist&pid=4&uid=1001", false)).getJSONObject("data").getJSONArray("list").getJSONObject(0);
		assertEquals("桥下积水", report.getString("content"));
		assertEquals(2, report.getJSONArray("files").length());
		assertTrue(report.getJSONArray("files").toString().contains("\"filename\":\"clip 1 & 2.mp4\""));
		// A successful submit clears the text and enables the attach button again.
		assertEquals("", form.contentEdit.getText().toString());
		assertTrue(form.getView().findViewById(R.id.broke_pic).isEnabled());

		// the finished rows leave the form a second later
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, form.uploadRoot.getChildCount());
		assertFalse(form.pendingFiles.contains(photo.getPath()));
	}
}
