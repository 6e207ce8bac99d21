// Stand-in for Volley StringRequest (com.android.volley.toolbox.StringRequest): the answer as UTF-8 text; a
// POST sends an empty body.
package com.microsoft.clarity.p2;

import com.microsoft.clarity.o2.n;
import com.microsoft.clarity.o2.p;

import java.nio.charset.StandardCharsets;

public class m extends n<String> {
    public m(int method, String url, p.b<String> listener, p.a errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
