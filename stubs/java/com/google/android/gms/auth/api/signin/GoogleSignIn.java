// Stand-in for Google Sign-In's entry point (com.google.android.gms.auth.api.signin.GoogleSignIn): getClient,
// and getSignedInAccountFromIntent, which reads the account the stand-in chooser answered with.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.microsoft.clarity.h6.ResultTask;
import com.microsoft.clarity.h6.i;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static i<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        ResultTask<GoogleSignInAccount> task = new ResultTask<>();
        if (data == null || !data.hasExtra(AccountChooserActivity.EXTRA_DISPLAY_NAME)) {
            // This fails the task with IllegalStateException, unlike Google Sign-In, which fails
            // it with an ApiException that carries a status code.
            task.setException(new IllegalStateException("Sign-in cancelled: no Google account chosen"));
        } else {
            task.setResult(new GoogleSignInAccount(data.getStringExtra(AccountChooserActivity.EXTRA_DISPLAY_NAME),
                    data.getStringExtra(AccountChooserActivity.EXTRA_EMAIL)));
        }
        return task;
    }
}
