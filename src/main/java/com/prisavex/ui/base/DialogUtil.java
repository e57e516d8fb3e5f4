/*
 * Builds and shows an alert dialog with a title, message, confirm button and cancel button, each
 * button wrapping its ConfirmCallback in a click listener.
 */
package com.prisavex.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.quzhou.tv.R;

public class DialogUtil {

	public static void showAlertDialog(Context context, String title, String text, String confirmText, ConfirmCallback confirmCallback,
			ConfirmCallback cancelCallback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(text);
		builder.setTitle(title);
		// A null or empty confirm text falls back to the localized "sure" string.
		confirmText = TextUtils.isEmpty(confirmText) ? context.getResources().getString(R.string.sure) : confirmText;
		builder.setPositiveButton(confirmText, new PositiveClickListener(confirmCallback));
		builder.setNegativeButton(context.getResources().getString(R.string.cancel), new NegativeClickListener(cancelCallback));
		builder.create().show();
	}

}
