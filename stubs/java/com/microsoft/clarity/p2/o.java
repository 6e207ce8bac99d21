// Stand-in for Volley's Volley class (com.android.volley.toolbox.Volley): a(context) = newRequestQueue.
package com.microsoft.clarity.p2;

import android.content.Context;

public final class o {
    private o() {
    }

    public static com.microsoft.clarity.o2.o a(Context context) {
        return new com.microsoft.clarity.o2.o();
    }
}
