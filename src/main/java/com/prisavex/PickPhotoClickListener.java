/*
 * Gallery option of GetSystemData's photo dialog. It closes the dialog first, then opens the
 * system picker over external images; the chosen image comes back to GetSystemData's
 * onActivityResult.
 */
package com.prisavex;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

// 从相册选取图片，结果以请求码 2 返回
class PickPhotoClickListener implements View.OnClickListener {

	final GetSystemData data;

	PickPhotoClickListener(GetSystemData data) {
		super();
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		data.dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		data.startActivityForResult(intent, 2);
	}

}
