package com.microsoft.clarity.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a toast. The flag picks the duration: true for the long toast (used for
 * retry prompts and errors), false for the short one (used for confirmations such as "Copied").
 */
public class ToastHelper {

    public static void show(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
