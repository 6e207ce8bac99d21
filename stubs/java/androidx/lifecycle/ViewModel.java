// Stand-in for AndroidX ViewModel (androidx.lifecycle.ViewModel): screen data kept by ViewModelProvider,
// one instance per activity and class.
package androidx.lifecycle;

public abstract class ViewModel {
    public ViewModel() {
    }
}
