// Stand-in for AndroidX NestedScrollView (androidx.core.widget.NestedScrollView): a vertically scrolling
// FrameLayout with one child, i.e. the framework ScrollView.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
