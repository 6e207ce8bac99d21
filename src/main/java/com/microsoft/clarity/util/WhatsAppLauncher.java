package com.microsoft.clarity.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.microsoft.clarity.common.ToastHelper;

import opulent.stockaxis.HomeScreen;

/**
 * Opens a WhatsApp chat with the member's relationship manager on the WhatsApp number HomeScreen
 * loads from the GET_RM answer (HomeScreen.whatsappNumber). Shows a toast when nothing on the
 * device can open the chat.
 */
public class WhatsAppLauncher {

    public static void launch(Context context) {
        String number = HomeScreen.whatsappNumber;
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
