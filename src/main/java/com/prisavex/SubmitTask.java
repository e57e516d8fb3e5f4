/*
 * Sends the tip text to the server off the UI thread and reports back through BrokeNewsView's
 * handler. It posts message 111 with the returned data.id when the reply's success flag is true.
 * It posts message 112 for an empty reply, a false flag or unreadable JSON.
 */
package com.prisavex;

import android.os.Message;
import android.text.TextUtils;

import com.prisavex.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitTask implements Runnable {

    final SubmitClickListener listener;

    SubmitTask(SubmitClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        String url = null;
        try {
            // The text is URL-encoded as UTF-8 so spaces and non-ASCII characters survive in the
            // query; for example, "a b" becomes "a+b".
            url = "http://api.example/index.php?controller=m&action=baoliaosave&pid=4&uid=" + listener.view.uid
                    + "&content=" + URLEncoder.encode( listener.view.contentEdit.getText().toString(), "utf-8" );
        }
        catch ( UnsupportedEncodingException e ) {
            e.printStackTrace();
        }
        String data = HttpUtil.get( listener.view.activity, url, false );
        if ( !TextUtils.isEmpty( data ) ) {
            try {
                JSONObject jsonObject = new JSONObject( data );
                if ( jsonObject.getBoolean( "success" ) ) {
                    String id = jsonObject.getJSONObject( "data" ).getString( "id" );
                    // The message carries its target handler, so sendToTarget delivers the id as
                    // obj on that handler's thread.
                    Message.obtain( listener.view.handler, 111, id ).sendToTarget();
                }
                else {
                    listener.view.handler.sendEmptyMessage( 112 );
                }
            }
            catch ( JSONException e ) {
                e.printStackTrace();
                listener.view.handler.sendEmptyMessage( 112 );
            }
        }
        else {
            listener.view.handler.sendEmptyMessage( 112 );
        }
    }

}
