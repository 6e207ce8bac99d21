// Stand-in for Volley Response (com.android.volley.Response) under its readable volley name: the o2
// Response listener, and an error listener taking the volley-named VolleyError; both are the o2.p
// listeners the queue calls.
package com.microsoft.clarity.volley;

import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;

public final class Response {
    private Response() {
    }

    public interface Listener<T> extends com.microsoft.clarity.o2.Response.Listener<T> {
    }

    public interface ErrorListener extends p.a {
        void onErrorResponse(VolleyError error);

        default void a(u error) {
            onErrorResponse(error);
        }
    }
}
