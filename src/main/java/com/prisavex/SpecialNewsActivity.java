/*
 * Shows a topic page: the topic VideoInfo from the intent is checked, its columns are fetched with
 * TopicLoadTask, and each column becomes a titled block appended to contentLayout. The parse
 * methods map server JSON into VideoInfo, VideoDetail and SearchResult objects using fixed
 * key-to-setter pairings, and addColumnTo lets the load task reach the private addColumn. A
 * column's type decides whether its items show as a list or a two-column grid and which click
 * listener handles them.
 */
package com.prisavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ContentAdapter;
import com.prisavex.adapter.ImageTextAdapter;
import com.prisavex.adapter.VideoInfo;
import com.prisavex.model.SearchResult;
import com.prisavex.model.TagItem;
import com.prisavex.model.VideoDetail;
import com.prisavex.util.AppUtils;
import com.prisavex.widget.MGridView;
import com.prisavex.widget.MListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialNewsActivity extends Activity implements View.OnClickListener {
	
	ImageView headImage=null;
	TextView headComment=null;
	private VideoInfo topic=null;
	VideoInfo topicCache=null;
	List columns=null;
	LinearLayout contentLayout=null;
	View loadingView=null;
	View contentView=null;
	ProgressBar progressBar=null;
	TextView emptyTip=null;
	private TextView titleView=null;
	private int screenWidth=0;
	
	private void loadTopic(){
		Intent intent=getIntent();		
		if(intent!=null){
			topic=(VideoInfo)intent.getSerializableExtra("intentdata");	
			// Loading needs a non-null topic whose actor, the JSON "url" value per parseTopic, is
			// non-empty; otherwise the title stays unset and nothing is fetched.
			if(topic!=null&&topic.getActor()!=null&&!topic.getActor().equals("")){					
				titleView.setText(topic.getTitle());
				new TopicLoadTask(this).execute(new String[]{"http://cloudapi.tvstation.example/index.php?controller=m&action=topic&id="+topic.getId()});		
			}
		}		
	}

	// 供外部加载任务调用私有方法
	static void addColumnTo(SpecialNewsActivity activity, SearchResult column) {
		// The wrapper takes the activity explicitly and only forwards the column, so a null column
		// is ignored by addColumn.
		activity.addColumn(column);
	}
	
	/**
	 * 解析专题信息
	 */
	public VideoInfo parseTopic(JSONObject json) throws JSONException {
		VideoInfo topic=null;
		// A null object gives null, not an empty VideoInfo.
		if(json==null)
			return topic;
		topic=new VideoInfo();
		// Keys land in setters with other names, e.g. "comment" into date, "date" into videoUrl
		// and "url" into actor; parseItem uses the same pairing.
		topic.setId(json.getString("id"));
		topic.setDate(json.getString("comment"));
		topic.setVideoUrl(json.getString("date"));
		topic.setImageUrl(json.getString("intro"));
		topic.setCategory(json.getString("videotype"));
		topic.setTitle(json.getString("title"));
		topic.setActor(json.getString("url"));
		topic.setDirector(json.getString("image"));
		topic.setSummary(json.getString("path1"));
		topic.setPubDate(json.getString("path2"));
		return topic;
	}
	
	/**
	 * 解析专辑剧集(剧集单品)
	 */
	public VideoDetail parseItem(JSONArray array,int index) throws JSONException {
		
		JSONObject item=(JSONObject)array.opt(index);
		VideoDetail detail=new VideoDetail();
		detail.setId(item.getString("id"));
		detail.setDate(item.getString("comment"));
		detail.setVideoUrl(item.getString("date"));
		detail.setImageUrl(item.getString("intro"));
		detail.setCategory(item.getString("videotype"));
		detail.setTitle(item.getString("title"));
		detail.setActor(item.getString("url"));
		detail.setDirector(item.getString("image"));
		detail.setSummary(item.getString("path1"));
		detail.setPubDate(item.getString("path2"));
		ArrayList tags=null;
		// "area_id" is optional. label is set only when the key is present.
		if(AppUtils.containsString("area_id", item.keys())) {
			detail.label = item.getString("area_id");
		}
		// 同时提取出剧情图片作为剧情放到变量中
		tags=new ArrayList();
		// Every item must have a "photos" array, or getJSONArray throws; each photo becomes a
		// TagItem with its path in tagId and its intro in tagName, the fields ReviewPhoto reads as
		// image url and caption.
		JSONArray photos=item.getJSONArray("photos");
		for(int i=0;i<photos.length();i++){
			JSONObject photo=photos.getJSONObject(i);
			if(photo!=null){
				TagItem photoTag=new TagItem();
				// optString yields an empty string for a missing key, so a photo without path or
				// intro is still kept.
				photoTag.tagId=photo.optString("path");
				photoTag.tagName = photo.optString("intro");
				tags.add(photoTag);
			}
		}
		detail.episodes=tags;

		return detail;
	}
		
	/**解析视频主题信息
	 */
	public SearchResult parseColumn(JSONArray array,int index){
				
		JSONObject obj=(JSONObject)array.opt(index);
		SearchResult column=new SearchResult();
		// On any JSONException the column is returned partly filled: if the third of five items
		// fails, results holds the first two and the rest are skipped.
		try {
			column.keyword=obj.getString("name");
			column.message=obj.getString("type");
			column.results=new ArrayList();
			
			JSONArray items=obj.getJSONArray("list");
			// Each entry of "list" is parsed in order with parseItem, so column.results follows
			// the server order.
			for(int j=0;j<items.length();j++)
				column.results.add(parseItem(items,j));				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return column;
	}
	
	
	private void addColumn(SearchResult column){		
		if(column!=null){
			// 从模板中创建主题视图对象
	    	View theme=LayoutInflater.from(this).inflate(R.layout.single_specialnew_column, null);
	    	// 获取主题视图中的网格与列表控件
	    	MGridView gridView=(MGridView)theme.findViewById(R.id.column_content_gd);
        	MListView listView=(MListView)theme.findViewById(R.id.column_content_lv); 
        	// 设置主题标题
        	((TextView)theme.findViewById(R.id.column_name)).setText(column.keyword);
        	// 判断显示类型: "1"为列表, "2"和"3"为两列网格
	    	if(column.message.equals("1")){
        		// 显示列表
	    		listView.setVisibility(View.VISIBLE);
	    		// 隐藏网格
	    		gridView.setVisibility(View.GONE);
        		// 设置列表适配器
        		listView.setAdapter(new ContentAdapter(this,column.results));
        		// 列表项单击事件
        		listView.setOnItemClickListener(new NewsItemClickListener(this,listView));
	    	}else if(column.message.equals("2")){
	    		// 隐藏列表
        		listView.setVisibility(View.GONE);
        		// 显示主题网格
        		gridView.setVisibility(View.VISIBLE);
        		// Types "2" and "3" build the same two-column grid and differ only in the click
        		// listener; any other type leaves both views as the layout declares them, with no
        		// adapter.
        		gridView.setNumColumns(2);
        		gridView.setHorizontalSpacing(this.getResources().getDimensionPixelSize(R.dimen.horizontal_margin));
        		// 设置主题网格项的适配器
        		gridView.setAdapter(new ImageTextAdapter(this,column.results));
        		// 设置主题网格项单击事件监听器
        		gridView.setOnItemClickListener(new PhotoItemClickListener(this,gridView));
        	}else if(column.message.equals("3")){
        		// 隐藏列表
        		listView.setVisibility(View.GONE);
        		gridView.setVisibility(View.VISIBLE);
        		gridView.setNumColumns(2);
        		gridView.setHorizontalSpacing(this.getResources().getDimensionPixelSize(R.dimen.horizontal_margin));
        		gridView.setAdapter(new ImageTextAdapter(this,column.results));
        		gridView.setOnItemClickListener(new VideoItemClickListener(this,gridView));
        	}
	    	// 绑定对网格视图进行测量的事件监听器
        	gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this,gridView));
        	// 将主题添加到主题列表中
        	contentLayout.addView(theme);
		
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Views are looked up before super.onCreate and before loadTopic, which writes to
		// titleView.
		setContentView(R.layout.specialnews_lay);
		
		screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		headImage=(ImageView)findViewById(R.id.specialNew_head_image);
		headComment=(TextView)findViewById(R.id.specialNew_head_comment);
		contentLayout=(LinearLayout)findViewById(R.id.special_content_lay);
		contentView=findViewById(R.id.lay_content);
		loadingView=findViewById(R.id.lay_loadingTip);
		progressBar=(ProgressBar)loadingView.findViewById(R.id.load_progress);
		// The progress bar and empty-list tip are found inside the loading view, not the content
		// view.
		emptyTip = (TextView) loadingView.findViewById(R.id.emptylist_tip);
		titleView=(TextView)findViewById(R.id.skyroom_title);
		loadTopic();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
	
		com.gs.tracker.GSTracker.trackPageView(this);
		
		super.onPause();
	}

	@Override
	protected void onResume() {
	
		com.gs.tracker.GSTracker.trackStart(this);
		
		super.onResume();
	}
	
}
