/*
 * Click handler that asks the CameraShow's refreshCallback to reload; with no callback set, a
 * click does nothing.
 */
package com.prisavex;

import android.view.View;

class CameraShowClickListener implements View.OnClickListener {

    final CameraShow show;

    CameraShowClickListener(CameraShow show) {

        this.show = show;
    }

    @Override
    public void onClick( View view ) {

        if ( show.refreshCallback != null ) {
            show.refreshCallback.onRefresh();
        }
    }

}
