// Stand-in for AndroidX LiveData (androidx.lifecycle.LiveData): holds a value and hands it to its
// observers on the main thread while their owner is not destroyed. f = getValue, h = observe.
package androidx.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private boolean set;
    private T value;

    public LiveData() {
    }

    public T f() {
        return value;
    }

    /**
     * Unlike AndroidX, which delivers only to owners at least started, this stub delivers at once
     * to any owner not destroyed.
     */
    public void h(LifecycleOwner owner, Observer<? super T> observer) {
        if (isDestroyed(owner)) {
            return;
        }
        observers.put(observer, owner);
        if (set) {
            observer.onChanged(value);
        }
    }

    protected void setValue(T value) {
        this.value = value;
        set = true;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> entry : new ArrayList<>(observers.entrySet())) {
            if (isDestroyed(entry.getValue())) {
                observers.remove(entry.getKey());
            } else {
                entry.getKey().onChanged(value);
            }
        }
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    private static boolean isDestroyed(LifecycleOwner owner) {
        return owner instanceof Activity && ((Activity) owner).isDestroyed();
    }
}
