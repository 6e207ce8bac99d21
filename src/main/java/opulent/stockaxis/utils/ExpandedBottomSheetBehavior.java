package opulent.stockaxis.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ExpandedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ExpandedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean l(CoordinatorLayout parent, V child, int layoutDirection) {
        // Runs on every call and ahead of super.l, so the g built from y() and 3 is passed to x
        // before the superclass handler runs.
        super.x(parent, child, new BottomSheetBehavior.g(super.y(parent, child), 3));
        return super.l(parent, child, layoutDirection);
    }
}
