/*
 * Wraps ShareSDK for one-tap sharing. The setters fill a single ShareParams, and show lists the
 * platforms ShareSDK knows in a dialog. The chosen item either shares through that platform or, in
 * save-only mode, goes straight to the callback. Platform results may come on other threads, so
 * report relays them through UIHandler to handleMessage, which posts a status notification and
 * tells the callback on success. show must run before any result arrives, since it stores the
 * Context and platform array used later.
 */
package com.prisavex.share;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

/**
 * 一键分享: collects what is to be shared, lets the user pick a platform from a list and shares
 * through it. A notification with the given icon and title tells how the share ended; the callback
 * hears of every share that went out.
 */
public class ShareHelper implements PlatformActionListener, DialogInterface.OnClickListener, Handler.Callback {

	/**
	 * One params object serves every share, so set values stay for later shows unless overwritten.
	 */
	private Platform.ShareParams params = new Platform.ShareParams();
	/**
	 * Also the notification id, so each new result replaces the previous notification.
	 */
	private int notifyIcon;
	/**
	 * Used as the dialog title, the notification title and, on Android O and later, the channel
	 * name.
	 */
	private String notifyTitle;
	private boolean saveOnly;
	private ShareCallback callback;
	private Context context;
	private Platform[] platforms;

	public void setNotification(int icon, String title) {
		notifyIcon = icon;
		notifyTitle = title;
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	/**
	 * Replaces the text given to setText.
	 */
	public void setShareText(String text) {
		params.setText(text);
	}

	public void setImagePath(String imagePath) {
		params.setImagePath(imagePath);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setComment(String comment) {
		params.setComment(comment);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	/**
	 * true: the picked platform is not asked to share; the callback gets the prepared params to
	 * keep.
	 */
	public void setSaveOnly(boolean saveOnly) {
		this.saveOnly = saveOnly;
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	/**
	 * 显示平台列表，选中的平台分享内容
	 */
	public void show(Context context) {
		this.context = context;
		// Kept so onClick can map the dialog index back to a platform; names[i] always matches
		// platforms[i].
		platforms = ShareSDK.getPlatformList(context);
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			// 平台的显示名称，如“新浪微博”
			int nameRes = R.getStringRes(context, platforms[i].getName());
			// When no positive resource id is found for the platform name, the raw name is shown
			// instead.
			names[i] = nameRes > 0 ? context.getString(nameRes) : platforms[i].getName();
		}
		new AlertDialog.Builder(context).setTitle(notifyTitle).setItems(names, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Platform plat = platforms[which];
		if (saveOnly) {
			if (callback != null) {
				callback.onShareComplete(plat, params);
			}
			return;
		}
		// This helper becomes the platform's listener, so onComplete, onError or onCancel follows
		// the share.
		plat.setPlatformActionListener(this);
		plat.share(params);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap res) {
		report(1, plat);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		report(2, plat);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		report(3, plat);
	}

	/** 平台可能在其它线程回调，结果(1 成功, 2 失败, 3 取消)交给主线程处理 */
	private void report(int result, Platform plat) {
		Message msg = new Message();
		msg.arg1 = result;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * 在状态栏显示分享结果，成功时通知回调
	 */
	@Override
	public boolean handleMessage(Message msg) {
		String text = msg.arg1 == 1 ? "分享成功" : (msg.arg1 == 2 ? "分享失败" : "分享已取消");
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Android O and later require a channel. Creating the "share" channel again on later
		// results does not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("share",
					notifyTitle, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "share");
		} else {
			builder = new Notification.Builder(context);
		}
		manager.notify(notifyIcon, builder.setSmallIcon(notifyIcon)
				.setContentTitle(notifyTitle).setContentText(text)
				.setAutoCancel(true).build());
		// Only success (1) reaches the callback; errors and cancels end with the notification
		// alone.
		if (msg.arg1 == 1 && callback != null) {
			callback.onShareComplete((Platform) msg.obj, params);
		}
		return false;
	}
}
