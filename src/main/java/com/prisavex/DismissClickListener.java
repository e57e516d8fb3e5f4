/*
 * Dialog button handler that dismisses its dialog. Unlike CancelClickListener it calls dismiss, so
 * the dialog's cancel listener is not invoked.
 */
package com.prisavex;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final DesktopActivity activity;

    DismissClickListener(DesktopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
