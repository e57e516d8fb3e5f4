/*
 * Performs the account login request in the background and reports to UserCenter's handler with
 * what 1 on success or 2 on any failure. On success it stores the returned userid as uid in the
 * private user preferences, and UserCenterHandler then switches the view to the logged-in state.
 */
package com.prisavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.prisavex.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, String, Void> {

    final UserCenter userCenter;

    public LoginTask(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    protected Void doInBackground(String... params) {
        String json = HttpUtil.get(userCenter.activity, params[0],
                false);
        // An empty reply, a false success flag and a parse error all post the same message 2, so
        // the handler cannot tell them apart.
        if (!TextUtils.isEmpty(json)) {

            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getBoolean("success")) {
                    JSONObject dataObj = obj.getJSONObject("data").getJSONObject("userinfo");
                    String uid = dataObj.getString("userid");
                    SharedPreferences sp = userCenter.activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                    sp.edit().putString("uid", uid).commit();
                    userCenter.handler.sendEmptyMessage(1);
                } else {
                    userCenter.handler.sendEmptyMessage(2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                userCenter.handler.sendEmptyMessage(2);
            }
        } else {
            userCenter.handler.sendEmptyMessage(2);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }


}
