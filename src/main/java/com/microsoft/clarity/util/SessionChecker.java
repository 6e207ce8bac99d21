package com.microsoft.clarity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.LoginUser;

/**
 * Login guard. Does nothing while a member is signed in (ActivityOnce.memberId set); otherwise it
 * opens the sign-in screen. The start is posted to the main thread, so background tasks may call
 * it too.
 */
public class SessionChecker {

    public static void check(Context context) {
        if (context == null || (ActivityOnce.memberId != null && !ActivityOnce.memberId.isEmpty())) {
            return;
        }
        Intent intent = new Intent(context, LoginUser.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
    }
}
