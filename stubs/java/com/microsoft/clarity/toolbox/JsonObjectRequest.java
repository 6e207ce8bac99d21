// Stand-in for Volley JsonObjectRequest (com.android.volley.toolbox.JsonObjectRequest) under its readable
// toolbox name, taking volley.Response listeners; the work is p2.i's.
package com.microsoft.clarity.toolbox;

import com.microsoft.clarity.p2.i;
import com.microsoft.clarity.volley.Response;

import org.json.JSONObject;

public class JsonObjectRequest extends i {
    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
