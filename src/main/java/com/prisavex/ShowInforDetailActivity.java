/*
 * Detail screen for one news item: it shows the item's page in a WebView and offers sharing, a
 * favourite toggle and a comment dialog. start stores the item in the static current and passes
 * its id, comment and urls as extras. onCreate reads the uid from the "user" preferences; with an
 * empty one it loads the "path" extra directly, otherwise it starts PlayInfoLoadTask on the
 * newsstatus url. share and onNewIntent both read current, so they depend on start having set it
 * earlier in this process.
 */
package com.prisavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.quzhou.tv.R;
import com.prisavex.adapter.ContentItem;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.share.ShareCallback;
import com.prisavex.share.ShareHelper;

public class ShowInforDetailActivity extends Activity implements View.OnClickListener, ShareCallback{
		
	WebView webView;
	/**
	 * Static, so the item set by start is shared by every instance and outlives the one that
	 * showed it.
	 */
	static ContentItem current=null;
	public ImageButton shareButton=null;
	private ImageButton collectButton=null;
	/**
	 * Both formats take the uid first and the item id second.
	 */
	String favorUrl="http://cloudweb.tvstation.example/index.php?controller=m&action=favor&pid=4&uid=%s&id=%s";
	String favorDeleteUrl="http://cloudweb.tvstation.example/index.php?controller=m&action=favordelete&pid=4&uid=%s&id=%s";
	Handler handler=new CollectResultHandler(this);
	String uid;
	boolean collected;
	Dialog commentDialog;
	EditText commentEdit;
	String newsId;
	String videoPath;
	
	/**
	 * 启动本Activity
	 */
	public static void start(Activity contextActivity, ContentItem item, boolean isHotimage) {
		current = item;
		Intent intent = new Intent(contextActivity,
				ShowInforDetailActivity.class);
		intent.putExtra("isHotImage", false);
		intent.putExtra("isNews", true);
		intent.putExtra("id", item.getId());
		intent.putExtra("comment", item.getContent());
		// The "path" extra carries item.getDate(), which parseCollect fills from the JSON "url"
		// key; onCreate loads it into the WebView.
		intent.putExtra("path", item.getDate());
		intent.putExtra("path1", item.getOrigin());
		intent.putExtra("path2", item.getThumbnail());
		contextActivity.startActivity(intent);
	}
	
	void hideCommentInputLater(final View v) {
		// Runs HideInputRunnable 100 ms after the call, posted on the given view.
		v.postDelayed(new HideInputRunnable(this), 100);
	}

	void setCollectIcon(boolean isCollected) {
	
		if(isCollected){
			collectButton.setBackgroundResource(R.drawable.btn_has_collect_selector);
		}else{
			collectButton.setBackgroundResource(R.drawable.btn_collect_selector);
		}
		
	}
	
	private void share(boolean isSaveOnly,String text) {
	
		ShareHelper shareHelper = new ShareHelper();
		shareHelper.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		
		if(current != null) {
			String shareurl = current.getDate();
			// A trailing "?app" (4 chars) is cut before "&play" is appended: ".../v.php?id=7?app"
			// becomes ".../v.php?id=7&play"; a url without it just gains "&play".
			if(shareurl != null && shareurl.endsWith("?app")) {
	    		shareurl = shareurl.substring(0, shareurl.length()-4);
	    	}
			
			shareurl+="&play";
			String shareVideoPath = shareurl;
			String title = current.getTitle();
	    	String headline = current.getHeadline();
	    	String origin=shareVideoPath;
	    	
	    	shareHelper.setTitle(title);
	    	shareHelper.setTitleUrl(shareurl);
	    	shareHelper.setText(current.getImageUrl());
	    	// An empty headline falls back to a local image file instead of an image url.
	    	if(headline.equals("")) {
	    		shareHelper.setImagePath(BaseApplication.glanceImagePath);
	    	}else {
	    		shareHelper.setImageUrl(headline);
	    	}
	    	shareHelper.setUrl(origin);
	    	shareHelper.setComment(getString(R.string.share));
	    	shareHelper.setSite(getString(R.string.app_name));
			shareHelper.setSaveOnly(isSaveOnly);
			if(text!=null){
				shareHelper.setShareText(text);
			}
			// Results come back through this activity's ShareCallback methods.
			shareHelper.setCallback((ShareCallback) this);
			// 显示分享页面
			shareHelper.show((Context) this);
		}
	}
	
