package com.prisavex;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ChannelInfo;
import com.prisavex.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged hot-news list. Pages load on a plain worker thread, and results come back through handler
 * on the creating thread.
 */
public class HotNewsPanel {
	
	ListView listView;
	HotNewsAdapter adapter;
	View rootView;

	ArrayList items = new ArrayList();
	String urlPrefix;
	int page = 1;
	View footerView;
	boolean hasMore;
	// set while a page 1 request from getView is in flight; the handler clears it
	boolean requested;
	Button loadMoreButton;
	Activity activity;
	Handler handler = new HotNewsHandler(this);
	
	public HotNewsPanel(Activity context, String urlPrefix) {
		activity = context;
		rootView = LayoutInflater.from(activity).inflate(R.layout.demand_hot, null);
		footerView = activity.getLayoutInflater().inflate(R.layout.loadmore, null);

		initViews();

		// Drops one trailing character so any page number can be appended: "x1" becomes "x", and
		// page 2 then gives "x2". urlPrefix must not be empty.
		this.urlPrefix = urlPrefix.substring(0, urlPrefix.length() - 1);
		adapter = new HotNewsAdapter(this, activity);
		listView.addFooterView(footerView);
		listView.setVisibility(View.GONE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HotNewsItemClickListener(this));
		rootView.findViewById(R.id.load_comments_root).setVisibility(View.VISIBLE);
		// The first page loads when getView() is first called, and the list stays hidden until the
		// handler gets a result.
	}
	
	final void loadPage(String url) {
		new Thread(new HotNewsLoader(this, url)).start();
	}
	
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.demand_hot_list);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new HotNewsLoadMoreClickListener(this));
	}

	public View getView() {
        // Requests page 1 again whenever no items have arrived yet and no such request is in
        // flight. Results are appended to items, not replacing them.
        if (items.size() == 0 && !requested) {
            requested = true;
            loadPage(urlPrefix + 1);
        }
		return rootView;
	}

	/**
	 * Maps one JSON entry onto ChannelInfo under different names, e.g. "path1" as description and
	 * "path2" as parent id; the click listener reads these back. A missing required key throws
	 * JSONException, but "area_id" is optional.
	 */
	public ChannelInfo parseVideo(JSONArray array, int index) throws JSONException {
		JSONObject object = (JSONObject) array.opt(index);
		ChannelInfo video = new ChannelInfo();
		video.setChannelId(object.getString("column"));
		video.setChannelName(object.getInt("id") + "");
		video.setLogo(object.getString("image"));
		video.setUrl(object.getString("livedate"));
		video.setDescription(object.getString("path1"));
		video.setParentId(object.getString("path2"));
		video.setIcon(object.getString("intro"));
		if (AppUtils.containsString("area_id", object.keys()))
		    video.tag = object.getString("area_id");
		return video;
	}
}
