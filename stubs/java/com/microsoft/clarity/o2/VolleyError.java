// Stand-in for Volley VolleyError (com.android.volley.VolleyError): the root of the one error hierarchy
// (o2.VolleyError <- volley.VolleyError <- o2.u).
package com.microsoft.clarity.o2;

public class VolleyError extends Exception {
    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
