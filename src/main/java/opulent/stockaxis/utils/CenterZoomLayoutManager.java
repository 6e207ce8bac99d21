/*
 * Extends LinearLayoutManager so that w1 and y1, after delegating to the superclass, rescale every
 * child from I(i) by its distance from a midpoint. Both share one formula and differ only in which
 * accessors and which m2() value they use.
 */
package opulent.stockaxis.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
    protected CenterZoomLayoutManager() {
        super(null);
    }

    @Override
    public int w1(int dx, RecyclerView.w recycler, RecyclerView.b0 state) {

        if (m2() == RecyclerView.HORIZONTAL) {
            int scrolled = super.w1(dx, recycler, state);
            // A child at the midpoint keeps scale 1, and distance is capped at d0, so the scale
            // bottoms out near 0.85. Example: o0() of 1000 gives midpoint 500 and d0 450; a child
            // centred at 275 has d 225, so its scale is about 0.925.
            float midpoint = o0() / 2.f;
            float d0 = 0.9f * midpoint;

            for (int i = 0; i < J(); i++) {
                View child = I(i);
                float childMidpoint = (T(child) + Q(child)) / 2.f;
                float d = Math.min(d0, Math.abs(midpoint - childMidpoint));
                float scale = 1 - 0.14999998f * (d - 0) / (d0 - 0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            // Any other m2() value returns 0 without calling super.w1 or scaling children.
            return 0;
        }
    }

    @Override
    public int y1(int dy, RecyclerView.w recycler, RecyclerView.b0 state) {
        if (m2() == RecyclerView.VERTICAL) {
            int scrolled = super.y1(dy, recycler, state);
            float midpoint = W() / 2.f;
            float d0 = 0.9f * midpoint;

            for (int i = 0; i < J(); i++) {
                View child = I(i);
                float childMidpoint = (O(child) + U(child)) / 2.f;
                float d = Math.min(d0, Math.abs(midpoint - childMidpoint));
                float scale = 1 - 0.14999998f * (d - 0) / (d0 - 0);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }


    }
}
