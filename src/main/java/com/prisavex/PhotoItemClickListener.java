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

	PhotoItemClickListener(SpecialNewsActivity block,
			MGridView position) {
		this.activity = block;
		this.gridView = position;
	}

	public void onItemClick(AdapterView paramAdapterView,
			View paramView, int position, long arg3) {
		ImageTextAdapter imageTextAdapter = ((ImageTextAdapter) this.gridView
				.getAdapter());
		VideoDetail item = imageTextAdapter.itemAt(position);
		Serializable photos = (Serializable) item.episodes;

		Intent i = new Intent(activity, ReviewPhoto.class);
		i.putExtra("intentdata", photos);
		activity.startActivity(i);
	}
}
