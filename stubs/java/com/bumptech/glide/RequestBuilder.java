// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder): loads its model into an
// ImageView. A resource id loads at once; a URL is fetched on a worker thread through java.net.URL,
// decoded with BitmapFactory and set on the main looper. The listener (x0) hears of success or failure;
// unless it handles a failure, the view is left empty.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.microsoft.clarity.n3.e;
import com.microsoft.clarity.o3.h;
import com.microsoft.clarity.u2.a;
import com.microsoft.clarity.x2.q;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<R> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "glide-load");
        t.setDaemon(true);
        return t;
    });
    // The latest request made for each view; an older load that finishes later is dropped.
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private e<R> listener;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<R> x0(e<R> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        CURRENT.put(view, this);
        ImageTarget<R> target = new ImageTarget<>(view);
        if (model instanceof Integer) {
            try {
                deliver(target, context.getDrawable((Integer) model), a.LOCAL);
            } catch (RuntimeException ex) {
                fail(target, new q("Cannot load resource " + model, ex));
            }
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try (InputStream in = new URL(String.valueOf(model)).openStream()) {
                byte[] bytes = in.readAllBytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) throw new IllegalStateException("Cannot decode " + bytes.length + " bytes");
                main.post(() -> deliver(target, new BitmapDrawable(context.getResources(), bitmap), a.REMOTE));
            } catch (Exception ex) {
                main.post(() -> fail(target, new q("Failed to load " + model, ex)));
            }
        });
    }

    public void v0(ImageView view) {
        into(view);
    }

    @SuppressWarnings("unchecked")
    private void deliver(ImageTarget<R> target, Drawable drawable, a source) {
        if (CURRENT.get(target.view) != this) return;
        if (listener != null && listener.b((R) drawable, model, target, source, true)) return;
        target.view.setImageDrawable(drawable);
    }

    private void fail(ImageTarget<R> target, q error) {
        if (CURRENT.get(target.view) != this) return;
        if (listener != null && listener.a(error, model, target, true)) return;
        target.view.setImageDrawable(null);
    }

    private static final class ImageTarget<R> implements h<R> {
        final ImageView view;

        ImageTarget(ImageView view) {
            this.view = view;
        }
    }
}
