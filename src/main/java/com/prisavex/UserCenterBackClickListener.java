/*
 * Back button of the user center. A tap dismisses it through the callback and does nothing while
 * no callback is set.
 */
package com.prisavex;

import android.view.View;

class UserCenterBackClickListener implements View.OnClickListener {

    final UserCenter userCenter;

    UserCenterBackClickListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }


    @Override
    public void onClick(View v) {
        if(userCenter.callback != null)
            userCenter.callback.onDismiss();
    }
}
