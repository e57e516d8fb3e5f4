/*
 * Single-method callback asking its implementer to refresh, with no arguments.
 */
package com.prisavex.ui.base;

public interface RefreshCallback {

    void onRefresh();
}
