/*
 * Opens ReviewPhoto with the photo set of the tapped grid cell. The cell's VideoDetail episodes
 * are passed under "intentdata".
 */
package com.prisavex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prisavex.adapter.ImageTextAdapter;
import com.prisavex.model.VideoDetail;
import com.prisavex.widget.MGridView;

import java.io.Serializable;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialNewsActivity activity;
	private final MGridView gridView;

	PhotoItemClickListener(SpecialNewsActivity activity,
			MGridView gridView) {
		this.activity = activity;
		this.gridView = gridView;
	}

	public void onItemClick(AdapterView parent,
			View view, int position, long id) {
		ImageTextAdapter imageTextAdapter = ((ImageTextAdapter) this.gridView
				.getAdapter());
		VideoDetail item = imageTextAdapter.itemAt(position);
		// The cast throws ClassCastException if episodes is not Serializable. A null episodes
		// value passes the cast and is sent as a null extra.
		Serializable photos = (Serializable) item.episodes;

		Intent i = new Intent(activity, ReviewPhoto.class);
		i.putExtra("intentdata", photos);
		activity.startActivity(i);
	}
}
