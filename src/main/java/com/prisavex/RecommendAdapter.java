/*
 * Grid adapter over the section's channel list. It reads items live from the section, so a
 * notifyDataSetChanged after the list changes shows the new data. Each row shows the item's
 * channel id as text and loads its logo through the shared image loader.
 */
package com.prisavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.adapter.ChannelInfo;
import com.prisavex.desktop.BaseApplication;

public  class RecommendAdapter extends BaseAdapter
{
  final RecommendSection section;

public RecommendAdapter(RecommendSection recommendSection, Context context) {
  this.section = recommendSection;  
}

  public ChannelInfo getItemAt(int position)
  {
    return section.items.get(position);
  }

  public int getCount()
  {
    return section.items.size();
  }

  public Object getItem(int position)
  {
    return getItemAt(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Recycled row views are reused; new ones are inflated without a parent.
    if (convertView == null) {
      convertView = LayoutInflater.from(section.activity).inflate(R.layout.demand_item, null);
    }
    // The holder is kept in the row's tag so the view lookups run once per row view.
    ViewHolder holder = (ViewHolder)convertView.getTag();
    if (holder == null) {
      holder = new ViewHolder(this, convertView);
    }
    holder.typeView.setText(getItemAt(position).getChannelId());
    
    BaseApplication.imageLoader.displayImage(getItemAt(position).getLogo(), holder.icon);
    convertView.setTag(holder);
    return convertView;
  }
}
