package com.prisavex;

import android.view.View;

/**
 * Resolves the URL at the pager's current index on a background thread.
 */
class PlayClickListener implements View.OnClickListener
{
  final ReviewPhoto photo;
  private final String[] urls;

	PlayClickListener(ReviewPhoto reviewPhoto, String[] urls) {
	this.photo = reviewPhoto;
	this.urls = urls;
}

public void onClick(View v)
  {
    // The index from pager.getCurrentItem must be below urls.length, or the lookup throws.
    new ResolveUrlThread(this.photo, this.urls[this.photo.pager.getCurrentItem()]).start();
  }
}
