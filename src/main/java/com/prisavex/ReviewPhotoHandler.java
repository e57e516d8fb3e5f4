/*
 * Saves the review screen's current bitmap when message 2 arrives; other messages are ignored.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;

class ReviewPhotoHandler extends Handler
{
  final ReviewPhoto photo;

	ReviewPhotoHandler(ReviewPhoto reviewPhoto) {
		super();
		this.photo = reviewPhoto;
	}

  public void handleMessage(Message msg)
  {
    if (msg.what == 2)
      photo.saveBitmap();
  }
}
