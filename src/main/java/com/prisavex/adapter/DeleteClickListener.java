/*
 * Handles a delete-button click by running DeleteTask on a new thread, so the network request runs
 * off the UI thread.
 */
package com.prisavex.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	final CollectAdapter adapter;
	private final ContentItem item;
	
	DeleteClickListener(CollectAdapter adapter, int position){
		this.adapter = adapter;
		this.item = adapter.itemAt(position);
	}
	
	@Override
	public void onClick(View view){
		new Thread(new DeleteTask(this, item)).start();
	}
}
