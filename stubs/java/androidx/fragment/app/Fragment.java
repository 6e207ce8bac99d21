// Stand-in for AndroidX Fragment (androidx.fragment.app.Fragment): a piece of a screen that its host
// (FragmentManager, the pager adapter r or DialogFragment.g2) attaches to a FragmentActivity and takes
// through its lifecycle. Minified names: t0 = onCreate, x0 = onCreateView, O0 = onResume, J0 = onPause,
// L1 = setUserVisibleHint, F1 = setMenuVisibility, B1 = setArguments, u = getArguments, w = getContext,
// p = getActivity, Q = getResources, M1 = startActivity. Each minified callback's default calls the
// real-name one, whose default does nothing.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Fragment {
    FragmentActivity host;
    String tag;
    int containerId;
    View view;
    private boolean resumed;
    private boolean menuVisible = true;
    private Bundle arguments;

    public Fragment() {
    }

    public Context getContext() {
        return host;
    }

    public Context w() {
        return getContext();
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentActivity p() {
        return getActivity();
    }

    public Context requireContext() {
        return requireActivity();
    }

    public FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public boolean isAdded() {
        return host != null;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Bundle u() {
        return getArguments();
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void B1(Bundle arguments) {
        setArguments(arguments);
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public Resources Q() {
        return getResources();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void M1(Intent intent) {
        startActivity(intent);
    }

    public View getView() {
        return view;
    }

    public void t0(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void O0() {
        onResume();
    }

    public void onResume() {
    }

    public void J0() {
        onPause();
    }

    public void onPause() {
    }

    public void L1(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void F1(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    // Host side, used by FragmentManager: create (t0), make the view (x0) with the given container,
    // put it there when it has no parent, then onViewCreated.
    void performCreate(ViewGroup container) {
        t0(null);
        view = x0(LayoutInflater.from(host), container, null);
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
    }

    void performResume() {
        if (!resumed) {
            resumed = true;
            O0();
        }
    }

    void performPause() {
        if (resumed) {
            resumed = false;
            J0();
        }
    }

    void performDestroy() {
        performPause();
        if (view != null) {
            onDestroyView();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            view = null;
        }
        onDestroy();
    }
}
