// Stand-in for Volley VolleyError (com.android.volley.VolleyError) under its readable volley name.
package com.microsoft.clarity.volley;

public class VolleyError extends com.microsoft.clarity.o2.VolleyError {
    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
