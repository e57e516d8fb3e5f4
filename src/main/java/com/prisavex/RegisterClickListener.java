/*
 * Opens the UserLogin screen from the user center's register link, using the host activity both to
 * build the intent and to start it.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final UserCenter userCenter;

    RegisterClickListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public void onClick(View v) {
        Intent intentR = new Intent(userCenter.activity, UserLogin.class);
        userCenter.activity.startActivity(intentR);
    }
}
