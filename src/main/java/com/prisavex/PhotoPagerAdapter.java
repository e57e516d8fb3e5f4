/*
 * Supplies the pages of the photo review pager. Each position below the URL count gets a zoomable
 * PhotoView loaded through the review screen's bitmap loader. Any higher position gets a
 * PhotoPanel of the review screen's items, whose see-again button returns the pager to the first
 * page. destroyItem removes whatever view instantiateItem added, and isViewFromObject matches them
 * because the view itself is the page key.
 */
package com.prisavex;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quzhou.tv.R;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter
{
  private LayoutInflater inflater;
  final ReviewPhoto photo;
  private String[] urls;

	PhotoPagerAdapter(ReviewPhoto reviewPhoto, String[] urls) {
		super();
		this.photo = reviewPhoto;
		this.urls = urls;
		this.inflater = reviewPhoto.getLayoutInflater();
	}

  public void startUpdate(View container)
  {
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    View view = null;
    if (position < this.urls.length) {
      PhotoView imageView = new PhotoView(this.photo);
      photo.bitmapLoader.display(imageView, this.urls[position], photo.displayConfig);
      // The view is added to the container before being returned; destroyItem removes it again.
      container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      view = imageView;
    }
    else {
      // Pages past the last photo show the recommended photo sets
      PhotoPanel photoPanel = new PhotoPanel(this.photo, null);
      photoPanel.setItems(this.photo.items);
      container.addView(photoPanel.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      photoPanel.getView().findViewById(R.id.seeagain).setOnClickListener(new SeeAgainClickListener(this));
      view = photoPanel.getView();
    }
    return view;
  }

  public void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view.equals(object);
  }

  /**
   * The count is the number of photo URLs whether or not there are recommended items.
   */
  public int getCount()
  {
    int i = this.urls.length;
    if (this.photo.items.size() > 0)
      i = this.urls.length;
    return i;
  }

  /**
   * Returning null means no adapter state is saved across recreation.
   */
  public Parcelable saveState()
  {
    return null;
  }

  public void finishUpdate(View container)
  {
  }
}
