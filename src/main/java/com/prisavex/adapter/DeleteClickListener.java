package com.prisavex.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
	final CollectAdapter adapter;
	private final int position;
	
	DeleteClickListener(CollectAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view){
		// Each click starts a new thread, so the request runs off the UI thread.
		new Thread(new DeleteTask(this, position)).start();
	}
}
