// Stand-in for Volley Response (com.android.volley.Response) under its readable volley name: listeners
// with onResponse/onErrorResponse that are also the o2.p listeners the queue calls.
package com.microsoft.clarity.volley;

import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;

public final class Response {
    private Response() {
    }

    public interface Listener<T> extends p.b<T> {
        void onResponse(T response);

        default void a(T response) {
            onResponse(response);
        }
    }

    public interface ErrorListener extends p.a {
        void onErrorResponse(VolleyError error);

        default void a(u error) {
            onErrorResponse(error);
        }
    }
}
