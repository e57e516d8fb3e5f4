/*
 * Adapter for the photo feed. Each row shows one ImageIntro: its image is loaded by URL through
 * the shared image loader, and its description is set as text. The list it was given is read on
 * every call and never changed.
 */
package com.prisavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.desktop.BaseApplication;

import java.util.ArrayList;

class ImageIntroAdapter extends BaseAdapter {

    private final Context context;

    /**
     * Held by reference. ImageIntroListView passes a private copy, so later edits to the caller's
     * list do not reach this adapter.
     */
    private final ArrayList<CameraShow.ImageIntro> intros;

    ImageIntroAdapter( Context context, ArrayList<CameraShow.ImageIntro> intros ) {

        this.context = context;
        this.intros = intros;
    }

    @Override
    public int getCount() {

        return intros.size();
    }

    @Override
    public Object getItem( int position ) {

        return intros.get( position );
    }

    @Override
    public long getItemId( int position ) {

        // Positions are used as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        View view = convertView;
        if ( view == null ) {
            // A fresh camera_show_item row is made only when convertView is null. Recycled rows
            // get both fields overwritten below, and with no view holder each bind runs
            // findViewById twice.
            view = LayoutInflater.from( context ).inflate( R.layout.camera_show_item, null );
        }
        CameraShow.ImageIntro intro = intros.get( position );
        BaseApplication.imageLoader.displayImage( intro.imageUrl, (ImageView) view.findViewById( R.id.camera_item_image ) );
        ((TextView) view.findViewById( R.id.camera_item_intro )).setText( intro.description );
        return view;
    }
}
