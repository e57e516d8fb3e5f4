/*
 * Opens the ShowCollect screen from the user center, using the user center's host activity both to
 * build the intent and to start it.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;

class CollectClickListener implements View.OnClickListener {

    final UserCenter userCenter;

    CollectClickListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public void onClick(View v) {
        Intent collectIntent = new Intent(userCenter.activity, ShowCollect.class);
        userCenter.activity.startActivity(collectIntent);
    }
}
