/*
 * Updates the review screen's caption as pages change, showing the page counter and intro text for
 * photo pages.
 */
package com.prisavex;

import android.view.View;

class PhotoPageChangeListener
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final ReviewPhoto photo;

  PhotoPageChangeListener(ReviewPhoto reviewPhoto)
  {
	  this.photo =reviewPhoto;
  }

  public void onPageSelected(int position)
  {
    // Positions past the last intro hide the caption.
    if (position >= photo.intros.length)
    {
      this.photo.introView.setVisibility(View.GONE);
    }
    else
    {
      if (photo.introView.getVisibility() == View.GONE)
        photo.introView.setVisibility(View.VISIBLE);
      // Shows a one-based counter, the total, two spaces and the intro: with five intros, position
      // 2 shows 3/5 followed by intros[2].
      this.photo.introView.setText(position + 1 + "/" + photo.intros.length + "  " + photo.intros[position]);
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageScrollStateChanged(int state)
  {
  }
}
