/*
 * When the password field loses focus, shows a check icon. Fewer than 6 characters gives the wrong
 * icon and the register_error3 text; 6 or more gives the right icon, so "abcdef" passes. Gaining
 * focus changes nothing.
 */
package com.prisavex;

import android.view.View;
import android.widget.ImageView;

import com.quzhou.tv.R;

class PasswordFocusListener implements View.OnFocusChangeListener {

    final UserLogin login;

    PasswordFocusListener( UserLogin login ) {

        this.login = login;
    }

    @Override
    public void onFocusChange( View v, boolean hasFocus ) {

        ImageView checkIcon = (ImageView) login.findViewById( R.id.show_check_password );
        if ( !hasFocus ) {
            checkIcon.setVisibility( View.VISIBLE );
            if ( login.passwordInput.getText().toString().length() < 6 ) {
                checkIcon.setImageResource( R.drawable.input_contetn_wrong );
                login.checkInfoText.setText( R.string.register_error3 );
            }
            else {
                checkIcon.setImageResource( R.drawable.input_contetn_right );
            }
        }
    }

}
