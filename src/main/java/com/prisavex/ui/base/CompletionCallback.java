/*
 * Single-method callback invoked when some operation finishes, carrying no result.
 */
package com.prisavex.ui.base;

public interface CompletionCallback {

    void onComplete();
}
