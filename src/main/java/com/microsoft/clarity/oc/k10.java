package com.microsoft.clarity.oc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device's push (FCM) token in prefs "myprefrences": c(token) saves the token handed to
 * onNewToken, a() returns the saved token or null when none has arrived yet.
 */
public class k10 {

    private static k10 instance;
    private final SharedPreferences prefs;

    private k10(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
    }

    public static synchronized k10 b(Context context) {
        if (instance == null) {
            instance = new k10(context);
        }
        return instance;
    }

    public String a() {
        return prefs.getString("fcm_token", null);
    }

    public void c(String token) {
        prefs.edit().putString("fcm_token", token).apply();
    }
}
