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
            // arg1 is an int, so this removes by index: the position the delete was started from.
            adapter.items.remove(msg.arg1);
            adapter.notifyDataSetChanged();
            break;
        case 1:
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(adapter.activity, R.string.del_collect_fail, 0).show();
            break;
        }
    }
}
