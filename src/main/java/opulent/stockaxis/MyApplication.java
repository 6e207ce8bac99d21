/*
 * Application subclass that keeps a static reference to itself and one lazily built request queue,
 * which network code such as MultibaggerHome's request shares. getInstance returns null until
 * onCreate has run. Startup also initialises the analytics trackers and Firebase messaging.
 */
package opulent.stockaxis;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.clarity.m1.b;
import com.microsoft.clarity.o2.e;
import com.microsoft.clarity.o2.n;
import com.microsoft.clarity.o2.o;

public class MyApplication extends b {
    private static MyApplication instance;
    public static final String TAG = MyApplication.class.getSimpleName();

    private o requestQueue;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(n<T> req) {
        // Every queued request gets TAG and a new e built from 10000, 1 and 1.0F, so callers do
        // not set these themselves.
        req.U(TAG);
        req.S(new e(
                10000,
                1,
                1.0F));

        getRequestQueue().a(req);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.microsoft.clarity.m1.a.l(this);
    }
    public o getRequestQueue() {
        // The queue is built on first use from the application context rather than an activity, so
        // it outlives any single screen.
        if (requestQueue == null) {
            requestQueue = com.microsoft.clarity.p2.o.a(getApplicationContext());
        }

        return requestQueue;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsTrackers.initialize2(this);
        AnalyticsTrackers.getInstance2().getTracker(AnalyticsTrackers.TrackerTarget.APP);
        // A Throwable from getting or configuring FirebaseMessaging is printed and dropped, so
        // onCreate still finishes.
        try {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            firebaseMessaging.A(true);
        } catch (Throwable t) {
            // avoid a hard crash
            t.printStackTrace();
        }
    }
}
