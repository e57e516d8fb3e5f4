/*
 * One-method listener interface; implementers run their refresh work in onPullRefresh.
 */
package com.prisavex.ui.base;

public interface PullRefreshCallback {

    void onPullRefresh();
}
