/*
 * Binds VideoDetail entries to head_item rows. getView trims the title to a resource-defined
 * length, fills the other text views from the item's image URL, date and video URL getters, sets a
 * category label, and loads a picture from the value of getDirector. Each inflated row carries its
 * ContentViewHolder as its tag, so a recycled row keeps its looked-up views.
 */
package com.prisavex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.model.VideoDetail;
import com.prisavex.util.AppUtils;

import java.util.List;

public class ContentAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Held as given, not copied. Each element must be a VideoDetail for the casts in itemAt and
     * getView to succeed.
     */
    private List items;
    private ContentViewHolder holder;
    private Context context;
    private int titleLength;
    
    public ContentAdapter(Context context, List items){
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // Title cut-off in characters, read once from an integer resource when the adapter is
        // built.
        titleLength = this.context.getResources().getInteger(R.integer.video_item_title_lenght);
    }

    public VideoDetail itemAt(int index){
        return (VideoDetail)items.get(index);
    }
    
    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public Object getItem(int position){
        return itemAt(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.head_item, null);
        }
        holder = (ContentViewHolder)rowView.getTag();
        if(holder == null){
        	holder = new ContentViewHolder(rowView);
        }
        
        if(rowView != null){
            // Clears any picture left over from the item that a recycled row showed before.
            holder.imageView.setImageDrawable(null);
            StringBuilder text = new StringBuilder(AppUtils.normalizeText(((VideoDetail)items.get(position)).getTitle()));
    		int length = text.length();
    		// Only titles longer than titleLength are cut. With a limit of 20, a 25-character
    		// title keeps its first 20 characters, and then ellipse is appended.
    		if(length > titleLength){
    			String ellipse = "";
    			text.delete(titleLength, length).append(ellipse);
    		}
            holder.title.setText(text);
            // In this row, summary shows getImageUrl, comments shows getDate and time shows
            // getVideoUrl.
            holder.summary.setText(((VideoDetail)items.get(position)).getImageUrl());
            holder.comments.setText(((VideoDetail)items.get(position)).getDate());
            holder.time.setText(((VideoDetail)items.get(position)).getVideoUrl());
            
            // The label is made visible first, so that a row hidden for an earlier item reappears
            // when its category matches.
            holder.tipPic.setVisibility(View.VISIBLE);
            // Categories "2", "3" and "4" change only the label text. This adapter never sets the tag
            // background.
            if("2".equals(itemAt(position).getCategory())){
                holder.tipPic.setText(context.getResources().getString(R.string.tip_pic));
            }else if("3".equals(itemAt(position).getCategory())){
                holder.tipPic.setText(context.getResources().getString(R.string.hot));
            }else if("4".equals(itemAt(position).getCategory())){
            	holder.tipPic.setText(context.getResources().getString(R.string.specialColumn));
            }else{
            	holder.tipPic.setVisibility(View.GONE);
            }
            
            // A null or empty image URL hides the image view. Otherwise the URL is handed to
            // bitmapCache.display.
            if(!TextUtils.isEmpty(((VideoDetail)items.get(position)).getDirector())){
                holder.imageView.setVisibility(View.VISIBLE);
                BaseApplication.bitmapCache.display(holder.imageView, itemAt(position).getDirector());
            }else{
                holder.imageView.setVisibility(View.GONE);
            }          
        }
        rowView.setTag(holder);
        return rowView;
    }
}
