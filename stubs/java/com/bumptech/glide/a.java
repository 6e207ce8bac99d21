// Stand-in for Glide under its minified name (com.bumptech.glide.a): the same entry point as Glide.
package com.bumptech.glide;

import android.app.Activity;

public class a {
    public static RequestManager u(Activity activity) {
        return Glide.with(activity);
    }
}
