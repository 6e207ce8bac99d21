// Stand-in for Material BottomSheetBehavior (com.google.android.material.bottomsheet.BottomSheetBehavior):
// places its CoordinatorLayout child at the parent's bottom, showing peekHeight when collapsed and the
// whole sheet when expanded. e0 = from, A0 = setPeekHeight, E0 = setState, h0 = getState,
// l = onLayoutChild, y = onSaveInstanceState, x = onRestoreInstanceState, g = SavedState.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Jumps the sheet to place with offsetTopAndBottom and handles no drag gestures, while the real
 * BottomSheetBehavior drags it and settles it with animation.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private V child;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        Object behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        BottomSheetBehavior<V> sheet = (BottomSheetBehavior<V>) behavior;
        sheet.child = view;
        return sheet;
    }

    public static <V extends View> BottomSheetBehavior<V> e0(V view) {
        return from(view);
    }

    public void A0(int peekHeight) {
        // Negative values, including the real PEEK_HEIGHT_AUTO, become 0 here instead of an
        // automatic peek height.
        this.peekHeight = Math.max(0, peekHeight);
        place();
    }

    public void E0(int state) {
        // Accepts any value, where the real setState rejects the dragging and settling states and
        // animates to the new one.
        this.state = state;
        place();
    }

    public int h0() {
        return state;
    }

    @Override
    public boolean l(CoordinatorLayout parent, V child, int layoutDirection) {
        this.child = child;
        place();
        return true;
    }

    public Parcelable y(CoordinatorLayout parent, V child) {
        return new g(AbsSavedState.EMPTY_STATE, state);
    }

    public void x(CoordinatorLayout parent, V child, Parcelable saved) {
        // Every saved state but expanded restores as collapsed, where the real behavior also keeps
        // hidden and half-expanded.
        state = ((g) saved).state == STATE_EXPANDED ? STATE_EXPANDED : STATE_COLLAPSED;
    }

    // Moves the laid-out child so its top sits at the position of the current state.
    private void place() {
        if (child == null || !(child.getParent() instanceof View)) {
            return;
        }
        int parentHeight = ((View) child.getParent()).getHeight();
        if (parentHeight == 0) {
            return;
        }
        int top = state == STATE_EXPANDED
                ? Math.max(0, parentHeight - child.getHeight())
                : parentHeight - peekHeight;
        child.offsetTopAndBottom(top - child.getTop());
    }

    public static class g extends AbsSavedState {
        public static final Creator<g> CREATOR = new ClassLoaderCreator<g>() {
            @Override
            public g createFromParcel(Parcel in, ClassLoader loader) {
                return new g(in, loader);
            }

            @Override
            public g createFromParcel(Parcel in) {
                return new g(in, null);
            }

            @Override
            public g[] newArray(int size) {
                return new g[size];
            }
        };

        final int state;

        public g(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        g(Parcel in, ClassLoader loader) {
            super(in, loader);
            state = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }
    }
}
