/*
 * Lists favourite items as my_collect_item rows showing the normalized title and, in edit mode, a
 * delete button. A click starts DeleteTask on a new thread, which posts its result to handler.
 * handler is a DeleteHandler on the activity's main looper, so it removes the item from items and
 * refreshes the list on the main thread, or shows a failure toast.
 */
package com.prisavex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.ShowCollect;
import com.prisavex.util.AppUtils;

import java.util.ArrayList;

public class CollectAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    ArrayList items;
    private CollectViewHolder holder;
    private boolean editMode = false;
    Handler handler;
    /**
     * Format with two %s slots, which DeleteTask fills in order with the activity's user id and
     * the item id.
     */
    String deleteUrl = "http://service.example/index.php?controller=m&action=favordelete&pid=4&uid=%s&id=%s";
    ShowCollect activity;
    
    public CollectAdapter(ShowCollect activity, ArrayList items){
    	this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        handler = new DeleteHandler(this, activity.getMainLooper());
    }
    
    public ContentItem itemAt(int index){
        return (ContentItem) items.get(index);
    }
    
    public void setItems(ArrayList items){
        this.items = items;
    }
   
    /**
     * Only changes the flag; rows show or hide their delete buttons the next time getView binds
     * them.
     */
    public void setEditMode(boolean on){
        editMode = on;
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
            rowView = inflater.inflate(R.layout.my_collect_item, null);
        }
        holder = (CollectViewHolder)rowView.getTag();
        if(holder == null){
        	holder = new CollectViewHolder(rowView);
        }
				
		StringBuilder sb = new StringBuilder(AppUtils.normalizeText(((ContentItem)items.get(position)).getTitle()));
		holder.content.setText(sb);
        
        if(editMode){
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The listener reads the item at this position now, so a later click deletes the item
            // this row was bound to.
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }
        
        rowView.setTag(holder);

        return rowView;
    }
}
