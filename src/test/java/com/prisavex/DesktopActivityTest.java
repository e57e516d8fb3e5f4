/*
 * Tests of the start screen (LoginActivity) and the home screen (DesktopActivity) against the
 * shared stub server. The helpers build and set up the home Activity, fake a downward drag on a
 * list, advance the main looper by whole seconds, read the next started Activity's class and write
 * the "user" preferences that mark a login. Two more write a small file and answer the latest
 * for-result request with that file's Uri. The tests cover the offline tip, ad syncing and the ad
 * screen, menu panels and back, the version update download and the exit prompt. They also cover
 * where picked files go, photo wall loading, pull to reload, upload without login and behaviour
 * while the server is down.
 */
package com.prisavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisavex.db.AdsDbHelper;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.model.AdItem;
import com.quzhou.tv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DesktopActivityTest {

	/**
	 * These are the exact request lines the stub server logs, and they are matched by whole-line
	 * equality through received().contains.
	 */
	private static final String AD_LIST =
			"GET http://api.example/index.php?controller=m&action=videoad&area_id=0&did=2&uid=0";
	private static final String AD_IMAGE = "http://media.tvstation.example/img/ad1.png";
	private static final String PHOTOS =
			"GET http://www.newsportal.example/index.php?module=xianghunet&controller=m&action=getphoto&page=1&size=10";

	private final Application app = RuntimeEnvironment.getApplication();

	private static DesktopActivity home() {
		return Robolectric.buildActivity(DesktopActivity.class).setup().get();
	}

	private static void pull(ListView list) {
		// One timestamp for all four events: a press at y 10, moves to 20 and then 900, and a
		// release, which together make a long downward drag.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 20, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 900, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String startedBy(android.app.Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private void login(String uid) {
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("logined", true)
				.putString("uid", uid).commit();
	}

	private File file(String name) throws Exception {
		File file = new File(app.getFilesDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A few bytes are enough because the tests only check that the file is picked and
			// uploaded; nothing decodes it.
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4 });
		}
		return file;
	}

	/** Answers the last activity-for-result request with a file, as the camera or a file manager does. */
	private static Intent answer(DesktopActivity home, File file) {
		// Takes the latest pending for-result request and returns its Intent, so callers can check
		// the action and type it asked for.
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		shadowOf(home).receiveResult(request.intent, android.app.Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		return request.intent;
	}

	private static ListView photoList(DesktopActivity home) {
		return (ListView) home.cameraShow.getView().findViewById(R.id.camera_list);
	}

	// (a)
	@Test
	public void startWithoutNetworkShowsTheTipElseGoesHome() {
		TestSupport.server();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so it can be restored at the end; setting null makes the
		// active network missing.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle(2);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(tip.isShowing());
		assertEquals(app.getString(R.string.nonetwork), shadowOf(tip).getMessage().toString());
		assertEquals(app.getString(R.string.try_again), tip.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// retry while still offline brings the tip back; cancel closes the start screen
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(1);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// Retrying while offline shows a new dialog rather than showing the old one again.
		assertNotSame(tip, again);
		assertTrue(again.isShowing());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		// Cancel finishes the start screen without starting anything.
		assertTrue(offline.isFinishing());
		assertNull(startedBy(offline));

		shadowOf(cm).setActiveNetworkInfo(online);
		LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle(2);
		assertEquals(DesktopActivity.class.getName(), startedBy(start));
	}

	// (b)
	@Test
	public void adSyncAtHomeMakesTheNextStartShowTheAd() throws Exception {
		StubServer server = TestSupport.server();
		server.clearReceived();
		// new ads clear the ads folder of the old ones' files
		File old = new File(BaseApplication.adsDir, "old.png");
		assertTrue(old.createNewFile());
		home();
		AdsDbHelper ads = new AdsDbHelper(app, "Ads");
		ads.openDatabase();
		// queryAds(true) stays null until the sync has stored an ad.
		TestSupport.waitFor(() -> ads.queryAds(true) != null);
		assertFalse(old.exists());
		AdItem ad = (AdItem) ads.queryAds(true).get(0);
		assertEquals(AD_IMAGE, ad.adsUrl);
		// imageUrl holds the local path of the downloaded image, and adsUrl holds the remote image
		// URL.
		assertTrue(new File(ad.imageUrl).length() > 0);
		assertTrue(server.received().contains(AD_LIST));
		assertTrue(server.received().contains("GET " + AD_IMAGE));

		// With a stored ad, the next start opens ShowAdsActivity; after five seconds that screen
		// moves on to the home screen.
		LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle(2);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(ShowAdsActivity.class.getName(), next.getComponent().getClassName());
		ShowAdsActivity show = Robolectric.buildActivity(ShowAdsActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) show.findViewById(R.id.showads_vp);
		assertEquals(1, pager.getAdapter().getCount());
		assertNotNull(((ImageView) pager.findViewWithTag(AD_IMAGE)).getDrawable());
		idle(5);
		assertEquals(DesktopActivity.class.getName(), startedBy(show));
	}

	// (c)
	@Test
	public void menuItemOpensItsPanelAndBackReturnsToTheMenu() {
		TestSupport.server();
		DesktopActivity home = home();
		GridView menu = (GridView) home.findViewById(R.id.desktop_list);
		assertEquals(View.GONE, home.contentContainer.getVisibility());
		// Position 1 opens the demand panel inside contentContainer, and its avatar hides the
		// container again.
		shadowOf(menu).performItemClick(1);
		assertEquals(View.VISIBLE, home.contentContainer.getVisibility());
		assertSame(home.demandPanel.getView(), home.contentContainer.getChildAt(0));
		home.demandPanel.getView().findViewById(R.id.demand_avatar).performClick();
		assertEquals(View.GONE, home.contentContainer.getVisibility());

		// the report item without login
		shadowOf(menu).performItemClick(4);
		assertNull(home.brokeNewsView);
		assertSame(home.userCenter.getView(), home.contentContainer.getChildAt(0));
		assertEquals(app.getString(R.string.broke_need_login), ShadowToast.getTextOfLatestToast());
		home.userCenter.getView().findViewById(R.id.user_avatar).performClick();
		assertEquals(View.GONE, home.contentContainer.getVisibility());
	}

	// (d)
	@Test
	public void versionCheckOffersTheUpdateAndAcceptingDownloadsIt() {
		StubServer server = TestSupport.server();
		server.clearReceived();
		// External storage is marked as mounted so the update can be downloaded into downloadDir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		home();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("修复了已知问题\n"));
		// the installer hand-over ends the process: keep this JVM
		AtomicBoolean exited = new AtomicBoolean();
		// Every permission is allowed except exit, which is recorded and refused by throwing, so
		// the download finishes and this JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				exited.set(true);
				throw new SecurityException("exit");
			}
		});
		try {
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			TestSupport.waitFor(exited::get);
		} finally {
			// Removed in finally so later tests run without this manager, even if the wait fails.
			System.setSecurityManager(null);
		}
		assertTrue(server.received().contains("GET http://media.tvstation.example/apk/app.apk"));
		assertTrue(new File(BaseApplication.downloadDir, "app.apk").length() > 0);
	}

	// (e)
	@Test
	public void backAsksBeforeExiting() {
		TestSupport.server();
		DesktopActivity home = home();
		// Both the key down and the key up are dispatched; the negative button closes the prompt
		// and leaves home running.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(ask.isShowing());
		assertFalse(home.isFinishing());
	}

	// (f)
	@Test
	public void pickedFileGoesToTheReportFormElseToThePhotoWall() throws Exception {
		StubServer server = TestSupport.server();
		login("1001");
		DesktopActivity home = home();
		shadowOf((GridView) home.findViewById(R.id.desktop_list)).performItemClick(4);
		home.brokeNewsView.getView().findViewById(R.id.broke_pic).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
		File picked = file("picked.png");
		Intent chooser = answer(home, picked);
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		assertEquals("image/*", chooser.getType());
		assertTrue(home.brokeNewsView.pendingFiles.contains(picked.getPath()));
		assertEquals("picked.png", ((TextView) home.brokeNewsView.uploadRoot.getChildAt(0)
				.findViewById(R.id.upfile_name)).getText().toString());

		// Tab 7 is the photo wall; the camera upload that follows must go to the wall, not to the
		// form.
		new TabSwitchListener(home).onSelected(7);
		TestSupport.waitFor(() -> photoList(home).getVisibility() == View.VISIBLE);
		home.cameraShow.getView().findViewById(R.id.select_pic).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
		File shot = file("shot&1.png");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(home, shot).getAction());
		// The upload request must carry the ampersand in the name as %26, and the new photo is
		// expected at adapter position 1.
		TestSupport.waitFor(() -> ((CameraShow.ImageIntro) photoList(home).getAdapter().getItem(1)).imageUrl
				.endsWith("/shot&1.png"));
		assertEquals(app.getString(R.string.upload_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(server.received().contains("POST http://www.newsportal.example/index.php?module=xianghunet"
				+ "&controller=m&action=upload1&pid=4&uid=1001&type=image&filename=shot%261.png"));
		// The form still holds only the file picked for it earlier.
		assertEquals(1, home.brokeNewsView.pendingFiles.size());

		// back in the report form, its own upload reports to it
		shadowOf((GridView) home.findViewById(R.id.desktop_list)).performItemClick(4);
		home.brokeNewsView.contentEdit.setText("路灯坏了");
		home.brokeNewsView.getView().findViewById(R.id.up_confime).performClick();
		View row = home.brokeNewsView.uploadRoot.getChildAt(0);
		TestSupport.waitFor(() -> BrokeNewsViewTest.finished(row));
		assertEquals(R.drawable.icon_success, BrokeNewsViewTest.state(row));
		// A second after success, the form removes the finished row and empties its pending files.
		idle(1);
		assertEquals(0, home.brokeNewsView.pendingFiles.size());
		assertTrue(home.brokeNewsView.getView().findViewById(R.id.broke_pic).isEnabled());
	}

	// (g)
	@Test
	public void photoWallLoadsItsPhotosAndReloadsOnPull() {
		StubServer server = TestSupport.server();
		server.clearReceived();
		// as on a phone the user touches: no selection pushes the list's head out of view
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		DesktopActivity home = home();
		new TabSwitchListener(home).onSelected(7);
		assertSame(home.cameraShow.getView(), home.contentContainer.getChildAt(0));
		TestSupport.waitFor(() -> photoList(home).getVisibility() == View.VISIBLE);
		ListView list = photoList(home);
		assertTrue(list.getAdapter().getCount() > 1);
		assertTrue(server.received().contains(PHOTOS));

		server.clearReceived();
		// The pull must cause a second photo request and then hide the header's spinner.
		pull(list);
		// the pull header's spinner goes once the reload is in
		View spinner = list.getAdapter().getView(0, null, list).findViewById(R.id.head_progressBar);
		TestSupport.waitFor(() -> server.received().contains(PHOTOS) && spinner.getVisibility() == View.GONE);

		// a failed pull brings back the no-data tip, where a tap retries
		server.setDown(true);
		try {
			pull(list);
			TestSupport.waitFor(() -> list.getVisibility() == View.GONE && !home.cameraShow.loading);
		} finally {
			server.setDown(false);
		}
		View tip = home.cameraShow.getView().findViewById(R.id.load_comments_root);
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals(app.getString(R.string.no_data), ((TextView) tip.findViewById(R.id.emptylist_tip)).getText().toString());

		home.cameraShow.getView().findViewById(R.id.camera_avatar).performClick();
		assertEquals(View.GONE, home.contentContainer.getVisibility());
	}

	/**
	 * With the server down from the start, no update dialog appears and no ads are stored. Once
	 * the server is back, tapping the tip reloads the photo wall.
	 */
	@Test
	public void withoutServerHomeOffersNothingAndThePhotoWallRetriesOnTap() {
		StubServer server = TestSupport.server();
		server.setDown(true);
		DesktopActivity home;
		try {
			home = home();
			new TabSwitchListener(home).onSelected(7);
			TextView tip = (TextView) home.cameraShow.getView().findViewById(R.id.emptylist_tip);
			TestSupport.waitFor(() -> app.getString(R.string.no_data).equals(tip.getText().toString()));
			idle(1);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			AdsDbHelper ads = new AdsDbHelper(app, "Ads");
			ads.openDatabase();
			assertNull(ads.queryAds(false));
			assertNull(ads.queryAds(true));
		} finally {
			server.setDown(false);
		}
		home.cameraShow.getView().findViewById(R.id.emptylist_tip).performClick();
		TestSupport.waitFor(() -> photoList(home).getVisibility() == View.VISIBLE);
	}

	@Test
	public void syncedAdWhoseImageIsGoneIsDownloadedAgain() {
		StubServer server = TestSupport.server();
		home();
		AdsDbHelper ads = new AdsDbHelper(app, "Ads");
		ads.openDatabase();
		TestSupport.waitFor(() -> ads.queryAds(true) != null);
		File image = new File(((AdItem) ads.queryAds(true).get(0)).imageUrl);
		assertTrue(image.delete());
		server.clearReceived();
		home();
		TestSupport.waitFor(() -> image.exists());
		List<String> received = server.received();
		assertTrue(received.contains(AD_LIST));
		assertTrue(received.contains("GET " + AD_IMAGE));
	}

	@Test
	public void photoWallUploadWithoutLoginReportsTheFailure() throws Exception {
		StubServer server = TestSupport.server();
		DesktopActivity home = home();
		new TabSwitchListener(home).onSelected(7);
		TestSupport.waitFor(() -> photoList(home).getVisibility() == View.VISIBLE);
		int photos = photoList(home).getAdapter().getCount();
		server.clearReceived();
		// The static helper opens the chooser dialog for an image; the pick button's request is
		// answered with the file.
		DesktopActivity.startCapture(home, "image");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
		answer(home, file("anon.png"));
		TestSupport.waitFor(() -> app.getString(R.string.upload_fail).equals(ShadowToast.getTextOfLatestToast()));
		idle(1);
		assertFalse(server.received().contains(PHOTOS));
		assertEquals(photos, photoList(home).getAdapter().getCount());
	}
}
