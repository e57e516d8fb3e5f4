/*
 * Builds a horizontal strip of recommended photo sets from an inflated layout. setItems stores the
 * list and adds one thumbnail view per item into the root_show container. Each thumbnail loads its
 * image from the shared bitmap cache and opens the review screen for its set when clicked. getView
 * returns the same root view every time.
 */
package com.prisavex;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.desktop.BaseApplication;
import com.prisavex.ui.base.MediaItem;

import java.util.ArrayList;

public class PhotoPanel
{
  private LinearLayout container;
  Activity activity;
  private View rootView;
  /**
   * MediaItem entries, set only through setItems.
   */
  ArrayList items;
  ArrayList data;

  PhotoPanel(Activity activity, ArrayList data)
  {
    this.activity = activity;
    this.data = data;
    this.rootView = this.activity.getLayoutInflater().inflate(R.layout.recommend_photos, null);
    this.container = ((LinearLayout)this.rootView.findViewById(R.id.root_show));
  }

  private void populate()
  {
    // Each thumbnail wraps its content with a 12 px right margin.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.rightMargin = 12;
    // Views are only added here, so calling setItems twice appends a second set of thumbnails.
    for (int i = 0; i < this.items.size(); i++)
    {
      View view = this.activity.getLayoutInflater().inflate(R.layout.recommend_photos_item, null);
      ImageView imageView = (ImageView)view.findViewById(R.id.img);
      MediaItem photo = (MediaItem)this.items.get(i);
      BaseApplication.bitmapCache.display(imageView, photo.imageUrl);
      TextView textView = (TextView)view.findViewById(R.id.img_infor);
      // The caption shows the item's url field.
      textView.setText(photo.url);
      view.setOnClickListener(new PhotoClickListener(this, photo));
      this.container.addView(view, layoutParams);
    }
  }

  public View getView()
  {
    return this.rootView;
  }

  public void setItems(ArrayList items)
  {
    this.items = items;
    populate();
  }
}
