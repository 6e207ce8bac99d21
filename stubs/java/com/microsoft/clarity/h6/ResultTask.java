// Stand-in for Google Play services Tasks TaskCompletionSource's task: completed by the stand-ins
// with a result or a failure; listeners run on the main looper once it is complete.
package com.microsoft.clarity.h6;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ResultTask<T> extends i<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception failure;

    public ResultTask() {
    }

    public ResultTask(T result) {
        setResult(result);
    }

    public synchronized void setResult(T value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        result = value;
        complete = true;
        for (d<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    /** Completes the task as failed: q() is false from then on. */
    public synchronized void setException(Exception e) {
        failure = e;
        setResult(null);
    }

    @Override
    public synchronized i<T> c(d<T> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    @Override
    public synchronized boolean q() {
        return complete && failure == null;
    }

    @Override
    public synchronized T n() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }

    private void post(d<T> listener) {
        handler.post(() -> listener.onComplete(this));
    }
}
