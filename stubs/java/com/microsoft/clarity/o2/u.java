// Stand-in for Volley VolleyError (com.android.volley.VolleyError) under its minified name: the error the
// queue delivers to every error listener.
package com.microsoft.clarity.o2;

public class u extends com.microsoft.clarity.volley.VolleyError {
    public u(String message, Throwable cause) {
        super(message, cause);
    }
}
