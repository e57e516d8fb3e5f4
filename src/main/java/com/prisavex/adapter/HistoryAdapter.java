/*
 * getView reuses a recycled row through its LaunchViewHolder tag, cuts the normalized content to
 * titleLength characters, and picks the state icon from the integer status. The list is the
 * caller's own, not a copy, and every element must be a HistoryItem for the casts to succeed.
 */
package com.prisavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.HistoryItem;
import com.prisavex.util.AppUtils;

import java.util.ArrayList;

/**
 * Binds HistoryItem entries to history_lauch_item rows, showing each item's content and a state icon.
 */
public class HistoryAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Kept as passed in. There is no setter, so changing what is shown means changing this same
     * list.
     */
    private ArrayList items;
    private LaunchViewHolder holder;
    private Context context;
    private int titleLength;
    
    public HistoryAdapter(Context context, ArrayList items){
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // Maximum content length in characters, read from the same integer resource the other
        // adapters use.
        titleLength = this.context.getResources().getInteger(R.integer.video_item_title_lenght);
    }

    public HistoryItem itemAt(int index){
        return (HistoryItem)items.get(index);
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
            rowView = inflater.inflate(R.layout.history_lauch_item, null);
        }
        // A freshly inflated row has no tag yet, so a holder is built for it here.
        holder = (LaunchViewHolder)rowView.getTag();
        if(holder == null){
        	holder = new LaunchViewHolder(rowView);
        }
        
        if(rowView != null){
            // Clears the state icon first; both status branches below then set one again.
            holder.state.setImageDrawable(null);
            // The content is cut to titleLength characters. With a limit of 20, a 30-character
            // content keeps its first 20.
            StringBuilder text = new StringBuilder(AppUtils.normalizeText(((HistoryItem)items.get(position)).content));
    		int length = text.length();
    		if(length > titleLength){
    			String ellipse = "";
    			text.delete(titleLength, length).append(ellipse);
    		}
    		holder.content.setText(text);
    		// Only status 2 shows icon_unpass. Every other status shows icon_pass.
    		if(((HistoryItem)items.get(position)).status == 2){
    		    holder.state.setImageResource(R.drawable.icon_unpass);
    		}else{
    		    holder.state.setImageResource(R.drawable.icon_pass);
    		}
        }
        // Storing the holder on the row lets the next getView for this recycled row skip
        // findViewById.
        rowView.setTag(holder);
        return rowView;
    }
}
