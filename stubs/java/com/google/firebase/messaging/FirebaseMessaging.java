// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging):
// l = getInstance, o = getToken, A = setAutoInitEnabled. The install's token is made once and
// kept in the stand-in's prefs file; a new token is handed to the app's messaging service.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.microsoft.clarity.h6.ResultTask;
import com.microsoft.clarity.h6.i;

import java.util.UUID;

public class FirebaseMessaging {
    public static final String PREFS = "com.google.firebase.messaging";
    private static FirebaseMessaging instance;

    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        this.context = context;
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
            newToken(token);
        }
        return new ResultTask<>(token);
    }

    /** Runs onNewToken of the service the manifest gives the MESSAGING_EVENT action, as Firebase does. */
    private void newToken(String token) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(event, 0);
        if (service == null) return;
        try {
            ((FirebaseMessagingService) Class.forName(service.serviceInfo.name).getDeclaredConstructor().newInstance()).newToken(context, token);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void A(boolean enabled) {
        prefs.edit().putBoolean("auto_init", enabled).apply();
    }
}
