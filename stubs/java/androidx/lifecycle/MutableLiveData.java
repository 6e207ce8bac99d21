// Stand-in for AndroidX MutableLiveData (androidx.lifecycle.MutableLiveData): LiveData whose value
// anyone may set (main thread) or post (any thread).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
