/*
 * Checks the user center's name and password fields. If either is empty, it shows that field's
 * prompt in the error view; otherwise it hides the error and starts a LoginTask against the login
 * endpoint.
 */
package com.prisavex;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quzhou.tv.R;

class LoginButtonListener implements View.OnClickListener {

    final UserCenter userCenter;

    LoginButtonListener(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public void onClick(View v) {

        // The name is checked before the password, so when both are empty only the input_name
        // prompt appears.
        if (TextUtils.isEmpty(userCenter.userNameInput.getText().toString())) {
            userCenter.errorView.setVisibility(View.VISIBLE);
            userCenter.errorView.setText(R.string.input_name);
        } else if (TextUtils.isEmpty(userCenter.passwordInput.getText().toString())) {
            userCenter.errorView.setVisibility(View.VISIBLE);
            userCenter.errorView.setText(R.string.input_pwd);
        }  else {
            userCenter.errorView.setVisibility(View.INVISIBLE);
            LoginTask logintask = new LoginTask(userCenter);
            // Both fields are URI-encoded so that characters such as & or spaces cannot break the
            // query. The result comes back through UserCenter's handler.
            String url = "http://cloudapi.example/index.php?controller=m&action=login&pid=4&name="
                    + Uri.encode(userCenter.userNameInput.getText().toString())
                    + "&pwd=" + Uri.encode(userCenter.passwordInput.getText().toString());
            logintask.execute(url);

        }
    }
}
