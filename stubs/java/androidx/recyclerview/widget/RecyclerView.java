// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView): a ViewGroup that
// creates and binds one ViewHolder per adapter item (no recycling), keeps the item views as its
// children in adapter order, lets its LayoutManager measure, place and scroll them, draws item
// decorations, drags by touch and reports scrolling to its listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    Adapter<ViewHolder> adapter;
    LayoutManager layout;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<u> scrollListeners = new ArrayList<>();
    private final List<t> touchListeners = new ArrayList<>();
    private final w recycler = new w();
    private final b0 state = new b0();
    private final int touchSlop;
    private u scrollListener;
    private t touchTarget;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean dragging;
    private float downPos;
    private float lastPos;
    // Set when items or the layout manager change; the next layout reports onScrolled(0, 0).
    boolean layoutChanged;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.views.remove(this);
        }
        for (ViewHolder holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        removeAllViews();
        adapter = (Adapter<ViewHolder>) newAdapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        dataChanged();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    // Brings the item views in line with the adapter: reuses a holder whose view type still fits,
    // creates the others, binds every item and drops views past the end.
    void dataChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                ViewHolder created = adapter.onCreateViewHolder(this, type);
                created.viewType = type;
                if (holder == null) {
                    holders.add(created);
                } else {
                    holder.position = -1;
                    holders.set(i, created);
                    removeViewAt(i);
                }
                addView(created.itemView, i);
                holder = created;
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(count).position = -1;
            removeViewAt(count);
        }
        layoutChanged = true;
        requestLayout();
        invalidate();
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layout != null) {
            layout.rv = null;
        }
        layout = manager;
        if (manager != null) {
            manager.rv = this;
        }
        layoutChanged = true;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    // Every change rebinds and lays out all items, so a fixed size changes nothing here.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void h(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void k(u listener) {
        addOnScrollListener(listener);
    }

    public void addOnScrollListener(u listener) {
        scrollListeners.add(listener);
    }

    public void setOnScrollListener(u listener) {
        scrollListener = listener;
    }

    public void j(t listener) {
        touchListeners.add(listener);
    }

    public View R(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public int e0(View child) {
        int index = indexOfChild(child);
        return index < 0 ? -1 : holders.get(index).position;
    }

    public void s1(int position) {
        if (layout == null || position < 0 || position >= getChildCount()) {
            return;
        }
        // AndroidX animates the smooth scroll over several frames; this stub moves the whole
        // distance in one step, between a single SETTLING and IDLE report.
        int distance = layout.distanceToShow(getChildAt(position));
        boolean vertical = layout.orientation == VERTICAL;
        settle(vertical ? 0 : distance, vertical ? distance : 0);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        if (layout == null || (layout.orientation == VERTICAL ? dy : dx) == 0) {
            return;
        }
        // Scroll listeners hear SETTLING then IDLE around this move, while AndroidX scrollBy moves
        // without changing the scroll state.
        settle(dx, dy);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (layout == null) {
            return;
        }
        // AndroidX ignores scrollTo and only logs a warning; this stub scrolls to the absolute
        // offset along the layout's axis.
        int current = layout.top();
        boolean vertical = layout.orientation == VERTICAL;
        scrollBy(vertical ? 0 : x - current, vertical ? y - current : 0);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return layout != null && layout.orientation == VERTICAL ? layout.top() : 0;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return layout != null && layout.canScroll(VERTICAL, direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layout != null && layout.canScroll(HORIZONTAL, direction);
    }

    private void settle(int dx, int dy) {
        setScrollState(SCROLL_STATE_SETTLING);
        step(dx, dy);
        setScrollState(SCROLL_STATE_IDLE);
    }

    // One scroll step through the layout manager, then onScrolled with what it consumed.
    private void step(int dx, int dy) {
        int x = dx != 0 ? layout.w1(dx, recycler, state) : 0;
        int y = dy != 0 ? layout.y1(dy, recycler, state) : 0;
        if (x != 0 || y != 0) {
            dispatchScrolled(x, y);
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        if (scrollListener != null) {
            scrollListener.a(this, newState);
        }
        for (int i = 0; i < scrollListeners.size(); i++) {
            scrollListeners.get(i).a(this, newState);
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.b(this, dx, dy);
        }
        for (int i = 0; i < scrollListeners.size(); i++) {
            scrollListeners.get(i).b(this, dx, dy);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        if (layout == null || !layout.autoMeasure) {
            // Without auto-measure the list takes the size its parent gives and fills it.
            int width = resolveSize(padW, widthSpec);
            int height = resolveSize(padH, heightSpec);
            if (layout != null) {
                layout.measureItems(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
            return;
        }
        boolean vertical = layout.orientation == VERTICAL;
        layout.measureItems(widthSpec, heightSpec);
        int width = resolveSize((vertical ? layout.crossContent : layout.content) + padW, widthSpec);
        int height = resolveSize((vertical ? layout.content : layout.crossContent) + padH, heightSpec);
        // Items that match the parent across the list are measured again to the size found.
        if (MeasureSpec.getMode(vertical ? widthSpec : heightSpec) != MeasureSpec.EXACTLY) {
            int exact = MeasureSpec.makeMeasureSpec(vertical ? width : height, MeasureSpec.EXACTLY);
            layout.measureItems(vertical ? exact : widthSpec, vertical ? heightSpec : exact);
            if (vertical) {
                height = resolveSize(layout.content + padH, heightSpec);
            } else {
                width = resolveSize(layout.content + padW, widthSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        layout.layoutItems();
        if (layoutChanged) {
            layoutChanged = false;
            dispatchScrolled(0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Plain MarginLayoutParams here, where AndroidX uses its own RecyclerView.LayoutParams
        // subclass that also links the view to its holder.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // Item touch listeners see every event first; one that intercepts gets the rest of the gesture.
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchTarget = null;
        }
        if (touchTarget != null) {
            touchTarget.a(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchTarget = null;
            }
            return true;
        }
        // Listeners are asked here, before the children and even after
        // requestDisallowInterceptTouchEvent(true); AndroidX asks them from onInterceptTouchEvent,
        // which a disallowing child skips.
        for (int i = 0; i < touchListeners.size(); i++) {
            if (touchListeners.get(i).b(this, e)) {
                touchTarget = touchListeners.get(i);
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (int i = 0; i < touchListeners.size(); i++) {
            touchListeners.get(i).c(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return layout != null;
    }

    // Follows a finger along the scroll axis once it has moved past the touch slop.
    private boolean drag(MotionEvent e) {
        if (layout == null) {
            return false;
        }
        float pos = layout.orientation == VERTICAL ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = pos;
                lastPos = pos;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(pos - downPos) > touchSlop) {
                    dragging = true;
                    lastPos = pos;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int delta = (int) (lastPos - pos);
                    lastPos -= delta;
                    if (delta != 0) {
                        step(layout.orientation == VERTICAL ? 0 : delta, layout.orientation == VERTICAL ? delta : 0);
                    }
                }
                break;
            // Lifting the finger stops the list at once; AndroidX flings on with the release
            // velocity and reports SETTLING before IDLE.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return dragging;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            for (int i = 0; i < views.size(); i++) {
                views.get(i).dataChanged();
            }
        }

        public final void k() {
            notifyDataSetChanged();
        }

        /**
         * Each fine-grained notify here rebinds and lays out every item with no item animation,
         * unlike AndroidX, which updates only the named position.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;
        // Space the decorations ask for around the item, its span and its start along the scroll
        // axis in content coordinates, as the last measure found them.
        final Rect decor = new Rect();
        int lane;
        int start;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }
    }

    // Measures, places and scrolls the items in one or more spans along its orientation. The scroll
    // offset is kept from the layout's start edge (the bottom or right when reversed).
    public abstract static class LayoutManager {
        RecyclerView rv;
        int orientation = VERTICAL;
        boolean reverse;
        int spans = 1;
        boolean autoMeasure = true;
        int offset;
        // Length of all items along the scroll axis, the widest item across it times the spans,
        // and the visible length, without padding.
        int content;
        int crossContent;
        int viewport;

        public Parcelable onSaveInstanceState() {
            // Saves the raw pixel offset, while AndroidX's LinearLayoutManager saves the anchor
            // item position and its offset.
            Bundle state = new Bundle();
            state.putInt("offset", offset);
            return state;
        }

        public Parcelable d1() {
            return onSaveInstanceState();
        }

        public void onRestoreInstanceState(Parcelable state) {
            if (state instanceof Bundle) {
                offset = ((Bundle) state).getInt("offset");
                if (rv != null) {
                    rv.layoutChanged = true;
                    rv.requestLayout();
                }
            }
        }

        public void c1(Parcelable state) {
            onRestoreInstanceState(state);
        }

        public void z1(boolean enabled) {
            autoMeasure = enabled;
            if (rv != null) {
                rv.requestLayout();
            }
        }

        public int Y() {
            return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }

        public int o0() {
            return rv.getWidth();
        }

        public int W() {
            return rv.getHeight();
        }

        public int J() {
            return rv.getChildCount();
        }

        public View I(int index) {
            return rv.getChildAt(index);
        }

        public int Q(View child) {
            return child.getLeft() - holder(child).decor.left;
        }

        public int T(View child) {
            return child.getRight() + holder(child).decor.right;
        }

        public int U(View child) {
            return child.getTop() - holder(child).decor.top;
        }

        public int O(View child) {
            return child.getBottom() + holder(child).decor.bottom;
        }

        public int w1(int dx, w recycler, b0 state) {
            return orientation == HORIZONTAL ? scroll(dx) : 0;
        }

        public int y1(int dy, w recycler, b0 state) {
            return orientation == VERTICAL ? scroll(dy) : 0;
        }

        private ViewHolder holder(View child) {
            return rv.holders.get(rv.indexOfChild(child));
        }

        // Distance of the viewport's top (or left) edge from the top of the content.
        int top() {
            int max = Math.max(0, content - viewport);
            return reverse ? max - offset : offset;
        }

        boolean canScroll(int axis, int direction) {
            if (axis != orientation) {
                return false;
            }
            return direction < 0 ? top() > 0 : top() < content - viewport;
        }

        // Moves every item by up to d towards the end of the content; returns the distance moved.
        int scroll(int d) {
            int top = top();
            int moved = Math.max(0, Math.min(top + d, content - viewport)) - top;
            if (moved == 0) {
                return 0;
            }
            offset += reverse ? -moved : moved;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (orientation == VERTICAL) {
                    rv.getChildAt(i).offsetTopAndBottom(-moved);
                } else {
                    rv.getChildAt(i).offsetLeftAndRight(-moved);
                }
            }
            rv.invalidate();
            return moved;
        }

        // Scroll distance that brings the child fully into view, its start first.
        int distanceToShow(View child) {
            boolean vertical = orientation == VERTICAL;
            int start = vertical ? U(child) : Q(child);
            int end = vertical ? O(child) : T(child);
            int viewStart = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int viewEnd = vertical ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
            if (start < viewStart || end - start > viewEnd - viewStart) {
                return start - viewStart;
            }
            return end > viewEnd ? end - viewEnd : 0;
        }

        // Measures each item and stacks it on the shortest span.
        void measureItems(int widthSpec, int heightSpec) {
            boolean vertical = orientation == VERTICAL;
            int crossSpec = vertical ? widthSpec : heightSpec;
            int mainSpec = vertical ? heightSpec : widthSpec;
            int crossPad = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
            int mainPad = vertical ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
            int span = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / spans;
            int mainSize = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad);
            int[] lanes = new int[spans];
            Rect offsets = new Rect();
            int widest = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                ViewHolder holder = rv.holders.get(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                holder.decor.setEmpty();
                for (ItemDecoration decoration : rv.decorations) {
                    offsets.setEmpty();
                    decoration.getItemOffsets(offsets, child, rv);
                    holder.decor.left += offsets.left;
                    holder.decor.top += offsets.top;
                    holder.decor.right += offsets.right;
                    holder.decor.bottom += offsets.bottom;
                }
                int usedH = lp.leftMargin + lp.rightMargin + holder.decor.left + holder.decor.right;
                int usedV = lp.topMargin + lp.bottomMargin + holder.decor.top + holder.decor.bottom;
                int crossChild = childSpec(span, MeasureSpec.getMode(crossSpec), vertical ? usedH : usedV, vertical ? lp.width : lp.height, false);
                int mainChild = childSpec(mainSize, MeasureSpec.getMode(mainSpec), vertical ? usedV : usedH, vertical ? lp.height : lp.width, true);
                child.measure(vertical ? crossChild : mainChild, vertical ? mainChild : crossChild);
                int lane = 0;
                for (int s = 1; s < spans; s++) {
                    if (lanes[s] < lanes[lane]) {
                        lane = s;
                    }
                }
                holder.lane = lane;
                holder.start = lanes[lane];
                lanes[lane] += vertical ? child.getMeasuredHeight() + usedV : child.getMeasuredWidth() + usedH;
                widest = Math.max(widest, vertical ? child.getMeasuredWidth() + usedH : child.getMeasuredHeight() + usedV);
            }
            content = 0;
            for (int length : lanes) {
                content = Math.max(content, length);
            }
            crossContent = widest * spans;
        }

        // The child's measure spec: along the scroll axis a wrapping child is unbounded.
        private static int childSpec(int size, int mode, int used, int childSize, boolean scrolls) {
            size = Math.max(0, size - used);
            if (childSize >= 0) {
                return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
            }
            if (childSize == LayoutParams.MATCH_PARENT) {
                return mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(size, mode);
            }
            if (scrolls || mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }

        // Places every item at its measured spot, shifted by the scroll offset.
        void layoutItems() {
            boolean vertical = orientation == VERTICAL;
            int mainStart = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
            int crossStart = vertical ? rv.getPaddingLeft() : rv.getPaddingTop();
            int crossSize = vertical ? rv.getWidth() - crossStart - rv.getPaddingRight() : rv.getHeight() - crossStart - rv.getPaddingBottom();
            viewport = vertical ? rv.getHeight() - mainStart - rv.getPaddingBottom() : rv.getWidth() - mainStart - rv.getPaddingRight();
            offset = Math.max(0, Math.min(offset, content - viewport));
            int span = Math.max(0, crossSize) / spans;
            int top = top();
            int end = Math.max(content, viewport);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                ViewHolder holder = rv.holders.get(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int left = lp.leftMargin + holder.decor.left;
                int upper = lp.topMargin + holder.decor.top;
                if (vertical) {
                    int length = upper + height + lp.bottomMargin + holder.decor.bottom;
                    int y = mainStart - top + (reverse ? end - holder.start - length : holder.start) + upper;
                    int x = crossStart + holder.lane * span + left;
                    child.layout(x, y, x + width, y + height);
                } else {
                    int length = left + width + lp.rightMargin + holder.decor.right;
                    int x = mainStart - top + (reverse ? end - holder.start - length : holder.start) + left;
                    int y = crossStart + holder.lane * span + upper;
                    child.layout(x, y, x + width, y + height);
                }
            }
        }
    }

    /**
     * Only offsets and onDraw exist here, without the State argument; AndroidX also has
     * onDrawOver, drawn above the items.
     */
    public abstract static class ItemDecoration {
        void getItemOffsets(Rect outRect, View child, RecyclerView parent) {
        }

        void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    public abstract static class u {
        public void a(RecyclerView recyclerView, int newState) {
        }

        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class OnScrollListener extends u {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            onScrolled(recyclerView, dx, dy);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface t {
        void a(RecyclerView rv, MotionEvent e);

        boolean b(RecyclerView rv, MotionEvent e);

        void c(boolean disallowIntercept);
    }

    public static final class w {
    }

    public static final class b0 {
    }
}
