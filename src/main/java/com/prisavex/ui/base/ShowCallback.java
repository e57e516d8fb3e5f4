/*
 * Single-method callback invoked when something is shown, with no arguments.
 */
package com.prisavex.ui.base;

public interface ShowCallback {

    void onShow();
}
