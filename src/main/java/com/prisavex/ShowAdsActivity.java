/*
 * Shows the ad images passed in the intent in a pager and then moves on to DesktopActivity. With a
 * null or empty list it jumps straight to the desktop; otherwise it builds one full-screen
 * ImageView per AdItem and, 500 ms later, posts AdsStartRunnable on the handler. A message whose
 * what is 100 (jumpMessage) releases the DelayedTask timer and leaves for the desktop.
 */
package com.prisavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.quzhou.tv.R;
import com.prisavex.adapter.BannerPagerAdapter;
import com.prisavex.model.AdItem;
import com.prisavex.ui.base.DelayedTask;
import com.prisavex.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowAdsActivity extends Activity implements Handler.Callback {
	
	private ViewPager pager=null;
	private BannerPagerAdapter pagerAdapter=null;
	private List photos=null;
	private final int pageLimit=4;
	final int jumpMessage=100;
	DelayedTask timer=null;
	int index=0;
	Handler handler=null;
	private int screenWidth=0;
	private int screenHeight=0;
	Runnable jumpTask=new AdsCountRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Layout, views and data loading all run before super.onCreate, so loadData may already
		// start the desktop and finish this activity at this point.
		setContentView(R.layout.showads_view);
		initViews();
		loadData();
		super.onCreate(savedInstanceState);
	}

	private void initViews(){
		pager=(ViewPager)findViewById(R.id.showads_vp);
		handler=new Handler(this);
		timer=new DelayedTask();
		screenWidth=getResources().getDisplayMetrics().widthPixels;
		screenHeight=getResources().getDisplayMetrics().heightPixels;
	}
	
	private void jumpTo(Class cls){
		Intent intent=new Intent(this,cls);
		startActivity(intent);
		// finish removes this screen so Back does not return to the ads.
		finish();
	}
	/**
	 * 加载数据
	 */
	private void loadData(){
		// 获取页面携带的对象
		photos=(List)getIntent().getSerializableExtra("intentdata");
		if(photos!=null&&photos.size()>0){			
			buildPages();
			handler.postDelayed(new AdsStartRunnable(this),500);
		}
		else
			jumpTo(DesktopActivity.class);
	}
	/**
	 * 创建Page
	 */
	private void buildPages(){
		if(photos==null)
			return;
		ArrayList pages=new ArrayList();
		for(int i=0;i<photos.size();i++){
			ImageView page=new ImageView(this);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setFocusableInTouchMode(false);
			// The tag carries the ad's link url, kept apart from the image that is decoded below
			// at screen size.
			page.setTag(((AdItem)photos.get(i)).adsUrl);        	
			//创建新的位图
			page.setImageBitmap(BitmapUtils.decodeScaledBitmap(((AdItem)photos.get(i)).imageUrl,screenWidth,screenHeight));
			// 添加广告图片        	
			pages.add(page);
		}
		pagerAdapter=new BannerPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);	
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// The timer is released before leaving. Returning false also lets Handler.handleMessage
		// run, which does nothing for a plain Handler.
		if(msg.what==jumpMessage){
			if(timer!=null)
				timer.release();
			jumpTo(DesktopActivity.class);
		}
		return false;
	}

}
