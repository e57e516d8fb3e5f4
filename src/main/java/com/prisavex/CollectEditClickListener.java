/*
 * Switches the collection list between normal and edit mode, using the edit button's current label
 * as the only record of the mode.
 */
package com.prisavex;

import android.view.View;
import android.widget.TextView;

import com.quzhou.tv.R;

class CollectEditClickListener implements View.OnClickListener {

    final ShowCollect collectActivity;

    private final TextView editButton;

    CollectEditClickListener(ShowCollect collectActivity, TextView tv) {
        this.collectActivity = collectActivity;
        editButton = tv;
    }

    @Override
    public void onClick(View v) {
        // With no items the click does nothing, so an empty list can never enter edit mode.
        if(collectActivity.items.size() != 0) {
            // The mode is read by comparing the label with the edit_collect string, so the text
            // set below must stay in step with that resource for the toggle to work.
            if(editButton.getText().toString().equals(collectActivity.getString(R.string.edit_collect))) {

                editButton.setText(R.string.edit_collect_complete);
                collectActivity.adapter.setEditMode(true);
                collectActivity.adapter.notifyDataSetChanged();
            } else {
                editButton.setText(R.string.edit_collect);
                collectActivity.adapter.setEditMode(false);
                collectActivity.adapter.notifyDataSetChanged();
            }
        }
    }
}
