// Stand-in for Volley VolleyLog (com.android.volley.VolleyLog) under its readable name; same as o2.v.
package com.microsoft.clarity.volley;

public final class VolleyLog {
    private VolleyLog() {
    }

    public static void b(String tag, String message) {
        com.microsoft.clarity.o2.v.b(tag, message);
    }
}
