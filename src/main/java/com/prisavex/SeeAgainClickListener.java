/*
 * Returns the photo pager to its first page when the see-again button is clicked.
 */
package com.prisavex;

import android.view.View;

class SeeAgainClickListener
  implements View.OnClickListener
{
  final PhotoPagerAdapter adapter;

	SeeAgainClickListener(PhotoPagerAdapter photoPagerAdapter) {
	this.adapter = photoPagerAdapter;
}

public void onClick(View paramView)
  {
    adapter.photo.pager.setCurrentItem(0);
  }
}
