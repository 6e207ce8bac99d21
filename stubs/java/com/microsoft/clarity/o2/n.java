// Stand-in for Volley Request (com.android.volley.Request): method, URL, listeners, tag, retry policy,
// headers v() (getHeaders), and how a request builds its body and parses the answer.
package com.microsoft.clarity.o2;

import java.util.Collections;
import java.util.Map;

public abstract class n<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    final int method;
    final String url;
    final p.b<T> listener;
    final p.a errorListener;
    String tag;
    e retryPolicy = new e(2500, 1, 1.0F);

    protected n(int method, String url, p.b<T> listener, p.a errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void U(String tag) {
        this.tag = tag;
    }

    public void S(e retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public Map<String, String> v() {
        return getHeaders();
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    protected byte[] getBody() {
        return null;
    }

    protected String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    protected abstract T parse(byte[] data) throws Exception;
}
