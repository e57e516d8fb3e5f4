/*
 * Records a tracker event for the personal center's history entry, then opens HistoryLaunch from
 * the user center's host activity.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;

import com.gs.tracker.GSTracker;

class HistoryClickListener implements View.OnClickListener {

    final UserCenter userCenter;

    HistoryClickListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public void onClick(View v) {
        GSTracker.trackEvent("我的爆料","","个人中心", 0, userCenter.activity );
        Intent intent = new Intent(userCenter.activity, HistoryLaunch.class);
        userCenter.activity.startActivity(intent);
    }
}
