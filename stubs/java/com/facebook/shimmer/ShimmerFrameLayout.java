// Stand-in for Facebook Shimmer (com.facebook.shimmer.ShimmerFrameLayout): a FrameLayout that, while
// started (d = startShimmer, a = stopShimmer), shows its children under a still, pale highlight.
package com.facebook.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private boolean started;

    public ShimmerFrameLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void d() {
        started = true;
        invalidate();
    }

    public void a() {
        started = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (started) canvas.drawColor(Color.argb(64, 255, 255, 255));
    }
}
