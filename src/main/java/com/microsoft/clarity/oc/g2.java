package com.microsoft.clarity.oc;

import android.content.Context;

import com.microsoft.clarity.common.UserSession;

/** The connectivity check under its short name: a() is UserSession.isConnected(). */
public class g2 extends UserSession {

    public g2(Context context) {
        super(context);
    }

    public boolean a() {
        return isConnected();
    }
}
