/*
 * Lists the comments the user has posted, each with the article it belongs to. onCreate formats
 * the mycommentlist url with the stored uid, appends page 1 and starts CommentsLoadTask;
 * parseComment turns one JSON entry into a ContentItem, taking date, text and status from the
 * entry and the article fields from its nested "news" object.
 */
package com.prisavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.CommentAdapter;
import com.prisavex.adapter.ContentItem;
import com.prisavex.ui.base.UpdateListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowComments extends Activity {
	
	UpdateListView listView;
	CommentAdapter adapter;
	private View footerView;
	Button loadMoreButton;
	boolean hasMore;
	int page=1;
	String url=null;
	ArrayList items=new ArrayList();
	private Dialog dialog=null;

	private void initViews(){
		// 返回按钮
		((ImageView)findViewById(R.id.comment_avatar)).setOnClickListener(new CommentsBackClickListener(this));
	
		listView=(UpdateListView)findViewById(R.id.information_display);
		adapter=new CommentAdapter(this,items);
		listView.setAdapter(adapter);
		// 加载更多页脚
		footerView=this.getLayoutInflater().inflate(R.layout.loadmore, null);
		listView.addFooterView(footerView);
		loadMoreButton=(Button)footerView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new CommentsLoadMoreClickListener(this));
		loadMoreButton.setBackgroundResource(R.drawable.bottom_com_bg);
		// 列表项单击事件监听器
		listView.setOnItemClickListener(new CommentItemClickListener(this));
	}
	
	/**
	 * 解析评论信息
	 */
	public ContentItem parseComment(JSONArray array, int index)
			throws JSONException {
		// The index must lie within the array; getString and getJSONObject throw JSONException on
		// a missing key, so a comment without its "news" object fails as a whole.
		JSONObject obj = (JSONObject) array.opt(index);
		ContentItem item = new ContentItem();
		item.setAuthor(obj.getString("date"));
		item.setContent(obj.getString("comment"));
		// Status comes from the server here, unlike the favourites list, which sets "1" itself.
		item.setStatus(obj.getString("status"));
		JSONObject newsObj = obj.getJSONObject("news");
		// Article fields use the same key-to-setter pairing as ShowCollect.parseCollect, e.g.
		// "url" into date.
		item.setId(newsObj.getString("id") + "");
		item.setTitle(newsObj.getString("title"));
		item.setImageUrl(newsObj.getString("intro"));
		// 保存图片URL
		item.setHeadline(newsObj.getString("image"));
		// 保存播放URL
		item.setDate(newsObj.getString("url"));
		item.setSummary(newsObj.getString("videotype"));
		item.setOrigin(newsObj.getString("path1"));
		item.setThumbnail(newsObj.getString("path2"));
		return item;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_comments);
		initViews();
		
		SharedPreferences settings=getSharedPreferences("user", MODE_PRIVATE);
		// Without a stored uid a single space is formatted into the url.
		String uid=settings.getString("uid", " ");
		url=String.format("http://cloudweb.tvstation.example/index.php?controller=m&action=mycommentlist&pid=4&uid=%s&size=30&page=",uid);
		
		findViewById(R.id.load_progress).setVisibility(View.VISIBLE);
		// 显示加载中的提示
		TextView emptyTip = (TextView) findViewById(R.id.emptylist_tip);
		emptyTip.setTextColor(getResources().getColor(R.color.black));
		emptyTip.setText(R.string.loading);
		// 评论列表数据加载任务
		new CommentsLoadTask(this).execute(new String[] { url+page });		
	}

}
