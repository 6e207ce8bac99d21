// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging):
// l = getInstance, o = getToken, A = setAutoInitEnabled. The install's token is made once and
// kept in the stand-in's prefs file.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.microsoft.clarity.h6.ResultTask;
import com.microsoft.clarity.h6.i;

import java.util.UUID;

public class FirebaseMessaging {
    public static final String PREFS = "com.google.firebase.messaging";
    private static FirebaseMessaging instance;

    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(ActivityThread.currentApplication());
        }
        return instance;
    }

    public static FirebaseMessaging l() {
        return getInstance();
    }

    public synchronized i<String> o() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return new ResultTask<>(token);
    }

    public void A(boolean enabled) {
        prefs.edit().putBoolean("auto_init", enabled).apply();
    }
}
