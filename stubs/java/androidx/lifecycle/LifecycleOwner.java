// Stand-in for AndroidX LifecycleOwner (androidx.lifecycle.LifecycleOwner): marks what LiveData observers
// are bound to; FragmentActivity implements it and LiveData stops delivering once that activity is
// destroyed (Activity.isDestroyed()).
package androidx.lifecycle;

public interface LifecycleOwner {
}
