// Stand-in for Glide's RequestListener (com.bumptech.glide.request.RequestListener, minified n3.e):
// told when a load fails (a) or its resource is ready (b); returning true means the listener handled it.
package com.microsoft.clarity.n3;

import com.microsoft.clarity.o3.h;
import com.microsoft.clarity.u2.a;
import com.microsoft.clarity.x2.q;

public interface e<R> {
    boolean a(q e, Object model, h<R> target, boolean isFirstResource);

    boolean b(R resource, Object model, h<R> target, a dataSource, boolean isFirstResource);
}
