/*
 * Dialog button listener that always dismisses the dialog, then calls onConfirm on its
 * ConfirmCallback if one was given; with null it only dismisses.
 */
package com.prisavex.ui.base;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    private final ConfirmCallback callback;

    PositiveClickListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(callback != null) {
            this.callback.onConfirm();
        }

    }
}
