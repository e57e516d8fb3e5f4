/*
 * Launches the system camera for a photo or a video after closing the activity's dialog, and
 * returns the result through startActivityForResult.
 */
package com.prisavex;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

class CaptureClickListener implements View.OnClickListener {

	final DesktopActivity activity;

	private final String type;

	CaptureClickListener(DesktopActivity activity, String type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.dialog.dismiss();
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			}
			// Any type other than "image", including null, takes the video branch. The activity's
			// result handling must match request code 1 for images and 3 for video.
			if ("image".equals(type)) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				activity.startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				// A quality value of 0 asks the camera app for low-quality video.
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				activity.startActivityForResult(intent, 3);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.dialog.dismiss();
	}

}
