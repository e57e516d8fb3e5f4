package com.prisavex;

import android.os.Message;
import android.text.TextUtils;

/**
 * Posts what 2 to ReviewPhoto's handler from a background thread.
 */
class ResolveUrlThread extends Thread
{
  String url;
  final ReviewPhoto photo;

  public ResolveUrlThread(ReviewPhoto photo, String paramString)
  {
	super();
    this.photo =photo;
    this.url = paramString;
  }

  public void run()
  {
    if (!TextUtils.isEmpty(this.url))
    {
    }
    // The message is sent for every url, empty or not, so each run ends in saveBitmap.
    Message localMessage = new Message();
    localMessage.what = 2;
    photo.handler.sendMessage(localMessage);
  }
}
