/*
 * Fetches the CameraShow image list in the background and updates its views on the UI thread.
 * doInBackground downloads params[0] and turns data.list into ImageIntro items through
 * show.parseIntro. It replaces show.intros only when at least one item came back, so an empty list
 * keeps the previous items. It returns show.intros for any readable reply and null for empty text
 * or bad JSON. onPostExecute shows the list when the result is non-null and the no-data tip when
 * it is null, and clears show.loading in both cases.
 */
package com.prisavex;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.util.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadCommentsTask extends AsyncTask<String, Void, ArrayList<CameraShow.ImageIntro>> {

    final CameraShow show;

    public LoadCommentsTask(CameraShow show) {

        this.show = show;
    }

    @Override
    protected ArrayList<CameraShow.ImageIntro> doInBackground( String... params ) {

        String data = HttpUtil.get( show.context, params[0], false );
        ArrayList<CameraShow.ImageIntro> intros = null;
        if ( !TextUtils.isEmpty( data ) ) {
            try {
                JSONObject object = new JSONObject( data );
                JSONArray array = object.getJSONObject( "data" ).getJSONArray( "list" );
                // Items are collected in a separate list first, so a parse failure partway through
                // leaves show.intros untouched.
                ArrayList<CameraShow.ImageIntro> intros1 = new ArrayList<CameraShow.ImageIntro>();
                for (int i = 0; i < array.length(); i++) {
                    intros1.add( show.parseIntro( array, i ) );
                }
                if ( intros1.size() > 0 ) {
                    show.intros.clear();

                    show.intros.addAll( intros1 );
                }
            }
            catch ( JSONException e ) {
                e.printStackTrace();
                // Returning here skips the assignment below, so bad JSON yields null and
                // onPostExecute shows the no-data state.
                return intros;
            }
            intros = show.intros;
        }
        return intros;
    }

    @Override
    protected void onPostExecute( ArrayList<CameraShow.ImageIntro> result ) {

        super.onPostExecute( result );
        if ( result != null ) {
            show.imageListView.onRefreshComplete();
            show.imageListView.setVisibility( View.VISIBLE );
            show.rootView.findViewById( R.id.load_comments_root ).setVisibility( View.GONE );
            show.imageListView.setIntros( show.intros );
            // Each successful load installs a listener that starts a fresh task when the user
            // refreshes.
            show.imageListView.setRefreshCallback( new CommentsRefreshListener( this ) );
        }
        else {
            show.imageListView.setVisibility( View.GONE );
            show.rootView.findViewById( R.id.load_comments_root ).setVisibility( View.VISIBLE );
            show.rootView.findViewById( R.id.load_progress ).setVisibility( View.GONE );
            ((TextView) show.rootView.findViewById( R.id.emptylist_tip )).setText( R.string.no_data );
        }
        // Cleared in both branches, after the views have been updated.
        show.loading = false;
    }

}
