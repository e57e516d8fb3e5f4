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

        ImageView imageView2 = (ImageView) login.findViewById( R.id.show_check_password );
        if ( !hasFocus ) {
            imageView2.setVisibility( View.VISIBLE );
            if ( login.passwordInput.getText().toString().length() < 6 ) {
                imageView2.setImageResource( R.drawable.input_contetn_wrong );
                login.checkInfoText.setText( R.string.register_error3 );
            }
            else {
                imageView2.setImageResource( R.drawable.input_contetn_right );
            }
        }
    }

}
