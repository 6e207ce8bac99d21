package com.microsoft.clarity.wc;

import android.content.Context;

import com.microsoft.clarity.util.SessionChecker;

/** The login guard under its short name: b(ctx) is SessionChecker.check. */
public class d {

    public static void b(Context context) {
        SessionChecker.check(context);
    }
}
