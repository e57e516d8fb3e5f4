/*
 * Fetches the live channel list off the main thread and starts playback on the main thread.
 * doInBackground downloads the JSON from the first parameter, clears the panel's channels, stores
 * data.live.id as liveId and parses each data.list entry through parseChannel, then returns the
 * panel's own list. onPostExecute hands that list to the channel grid and plays the channel whose
 * id equals liveId.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.adapter.ContentItem;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取直播频道列表
 */
public class LiveChannelTask extends AsyncTask<String, Integer, ArrayList<ContentItem>> {
	final LivePlayerPanel owner;

	public LiveChannelTask(LivePlayerPanel owner) {
		this.owner = owner;
	}
	
	/**
	 * 返回频道列表
	 */
	@Override
	protected ArrayList<ContentItem> doInBackground(String... params) {
		ArrayList<ContentItem> channelList = null;
		String content = HttpUtil.get(this.owner.activity, params[0], false);
		if (!TextUtils.isEmpty(content)) {
			try {
				this.owner.channels.clear();
				JSONObject json = new JSONObject(content);
				JSONObject data = json.getJSONObject("data");
				JSONObject live = data.getJSONObject("live");
				this.owner.liveId = live.getString("id");
				JSONArray channelArray = data.getJSONArray("list");
				for (int i = 0; i < channelArray.length(); ++i) {
					this.owner.parseChannel(channelArray, i);
				}
				channelList = this.owner.channels;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return channelList;
	}
	
    /**
     * 显示频道列表
     */
	@Override
	protected void onPostExecute(ArrayList<ContentItem> result) {
		super.onPostExecute(result);
		if(result != null){
			this.owner.channelList.setChannels(result);
			for(ContentItem channel : result){
				if(channel.getId().equals(this.owner.liveId)){
					this.owner.currentChannel = channel;
					this.owner.videoView.play(channel, true);
					this.owner.videoView.setVisibility(View.VISIBLE);
					break;
				}
			}
			this.owner.loaded = true;
		}else{
			// loaded stays false so the next getView on the panel requests the list again.
			this.owner.loaded = false;
			this.owner.videoView.showLoading(false);
			Toast.makeText(this.owner.activity, R.string.playfail, Toast.LENGTH_LONG)
					.show();
		}
	}
}
