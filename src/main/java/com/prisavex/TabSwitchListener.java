/*
 * Switches the desktop content area when a tab is selected. Each tab's panel is created on first
 * selection, stored on the activity and reused afterwards. The radio is stopped and the live
 * player paused whenever another tab is chosen. The broke-news tab requires a login flag in the
 * "user" preferences and otherwise redirects to the user center.
 */
package com.prisavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.Toast;

import com.quzhou.tv.R;

class TabSwitchListener implements ChannelSelectionListener {

	final DesktopActivity activity;

	TabSwitchListener(DesktopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSelected(int index) {

		// currentTab first records the requested index. When case 4 redirects, the recursive call
		// overwrites it with 5.
		activity.currentTab = index;
		// 停止线上广播的播放，除了线上广播
		if (index != 6 && activity.radioView != null
				&& activity.radioView.isPlaying()) {
			activity.radioView.stop();
		}
		// 暂定视频直播，除了视频直播
		if (index != 2) {
			if (activity.livePanel != null) {
				activity.livePanel.pausePlayer();
			}

		}
		switch (index) {
		// 切换到首页
		case 0:
			// homePanel is used without a null check, so it must exist before tab 0 is ever
			// selected.
			activity.contentContainer.showView(activity.homePanel.getView());
			break;
		// 切换到点播节目页
		case 1:
			if (activity.demandPanel == null) {
				activity.demandPanel = new DemandPanel(activity);
				// Listeners are wired only when the panel is created, and later selections reuse
				// the same instance.
				activity.demandPanel.setSelectionListener(activity);
			}
			activity.contentContainer.showView(activity.demandPanel.getView());
			break;
		case 2:
			if (activity.livePanel == null) {
				activity.livePanel = new LivePlayerPanel(activity);
				activity.livePanel.setActivity(activity);
			}

			activity.contentContainer.showView(activity.livePanel.getView());
			break;
		case 3:
			if (activity.entertainmentPanel == null) {
				activity.entertainmentPanel = new EntertainmentPanel(activity);
				activity.entertainmentPanel.setHost(activity);
			}
			activity.contentContainer.showView(activity.entertainmentPanel
					.getView());
			break;
		case 4:
			SharedPreferences sp = activity.getSharedPreferences("user",
					Context.MODE_PRIVATE);
			// "logined" defaults to false, so a missing preference counts as logged out.
			boolean login = sp.getBoolean("logined", false);
			if (!login) {
				// The recursive call shows the user center and records tab 5 before the toast
				// appears. The break then skips the broke-news setup.
				onSelected(5);
				Toast.makeText(activity, R.string.broke_need_login,
						Toast.LENGTH_LONG).show();
				break;
			}
			// 切换到爆料
			if (activity.brokeNewsView == null) {
				activity.brokeNewsView = new BrokeNewsView(activity);
				activity.brokeNewsView.setListener(activity);

				((ImageView) activity.brokeNewsView.getView().findViewById(
						R.id.broke_pic)).setOnClickListener(
						new BrokePicClickListener(this));
				((ImageView) activity.brokeNewsView.getView().findViewById(
						R.id.up_video))
						.setOnClickListener(new UpVideoClickListener(this));
			}
			activity.contentContainer.showView(activity.brokeNewsView.getView());
			break;
		case 5:
			if (activity.userCenter == null) {
				activity.userCenter = new UserCenter(activity);
				activity.userCenter.setCallback(activity);

			}
			activity.contentContainer.showView(activity.userCenter.getView());
			break;
		case 6:
			if (activity.radioView == null) {
				activity.radioView = new RadioView(activity);
				activity.radioView.setListener(activity);
			}
			activity.contentContainer.showView(activity.radioView.getView());
			break;
		case 7:
			if (activity.cameraShow == null) {
				activity.cameraShow = new CameraShow(activity, "爱拍",
						"http://www.newsportal.example/index.php?module=xianghunet&controller=m&action=getphoto&page=1&size=10");
				activity.cameraShow.setActivity(activity);
				// load runs only on first creation, so returning to this tab shows the existing
				// content without fetching again.
				activity.cameraShow.load();
				((ImageView) activity.cameraShow.getView().findViewById(
						R.id.select_pic))
						.setOnClickListener(new ImageSelectClickListener(this));
			}
			activity.contentContainer.showView(activity.cameraShow.getView());
			break;
		}
	}

}
