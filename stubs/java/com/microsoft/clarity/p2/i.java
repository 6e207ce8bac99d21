// Stand-in for Volley JsonObjectRequest (com.android.volley.toolbox.JsonObjectRequest): sends the JSON
// object (if any) as the body and parses the answer as a JSON object.
package com.microsoft.clarity.p2;

import com.microsoft.clarity.o2.n;
import com.microsoft.clarity.o2.p;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class i extends n<JSONObject> {
    private final String body;

    public i(int method, String url, JSONObject body, p.b<JSONObject> listener, p.a errorListener) {
        super(method, url, listener, errorListener);
        this.body = body == null ? null : body.toString();
    }

    @Override
    protected byte[] getBody() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected JSONObject parse(byte[] data) throws Exception {
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
