/*
 * Builds one news tab: a pull-to-refresh list with a banner pager as its header and a load more
 * button as its footer. NewsListTask loads the data and NewsListHandler updates the view. getView
 * starts the first load, and the requested and loaded flags, which the handler also updates, stop
 * it from starting another while one is pending or after data has arrived. parseNews maps each
 * JSON entry to a VideoInfo, and fillImageViews turns hotImages into clickable banner images. The
 * list stays hidden behind a loading tip until a result arrives.
 */
package com.prisavex;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.BannerPagerAdapter;
import com.prisavex.adapter.HeadlineAdapter;
import com.prisavex.adapter.VideoInfo;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.ui.base.UpdateListView;
import com.prisavex.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListPanel {
	View rootView;
	View headerView;
	ViewPager imagePager;
	TextView imageCaption;
	UpdateListView listView;
	HeadlineAdapter listAdapter;
	BannerPagerAdapter imagePagerAdapter;
	/**
	 * Page number the refresh listener appends to urlPrefix; a pull refresh resets it to 1.
	 */
	int page = 1;
	ArrayList imageViews = new ArrayList();
	ArrayList hotImages = new ArrayList();
	ArrayList newsItems = new ArrayList();
	/**
	 * Set when the handler shows headlines or banners, and cleared when a result comes back empty.
	 */
	boolean loaded;
	String title = "";
	/**
	 * True from getView's request until the handler's next message.
	 */
	boolean requested = false;
	Activity activity;
	Handler handler = new NewsListHandler(this);
	String urlPrefix;
	private View footerView;
	Button loadMoreButton;
	boolean hasMore;
	/**
	 * Set by a pull refresh and cleared by every handler message.
	 */
	boolean loadingMore;
	int pageIndex;
	
	public NewsListPanel(Activity activity, String title, String urlPrefix) {
		this.title = title;
		this.activity = activity;
		rootView = this.activity.getLayoutInflater().inflate(R.layout.information_child, null);
		footerView = this.activity.getLayoutInflater().inflate(R.layout.loadmore, null);

		initViews();

		// Stored whole: getView requests it with no page number, while the refresh listener
		// appends page.
		this.urlPrefix = urlPrefix;
		listView.setVisibility(View.GONE);
		rootView.findViewById(R.id.load_progress).setVisibility(View.VISIBLE);
		TextView textView = (TextView) rootView.findViewById(R.id.emptylist_tip);
		textView.setTextColor(this.activity.getResources().getColor(R.color.black));
		textView.setText(R.string.loading);
		listView.addFooterView(footerView);				
	}

	final void loadPage(String url) {
		new NewsListTask(this).execute(url);
	}

	private void initViews() {
		// The header and footer are added here and in the constructor, before the handler binds an
		// adapter, because older ListView versions reject addHeaderView after setAdapter.
		listView =  (UpdateListView) rootView.findViewById(R.id.information_display);
		headerView = activity.getLayoutInflater().inflate(R.layout.hot_image, null);
		imagePager = (ViewPager) headerView.findViewById(R.id.vp);
		imageCaption = (TextView) headerView.findViewById(R.id.hot_imagedrip);
		imagePager.setOnPageChangeListener(new BannerPageChangeListener(this));
		imagePager.setOnTouchListener(new ViewPagerTouchListener(this));
		listView.addHeaderView(headerView);
		listView.setRefreshListener(new NewsListRefreshListener(this));
		listView.setOnItemClickListener(new ChannelItemClickListener(this));
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new LoadingClickListener(this));
	}

	final void fillImageViews() {
		// Cleared first, so a repeated result replaces the old banners instead of adding to them.
		imageViews.clear();
		for (int i = 0; i < hotImages.size(); i++) {
			ImageView img = new ImageView(activity);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setFocusableInTouchMode(false);
			// The image URL comes from director, which parseNews fills from the JSON image key;
			// the tag carries the entry id, and the click listener gets index i.
			BaseApplication.bitmapCache.display(img, ((VideoInfo) hotImages.get(i)).getDirector());
			img.setTag(((VideoInfo) hotImages.get(i)).getId());
			img.setOnClickListener(new HotItemClickListener(this, i));
			imageViews.add(img);
		}
	}

	public View getView() {
		// Once data is loaded, later calls just return the view; after an empty result loaded is
		// false again, so the next call reloads.
		if (!loaded && !requested) {
			requested = true;
			loadPage(urlPrefix);
		}
		return rootView;
	}

	/**
	 * Each getString throws JSONException when its key is missing, and only area_id is optional.
	 * Keys go to setters with different names; for example image lands in director, which
	 * fillImageViews reads as the banner URL.
	 */
	public VideoInfo parseNews(JSONArray array, int index) throws JSONException {
		JSONObject object = (JSONObject) array.opt(index);
		VideoInfo item = new VideoInfo();
		item.setId(object.getString("id"));
		item.setDate(object.getString("comment"));
		item.setVideoUrl(object.getString("date"));
		item.setImageUrl(object.getString("intro"));
		item.setCategory(object.getString("videotype"));
		item.setTitle(object.getString("title"));
		item.setActor(object.getString("url"));
		item.setDirector(object.getString("image"));

		if (AppUtils.containsString("area_id", object.keys()))
		    item.label = object.getString("area_id");
	    item.setSummary(object.getString("path1"));
        item.setPubDate(object.getString("path2"));
		return item;
	}
}
