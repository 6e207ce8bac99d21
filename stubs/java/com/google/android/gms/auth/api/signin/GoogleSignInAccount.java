// Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in account's display name and e-mail
// (null when the options did not ask for it).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName, email;

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
