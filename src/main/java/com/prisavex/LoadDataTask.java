/*
 * Fetches an ad feed on a background thread and applies it to the player on the UI thread.
 * doInBackground passes the URL array to parseData, which turns the JSON into a PageResult with
 * the front ads in items and the pause ad in extras. onPostExecute hands that result to
 * onDataLoaded, which stores it on the player, shows the pause ad image and starts ad playback at
 * the player's current ad index.
 */
package com.prisavex;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.prisavex.model.MediaInfo;
import com.prisavex.model.PageResult;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadDataTask extends AsyncTask
{
	final MainPlayer player;
	public LoadDataTask(MainPlayer player) {
		super();
		this.player = player;
	}

  /**
   * Only args[0] is used as the URL. Returns null when the response is empty or has no usable data
   * object.
   */
  protected PageResult parseData(String[] args)
  {
    String result = HttpUtil.get(player, args[0], false);
    
    PageResult playlist = null;
    if (!TextUtils.isEmpty(result))
      try {
    	// getJSONObject and getJSONArray throw when a key is missing, so the catch below decides
    	// the result: no data key gives null, while a missing pause key still returns the playlist
    	// already filled with front ads.
    	JSONObject root = new JSONObject(result);
        JSONObject data = root.getJSONObject("data");
        int j;
        if ((data != null) && (data.length() > 0))
        {
          playlist = new PageResult();
          JSONObject front = data.getJSONObject("front");
          if (front!= null)
          {
            JSONObject info = front.getJSONObject("info");
            if (info != null)
            {
              // page takes the feed's duration value, not a page number.
              playlist.total = info.getInt("count");
              playlist.page = info.getInt("duration");
            }
            if (playlist.items == null)
              playlist.items = new ArrayList<MediaInfo>();
            JSONArray list = front.getJSONArray("list");
            if ((list!= null)&&(list.length() > 0))
            {
              for ( j = 0; j < list.length(); j++)
              {
                // Each list entry is parsed by the player and added in feed order.
                MediaInfo ad = player.parseAdAt(list, j);
                playlist.items.add(ad);
              }
            }
          }
          JSONObject pause = data.getJSONObject("pause");
          if (pause != null)
          {
            if (playlist.extras == null)
              playlist.extras = new ArrayList<MediaInfo>();
            MediaInfo adItem = player.parseAd(pause);
            playlist.extras.add(adItem);
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    return playlist;
  }

  protected void onDataLoaded(PageResult playlist)
  {
    player.adPlaylist =playlist;

    if (playlist != null)
    {
      if (player.adPlaylist.extras != null)
      {
        for (int i = 0; i < player.adPlaylist.extras.size(); i++)
        {
          MediaInfo adItem = (MediaInfo)player.adPlaylist.extras.get(i);
          // Every pause ad with a non-empty image URL is shown in the same broadcastImage, so when
          // several qualify the last one wins; its title is parsed as a Uri and kept as the view's
          // tag.
          if ((adItem != null) && (adItem.url != null) && (!adItem.url.equals("")))
          {
            player.broadcastImage.setTag(Uri.parse(adItem.title));
            BaseApplication.imageLoader.displayImage(adItem.url, player.broadcastImage);
          }
        }
      }
      // The playlist is attached to the broadcast data only while no ad is playing.
      if ((!player.adPlaying) && (player.broadcastData != null))
      {
        player.broadcastData.extra = playlist;
      }
    }
    // Playback starts even when the playlist is null, at whatever index the player already holds.
    MainPlayer.playAdAt(player, player.adIndex);
    super.onPostExecute(playlist);
  }

  protected Object doInBackground(Object[] params)
  {
    return parseData((String[])params);
  }

  protected void onPostExecute(Object result)
  {
    onDataLoaded((PageResult)result);
  }
}
