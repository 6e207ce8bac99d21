// Stand-in for AndroidX FragmentActivity (androidx.fragment.app.FragmentActivity): an Activity that hosts
// fragments through its FragmentManager and passes its resume, pause and destroy on to them.
// E = getSupportFragmentManager.
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public class FragmentActivity extends Activity implements LifecycleOwner {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public FragmentManager E() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        fragmentManager.dispatchPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
