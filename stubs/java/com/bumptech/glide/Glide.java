// Stand-in for Glide (com.bumptech.glide.Glide): the entry point that gives a RequestManager for a
// context or activity.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager u(Activity activity) {
        return with(activity);
    }
}
