// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService
// (com.google.firebase.messaging.FirebaseMessagingService): s = onNewToken, q = onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Started for a new token, as Firebase starts it: on the app's context, then s. */
    void newToken(Context context, String token) {
        attachBaseContext(context);
        s(token);
    }

    public void s(String token) {
    }

    public void q(u message) {
    }
}
