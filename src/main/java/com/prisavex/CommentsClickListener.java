/*
 * Opens the ShowComments screen from the user center, using the user center's host activity both
 * to build the intent and to start it.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;

class CommentsClickListener implements View.OnClickListener {

    final UserCenter userCenter;

    CommentsClickListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public void onClick(View v) {
        Intent commentsIntent = new Intent(userCenter.activity, ShowComments.class);
        userCenter.activity.startActivity(commentsIntent);
    }
}
