package com.microsoft.clarity.oc;

import android.content.Context;

import com.microsoft.clarity.common.ToastHelper;

/** The toast helper under its short name: a(ctx, msg, long) is ToastHelper.show. */
public class fl {

    public static void a(Context context, String message, boolean longDuration) {
        ToastHelper.show(context, message, longDuration);
    }
}
