package com.prisavex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * 打开系统文件选择器选取指定类型的文件;
 * 
 * */
class FileChooserClickListener implements View.OnClickListener {

	final DesktopActivity activity;
	private final String type;

	FileChooserClickListener(DesktopActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View view) {

		// 调用android的文件管理器功能;
		try {
			Intent intent = new Intent();
			intent.setType(type + "/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// The picked content comes back to the activity's onActivityResult under request code
			// 2; when no app can handle the intent, the exception is only logged.
			activity.startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		activity.mediaPickerPopup.dismiss();
	}

}
