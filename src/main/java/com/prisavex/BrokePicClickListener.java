/*
 * Starts image capture from the broke-news tab with brokeMode set to true, while
 * ImageSelectClickListener starts the same capture with false.
 */
package com.prisavex;

import android.view.View;

class BrokePicClickListener implements View.OnClickListener {

    final TabSwitchListener tab;

    BrokePicClickListener(TabSwitchListener tab) {
        super();
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.activity.brokeMode = true;
        DesktopActivity.startCapture(tab.activity, "image");
    }

}
