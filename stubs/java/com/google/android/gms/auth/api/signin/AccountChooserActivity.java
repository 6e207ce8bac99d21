// Stand-in for Google Sign-In's account chooser screen: it answers at once with the device's Google
// account (AccountManager, type com.google; the account's name is its e-mail address, its user data
// "displayName" the display name), or with RESULT_CANCELED when the device has none.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AccountChooserActivity extends Activity {
    static final String EXTRA_WANTS_EMAIL = "wantsEmail", EXTRA_DISPLAY_NAME = "displayName", EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager am = AccountManager.get(this);
        Account[] accounts = am.getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_DISPLAY_NAME, am.getUserData(accounts[0], "displayName"))
                    .putExtra(EXTRA_EMAIL, getIntent().getBooleanExtra(EXTRA_WANTS_EMAIL, false) ? accounts[0].name : null));
        }
        finish();
    }
}
