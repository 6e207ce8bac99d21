// Stand-in for AndroidX LinearLayoutManager (androidx.recyclerview.widget.LinearLayoutManager): lays
// the items out in one vertical or horizontal line, optionally from the end, and scrolls along it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverse = reverseLayout;
    }

    public int m2() {
        return orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        reverse = reverseLayout;
        if (rv != null) {
            rv.requestLayout();
        }
    }

    // Adapter position of the first item that lies wholly inside the padded viewport, or -1.
    public int Z1() {
        boolean vertical = orientation == RecyclerView.VERTICAL;
        int start = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
        int end = vertical ? W() - rv.getPaddingBottom() : o0() - rv.getPaddingRight();
        for (int i = 0; i < J(); i++) {
            View child = I(i);
            if ((vertical ? U(child) : Q(child)) >= start && (vertical ? O(child) : T(child)) <= end) {
                return i;
            }
        }
        return -1;
    }
}
