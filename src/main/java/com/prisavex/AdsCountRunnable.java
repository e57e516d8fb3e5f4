/*
 * Counts the ad countdown kept on ShowAdsActivity. Starting from index 0, the first three runs
 * reschedule the jump task one step later, and the fourth run, which brings index to 4, posts the
 * jump message.
 */
package com.prisavex;

class AdsCountRunnable implements Runnable {

    final ShowAdsActivity adsActivity;

    AdsCountRunnable(ShowAdsActivity adsActivity) {
        this.adsActivity = adsActivity;
    }

    @Override
    public void run() {
        adsActivity.index++;
        if(adsActivity.index >= 4) {
            adsActivity.handler.sendEmptyMessage(adsActivity.jumpMessage);
        } else {
            adsActivity.timer.schedule(adsActivity.jumpTask, 1000);
        }
    }
}
