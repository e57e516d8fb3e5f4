/*
 * Shows the photos users uploaded as a titled list with a back button. load starts a
 * LoadCommentsTask for the configured URL unless one is already marked as running, and onRefresh
 * simply calls load. parseIntro turns one entry of a JSON answer into an ImageIntro, which can be
 * passed between components as a Parcelable. The back button reports to the DismissCallback set
 * through setActivity.
 */
package com.prisavex;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.ui.base.DismissCallback;
import com.prisavex.ui.base.RefreshCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱拍: 网友上传的照片列表,下拉或点击提示重新加载;
 */
public class CameraShow implements RefreshCallback, View.OnClickListener {

    Context context;

    String url;

    View rootView;

    ImageIntroListView imageListView;

    ArrayList<ImageIntro> intros = new ArrayList<ImageIntro>();

    /**
     * Set when a load starts; while it is true, load and onRefresh do nothing.
     */
    boolean loading;

    RefreshCallback refreshCallback;

    private DismissCallback callback;

    public CameraShow( Context context, String title, String url ) {

        this.context = context;
        this.url = url;
        // Inflated without a parent; getView hands the view to whatever places it.
        rootView = LayoutInflater.from( context ).inflate( R.layout.camera_show, null );
        ((TextView) rootView.findViewById( R.id.camera_title )).setText( title );
        imageListView = (ImageIntroListView) rootView.findViewById( R.id.camera_list );
        refreshCallback = this;
        rootView.findViewById( R.id.emptylist_tip ).setOnClickListener( new CameraShowClickListener( this ) );
        // camera_avatar acts as the back button, handled in onClick.
        rootView.findViewById( R.id.camera_avatar ).setOnClickListener( this );
    }

    public View getView() {

        return rootView;
    }

    public void setActivity( DesktopActivity activity ) {

        // Kept only as a DismissCallback; if it is null, the back button does nothing.
        callback = activity;
    }

    public void load() {

        if ( !loading ) {
            loading = true;
            new LoadCommentsTask( this ).execute( url );
        }
    }

    ImageIntro parseIntro( JSONArray array, int index ) throws JSONException {

        JSONObject object = array.getJSONObject( index );
        ImageIntro intro = new ImageIntro();
        // Both "image" and "intro" are required; a missing key throws JSONException to the caller.
        intro.imageUrl = object.getString( "image" );
        intro.description = object.getString( "intro" );
        return intro;
    }

    @Override
    public void onRefresh() {

        load();
    }

    // 返回按钮
    @Override
    public void onClick( View v ) {

        if ( callback != null ) {
            callback.onDismiss();
        }
    }

    public static class ImageIntro implements Parcelable {

        /**
         * CREATOR must read the two strings in the order writeToParcel writes them: the URL first,
         * then the description.
         */
        public static final Parcelable.Creator<ImageIntro> CREATOR = new ImageIntroCreator();

        String imageUrl;

        String description;

        @Override
        public int describeContents() {

            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags ) {

            dest.writeString( imageUrl );
            dest.writeString( description );
        }
    }
}
