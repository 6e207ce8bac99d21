// Stand-in for AndroidX ViewPager (androidx.viewpager.widget.ViewPager): shows one page of its adapter at
// a time. It instantiates the pages within the offscreen limit of the current item (on the first
// measure, then on every change), keeps them, makes the current one the adapter's primary item, and
// lays out page i at (i - current) * width so that only the current page is in view.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    private final Map<Integer, Object> items = new TreeMap<>();
    private final Map<View, Integer> pagePositions = new HashMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private boolean firstLayout = true;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In AndroidX these three methods are abstract and the pager calls all of them; this stub
     * gives them empty defaults and only ever calls onPageSelected.
     */
    public interface OnPageChangeListener {
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageScrollStateChanged(int state) {
        }
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
            }
            items.clear();
            removeAllViews();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            update();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        update();
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    /**
     * Jumps straight to the page: unlike AndroidX, which scrolls smoothly once laid out and lets
     * the user swipe, this stub has no scrolling or touch handling.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        update();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    // Before the first layout the pages are made in onMeasure, as the real pager does.
    private void update() {
        if (!firstLayout) {
            populate();
        }
        requestLayout();
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        for (Integer position : new ArrayList<>(items.keySet())) {
            // Only pages past the new count are dropped; AndroidX instead asks the adapter's
            // getItemPosition about every kept page.
            if (position >= count) {
                adapter.destroyItem(this, position, items.remove(position));
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        update();
    }

    private void populate() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        // Pages that fall outside the limit stay alive here, while AndroidX destroys them, and
        // startUpdate is never called before instantiating.
        for (int i = Math.max(0, currentItem - offscreenPageLimit); i <= last; i++) {
            if (!items.containsKey(i)) {
                items.put(i, adapter.instantiateItem(this, i));
            }
        }
        adapter.setPrimaryItem(this, currentItem, items.get(currentItem));
        adapter.finishUpdate(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            if (adapter.isViewFromObject(child, item.getValue())) {
                pagePositions.put(child, item.getKey());
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        pagePositions.remove(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        firstLayout = false;
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Integer position = pagePositions.get(child);
            int left = getPaddingLeft() + (position == null ? 0 : (position - currentItem) * width);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
