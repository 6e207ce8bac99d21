/*
 * Keeps one process-wide instance that initialize2 creates once and getInstance2 returns, and that
 * instance builds and caches one tracker per TrackerTarget on first request. A tracker is made
 * from the app_tracker XML resource through d.k(appContext).m. The two static methods and
 * getTracker are synchronized, so concurrent callers share one instance and one cache.
 */
package opulent.stockaxis;

import android.content.Context;
import android.util.Log;

import com.microsoft.clarity.p4.d;
import com.microsoft.clarity.p4.i;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages which tracker object to use for a given target.
 */
public final class AnalyticsTrackers {

    public static synchronized void initialize2(Context context) {
        if (instance != null) {
            // A second initialize2 call is an error rather than a silent replacement of the
            // existing instance and its cached trackers.
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance2() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }



    private final Map<TrackerTarget, i> trackers = new HashMap<TrackerTarget, i>();
    private final Context appContext;



    public enum TrackerTarget{
        APP
    }

    private AnalyticsTrackers(Context context) {
        // Keeps the application context rather than the one passed in, because the instance lives
        // as long as the process.
        appContext = context.getApplicationContext();
    }

    public synchronized i getTracker(TrackerTarget target) {
        if (!trackers.containsKey(target)) {
            i tracker = null;

            switch (target) {
                case APP: {
                    try {
                        tracker = d.k(appContext).m(R.xml.app_tracker);
                    } catch (Exception e) {
                        Log.d("Exception===>", e.toString());
                    }
                    trackers.put(target, tracker);
                    break;
                }
                default: {
                    // Reached only if a value is added to TrackerTarget without a matching case
                    // here.
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
                }
            }


        }
        return trackers.get(target);
    }

    private static AnalyticsTrackers instance;
}
