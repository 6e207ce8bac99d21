// Stand-in for AndroidX FragmentManager (androidx.fragment.app.FragmentManager): keeps the fragments
// of one FragmentActivity and runs each transaction at once (attach, t0, x0 into the container,
// onViewCreated, O0 when the activity is resumed; remove: J0, onDestroyView, onDestroy).
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    boolean destroyed;
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    ViewGroup findContainer(int containerViewId) {
        ViewGroup container = activity.findViewById(containerViewId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerViewId));
        }
        return container;
    }

    boolean contains(Fragment fragment) {
        return fragments.contains(fragment);
    }

    /**
     * A fragment that is already in the list is added and created again here, while AndroidX
     * throws IllegalStateException for a fragment that is already added.
     */
    void add(Fragment fragment, ViewGroup container, String tag) {
        fragment.host = activity;
        fragment.tag = tag;
        fragment.containerId = container == null ? 0 : container.getId();
        fragments.add(fragment);
        fragment.performCreate(container);
        if (activity.resumed) {
            fragment.performResume();
        }
    }

    void replace(int containerViewId, Fragment fragment, String tag) {
        for (Fragment old : getFragments()) {
            if (old.containerId == containerViewId) {
                remove(old);
            }
        }
        add(fragment, findContainer(containerViewId), tag);
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.performDestroy();
            fragment.host = null;
        }
    }

    void dispatchResume() {
        for (Fragment fragment : getFragments()) {
            fragment.performResume();
        }
    }

    void dispatchPause() {
        for (Fragment fragment : getFragments()) {
            fragment.performPause();
        }
    }

    void dispatchDestroy() {
        destroyed = true;
        for (Fragment fragment : getFragments()) {
            remove(fragment);
        }
    }
}
