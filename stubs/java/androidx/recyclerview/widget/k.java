// Stand-in for AndroidX PagerSnapHelper (androidx.recyclerview.widget.k): whenever the attached list
// comes to rest it scrolls on so that an item sits centred, the next one in the direction of the last
// movement (the nearest one when there was none).
package androidx.recyclerview.widget;

import android.view.View;

public class k {
    private RecyclerView rv;
    private int direction;
    private boolean snapping;

    private final RecyclerView.u listener = new RecyclerView.u() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            if (newState == 0) {
                snap();
            }
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            if (!snapping && (dx != 0 || dy != 0)) {
                direction = Integer.signum(dx + dy);
            }
        }
    };

    public void b(RecyclerView recyclerView) {
        rv = recyclerView;
        rv.k(listener);
    }

    private void snap() {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (snapping || lm == null) {
            return;
        }
        boolean vertical = lm.orientation == RecyclerView.VERTICAL;
        int center = vertical ? (rv.getPaddingTop() + rv.getHeight() - rv.getPaddingBottom()) / 2
                : (rv.getPaddingLeft() + rv.getWidth() - rv.getPaddingRight()) / 2;
        int best = 0;
        boolean found = false;
        for (int i = 0; i < lm.J(); i++) {
            View child = lm.I(i);
            int distance = (vertical ? lm.U(child) + lm.O(child) : lm.Q(child) + lm.T(child)) / 2 - center;
            boolean ahead = direction > 0 ? distance >= 0 : direction < 0 ? distance <= 0 : true;
            if (ahead && (!found || Math.abs(distance) < Math.abs(best))) {
                best = distance;
                found = true;
            }
        }
        direction = 0;
        if (best != 0) {
            snapping = true;
            rv.scrollBy(vertical ? 0 : best, vertical ? best : 0);
            snapping = false;
        }
    }
}
