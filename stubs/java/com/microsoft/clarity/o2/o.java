// Stand-in for Volley RequestQueue (com.android.volley.RequestQueue): a(request) = add. Each request runs on
// a worker thread of the framework's shared background pool (AsyncTask.THREAD_POOL_EXECUTOR) over
// HttpURLConnection; the parsed answer or the error (an o2.u) is delivered on the main looper.
package com.microsoft.clarity.o2;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;

public class o {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor workers = AsyncTask.THREAD_POOL_EXECUTOR;

    /**
     * No cache is consulted and the tag is never used, so a request cannot be cancelled. Volley's
     * queue checks its cache first and skips cancelled requests before delivery.
     */
    public <T> n<T> a(n<T> request) {
        workers.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(n<T> request) {
        // Every failure reaches the listener as a plain u. Volley delivers subclasses such as
        // TimeoutError, ServerError, NoConnectionError or ParseError.
        u error;
        try {
            byte[] data = fetch(request);
            try {
                T result = request.parse(data);
                mainHandler.post(() -> {
                    if (request.listener != null) {
                        request.listener.a(result);
                    }
                });
                return;
            } catch (Exception ex) {
                error = new u("Cannot parse the answer from " + request.url + ": " + ex, ex);
            }
        } catch (u ex) {
            error = ex;
        } catch (IOException ex) {
            error = new u(ex.toString(), ex);
        }
        u delivered = error;
        mainHandler.post(() -> {
            if (request.errorListener != null) {
                request.errorListener.a(delivered);
            }
        });
    }

    private byte[] fetch(n<?> request) throws IOException, u {
        e policy = request.retryPolicy;
        int timeoutMs = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return send(request, timeoutMs);
            } catch (SocketTimeoutException ex) {
                if (attempt >= policy.maxRetries) {
                    throw ex;
                }
                timeoutMs += (int) (timeoutMs * policy.backoff);
            }
        }
    }

    private byte[] send(n<?> request, int timeoutMs) throws IOException, u {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            boolean post = request.method == n.Method.POST;
            connection.setRequestMethod(post ? "POST" : "GET");
            Map<String, String> headers = request.v();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                byte[] body = request.getBody();
                if (body == null) {
                    body = new byte[0];
                }
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new u("HTTP " + status + " from " + request.url, null);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
