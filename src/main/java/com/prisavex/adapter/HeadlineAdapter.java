/*
 * Binds VideoInfo entries to head_item rows: a title cut to a resource-defined length, three text
 * lines, a category label with its own background, and an image loaded through bitmapCache from
 * getDirector. The constructor and setItems copy the given list, so later changes to the caller's
 * list do not reach the adapter until setItems runs again. The holder is kept on each row's tag
 * for reuse.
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
import com.prisavex.util.AppUtils;

import java.util.ArrayList;

public class HeadlineAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList items;
    private HeadlineViewHolder holder;
    private Context context;
    private int titleLength;
    
    public HeadlineAdapter(Context context, ArrayList items){
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Copies the list; a null list throws here, because the ArrayList copy constructor needs a
        // collection.
        this.items = new ArrayList(items);
        titleLength = this.context.getResources().getInteger(R.integer.video_item_title_lenght);
    }

    public VideoInfo itemAt(int index){
        return (VideoInfo)items.get(index);
    }
    
    /**
     * Replaces only the copy; rows show the new items once getView binds them again.
     */
    public void setItems(ArrayList items){
        this.items = new ArrayList(items);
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
        holder = (HeadlineViewHolder)rowView.getTag();
        if(holder == null){
        	holder = new HeadlineViewHolder(rowView);
        }
        
        if(rowView != null){
            holder.imageView.setImageDrawable(null);
            StringBuilder text = new StringBuilder(AppUtils.normalizeText(((VideoInfo)items.get(position)).getTitle()));
    		int length = text.length();
    		// Example: titleLength 20 and a 28-character title give the first 20 characters
    		// followed by ellipse.
    		if(length > titleLength){
    			String ellipse = "";
    			text.delete(titleLength, length).append(ellipse);
    		}
            holder.title.setText(text);
            // In this row, summary shows getImageUrl, comments shows getDate and time shows
            // getVideoUrl.
            holder.summary.setText(((VideoInfo)items.get(position)).getImageUrl());
            holder.comments.setText(((VideoInfo)items.get(position)).getDate());
            holder.time.setText(((VideoInfo)items.get(position)).getVideoUrl());
            
            holder.tipPic.setVisibility(View.VISIBLE);
            // Categories "2" and "3" share news_hot_type_bg, "4" uses special_news_hot_type_bg,
            // and any other value hides the label.
            if("2".equals(itemAt(position).getCategory())){
                holder.tipPic.setText(context.getResources().getString(R.string.tip_pic));
                holder.tipPic.setBackgroundResource(R.drawable.news_hot_type_bg);
            }else if("3".equals(itemAt(position).getCategory())){
                holder.tipPic.setText(context.getResources().getString(R.string.hot));
                holder.tipPic.setBackgroundResource(R.drawable.news_hot_type_bg);
            }else if("4".equals(itemAt(position).getCategory())){
            	holder.tipPic.setText(context.getResources().getString(R.string.specialColumn));
            	holder.tipPic.setBackgroundResource(R.drawable.special_news_hot_type_bg);
            }else{
            	holder.tipPic.setVisibility(View.GONE);
            }
            
            // A null or empty getDirector value hides the image. Otherwise the value is passed to
            // bitmapCache.display as the picture URL.
            if(!TextUtils.isEmpty(((VideoInfo)items.get(position)).getDirector())){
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
