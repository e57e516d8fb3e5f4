/*
 * Closes the comments screen when its back control is clicked, which returns to the activity below
 * it.
 */
package com.prisavex;

import android.view.View;

class CommentsBackClickListener implements View.OnClickListener {

    final ShowComments commentsActivity;

    CommentsBackClickListener(ShowComments commentsActivity) {
        this.commentsActivity = commentsActivity;
    }

    @Override
    public void onClick(View v) {
        commentsActivity.finish();
    }
}
