package com.microsoft.clarity.wc;

import android.content.Context;

import com.microsoft.clarity.util.WhatsAppLauncher;

/** The WhatsApp chat launcher under its short name: a(ctx) is WhatsAppLauncher.launch. */
public class j {

    public static void a(Context context) {
        WhatsAppLauncher.launch(context);
    }
}
