/*
 * Checks the photo sheet that GetSystemData shows when it starts. Take sends an image-capture
 * intent with request code 1, and pick sends a pick intent on the external images URI with request
 * code 2. After each result, the image path is logged under the "getSystemData" tag. Gallery is
 * registered under MediaStore.AUTHORITY so that every media-store insert and query in the activity
 * reaches it. Gallery builds each path from the last segment of a URI, so the logged file name
 * shows which URI the activity resolved.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quzhou.tv.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The take / pick sheet and the image path read back from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class GetSystemDataTest {

	/** The device's media store: each image lives at /sdcard/DCIM/(its number).jpg. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { "/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg" });
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Every insert answers with row 8 under the given URI, so a capture's path can only
			// come out as /sdcard/DCIM/8.jpg.
			return Uri.withAppendedPath(uri, "8");
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Each result that is read appends a new log line, so only the newest entry belongs to the
	 * step just taken.
	 */
	private static String lastPathLogged() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("getSystemData");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void sheetTakesOrPicksAnImageAndReadsItsPath() {
		// The provider is registered before the activity is built, so the media-store calls made
		// from the sheet reach Gallery.
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
		GetSystemData data = Robolectric.buildActivity(GetSystemData.class).setup().get();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		sheet.findViewById(R.id.btn_take_photo).performClick();
		// Tapping a choice dismisses the sheet before the intent is checked.
		assertFalse(sheet.isShowing());
		ShadowActivity.IntentForResult take = shadowOf(data).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
		assertEquals(1, take.requestCode);
		// The capture result carries no data intent. Yet the logged path ends in 8.jpg, which only
		// Gallery.insert produces, so the path comes from the inserted URI.
		shadowOf(data).receiveResult(take.intent, Activity.RESULT_OK, null);
		assertEquals("imagePath = /sdcard/DCIM/8.jpg", lastPathLogged());

		sheet.findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		assertEquals(2, pick.requestCode);
		// Here the returned data URI ends in 7, and Gallery.query turns it into
		// /sdcard/DCIM/7.jpg.
		shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		assertEquals("imagePath = /sdcard/DCIM/7.jpg", lastPathLogged());

		// a pick that comes back without an image
		sheet.findViewById(R.id.btn_pick_photo).performClick();
		// A pick result with no data intent ends with the error toast instead of a new logged
		// path.
		shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("选择图片文件出错", ShadowToast.getTextOfLatestToast());

		// A second activity is built so that its freshly shown sheet is the latest dialog when
		// cancel is tapped.
		Robolectric.buildActivity(GetSystemData.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
