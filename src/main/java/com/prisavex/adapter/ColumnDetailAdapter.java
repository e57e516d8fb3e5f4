/*
 * Binds ContentItem entries to column_detail_item rows: a title cut to a resource-defined length,
 * the author, a type tag and an optional cover image. The holder is stored as the row's tag, so a
 * recycled convertView reuses its looked-up views. The title colour follows whiteText, which
 * setWhiteText sets.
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

public class ColumnDetailAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList items;
    private ColumnViewHolder holder;
    /**
     * Chooses white or black title text; getView applies it on every bind, so a change affects
     * rows bound after it.
     */
    private boolean whiteText = false;
    private Context context;
    private int titleLength;
    
    public ColumnDetailAdapter(Context context, ArrayList items){
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // Maximum title length in characters, read once from an integer resource.
        titleLength = this.context.getResources().getInteger(R.integer.video_item_title_lenght);
    }

    public ContentItem itemAt(int index){
        return (ContentItem)items.get(index);
    }
    
    public void setWhiteText(boolean whiteText){
        this.whiteText = whiteText;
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
            rowView = inflater.inflate(R.layout.column_detail_item, null);
        }
        holder = (ColumnViewHolder)rowView.getTag();
        if(holder == null){
        	holder = new ColumnViewHolder(rowView);
        }
        
        if(rowView != null){
            // Clears the old picture first, since a recycled row may still hold the previous
            // item's image.
            holder.imageView.setImageDrawable(null);
            StringBuilder text = new StringBuilder(AppUtils.normalizeText(((ContentItem)items.get(position)).getTitle()));
    		int length = text.length();
    		// Example: with titleLength 20, a 35-character title keeps its first 20 characters and
    		// then gets ellipse appended, while a 15-character title is kept whole.
    		if(length > titleLength){
    			String ellipse = "";
    			text.delete(titleLength, length).append(ellipse);
    		}
    		holder.summary.setText(text);
    		// Both branches set a colour, so a recycled row never keeps the colour of the other
    		// mode.
    		if(whiteText){
                holder.summary.setTextColor(context.getResources().getColor(R.color.white));
            }else{
                holder.summary.setTextColor(context.getResources().getColor(R.color.black));
            }
    		holder.time.setText(((ContentItem)items.get(position)).getAuthor());
    		
    		// Types "2", "3" and "4" pick the label text and background. Any other type, null
    		// included, hides the tag.
    		holder.tipTag.setVisibility(View.VISIBLE);
            if("2".equals(itemAt(position).getType())){
            	holder.tipTag.setText(context.getResources().getString(R.string.tip_pic));
            	holder.tipTag.setBackgroundResource(R.drawable.news_hot_type_bg);
            }else if("3".equals(itemAt(position).getType())){
            	holder.tipTag.setText(context.getResources().getString(R.string.hot));
            	holder.tipTag.setBackgroundResource(R.drawable.news_hot_type_bg);
            }else if("4".equals(itemAt(position).getType())){
            	holder.tipTag.setText(context.getResources().getString(R.string.specialColumn));
            	holder.tipTag.setBackgroundResource(R.drawable.special_news_hot_type_bg);
            }else{
            	holder.tipTag.setVisibility(View.GONE);
            }
            
            // A null or empty cover URL hides the image view. Otherwise bitmapCache.display loads
            // the cover into the cleared view.
            if(!TextUtils.isEmpty(((ContentItem)items.get(position)).getCoverUrl())){
                holder.imageView.setVisibility(View.VISIBLE);
                BaseApplication.bitmapCache.display(holder.imageView, itemAt(position).getCoverUrl());
            }else{
                holder.imageView.setVisibility(View.GONE);
            }          
        }
        rowView.setTag(holder);
        return rowView;
    }
}
