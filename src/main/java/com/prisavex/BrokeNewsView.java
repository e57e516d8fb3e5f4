/*
 * Builds the news-tip panel, where the user attaches image or video files, types text and submits.
 * addFile keeps three structures in step: the row views in uploadRoot, uploadViews and
 * pendingFiles. RemoveClickListener undoes all three. Submitting goes through SubmitClickListener
 * and SubmitTask, which post message 111 with a server id, or 112, to handler. uploadAll takes
 * such an id and sends every pending file with it. Uploader callbacks become handler messages 4
 * (start), 5 (progress) and 2 (status), with the file path in obj, so the UI work runs on the
 * handler's thread.
 */
package com.prisavex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quzhou.tv.R;
import com.prisavex.ui.base.DismissCallback;
import com.prisavex.util.AppUtils;
import com.prisavex.util.UploadListener;
import com.prisavex.util.Uploader;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public class BrokeNewsView implements UploadListener {

    /**
     * Host activity, used to inflate views, show toasts and read preferences.
     */
    Activity activity;

    private View rootView;

    private Uploader uploader;

    LinearLayout uploadRoot;

    /**
     * Paths of the attached files, in the order they were added. addFile rejects repeats, so each
     * path appears at most once.
     */
    LinkedList<String> pendingFiles;

    EditText contentEdit;

    private TextView avatarView;

    Handler handler;

    String uid;

    DismissCallback listener;

    /**
     * Maps each attached path to its row view so the row can be found from the path later.
     */
    ConcurrentHashMap<String, View> uploadViews = new ConcurrentHashMap<String, View>();

    int totalCount;

    int uploadedCount;

    public BrokeNewsView( DesktopActivity desktopActivity ) {

        pendingFiles = new LinkedList<String>();
        handler = new BrokeNewsHandler( this );
        this.activity = desktopActivity;
        rootView = LayoutInflater.from( activity ).inflate( R.layout.broke_news, null );
        bindViews();
        bindListeners();
        // The uploader reports to this view through onStart, onProgress and onStatus.
        uploader = Uploader.getInstance();
        uploader.setListener( this );
        SharedPreferences preferences = activity.getSharedPreferences( "user", Context.MODE_PRIVATE );
        uid = preferences.getString( "uid", "" );
    }

    void upload( String id, String type ) {
        // The extension is the text after the last dot, compared without regard to case:
        // "/sdcard/a.JPG" gives "JPG" and is sent as an image. Anything outside the five image
        // extensions, including a path with no dot, is sent as video.
        String extension = id.substring( id.lastIndexOf( "." ) + 1, id.length() );
        if ( extension.equalsIgnoreCase( "jpg" ) || extension.equalsIgnoreCase( "jpeg" ) || extension.equalsIgnoreCase( "png" )
                || extension.equalsIgnoreCase( "bmp" ) || extension.equalsIgnoreCase( "gif" ) ) {
            com.gs.tracker.GSTracker.trackEvent( "图片", "", "爆料", 0, activity );
            // The filename parameter is the last path segment, URI-encoded. The second argument of
            // this method is sent as the id parameter.
            uploader.startUpload( new File( id ),
                    "http://api.example/index.php?controller=m&action=upload1&pid=4&uid=" + uid + "&type=image&filename="
                            + Uri.encode( id.substring( id.lastIndexOf( "/" ) + 1, id.length() ) ) + "&id=" + type );
        }
        else {
            com.gs.tracker.GSTracker.trackEvent( "视频", "", "爆料", 0, activity );
            uploader.startUpload( new File( id ),
                    "http://api.example/index.php?controller=m&action=upload1&pid=4&uid=" + uid + "&type=video&filename="
                            + Uri.encode( id.substring( id.lastIndexOf( "/" ) + 1, id.length() ) ) + "&id=" + type );
        }
    }

    /**
     * Looks the two buttons up again on every call instead of caching them.
     */
    void setButtonsEnabled( boolean enabled ) {

        ImageView picButton = (ImageView) rootView.findViewById( R.id.broke_pic );
        ImageView videoButton = (ImageView) rootView.findViewById( R.id.up_video );
        picButton.setEnabled( enabled );
        videoButton.setEnabled( enabled );
    }

    private void bindViews() {

        avatarView = (TextView) rootView.findViewById( R.id.broke_avatar );
        uploadRoot = (LinearLayout) rootView.findViewById( R.id.uploadroot );
        contentEdit = (EditText) rootView.findViewById( R.id.editbroke );
    }

    void uploadAll( String id ) {

        // Registers this view as the listener again before sending, so callbacks for these uploads
        // come here.
        uploader.setListener( this );
        for (int i = 0; i < pendingFiles.size(); i++) {
            upload( pendingFiles.get( i ), id );
        }
        contentEdit.setText( "" );
    }
    
    private void bindListeners()
    {
        avatarView.setOnClickListener( new BrokeNewsBackClickListener( this ) );
        rootView.findViewById( R.id.up_confime ).setOnClickListener( new SubmitClickListener( this ) );
    }

    public View getView() {

        return rootView;
    }

    public void setListener( DismissCallback listener ) {

        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
	public void addFile( String id ) {
        // A path that is already attached only triggers a long toast and adds nothing.
        if ( pendingFiles.contains( id ) ) {
            Toast.makeText( activity, "您已添加过了", Toast.LENGTH_LONG ).show();
            return;
        }
        File file = new File( id );
        String name = id.substring( id.lastIndexOf( "/" ) + 1, id.length() );
        View view = activity.getLayoutInflater().inflate( R.layout.broke_news_upload_item, null );
        ImageView upfile_handle = (ImageView) view.findViewById( R.id.upfile_handle );
        upfile_handle.setImageResource( R.drawable.del_it );
        upfile_handle.setOnClickListener( new RemoveClickListener( this, view, id ) );
        upfile_handle.setVisibility( View.VISIBLE );
        TextView upfile_name = (TextView) view.findViewById( R.id.upfile_name );
        TextView upfile_size = (TextView) view.findViewById( R.id.upfile_size );
        float sizem = file.length() / 1024f / 1024f;
        // Below 0.1 MB the size is shown in whole kilobytes from integer division. For example,
        // 51200 bytes gives 0.049 M, so it shows "50.0k". 2097152 bytes shows "2.0M".
        if ( sizem < 0.1D ) {
            float sizek = file.length() / 1024L;

            upfile_size.setText( sizek + "k" );
        }
        else {
            upfile_size.setText( sizem + "M" );
        }
        StringBuilder nameStr = new StringBuilder( AppUtils.normalizeText( name ) );
        // Names longer than 15 characters lose characters 6 to 11 to "...". A 20-character name
        // keeps its first 6 and last 8 characters and becomes 17 long.
        if ( nameStr.length() > 15 ) {
            nameStr.replace( 6, 12, "..." );
        }
        upfile_name.setText( nameStr );
        // The row, the map entry and the list entry are added together so that RemoveClickListener
        // can remove all three.
        uploadRoot.addView( view );
        uploadViews.put( id, view );
        pendingFiles.add( id );
    }

    @Override
    public void onProgress( String id, int progress ) {
        // Callbacks are turned into messages so the view updates run on the handler's looper
        // rather than on the uploader's thread.
        Message message = Message.obtain();
        message.what = 5;
        message.arg1 = progress;
        message.obj = id;
        handler.sendMessage( message );

    }

    @Override
    public void onStatus( String id, int code, String type ) {

        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = code;
        message.obj = id;
        handler.sendMessage( message );

    }

    @Override
    public void onStart( String id, int max ) {

        Message message = Message.obtain();
        message.what = 4;
        message.arg1 = max;
        message.obj = id;
        handler.sendMessage( message );
    }
}
