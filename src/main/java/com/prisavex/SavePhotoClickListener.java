/*
 * urls holds the photo URLs in page order, so the current page index picks the one to save. The
 * download and the save go on in PhotoDownloadThread.
 */
package com.prisavex;

import android.view.View;

/**
 * Save button: downloads the photo at the pager's current index on a background thread.
 */
class SavePhotoClickListener implements View.OnClickListener
{
  final ReviewPhoto photo;
  private final String[] urls;

	SavePhotoClickListener(ReviewPhoto reviewPhoto, String[] urls) {
	this.photo = reviewPhoto;
	this.urls = urls;
}

public void onClick(View v)
  {
    // The index from pager.getCurrentItem must be below urls.length, or the lookup throws.
    new PhotoDownloadThread(this.photo, this.urls[this.photo.pager.getCurrentItem()]).start();
  }
}
