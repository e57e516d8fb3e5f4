package com.prisavex;

import android.view.View;

class AvatarClickListener2 implements View.OnClickListener {

    final BrokeNewsView view;

    AvatarClickListener2( BrokeNewsView view ) {

        this.view = view;
    }

    @Override
    public void onClick( View v ) {

        if ( view.listener != null ) {
            view.listener.onDismiss();
        }
    }

}
