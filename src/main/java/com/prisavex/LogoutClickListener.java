/*
 * Logs the user out. It removes the stored third-party account when a platform is found, hides the
 * logged-in sections, and clears the login keys from the private user preferences. It then shows
 * the login area and the third-party login row again.
 */
package com.prisavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.quzhou.tv.R;

class LogoutClickListener implements View.OnClickListener {

    final UserCenter userCenter;
    LogoutClickListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = userCenter.activity.getSharedPreferences("user", Context.MODE_PRIVATE);


        String platName = sp.getString("platName", "");
        Platform plat = ShareSDK.getPlatform(userCenter.activity, platName);
        // removeAccount runs only when getPlatform returns a platform for the stored platName.
        if(plat != null)
            plat.removeAccount();
        userCenter.logoutButton.setVisibility(View.GONE);
        userCenter.rootView.findViewById(R.id.show_user_login).setVisibility(View.VISIBLE);
        userCenter.rootView.findViewById(R.id.user_center_history).setVisibility(View.GONE);
        userCenter.rootView.findViewById(R.id.use_infor).setVisibility(View.GONE);
        // logined is set to false rather than removed, while uid, user_name and platName are
        // deleted, so refreshLoginState later treats the user as logged out.
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("logined", false);
        editor.remove("uid");
        editor.remove("user_name");
        editor.remove("platName");
        editor.commit();
        userCenter.moreLoginLayout.setVisibility(View.VISIBLE);
    }
}
