/*
 * Applies login results from LoginTask and ShareLoginTask on the handler's thread. Message 1 shows
 * the logged-in state after account login and 2 shows the wrong-password error. Message 3
 * dismisses the loading dialog and shows a server-failure toast, and 4 passes the nickname in obj
 * to UserCenter.onLoginSuccess. dispatchMessage is overridden, so every message is routed through
 * this switch.
 */
package com.prisavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gs.tracker.GSTracker;
import com.quzhou.tv.R;

class UserCenterHandler extends Handler {

    final UserCenter userCenter;

    UserCenterHandler(UserCenter userCenter) {
        this.userCenter  = userCenter;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                userCenter.errorView.setVisibility(View.INVISIBLE);
                userCenter.rootView.findViewById(R.id.show_user_login).setVisibility(View.GONE);
                userCenter.rootView.findViewById(R.id.user_center_history).setVisibility(View.VISIBLE);
                userCenter.rootView.findViewById(R.id.user_center_sz).setVisibility(View.VISIBLE);
                userCenter.rootView.findViewById(R.id.user_center_point).setVisibility(View.VISIBLE);
                userCenter.rootView.findViewById(R.id.use_infor).setVisibility(View.VISIBLE);
                ((TextView)userCenter.rootView.findViewById(R.id.user_name)).setText(userCenter.userNameInput.getText().toString());
                SharedPreferences sp = userCenter.activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                // The typed account name is saved as user_name and logined is set to true, so
                // refreshLoginState restores this view later.
                sp.edit().putString("user_name", userCenter.userNameInput.getText().toString()).putBoolean("logined", true).commit();
                userCenter.logoutButton.setVisibility(View.VISIBLE);
                userCenter.usernameView.setText(userCenter.userNameInput.getText().toString());
                TextView tv = (TextView) userCenter.rootView.findViewById(R.id.usrphone);
                // When no platName is stored, the email default is resolved, which gives the email
                // label.
                String platName = userCenter.resolvePlatformName(sp.getString("platName", "邮箱"));
                if(platName.equals("QQ空间"))
                    platName="QQ";
                tv.setText(platName+"登录");
                GSTracker.trackEvent("登录成功", "", "个人中心", 0, userCenter.activity);
                break;
            case 2:
                userCenter.errorView.setText(R.string.error_pwd);
                userCenter.errorView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // The dialog is created in handleMessage before ShareLoginTask starts. The null
                // check covers a message 3 that arrives when no dialog exists.
                if(userCenter.loadingDialog != null)
                    userCenter.loadingDialog.dismiss();

                Toast.makeText(userCenter.activity, "登录服务器失败", Toast.LENGTH_LONG).show();
                break;
            case 4:
                // ShareLoginTask sets obj to the nickname it was built with, and toString turns it
                // back into the name shown.
                String username = msg.obj.toString();
                userCenter.onLoginSuccess(username);
                break;
            default:
                break;
        }
    }
}
