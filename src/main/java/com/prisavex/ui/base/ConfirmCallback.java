/*
 * Single-method callback run on a dialog button; both dialog listeners here invoke it.
 */
package com.prisavex.ui.base;

public interface ConfirmCallback {

    void onConfirm();
}
