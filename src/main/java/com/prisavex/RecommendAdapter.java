package com.prisavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quzhou.tv.R;
import com.prisavex.adapter.ChannelInfo;
import com.prisavex.desktop.BaseApplication;

/**
 * Backs the grid directly with the section's items list.
 */
public  class RecommendAdapter extends BaseAdapter
{
  final RecommendSection section;

public RecommendAdapter(RecommendSection recommendSection, Context paramContext) {
  this.section = recommendSection;  
}

  /**
   * Throws IndexOutOfBoundsException for positions outside items.
   */
  public ChannelInfo getItemAt(int paramInt)
  {
    return (ChannelInfo)section.items.get(paramInt);
  }

  public int getCount()
  {
    return section.items.size();
  }

  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }

  /**
   * The position doubles as the id, so ids are not stable across reloads.
   */
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Recycled rows keep their ViewHolder in the tag, so findViewById runs only for fresh views.
    if (paramView == null) {
      paramView = LayoutInflater.from(section.activity).inflate(R.layout.demand_item, null);
    }
    Object localObject = (ViewHolder)paramView.getTag();
    if (localObject == null) {
      localObject = new ViewHolder(this, paramView);
    }
    ((ViewHolder)localObject).typeView.setText(getItemAt(paramInt).getChannelId());
    
    BaseApplication.config.displayImage(getItemAt(paramInt).getLogo(), ((ViewHolder)localObject).icon);
    paramView.setTag(localObject);
    return paramView;
  }
}
