// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager): starts a request for a
// URL (load/t) or a drawable resource id (load/s).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(context, url);
    }

    public RequestBuilder<Drawable> t(String url) {
        return load(url);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(context, resourceId);
    }

    public RequestBuilder<Drawable> s(Integer resourceId) {
        return load(resourceId);
    }
}
