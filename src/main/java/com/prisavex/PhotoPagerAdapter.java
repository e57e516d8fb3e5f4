package com.prisavex;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quzhou.tv.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages the photo URLs as zoomable PhotoViews.
 */
class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter
{
  private LayoutInflater inflater;
  final ReviewPhoto photo;
  private String[] urls;

	PhotoPagerAdapter(ReviewPhoto reviewPhoto, String[] paramArrayOfString) {
		super();
		this.photo = reviewPhoto;
		this.urls = paramArrayOfString;
		this.inflater = reviewPhoto.getLayoutInflater();
	}

  public void startUpdate(View paramView)
  {
  }

  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    View view = null;
    // Indexes below urls.length get a full-size zoomable image.
    if (paramInt < this.urls.length) {
      PhotoView imageView = new PhotoView(this.photo);
      photo.bitmapLoader.display(imageView, this.urls[paramInt], photo.displayConfig);
      ((ViewPager) paramViewGroup).addView(imageView, -1, -1);
      view = imageView;
    }
    else {
      // Pages past the last photo show the recommended photo sets
      PhotoPanel photoPanel = new PhotoPanel(this.photo, null);
      // The panel gets null data and takes its thumbnails from photo.items.
      photoPanel.setItems(this.photo.items);
      ((ViewPager) paramViewGroup).addView(photoPanel.getView(), -1, -2);
      photoPanel.getView().findViewById(R.id.seeagain).setOnClickListener(new SeeAgainClickListener(this));
      view = photoPanel.getView();
    }
    return view;
  }

  public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
  }

  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    ((ViewPager) paramViewGroup).removeView((View)paramObject);
  }

  /**
   * Each page's key is its own view, so a page matches only that view.
   */
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView.equals(paramObject);
  }

  /**
   * Both branches yield urls.length.
   */
  public int getCount()
  {
    int i = this.urls.length;
    if (this.photo.items.size() > 0)
      i = this.urls.length;
    return i;
  }

  /**
   * Returning null means no adapter state is saved.
   */
  public Parcelable saveState()
  {
    return null;
  }

  public void finishUpdate(View paramView)
  {
  }
}
