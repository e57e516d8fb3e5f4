/*
 * Attached to UserLogin's password field. Only afterTextChanged acts: it checks the whole text
 * after each edit, so the icon and tip always match the current length.
 */
package com.prisavex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.quzhou.tv.R;

/**
 * Marks the password as it is typed: fewer than 6 characters shows the wrong icon and the
 * register_error3 tip, 6 or more the right icon.
 */
class PasswordTextWatcher implements TextWatcher {

    final UserLogin login;

    PasswordTextWatcher( UserLogin login ) {

        this.login = login;
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {

    }

    @Override
    public void afterTextChanged( Editable s ) {

        // The icon becomes visible on the first edit and stays visible, even when the field is
        // cleared.
        ImageView checkIcon = (ImageView) login.findViewById( R.id.show_check_password );
        checkIcon.setVisibility( View.VISIBLE );
        // The length is counted in chars: five characters still shows wrong, and an empty field
        // counts as too short.
        if ( s.length() < 6 ) {
            checkIcon.setImageResource( R.drawable.input_contetn_wrong );
            // checkInfoText is shared with RegisterButtonListener, which writes its own mismatch
            // tip there.
            login.checkInfoText.setText( R.string.register_error3 );
            login.checkInfoText.setVisibility( View.VISIBLE );
        }
        else {
            checkIcon.setImageResource( R.drawable.input_contetn_right );
            login.checkInfoText.setVisibility( View.GONE );
        }
    }

}
