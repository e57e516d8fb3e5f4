/*
 * Single-method callback invoked when something is dismissed, with no arguments.
 */
package com.prisavex.ui.base;

public interface DismissCallback {

    void onDismiss();
}
