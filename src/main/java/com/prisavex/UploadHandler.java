/*
 * Handles upload messages for DesktopActivity. What 1 refreshes the activity state. What 2 shows a
 * success toast when arg1 is 1 and a failure toast for any other arg1. Other what values are only
 * passed to the superclass.
 */
package com.prisavex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quzhou.tv.R;

class UploadHandler extends Handler {

    final DesktopActivity activity;

    UploadHandler(DesktopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.refreshState();
            break;
        case 2:
            if (msg.arg1 == 1) {
                Toast.makeText(activity, R.string.upload_ok, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.upload_fail, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        super.handleMessage(msg);
    }

}
