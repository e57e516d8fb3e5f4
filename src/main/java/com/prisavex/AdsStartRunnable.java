/*
 * Starts the ad countdown by scheduling the activity's shared jump task with a delay argument of
 * 4.
 */
package com.prisavex;

class AdsStartRunnable implements Runnable {

    final ShowAdsActivity adsActivity;

    AdsStartRunnable(ShowAdsActivity adsActivity) {
        this.adsActivity = adsActivity;
    }

    @Override
    public void run() {
        adsActivity.timer.schedule(adsActivity.jumpTask, 4);
    }
}
