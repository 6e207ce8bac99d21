// Stand-in for Volley Response (com.android.volley.Response) under its readable name: listeners with
// onResponse/onErrorResponse that are also the o2.p listeners the queue calls.
package com.microsoft.clarity.o2;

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
