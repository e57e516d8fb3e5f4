/*
 * Builds the live TV screen: a video player above a channel grid. The constructor inflates the
 * layout, binds views, wires the ChannelListController so a clicked channel goes to the video
 * view, and registers ScreenReceiver for screen-off and user-present broadcasts. getView starts
 * LiveChannelTask on the first call and again until a load succeeds; the task fills channels,
 * liveId, currentChannel and loaded. PlayerHandler, passed to the video view, handles the
 * fullscreen messages.
 */
package com.prisavex;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ContentItem;
import com.prisavex.listener.StringCallback;
import com.prisavex.ui.base.DismissCallback;
import com.prisavex.ui.base.MediaController;
import com.prisavex.ui.base.VideoPlayView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayerPanel implements StringCallback{
	private int screenWidth = 0;
	DesktopActivity activity;
	View rootView;
	/**
	 * 频道列表
	 */
	ArrayList<ContentItem> channels = new ArrayList<ContentItem>();
	
	String liveId;
	
	ContentItem currentChannel;
	
	boolean loaded;
	/**
	 * 头像
	 */
	private TextView avatarView;
	
	/**
	 * 频道列表
	 */
	ChannelListController channelList;
	/**
	 * 是否全屏
	 */
	boolean isFullscreen;
	/**
	 * 视频播放控件
	 */
	VideoPlayView videoView;

	DismissCallback controller;
	/**
	 * Handler
	 */
	private Handler handler = new PlayerHandler(this);
	private LinearLayout placeholderLayout = null;
	/**
	 * surfaceview容器
	 */
	private View surfaceFrame = null;
	/**
	 * 广播，屏幕的状态监听
	 */
	private ScreenReceiver screenReceiver;

	public LivePlayerPanel(DesktopActivity activity) {
		this.activity = activity;
		
		rootView = LayoutInflater.from(this.activity).inflate(R.layout.live_play, null);
		screenWidth  = this.activity.getResources().getDisplayMetrics().widthPixels;
		// findViews must run before bindListeners and the controller setup, since both use the
		// avatarView and videoView it assigns.
		findViews();
		bindListeners();
		channelList = new ChannelListController(activity, rootView.findViewById(R.id.livechannallist));
		channelList.setPlayListener(videoView);
		channelList.setChannelListener(this);
		// Hidden until LiveChannelTask finds the live channel and makes it visible.
		videoView.setVisibility(View.GONE);
		screenReceiver = new ScreenReceiver(this); // 接收广播
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Registered for the panel's lifetime; unregisterReceiver must be called once later, and
		// unregistering twice throws IllegalArgumentException.
		this.activity.registerReceiver(screenReceiver, filter);
	}
	
	private void loadChannels(){
		new LiveChannelTask(this)
				.execute("http://api.broadcast.example/index.php?controller=m&action=live&pid=4&id=0&page=1&size=30");
	}
	
	private void bindListeners(){
		avatarView.setOnClickListener(new LiveBackClickListener(this));
	}
	/**
	 * 绑定控件
	 */
	private void findViews() {
		avatarView = (TextView) rootView.findViewById(R.id.live_avatar);//返回按钮
		videoView = (VideoPlayView) rootView.findViewById(R.id.surface_view);//视频控件
		surfaceFrame = rootView.findViewById(R.id.surface_frame);//视频容器

		videoView.setActivity(activity);

		videoView.setMediaController(new MediaController(activity));
		videoView.setHandler(handler);//传递进handler
		videoView.setLoadingViews(rootView.findViewById(R.id.video_loading),
				rootView.findViewById(R.id.video_remark));
	}
	
	public View getView(){
		// A failed or unfinished load keeps loaded false, so each call can start another task.
		if(!loaded)
			loadChannels();
		// Returning to the panel restarts the last channel found.
		if(currentChannel != null)
			videoView.play(currentChannel, true);
		return rootView;
	}
	
	public void setActivity(DesktopActivity activity){
		this.controller = activity;
	}
	
	public void parseChannel(JSONArray channeList, int index) throws JSONException{
		// opt returns null for an index outside the array. getString throws JSONException when a
		// key is missing, which aborts the whole parse in LiveChannelTask.
		JSONObject chanItem = (JSONObject) channeList.opt(index);
		ContentItem channel = new ContentItem();
		channel.setId(chanItem.getString("id"));
		channel.setOrigin(chanItem.getString("path1"));
		channel.setThumbnail(chanItem.getString("path2"));
		channel.setTitle(chanItem.getString("title"));
		channel.setCoverUrl(chanItem.getString("image"));
		// Every channel parsed here is typed "tv".
		channel.setType("tv");
		channels.add(channel);
	}

	public void pausePlayer(){
		if(videoView != null)
		videoView.pause();
	}
	public void resumePlayer(){
		if(videoView != null)
		videoView.resume();
	}
	public void stopPlayer(){
		if(videoView != null)
		videoView.stop();
	}
	public void unregisterReceiver(){
		this.activity.unregisterReceiver(screenReceiver);
	}

	@Override
	public void onResult(String result) {
	}
}
