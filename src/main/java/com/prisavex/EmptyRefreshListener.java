/*
 * Refresh callback whose onRefresh does nothing; CameraShowHandler installs it after showing the
 * image list.
 */
package com.prisavex;

import com.prisavex.ui.base.RefreshCallback;

class EmptyRefreshListener implements RefreshCallback {

    final CameraShowHandler handler;

    EmptyRefreshListener(CameraShowHandler handler) {

        this.handler = handler;
    }

    @Override
    public void onRefresh() {

    }

}
