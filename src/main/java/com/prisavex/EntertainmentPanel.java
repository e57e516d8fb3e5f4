/*
 * Builds the entertainment tab: a list of activity items with a load-more footer, plus a featured
 * top item. The constructor inflates the layout, wires views and listeners, then fetches page 1.
 * Each TopItemLoadTask parses one page, appends it to items and signals EntertainmentHandler,
 * which swaps in a fresh adapter. Load-more clicks increment page and request baseUrl plus the new
 * number. items, page, hasMore and adapter are package state written by the task and the handler.
 */
package com.prisavex;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ColumnDetailAdapter;
import com.prisavex.adapter.ContentItem;
import com.prisavex.ui.base.DismissCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntertainmentPanel {

	ListView listView;

	View rootView;

	Activity activity;

	private TextView avatarView;

	/**
	 * The page number is appended directly, so this query must end with "page=".
	 */
	String baseUrl = "http://cloudapi.tvstation.example/index.php?controller=m&action=act2014&pid=4&size=10&page=";

	/**
	 * One-based page index. TopItemLoadTask resets it to 1 when a page comes back with no rows.
	 */
	int page = 1;

	ColumnDetailAdapter adapter;
	ArrayList<ContentItem> items = new ArrayList<ContentItem>();

	// 添加加载更多按钮
	Button loadMoreButton;

	private View footerView;

	Handler handler = new EntertainmentHandler(this);

	boolean hasMore = false;

	DismissCallback dismissCallback;

	/**
	 * Stores the activity as the dismiss callback; TabSwitchListener calls this right after
	 * constructing the panel.
	 */
	public void setHost(DesktopActivity activity) {
		this.dismissCallback = activity;
	}

	public EntertainmentPanel(DesktopActivity activity) {
		this.activity = activity;
		rootView = LayoutInflater.from(this.activity).inflate(
				R.layout.entertainment, null);
		// The footer must exist before initViews, which adds it to the list, and before
		// bindListeners, which looks up the load-more button inside it.
		footerView = this.activity.getLayoutInflater().inflate(
				R.layout.loadmore, null);
		initViews();
		bindListeners();
		// The first load starts in the constructor, so creating the panel already issues a network
		// request.
		loadPage(baseUrl + page);
	}

	void loadPage(String url) {
		TopItemLoadTask topItemLoadTask = new TopItemLoadTask(this);
		topItemLoadTask.execute(new String[] { url });
	}

	private void bindListeners() {
		avatarView.setOnClickListener(new EntertainmentAvatarClickListener(this));
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
	}

	private void initViews() {
		avatarView = (TextView) rootView.findViewById(R.id.entertain_avatar);
		listView = (ListView) rootView.findViewById(R.id.activitylist);
		listView.setOnItemClickListener(new ActivityItemClickListener(this));
		listView.addFooterView(footerView);
	}

	public View getView() {
		return rootView;
	}

	public ContentItem parseItem(JSONArray array, int index)
			throws JSONException {
		// getString throws JSONException for any absent key, and TopItemLoadTask catches that for
		// the whole page.
		JSONObject itemObj = (JSONObject) array.opt(index);
		ContentItem item = new ContentItem();
		item.setId(itemObj.getString("id"));
		// Keys are stored under other field names: "date" goes to author, "source" to category,
		// "videotype" to type, "intro" to imageUrl and "comment" to content. The click listeners
		// read them back with this mapping.
		item.setAuthor(itemObj.getString("date"));
		item.setTitle(itemObj.getString("title"));
		item.setCoverUrl(itemObj.getString("image"));
		// 跳转地址
		item.setDate(itemObj.getString("url"));

		item.setThumbnail(itemObj.getString("path2"));
		item.setOrigin(itemObj.getString("path1"));
		item.setCategory(itemObj.getString("source"));
		item.setType(itemObj.getString("videotype"));
		item.setImageUrl(itemObj.getString("intro"));
		item.setContent(itemObj.getString("comment"));
		return item;
	}

}
