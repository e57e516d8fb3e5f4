/*
 * Started by SavePhotoClickListener with the URL of the pager's current page. The network read
 * happens off the UI thread, and the result is handed back only through ReviewPhoto's handler.
 */
package com.prisavex;

import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the photo at url into ReviewPhoto.bitmap and posts what 2 to its handler, from a
 * background thread.
 */
class PhotoDownloadThread extends Thread
{
  String url;
  final ReviewPhoto photo;

  public PhotoDownloadThread(ReviewPhoto photo, String url)
  {
	super();
    this.photo =photo;
    this.url = url;
  }

  public void run()
  {
    // A null or empty url skips the download and leaves bitmap as it was.
    if (!TextUtils.isEmpty(this.url))
    {
      // The photo shown is fetched again here, for saveBitmap to store.
      try
      {
        InputStream in = new URL(this.url).openStream();
        // decodeStream returns null for data it cannot decode, and that null is stored as is.
        photo.bitmap = BitmapFactory.decodeStream(in);
        in.close();
      }
      catch (IOException e)
      {
        // If opening or reading fails, bitmap keeps its earlier value and the message below still
        // goes out.
        e.printStackTrace();
      }
    }
    // The message is sent for every url, empty or not, so each run ends in saveBitmap.
    Message msg = new Message();
    msg.what = 2;
    photo.handler.sendMessage(msg);
  }
}
