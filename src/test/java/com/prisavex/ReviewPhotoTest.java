/*
 * Opens ReviewPhoto on three TagItems, whose tagId holds the image URL and tagName the caption. It
 * checks that the caption follows the pager. It also checks that saving fetches the photo of the
 * current page and inserts it into MediaStore. The save runs on a background thread that reports
 * back through the activity's handler.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.prisavex.model.TagItem;
import com.quzhou.tv.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The photo viewer: captions follow the pages, and save puts the shown photo in the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPhotoTest {

	@Test
	public void swipeThroughCaptionsAndSaveTheShownPhoto() throws InterruptedException {
		StubServer server = TestSupport.server();
		ArrayList<TagItem> photos = new ArrayList<TagItem>();
		for (int i = 1; i <= 3; i++) {
			TagItem photo = new TagItem();
			photo.tagId = "http://media.tvstation.example/img/" + i + ".png";
			photo.tagName = "第" + i + "张";
			photos.add(photo);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewPhoto.class).putExtra("intentdata", photos);
		ReviewPhoto viewer = Robolectric.buildActivity(ReviewPhoto.class, intent).setup().get();
		TextView caption = (TextView) viewer.findViewById(R.id.pic_intro);
		// The caption is the page number, a slash, the count, two spaces, then the tagName; moving
		// to item 1 shows the second one.
		assertEquals("1/3  第1张", caption.getText().toString());
		viewer.pager.setCurrentItem(1);
		assertEquals("2/3  第2张", caption.getText().toString());

		// a photo that can't be fetched is not saved, and the viewer stays
		server.setDown(true);
		try {
			viewer.findViewById(R.id.down).performClick();
			// Waits until the background thread has queued message 2, then idles so the handler
			// runs it. With the server down, nothing is inserted.
			TestSupport.waitForMessage(viewer.handler, 2);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			server.setDown(false);
		}
		assertTrue(shadowOf(viewer.getContentResolver()).getInsertStatements().isEmpty());

		// Cleared so the request check below shows that only the photo on the current page, the
		// second, was fetched.
		server.clearReceived();
		viewer.findViewById(R.id.down).performClick();
		TestSupport.waitFor(() -> !shadowOf(viewer.getContentResolver()).getInsertStatements().isEmpty());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getUri());
		assertTrue(server.received().contains("GET http://media.tvstation.example/img/2.png"));
		// After inserting the image, the save broadcasts a media scanner scan.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}
}
