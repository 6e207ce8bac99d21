// Stand-in for AndroidX ViewModelProviders (androidx.lifecycle.s): a = of(FragmentActivity).
package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

public class s {
    public static ViewModelProvider a(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }
}
