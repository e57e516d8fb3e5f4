/*
 * Sends a third-party login to the server in the background and reports to UserCenter's handler.
 * It posts what 4 with the nickname as obj on success, or what 3 on any failure. On success it
 * first saves the server's uid in the private user preferences, and the handler then calls
 * onLoginSuccess with that nickname.
 */
package com.prisavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.prisavex.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLoginTask extends AsyncTask<String, String, Void> {

    /**
     * This is the nickname from the platform, passed through unchanged as the success message's
     * obj.
     */
    private String userName = "";
    final UserCenter userCenter;
    public ShareLoginTask(UserCenter userCenter, String username) {
        userName = username;
        this.userCenter = userCenter;
    }


    @Override
    protected Void doInBackground(String... params) {
        String json = HttpUtil.get(userCenter.activity, params[0],
                false);
        if (!TextUtils.isEmpty(json)) {

            try {
                JSONObject obj = new JSONObject(json);
                // Here success means a numeric status of 1 with uid at the top level, unlike
                // LoginTask, which reads a success flag and a nested userinfo object.
                if (obj.getInt("status") == 1) {
                    String uid = obj.getString("uid");
                    SharedPreferences sp = userCenter.activity
                            .getSharedPreferences("user", Context.MODE_PRIVATE);
                    sp.edit().putString("uid", uid).commit();
                    Log.e("login", "result:" + json + "\r\n--uid:" + uid);
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = userName;
                    userCenter.handler.sendMessage(msg);
                } else {
                    userCenter.handler.sendEmptyMessage(3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userCenter.handler.sendEmptyMessage(3);
            }
        } else {
            // An empty reply, a non-1 status and a parse error all post 3, which dismisses the
            // loading dialog and shows the failure toast.
            userCenter.handler.sendEmptyMessage(3);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);


    }

}
