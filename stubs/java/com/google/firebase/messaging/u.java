// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging.RemoteMessage),
// built from the FCM wire bundle: A = getData, B = getNotification; nested a = Notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts every string extra except gcm. and google. keys into the data map; unlike RemoteMessage, it
 * also keeps from, message_type and collapse_key.
 */
public class u {
    private final Map<String, String> data = new HashMap<>();
    private final a notification;

    public u(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        notification = title != null || body != null ? new a(title, body) : null;
    }

    public Map<String, String> A() {
        return Collections.unmodifiableMap(data);
    }

    public a B() {
        return notification;
    }

    public static class a {
        private final String title;
        private final String body;

        a(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String a() {
            return body;
        }

        public String c() {
            return title;
        }
    }
}
