/*
 * Runs on a worker thread. It requests deletion of one favourite item and reports to the adapter's
 * handler, which DeleteHandler processes on the main looper.
 */
package com.prisavex.adapter;

import android.os.Message;
import android.text.TextUtils;

import com.prisavex.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteTask implements Runnable{
	final DeleteClickListener listener;
	private final ContentItem item;
	
	DeleteTask(DeleteClickListener listener, ContentItem item){
		this.listener = listener;
		this.item = item;
	}
	
	@Override
	public void run(){
		String url = String.format(listener.adapter.deleteUrl,
				listener.adapter.activity.getUid(), item.getId());
		
		String json = HttpUtil.get(listener.adapter.activity, url, false);               
		// A null or empty response sends what 1 with no obj, so the handler only shows the failure
		// toast.
		if(!TextUtils.isEmpty(json)){
			Message msg = Message.obtain();
			try{
				JSONObject result=new JSONObject(json);
				boolean success = result.getBoolean("success");
	    		if(success){
	    			msg.what = 0;
	    		}else{
	    			msg.what = 1;
	    		}	     				    		
			}catch(JSONException e){
				e.printStackTrace();
				msg.what = 1;
			}
            // obj carries the item, so after a success DeleteHandler removes that exact object
            // from the list.
            msg.obj = item;
			listener.adapter.handler.sendMessage(msg);
		}else{
			Message msg = Message.obtain();
            msg.what = 1;
            listener.adapter.handler.sendMessage(msg);
		}
	}
}
