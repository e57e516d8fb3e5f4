package com.prisavex;

/**
 * Keeps the intro caption in step with the photo page.
 */
class PhotoPageChangeListener
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final ReviewPhoto photo;

  PhotoPageChangeListener(ReviewPhoto reviewPhoto)
  {
	  this.photo =reviewPhoto;
  }

  public void onPageSelected(int paramInt1)
  {
    // Positions past the last intro hide the caption (8, GONE).
    if (paramInt1 >= photo.intros.length)
    {
      this.photo.introView.setVisibility(8);
    }
    else
    {
      if (photo.introView.getVisibility() == 8)
        photo.introView.setVisibility(0);
      // The caption is 1-based. Position 0 of 5 intros reads "1/5  " plus intros[0].
      this.photo.introView.setText(paramInt1 + 1 + "/" + photo.intros.length + "  " + photo.intros[paramInt1]);
    }
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void onPageScrollStateChanged(int paramInt)
  {
  }
}
