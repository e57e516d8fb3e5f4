/*
 * Hosts the channel menu with a ContentContainer above it; TabSwitchListener reacts to menu picks,
 * and onDismiss hides the container so the menu shows again. On creation it opens the ad database,
 * which stays open until onDestroy, and starts a ListLoadTask for the launch ads and a
 * VersionCheckThread. Media picked or captured through startCapture's dialog arrives in
 * onActivityResult. There the file goes to the broke-news view when brokeMode is set, and
 * otherwise is uploaded directly, with Uploader reporting back through onStatus.
 */
package com.prisavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.quzhou.tv.R;
import com.prisavex.adapter.TextLines;
import com.prisavex.db.AdsDbHelper;
import com.prisavex.ui.base.DismissCallback;
import com.prisavex.util.AppUtils;
import com.prisavex.util.UploadListener;
import com.prisavex.util.Uploader;

import java.io.File;

/**
 * 桌面: 频道菜单,菜单项打开的面板盖在菜单上,面板的返回按钮回到菜单;
 * 启动时同步开机广告并检查新版本。
 */
public class DesktopActivity extends Activity implements DismissCallback, UploadListener {

	int currentTab;
	NewsTabsPanel homePanel;
	DemandPanel demandPanel;
	LivePlayerPanel livePanel;
	EntertainmentPanel entertainmentPanel;
	BrokeNewsView brokeNewsView;
	UserCenter userCenter;
	RadioView radioView;
	CameraShow cameraShow;
	ContentContainer contentContainer;
	/**
	 * true: 选取的文件交给爆料; false: 上传到爱拍
	 */
	boolean brokeMode;
	Dialog dialog;
	/**
	 * Refers to the same Dialog as the dialog field once startCapture has run.
	 */
	Dialog mediaPickerPopup;
	AdsDbHelper adStore;
	Handler versionHandler = new DesktopHandler(this);
	/**
	 * Receives upload results from onStatus as messages 2 and 1.
	 */
	private Handler uploadHandler = new UploadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desktop_main);
		ChannelMenu menu = new ChannelMenu(this);
		menu.setListener(new TabSwitchListener(this));
		((FrameLayout) findViewById(R.id.desktop_menu)).addView(menu.getView());
		contentContainer = (ContentContainer) findViewById(R.id.desktop_content);
		homePanel = new NewsTabsPanel(this);
		homePanel.setCallback(this);
		adStore = new AdsDbHelper(this, "Ads");
		// Opened here and closed in onDestroy, so it is usable for the whole life of the activity.
		adStore.openDatabase();
		// 同步开机广告,下载广告图片
		new ListLoadTask(this).execute(new String[] {
				"http://api.example/index.php?controller=m&action=videoad&area_id=0&did=2&uid=0" });
		new VersionCheckThread(this).start();
	}

	@Override
	protected void onDestroy() {
		adStore.closeDatabase();
		super.onDestroy();
	}

	// 退出前确认
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.tip);
		builder.setMessage("确定要退出吗？");
		builder.setPositiveButton(R.string.sure, new ExitClickListener(this));
		builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
		// The dialog only asks; ExitClickListener and CancelClickListener decide what happens
		// next.
		builder.create().show();
	}

	// 返回频道菜单
	@Override
	public void onDismiss() {
		// The menu underneath becomes visible again; the panel itself stays inside the container.
		contentContainer.setVisibility(View.GONE);
	}

	/**
	 * 有新版本时提示更新
	 */
	void showNewVersion(TextLines version) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("发现新版本");
		builder.setMessage(version.getText());
		builder.setPositiveButton(R.string.sure, new UpdateClickListener(this, version));
		builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
		builder.create().show();
	}

	// 爱拍上传成功后刷新照片
	void refreshState() {
		// Does nothing when the photo screen was never created.
		if (cameraShow != null)
			cameraShow.load();
	}

	/**
	 * 选取图片或视频: 拍摄(type 为 "image" 或 "video")或从文件中选取;
	 */
	static void startCapture(DesktopActivity activity, String type) {
		View view = activity.getLayoutInflater().inflate(R.layout.gzj_pic_select_dialog, null);
		view.findViewById(R.id.btn_take_photo).setOnClickListener(new CaptureClickListener(activity, type));
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(new FileChooserClickListener(activity, type));
		view.findViewById(R.id.btn_cancel).setOnClickListener(new CloseDialogClickListener(activity));
		activity.dialog = new Dialog(activity, R.style.CustomDialogNew);
		activity.mediaPickerPopup = activity.dialog;
		activity.dialog.setContentView(view);
		// A touch outside the dialog closes the picker, just as cancel does.
		activity.dialog.setCanceledOnTouchOutside(true);
		activity.dialog.show();
	}

	// 退出时重置登录状态
	static void clearSession(DesktopActivity activity) {
		// commit writes synchronously, before the method returns.
		activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putBoolean("logined", false).commit();
	}

	/**
	 * 拍摄(1 图片, 3 视频)或选取(2)的结果: 爆料时加入爆料列表, 否则上传到爱拍;
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a URI, ends here; all three request codes take the
		// same path below.
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		String path = getFilePath(data.getData());
		Uploader uploader = Uploader.getInstance();
		if (brokeMode) {
			// The broke-news view becomes Uploader's listener and only queues the file; nothing is
			// uploaded yet.
			uploader.setListener(brokeNewsView);
			brokeNewsView.addFile(path);
		} else {
			uploader.setListener(this);
			// The file name is URL-encoded: "my photo.jpg" becomes "my%20photo.jpg".
			uploader.startUpload(new File(path),
					"http://www.newsportal.example/index.php?module=xianghunet&controller=m&action=upload1&pid=4&uid="
							+ AppUtils.getUid(this) + "&type=image&filename=" + Uri.encode(new File(path).getName()));
		}
	}

	private String getFilePath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		// When the content resolver returns no cursor, as for a file URI, the URI's own path is
		// used instead.
		if (cursor == null)
			return uri.getPath();
		cursor.moveToFirst();
		// getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
		// column.
		String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
		cursor.close();
		return path;
	}

	@Override
	public void onStart(String file, int bytetotal) {
	}

	@Override
	public void onProgress(String path, int progress) {
	}

	@Override
	public void onStatus(String filepath, int status, String message) {
		// Any status other than 1 is reported as failure (arg1 0); on success, message 1 follows
		// and is queued after message 2.
		uploadHandler.sendMessage(uploadHandler.obtainMessage(2, status == 1 ? 1 : 0, 0));
		if (status == 1)
			uploadHandler.sendEmptyMessage(1);
	}
}
