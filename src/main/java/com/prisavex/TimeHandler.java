/*
 * Keeps the radio screen's clock text current: each message 1 writes the formatted time and
 * schedules the next update a minute later.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;

import com.prisavex.util.AppUtils;

class TimeHandler extends Handler
{
  final RadioView view;
  TimeHandler(RadioView radioView) {
	super();
	this.view = radioView;
}
  public void dispatchMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      this.view.timeView.setText(AppUtils.formatClockTime(this.view.activity, System.currentTimeMillis()));
      // Rescheduling here keeps the cycle going after the first tick, which initViews posts one
      // second after creation.
      sendEmptyMessageDelayed(1, 60000L);
    }
  }
}