	/**
	 * 初始化评论对话框
	 */
	private void initCommentDialog() {
		View editLayout = getLayoutInflater().inflate(R.layout.edit_comments,
				null);
		ImageView sendMenu=(ImageView)editLayout.findViewById(R.id.send);
		ImageView resetMenu=(ImageView)editLayout.findViewById(R.id.reset);
		resetMenu.setOnClickListener(new CommentButtonClickListener(this));
		sendMenu.setOnClickListener(new SubmitCommentClickListener(this));
		
		commentEdit = (EditText) editLayout.findViewById(R.id.writecomment);
		
		commentEdit.setOnTouchListener(new CommentInputTouchListener(this));

		commentDialog = new Dialog(this, R.style.CustomDialogNew);
		commentDialog.setContentView(editLayout);

		WindowManager.LayoutParams layoutParams = commentDialog.getWindow().getAttributes();
		// The dialog is pinned to the bottom of the window; the large minimum width makes its
		// layout stretch as wide as the window allows, and the changed attributes are then applied
		// explicitly.
		layoutParams.gravity = Gravity.BOTTOM;
		
		editLayout.setMinimumWidth(10000);

		commentDialog.onWindowAttributesChanged(layoutParams);
		commentDialog.setCanceledOnTouchOutside(true);

	}
	
	private void initViews(){
		
		shareButton=(ImageButton)findViewById(R.id.doshare);
		shareButton.setOnClickListener(this);
		
		// 初始化评论对话框
		initCommentDialog();
		
		//输入评论
		findViewById(R.id.go_editcomment).setOnClickListener(new ShowInputClickListener(this));
		
		// 返回按钮
		((ImageView)findViewById(R.id.showinfor_avatar)).setOnClickListener(new DetailBackClickListener(this));
		// 收藏按钮
		collectButton=(ImageButton)findViewById(R.id.docellect);
		collectButton.setOnClickListener(new CollectToggleClickListener(this));
		
		
		// 获取WebView控件
    	webView=(WebView)findViewById(R.id.showinfor);
    	// 得到WebView的设置
    	WebSettings settings=webView.getSettings();
    	// 使WebView自动加载图片
    	settings.setLoadsImagesAutomatically(true);
    	// 不在WebView中阻塞显示网络图像
    	settings.setBlockNetworkImage(false);
    	// 启用JavaScript
    	settings.setJavaScriptEnabled(true);
    	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doshare:
			share(false,null);
			break;
		}

	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_infor);
        
        SharedPreferences settings=getSharedPreferences("user",MODE_PRIVATE);
    	uid=settings.getString("uid", "");
    	
    	videoPath=getIntent().getStringExtra("path");
    	newsId=getIntent().getStringExtra("id");
        
        initViews();
        
        // An empty uid (no stored user) skips the favourite-status request: the icon shows
        // not-collected and the page loads straight away, or the screen closes with a toast when
        // there is no path.
        if (uid.equals("")) {
        	collected=false;
        	setCollectIcon(collected);
        	if (!TextUtils.isEmpty(videoPath)) {
            	// 加载视频页
            	webView.loadUrl(videoPath);
            	if (TextUtils.isEmpty(getIntent().getStringExtra("path"))) {
            		current = null;
            	}
            } else {
            	Toast.makeText(this, R.string.playfail, Toast.LENGTH_SHORT).show();
            	finish();
            	return;
            }
		} else {
	    	// Here the id comes first and the uid second, the reverse of favorUrl.
	    	String url=String.format("http://cloudweb.tvstation.example/index.php?controller=m&action=newsstatus&id=%s&uid=%s&pid=4",newsId,uid);
	    	new PlayInfoLoadTask(this).execute(new String[] { url });
		}
    	
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        // Each new intent delivered to this activity opens MainPlayer with the static current
        // item; with none it only shows a toast.
        if (current != null) {
        	Intent playIntent = new Intent(this, MainPlayer.class);
    		playIntent.putExtra("data", current);
    		startActivity(playIntent);
        } else {
        	Toast.makeText(this, R.string.video_nodata, Toast.LENGTH_LONG).show();
        }
	}
	
	@Override
	public void onShareComplete(Platform plat, Platform.ShareParams params) {
		
		
	}

	@Override
	protected void onPause() {
	
		// Tracking calls run before the super calls in both onPause and onResume.
		com.gs.tracker.GSTracker.trackPageView(this);
		
		super.onPause();
	}

	@Override
	protected void onResume() {
	
		com.gs.tracker.GSTracker.trackStart(this);
		
		super.onResume();
	}
}
