/*
 * On refresh, starts a new LoadCommentsTask for the same CameraShow and url, because an AsyncTask
 * instance runs only once.
 */
package com.prisavex;

import com.prisavex.ui.base.RefreshCallback;

class CommentsRefreshListener implements RefreshCallback {

    final LoadCommentsTask task;

    CommentsRefreshListener(LoadCommentsTask task) {

        this.task = task;
    }

    @Override
    public void onRefresh() {

        new LoadCommentsTask( task.show ).execute( task.show.url );
    }

}
