// Stand-in for Google Sign-In's GoogleSignInClient: silentSignIn signs in with the device's Google account
// (AccountManager, type com.google) without a screen, and fails when the device has none. The account's
// name is its e-mail address; its display name is the account's user data "displayName".
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.microsoft.clarity.h6.ResultTask;
import com.microsoft.clarity.h6.i;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public i<GoogleSignInAccount> silentSignIn() {
        AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccountsByType("com.google");
        ResultTask<GoogleSignInAccount> task = new ResultTask<>();
        if (accounts.length == 0) {
            task.setException(new IllegalStateException("Sign in required: no Google account on the device"));
        } else {
            task.setResult(new GoogleSignInAccount(am.getUserData(accounts[0], "displayName"), options.email ? accounts[0].name : null));
        }
        return task;
    }
}
