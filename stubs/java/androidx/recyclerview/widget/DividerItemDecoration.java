// Stand-in for AndroidX DividerItemDecoration (androidx.recyclerview.widget.DividerItemDecoration):
// leaves room after every item of a vertical (or horizontal) list and draws a divider drawable there,
// the theme's android:listDivider unless another is set.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Accepts null here, after which no room is left and nothing is drawn; AndroidX throws
     * IllegalArgumentException for a null drawable.
     */
    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    public void l(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    void getItemOffsets(Rect outRect, View child, RecyclerView parent) {
        if (divider == null) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = Math.max(0, divider.getIntrinsicHeight());
        } else {
            outRect.right = Math.max(0, divider.getIntrinsicWidth());
        }
    }

    @Override
    void onDraw(Canvas canvas, RecyclerView parent) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The child's translation is ignored here, while AndroidX adds it to the divider
                // position.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + Math.max(0, divider.getIntrinsicHeight()));
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + Math.max(0, divider.getIntrinsicWidth()),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
