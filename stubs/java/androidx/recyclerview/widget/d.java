// Stand-in for AndroidX DividerItemDecoration under its minified name (androidx.recyclerview.widget.d):
// the same decoration as DividerItemDecoration.
package androidx.recyclerview.widget;

import android.content.Context;

public class d extends DividerItemDecoration {
    public d(Context context, int orientation) {
        super(context, orientation);
    }
}
