package com.prisavex;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

    final UserCenter userCenter;

    AvatarClickListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }


    @Override
    public void onClick(View v) {
        if(userCenter.callback != null)
            userCenter.callback.onDismiss();
    }
}
