// Stand-in for Volley StringRequest (com.android.volley.toolbox.StringRequest) under its readable toolbox
// name, taking volley.Response listeners; the work is p2.m's.
package com.microsoft.clarity.toolbox;

import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.volley.Response;

public class StringRequest extends m {
    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
