/*
 * Shows a swipeable set of photos handed over in the intent and lets the user save the displayed
 * one to the gallery. onCreate splits each TagItem into a url (tagId) and a caption (tagName) at
 * the same index, gives the urls to a PhotoPagerAdapter and a page-change listener, and builds a
 * FinalBitmap loader sized to the screen width. saveBitmap stores whatever Bitmap the bitmap field
 * holds at the time it is called.
 */
package com.prisavex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.model.TagItem;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.List;

public class ReviewPhoto extends Activity {

	ViewPager pager;
	int position = 0;
	int lastPosition = 0;

	Handler handler = new ReviewPhotoHandler(this);
	ArrayList items = new ArrayList();

	// 位图加载器
	FinalBitmap bitmapLoader;
	// 位图显示配置
	BitmapDisplayConfig displayConfig;
	Bitmap bitmap;
	TextView introView;
	String[] intros;

	/*
	 * 保存图片到相册
	 */
	final boolean saveBitmap() {
		// The bitmap is recycled once it is stored and the scan broadcast is sent. After that the
		// same Bitmap must not be drawn or saved again. Without one (the fetch failed) nothing is
		// saved.
		if (bitmap == null)
			return false;
		// Inserts with empty title and description strings; the returned URI of the new image is
		// not used.
		MediaStore.Images.Media
				.insertImage(getContentResolver(), bitmap, "", "");
		// 更新图库
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// The scan broadcast names the public Pictures directory as a whole rather than the
		// inserted file.
		Uri uri = Uri.fromFile(Environment.getExternalStoragePublicDirectory(pictureDirectory));
		intent.setData(uri);
		sendBroadcast(intent);
		bitmap.recycle();
		return true;
	}

	public final static String pictureDirectory = Environment.DIRECTORY_PICTURES;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_photo);

		findViewById(R.id.goback).setOnClickListener(new CloseClickListener(this));

		// 简介
		introView = (TextView) findViewById(R.id.pic_intro);

		List photos = (List) getIntent()
				.getSerializableExtra("intentdata");

		if (photos != null) {
			// urls and intros get one slot per photo, so page i, its url and its caption share
			// index i.
			String[] urls = new String[photos.size()];
			// 图集简介
			intros = new String[photos.size()];
			for (int i = 0; i < urls.length; i++) {
				urls[i] = ((TagItem) photos.get(i)).tagId;
				// 获取照片简介
				intros[i] = ((TagItem) photos.get(i)).tagName;
			}
			pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(new PhotoPagerAdapter(this, urls));
			pager.setOnPageChangeListener(new PhotoPageChangeListener(this));
			// 设置当前所在页
			pager.setCurrentItem(0);

			// 显示简介
			introView.setText("1/" + photos.size() + "  " + intros[0]);

			// 点击保存按钮保存图片到相册
			findViewById(R.id.down).setOnClickListener(
					new SavePhotoClickListener(this, urls));
			// 位图加载器
			bitmapLoader = FinalBitmap.create(this,
					BaseApplication.cacheDir);
			// 位图显示配置
			displayConfig = new BitmapDisplayConfig();
			// Loaded bitmaps are configured with the screen width in pixels as their width; the
			// height is set to 0.
			displayConfig.setBitmapWidth(getResources().getDisplayMetrics().widthPixels);
			displayConfig.setBitmapHeight(0);
			// The same drawable stands in while an image loads and after its load fails.
			bitmapLoader.configLoadingImage(R.drawable.friends_sends_pictures_no);
			bitmapLoader.configLoadfailImage(R.drawable.friends_sends_pictures_no);

		}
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
