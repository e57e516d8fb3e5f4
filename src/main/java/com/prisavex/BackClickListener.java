/*
 * Closes the column detail screen when its back control is clicked, by finishing the owning
 * activity.
 */
package com.prisavex;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ColumnDetailActivity activity;

    BackClickListener(ColumnDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {

        activity.finish();
    }

}
