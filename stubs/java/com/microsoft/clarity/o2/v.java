// Stand-in for Volley VolleyLog (com.android.volley.VolleyLog): b(tag, message) logs at debug level.
package com.microsoft.clarity.o2;

import android.util.Log;

public final class v {
    private v() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
