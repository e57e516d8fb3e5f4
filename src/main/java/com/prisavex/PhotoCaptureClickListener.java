/*
 * Opens the system camera for GetSystemData with an output entry created in advance in the
 * external media store. The new entry's Uri is kept in data.imageUri, where the result handling
 * for request code 1 can find the image the camera writes to it.
 */
package com.prisavex;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

class PhotoCaptureClickListener implements View.OnClickListener {

	final GetSystemData data;

	PhotoCaptureClickListener(GetSystemData data) {
		super();
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		try {
			data.dialog.dismiss();
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues cv = new ContentValues();
			// Inserting empty ContentValues creates the target entry before the camera starts.
			data.imageUri = data.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, data.imageUri);
			data.startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		data.dialog.dismiss();
	}

}
