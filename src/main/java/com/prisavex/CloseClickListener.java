/*
 * Closes the photo review screen by finishing that activity when the attached view is clicked.
 */
package com.prisavex;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
  final ReviewPhoto photo;

	CloseClickListener(ReviewPhoto reviewPhoto) {
		this.photo = reviewPhoto;
	}
	public void onClick(View view)
  {
    photo.finish();
  }
}
