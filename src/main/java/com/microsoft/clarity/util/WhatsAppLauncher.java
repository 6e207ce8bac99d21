package com.microsoft.clarity.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.microsoft.clarity.common.ToastHelper;

/**
 * Opens a WhatsApp chat with the member's relationship manager, whose number the screens store in
 * prefs "myprefrences" under "rmno". Shows a toast when nothing on the device can open the chat.
 */
public class WhatsAppLauncher {

    public static void launch(Context context) {
        String number = context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getString("rmno", "");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=" + number.replaceAll("[^0-9]", "")));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(context, "WhatsApp is not available on this device", false);
        }
    }
}
