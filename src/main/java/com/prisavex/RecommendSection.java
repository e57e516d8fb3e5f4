/*
 * Builds the recommendation grid for one column and loads its channels. The constructor inflates
 * the layout, binds the adapter and starts a worker thread running LoadRecommendRunnable. That
 * runnable fills items from the feed and signals the handler to refresh the grid. getView starts
 * another load whenever items is still empty.
 */
package com.prisavex;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ChannelInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendSection
{
  Activity activity;
  View rootView;
  String columnId;
  GridView gridView;
  ArrayList<ChannelInfo> items = new ArrayList<ChannelInfo>();
  RecommendAdapter adapter;
  Handler handler = new RecommendHandler(this);

  public RecommendSection(Activity activity, String columnId) {
    this.activity = activity;
    rootView = LayoutInflater.from(this.activity).inflate(R.layout.demand_tuijian, null);
    // findViews must run before the adapter is attached, since it sets gridView.
    findViews();
    this.columnId = columnId;
    adapter = new RecommendAdapter(this, this.activity);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new RecommendItemClickListener(this));
    loadData();
  }

  private void loadData()
  {
    Thread thread = new Thread(new LoadRecommendRunnable(this));
    thread.start();
  }

  private void findViews()
  {
    gridView = ((GridView)rootView.findViewById(R.id.demand_list));
  }

  public View getView()
  {
    // Items are replaced only by a non-empty result, so each getView on an empty section starts a
    // new fetch.
    if (items.size() == 0) {
      loadData();
    }
    return rootView;
  }

  /**
   * The column value becomes the channel id and the numeric id becomes the channel name; a missing
   * key throws JSONException.
   */
  public ChannelInfo parseItem(JSONArray array, int index)
    throws JSONException
  {
    JSONObject object = (JSONObject)array.opt(index);
    ChannelInfo item = new ChannelInfo();
    item.setChannelId(object.getString("column"));
    item.setChannelName(String.valueOf(object.getInt("id")));
    
    item.setLogo(object.getString("image"));
    return item;
  }
}
