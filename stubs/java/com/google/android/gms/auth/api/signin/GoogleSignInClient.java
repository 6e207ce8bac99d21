// Stand-in for Google Sign-In's GoogleSignInClient: getSignInIntent opens the stand-in account chooser
// (AccountChooserActivity), whose result GoogleSignIn.getSignedInAccountFromIntent reads.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, AccountChooserActivity.class).putExtra(AccountChooserActivity.EXTRA_WANTS_EMAIL, options.email);
    }
}
