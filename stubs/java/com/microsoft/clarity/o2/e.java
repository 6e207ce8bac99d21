// Stand-in for Volley DefaultRetryPolicy (com.android.volley.DefaultRetryPolicy): first timeout, number of
// retries after a timeout, and the factor by which each retry's timeout grows.
package com.microsoft.clarity.o2;

public class e {
    final int timeoutMs;
    final int maxRetries;
    final float backoff;

    public e(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
