/*
 * Opens the photo review screen for one recommended photo set, passing that set's items and
 * starting at the first photo.
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;

import com.prisavex.ui.base.MediaItem;

class PhotoClickListener implements View.OnClickListener
{
  final PhotoPanel panel;
  private final MediaItem photo;

	PhotoClickListener(PhotoPanel photoPanel, MediaItem mediaItem) {
		this.panel = photoPanel;
		this.photo = mediaItem;
	}

  public void onClick(View view)
  {
    Intent intent = new Intent(panel.activity, ReviewPhoto.class);
    intent.putExtra("intentdata", this.photo.items);
    intent.putExtra("position", 0);
    panel.activity.startActivity(intent);
  }
}
