package com.microsoft.clarity.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import opulent.stockaxis.ActivityOnce;

/**
 * Connectivity check: true while the device has a connected active network. Screens call it
 * under several names (isConnected, isNetworkAvailable, isOnline); all are this one test. Safe to
 * call off the main thread. isLoggedIn tells whether a member is signed in (ActivityOnce.memberId set).
 */
public class UserSession {

    private final Context context;

    public UserSession(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean isLoggedIn() {
        return ActivityOnce.memberId != null && !ActivityOnce.memberId.isEmpty();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public boolean isOnline() {
        return isConnected();
    }
}
