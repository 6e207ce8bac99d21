// Stand-in for Volley Response (com.android.volley.Response): its Listener (b) and ErrorListener (a).
package com.microsoft.clarity.o2;

public final class p {
    private p() {
    }

    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(u error);
    }
}
