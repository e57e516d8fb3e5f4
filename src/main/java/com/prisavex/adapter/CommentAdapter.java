/*
 * Lists the user's comments as my_comment_item rows. Each row shows the normalized comment text,
 * the author, the commented item's title inserted into the origintext format string, and a status
 * icon. The holder is kept on the row's tag, so recycled rows skip the view lookups.
 */
package com.prisavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.util.AppUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList items;
    private CommentViewHolder holder;
    private Context context;
    public CommentAdapter(Context context, ArrayList items){
    	this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }
    
    public ContentItem itemAt(int index){
    	if(items!=null){
    		return (ContentItem)items.get(index);
    	}else
        return null;
    }
    
    /**
     * Keeps the caller's list itself, not a copy, so getView reads whatever that list holds when
     * it binds a row.
     */
    public void setItems(ArrayList items){
        this.items = items;
    }
    
    public int getCount(){
        return items.size();
    }

    public Object getItem(int position){
        return itemAt(position);
    }

    public long getItemId(int position){
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent){
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.my_comment_item, null);
        }
        holder = (CommentViewHolder)rowView.getTag();
        if(holder == null){
        	holder = new CommentViewHolder(rowView);
        }
				
		StringBuilder sb = new StringBuilder(AppUtils.normalizeText(((ContentItem)items.get(position)).getContent()));
		holder.content.setText(sb);
		
		holder.date.setText(((ContentItem)items.get(position)).getAuthor());
		// The item's title fills the format specifier in the origintext string resource.
		holder.origin.setText(String.format(context.getResources().getString(R.string.origintext), ((ContentItem)items.get(position)).getTitle()));
		// Status "0" shows icon_unpass. Any other value, null included, shows icon_pass.
		if("0".equals(((ContentItem)items.get(position)).getStatus())){
		    holder.status.setImageResource(R.drawable.icon_unpass);
		}else{
		    holder.status.setImageResource(R.drawable.icon_pass);
		}

        rowView.setTag(holder);

        return rowView;
    }
}
