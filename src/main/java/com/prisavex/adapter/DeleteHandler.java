package com.prisavex.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.quzhou.tv.R;

class DeleteHandler extends Handler{
    final CollectAdapter adapter;
    
    DeleteHandler(CollectAdapter adapter, Looper looper){
        super(looper);
        this.adapter = adapter;
    }
    
    public void dispatchMessage(Message msg){
        switch(msg.what){
        case 0:
            // obj is the item its row was bound to, so this removes that item wherever it now stands.
            adapter.items.remove(msg.obj);
            adapter.notifyDataSetChanged();
            break;
        case 1:
            Toast.makeText(adapter.activity, R.string.del_collect_fail, Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
