package com.microsoft.clarity.oc;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Makes sure the push notification channel exists: creating it registers the group
 * "StockAxisGroup" and the high-importance channel "StockAxis" in it (API 26+). Creating them
 * again when they exist changes nothing the user has set.
 */
public class tm {

    public tm(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannelGroup(new NotificationChannelGroup("StockAxisGroup", "Tickerly"));
        NotificationChannel channel = new NotificationChannel("StockAxis", "Tickerly", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Tickerly");
        channel.setGroup("StockAxisGroup");
        manager.createNotificationChannel(channel);
    }
}
