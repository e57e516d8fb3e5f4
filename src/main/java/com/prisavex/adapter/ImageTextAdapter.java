/*
 * Binds VideoDetail entries to special_image_text_item rows showing a title, an image loaded by
 * imageLoader from getDirector, and a video icon for category "3". Each row keeps its
 * VideoViewHolder as its tag, built from this adapter and the row, so recycled rows reuse it.
 * getCategory must not return null, since equals is called on its result.
 */
package com.prisavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.model.VideoDetail;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter{
    private List items=null;
    private Context  context=null;
    int screenWidth=0;
    
    public ImageTextAdapter(Context context,List items) {
        this.context=context;
        // Screen width in pixels, read once when the adapter is created.
        screenWidth=context.getResources().getDisplayMetrics().widthPixels;
        this.items=items;
    }
    
    public VideoDetail itemAt(int index){
        return (VideoDetail)items.get(index);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;  
        if(view == null) {  
            view = LayoutInflater.from(context).inflate(R.layout.special_image_text_item, null);  
        }  
        VideoViewHolder holder = (VideoViewHolder)view.getTag(); 
        if(holder==null){
            holder = new VideoViewHolder(this,view); 
        }
        // Category (videotype) "3" shows the video icon and every other one hides it, so recycled
        // rows never keep a stale icon.
        if(itemAt(position).getCategory().equals("3")){
        	holder.videoIcon.setVisibility(View.VISIBLE);	
        }else{
        	holder.videoIcon.setVisibility(View.GONE);
        }
        holder.titleView.setText(itemAt(position).getTitle());
        // Called on every bind, with the current item's getDirector value as the image source.
        BaseApplication.imageLoader.displayImage(itemAt(position).getDirector(), holder.icon);
        view.setTag(holder); 
        return view;
    }
}
