// Stand-in for AndroidX FragmentTransaction (androidx.fragment.app.FragmentTransaction): records add,
// replace and remove, and commit()/commitNow() run them in order on the FragmentManager at once. As in
// AndroidX, commit() throws once the FragmentManager is destroyed and commitAllowingStateLoss() then
// does nothing; the stand-in keeps no saved state, so there is no state to lose.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(fragment, manager.findContainer(containerViewId), tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment, null));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public int commit() {
        if (manager.destroyed) {
            throw new IllegalStateException("FragmentManager has been destroyed");
        }
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return manager.destroyed ? -1 : commit();
    }

    public void commitNow() {
        commit();
    }
}
