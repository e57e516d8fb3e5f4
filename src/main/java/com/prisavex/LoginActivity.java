/*
 * Opening screen that waits two seconds and then hands one stored ad, or none, to its handler.
 * onCreate opens the ad database and creates a LoginHandler. With no network it posts message 2;
 * otherwise checkAdAndNavigate queries the ads and posts 8 when one usable ad was picked, or 1 in
 * every other case. startNextActivity passes adList as the "intentdata" extra and finishes this
 * activity. showErrorDialog sets dialogShowing, after which regaining window focus ends the
 * process unless exitAllowed is set; the database is closed in onDestroy.
 */
package com.prisavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gs.tracker.GSTracker;
import com.quzhou.tv.R;
import com.prisavex.db.AdsDbHelper;
import com.prisavex.model.AdItem;
import com.prisavex.util.NetworkUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class LoginActivity extends Activity {
	Handler handler;
	boolean started = false;
	private AdsDbHelper adLoader = null;
	private List adList = null;

	@Override
	public void onBackPressed() {
		// 传入参数用以结束虚拟机本身。
		System.exit(0);
		super.onBackPressed();
	}

	private void checkAdAndNavigate() {
		adList = adLoader.queryAds(true);
		// A null list and an empty list both lead to message 1 after the same two-second delay.
		if (adList == null) {
			// 没有广告
			Message msgMessage = Message.obtain();
			msgMessage.what = 1;
			handler.sendMessageDelayed(msgMessage, 2000);
		} else if (adList.size() > 0) {
			Random random = new Random();
			// nextInt(size) yields 0 to size-1; with three ads the index is 0, 1 or 2.
			int index = random.nextInt(adList.size());
			AdItem aditem = (AdItem) adList.get(index);
			// The ad is usable only with a non-empty link and an image path naming a local file
			// that exists.
			if (TextUtils.isEmpty(aditem.adsUrl)
					|| TextUtils.isEmpty(aditem.imageUrl)
					|| !(new File(aditem.imageUrl)).exists()) {
				// 如果广告为空，或图片不存在
				Message msgMessage = Message.obtain();
				msgMessage.what = 1;
				handler.sendMessageDelayed(msgMessage, 2000);
			} else {
				// random pick one to show
				adList.clear();
				adList.add(aditem);
				Message msgMessage = Message.obtain();
				msgMessage.what = 8;
				handler.sendMessageDelayed(msgMessage, 2000);
			}
		} else {
			// 没有广告
			Message msgMessage = Message.obtain();
			msgMessage.what = 1;
			handler.sendMessageDelayed(msgMessage, 2000);
		}
	}

	/**
	 * While false, regaining focus after showErrorDialog ends the process.
	 */
	boolean exitAllowed;

	final void doNothing() {

	}

	final void startNextActivity(Class nextActivity) {
		Intent next = new Intent(this, nextActivity);
		// On the no-network path adList was never queried, so the extra is null.
		next.putExtra("intentdata", (Serializable) adList);
		startActivity(next);
		// Finishing removes this screen, so Back from the next activity doesn't return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logining);
		adLoader = new AdsDbHelper(this, "Ads");// 从数据库取广告
		adLoader.openDatabase();
		handler = new LoginHandler(this);
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// Without network the ad lookup is skipped entirely.
			handler.sendEmptyMessageDelayed(2, 2000);
		} else {
			checkAdAndNavigate();
		}
	}

	/**
	 * Set by showErrorDialog and never cleared in this class.
	 */
	private boolean dialogShowing;

	@Override
	public void onWindowFocusChanged(boolean focus) {
		if (dialogShowing && focus && !exitAllowed) {
			System.exit(0);
		} else {
			super.onWindowFocusChanged(focus);
		}
	}

	@Override
	protected void onDestroy() {
		if (adLoader != null) {
			adLoader.closeDatabase();
		}
		super.onDestroy();
	}

	/**
	 * msg is a string resource id; status is handed to LoginRetryListener for the retry button.
	 */
	final void showErrorDialog(int msg, int status) {
		dialogShowing = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setTitle(R.string.tip);
		builder.setPositiveButton(getResources().getString(R.string.try_again),
				new LoginRetryListener(this, status));
		builder.setNegativeButton(getString(R.string.cancel),
				new LoginCancelListener(this));
		builder.create().show();
	}

	@Override
	protected void onPause() {
		GSTracker.trackPageView(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		GSTracker.trackStart(this);
		super.onResume();
	}

}
