// Stand-in for Volley StringRequest (com.android.volley.toolbox.StringRequest) under its readable p2 name,
// taking o2.Response listeners; the work is p2.m's.
package com.microsoft.clarity.p2;

import com.microsoft.clarity.o2.Response;

public class StringRequest extends m {
    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
