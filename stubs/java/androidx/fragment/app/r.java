// Stand-in for AndroidX FragmentPagerAdapter (androidx.fragment.app.r, one-argument constructor, so
// pages learn they are shown through setUserVisibleHint). Pages are fragments added through the
// FragmentManager into the ViewPager; the primary page gets F1(true)/L1(true), the one before it
// F1(false)/L1(false). c = getCount, e = getPageTitle, q = getItem, a = destroyItem.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class r extends PagerAdapter {
    private final FragmentManager manager;
    private Fragment primary;
    private final List<Runnable> pending = new ArrayList<>();

    public r(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return c();
    }

    public int c() {
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }

    public CharSequence e(int position) {
        return null;
    }

    public Fragment getItem(int position) {
        return q(position);
    }

    public Fragment q(int position) {
        throw new IllegalStateException("getItem(" + position + ") is not implemented");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!manager.contains(fragment)) {
            if (fragment != primary) {
                fragment.F1(false);
                fragment.L1(false);
            }
            pending.add(() -> manager.add(fragment, container, "android:switcher:" + container.getId() + ":" + position));
        } else if (fragment.getView() != null && fragment.getView().getParent() == null) {
            pending.add(() -> container.addView(fragment.getView()));
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primary) {
            primary = null;
        }
        manager.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primary) {
            return;
        }
        if (primary != null) {
            primary.F1(false);
            primary.L1(false);
        }
        if (fragment != null) {
            fragment.F1(true);
            fragment.L1(true);
        }
        primary = fragment;
    }

    // As in AndroidX, the pages instantiated in one update are added (or their views put back) when
    // it finishes, after the primary page was told it is shown.
    @Override
    public void finishUpdate(ViewGroup container) {
        List<Runnable> adds = new ArrayList<>(pending);
        pending.clear();
        adds.forEach(Runnable::run);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
