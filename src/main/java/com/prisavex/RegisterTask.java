/*
 * Runs one HTTP GET off the UI thread and reports to UserLogin.messageHandler. It sends 1 when the
 * JSON reply has success true, and 2 for an empty reply, a false flag or JSON that fails to parse.
 * Only while isRegistering is set is the new user id read from data.userinfo.userid.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.prisavex.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends AsyncTask<String, Void, Void> {

    final UserLogin login;

    public RegisterTask( UserLogin login ) {

        this.login = login;
    }

    @Override
    protected Void doInBackground( String... params ) {

        // Only params[0] is used, and any further URLs are ignored.
        String data = HttpUtil.get( login, params[0], false );
        if ( !TextUtils.isEmpty( data ) ) {
            try {
                JSONObject object = new JSONObject( data );
                if ( object.getBoolean( "success" ) ) {
                    if ( login.isRegistering ) {
                        // A missing key here throws JSONException, so the run ends in message 2
                        // even though success was true.
                        String userId = object.getJSONObject( "data" ).getJSONObject( "userinfo" ).getString( "userid" );
                        // Stored before message 1 is sent, so the handler can already read it.
                        UserLogin.registeredUid = userId;
                    }
                    /*
                     * 登录成功
                     */
                    login.messageHandler.sendEmptyMessage( 1 );
                }
                else {
                    /*
                     * 登陆失败
                     */
                    login.messageHandler.sendEmptyMessage( 2 );
                }
            }
            catch ( JSONException e ) {
                e.printStackTrace();
                login.messageHandler.sendEmptyMessage( 2 );
            }
        }
        else {
            login.messageHandler.sendEmptyMessage( 2 );
        }
        return null;
    }

    @Override
    protected void onPostExecute( Void result ) {

        super.onPostExecute( result );
    }
}
