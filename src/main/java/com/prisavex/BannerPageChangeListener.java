/*
 * Keeps the banner's caption in step with the panel's image pager. When a page is selected, the
 * caption shows the matching entry's title from hotImages, or is hidden for a page with no entry;
 * the scroll callbacks do nothing.
 */
package com.prisavex;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.prisavex.adapter.VideoInfo;

/**
 * 大图切换监听
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
final NewsListPanel panel;
private int currentPosition;

	BannerPageChangeListener(NewsListPanel panel) {
		this.panel = panel;
		this.currentPosition = 0;
	}

	@Override
	public void onPageSelected(int position) {
		// An index past the end of hotImages hides the caption. Otherwise the caption is shown
		// with that item's title.
		if(position >= this.panel.hotImages.size()){
			this.panel.imageCaption.setVisibility(View.GONE);
		}else{
			// The caption is shown again only if an earlier out-of-range page hid it.
			if(this.panel.imageCaption.getVisibility() == View.GONE){
				this.panel.imageCaption.setVisibility(View.VISIBLE);
			}
			// pageIndex is read from the pager itself, not from position.
			this.panel.pageIndex = this.panel.imagePager.getCurrentItem();
			// Entries must be VideoInfo; a null title shows as "null".
			this.panel.imageCaption.setText(String.valueOf(((VideoInfo) this.panel.hotImages.get(position)).getTitle()));
			currentPosition = position;
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
