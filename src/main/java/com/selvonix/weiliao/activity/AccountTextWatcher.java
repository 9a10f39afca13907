package com.selvonix.weiliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvonix.weiliao.utils.SharedPrefs;

/**
 * A password belongs to its account: once the account field no longer holds the saved account,
 * the password field is cleared.
 */
class AccountTextWatcher implements TextWatcher {
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.passwordInput != null
                && !s.toString().equals(SharedPrefs.getString(activity, "username"))) {
            activity.passwordInput.setText("");
        }
    }
}
