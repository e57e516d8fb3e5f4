/*
 * Lists the user's favourites, fetched in pages from the server. onCreate builds a url ending in
 * "page=" from the stored uid, appends the page number (the first request ends "...page=1") and
 * hands it to CollectLoadTask; parseCollect turns one JSON entry into a ContentItem marked with
 * status "1". The items list is shared with the CollectAdapter, and onResume drops every entry
 * whose status is no longer "1" before refreshing the list.
 */
package com.prisavex;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.CollectAdapter;
import com.prisavex.adapter.ContentItem;
import com.prisavex.ui.base.UpdateListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowCollect extends Activity {
	
	UpdateListView listView;
	CollectAdapter adapter;
	private View footerView;
	Button loadMoreButton;
	boolean hasMore;
	int page=1;
	String url=null;
	ArrayList items=new ArrayList();
	private String uid;
	private Dialog dialog=null;

	private void initViews(){
		((ImageView)findViewById(R.id.collect_avatar)).setOnClickListener(new CollectBackClickListener(this));
		TextView editCollect=(TextView)findViewById(R.id.edit_collect);
		editCollect.setOnClickListener(new CollectEditClickListener(this, editCollect));
		
		listView=(UpdateListView)findViewById(R.id.information_display);		
		// 列表项单击事件监听器
		listView.setOnItemClickListener(new CollectItemClickListener(this));
		adapter=new CollectAdapter(this,items);
		listView.setAdapter(adapter);
		// 加载更多页脚
		footerView=this.getLayoutInflater().inflate(R.layout.loadmore, null);
		listView.addFooterView(footerView);
		loadMoreButton=(Button)footerView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new CollectLoadMoreClickListener(this, editCollect));
		loadMoreButton.setBackgroundResource(R.drawable.bottom_com_bg);
	}
		
	/**
	 * 解析收藏信息
	 */
	public ContentItem parseCollect(JSONArray array, int index)
			throws JSONException {
		// opt returns null for an index outside the array, and each getString throws JSONException
		// when its key is missing, so one absent field rejects the whole entry.
		JSONObject obj = (JSONObject) array.opt(index);
		ContentItem item = new ContentItem();
		// Keys go into setters with other names, e.g. "url" into date and "comment" into content;
		// ShowInforDetailActivity.start reads them back through these getters as its "path" and
		// "comment" extras, so the pairing must stay.
		item.setId(obj.getString("id") + "");
		item.setTitle(obj.getString("title"));
		item.setImageUrl(obj.getString("intro"));
		item.setAuthor(obj.getString("date"));
		item.setContent(obj.getString("comment"));
		// 保存图片URL
		item.setHeadline(obj.getString("image"));
		// 保存播放URL
		item.setDate(obj.getString("url"));
		item.setSummary(obj.getString("videotype"));
		item.setOrigin(obj.getString("path1"));
		item.setThumbnail(obj.getString("path2"));
		// a listed favourite; the detail page's back button sets "0" once it was removed there
		item.setStatus("1");
		return item;
	}
	
	public String getUid() {
		return uid;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collect);
		initViews();
		
		// An absent uid becomes "0" and is put into the url as is.
		uid=this.getSharedPreferences("user", MODE_PRIVATE).getString("uid", "0");
		url=String.format("http://cloudweb.tvstation.example/index.php?controller=m&action=myfavorlist&pid=4&uid=%s&size=30&page=",uid);
		
		// 显示出最上面的进度条
		findViewById(R.id.load_progress).setVisibility(View.VISIBLE);
		// 显示加载中的提示
		TextView emptyTip = (TextView) findViewById(R.id.emptylist_tip);
		emptyTip.setTextColor(getResources().getColor(R.color.black));
		emptyTip.setText(R.string.loading);
		// 收藏列表数据加载任务
		new CollectLoadTask(this).execute(url+page);
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		
		// Builds a new list rather than removing in place, then replaces the items field, so the
		// adapter must be handed the new list below.
		ArrayList itemsfiltered = new ArrayList();
		for (ContentItem item : (ArrayList<ContentItem>) items) {
			if(item.getStatus().equals("1")){
				itemsfiltered.add(item);
			}
		}
		
		items.clear();
		items=itemsfiltered;
		
		if(adapter!=null){
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
		
	}
	
}
