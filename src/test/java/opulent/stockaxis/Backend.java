package opulent.stockaxis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubserver.HttpsRouting;
import stubserver.StubServer;

/**
 * The one shared test helper: starts the stand-in backend (stubs/server) and the https routing to it,
 * and lets pending work finish (requests, AsyncTask background work, main-looper tasks).
 */
public final class Backend {
    private static final long QUIET_MS = 150, TIMEOUT_MS = 20000;
    private static StubServer server;

    private Backend() {
    }

    /** Starts the server once, points stub.server at it and installs the https routing; returns the server. */
    public static synchronized StubServer start() {
        boolean fresh = server == null;
        if (fresh) server = new StubServer().start();
        System.setProperty("stub.server", server.url());
        HttpsRouting.install();
        if (fresh) warmUp();
        return server;
    }

    /** One request through the routing, so that the app's first request is not slowed by class loading. */
    private static void warmUp() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://warmup.example/").openConnection();
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server unreachable", e);
        }
        server.reset();
    }

    /** Reloads the server's data and forgets what earlier tests wrote. */
    public static void reset() {
        start().reset();
    }

    /** Marks an order paid, as the payment gateway would (the app and its stand-ins never do). */
    public static boolean capturePayment(String orderNo) {
        return start().capturePayment(orderNo);
    }

    /**
     * Makes the member a paying one, as a purchase would: an order (Amount in paise) through the server's order and
     * transaction calls for the packages ("ML:30" or "MB:365,ST:365"), captured as the gateway would, paid daysAgo days back.
     */
    public static void pay(String cid, String pkgCode, String amount, int daysAgo) {
        String api = "https://api.example/Webservices/android/index.aspx?action=";
        try {
            String order = new JSONObject(get(api + "view&activity=geneateorderno&Amount=" + amount)).getString("id");
            get(api + "save&activity=savemstransationsv3&OrderNo=" + order + "&CID=" + cid + "&PKGCode=" + pkgCode + "&Package=" + pkgCode);
            capturePayment(order);
            start().db().first("orders", "id", order).put("PaidDate", LocalDate.now().minusDays(daysAgo).toString());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs due main-looper tasks until no request is in flight, no AsyncTask is running or queued and the
     * looper has had nothing due for QUIET_MS; fails after TIMEOUT_MS.
     */
    public static void settle() {
        StubServer s = start();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), lastBusy = start;
        while (true) {
            boolean busy = false;
            if (!looper.isIdle()) {
                looper.idle();
                busy = true;
            }
            busy |= s.busy() || backgroundTasks() > 0;
            long now = System.currentTimeMillis();
            if (busy) lastBusy = now;
            lastBusy = Math.max(lastBusy, s.lastActivity());
            if (now - lastBusy >= QUIET_MS) return;
            if (now - start > TIMEOUT_MS) throw new AssertionError("work still pending after " + TIMEOUT_MS + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Moves the main looper's clock on by ms, running the delayed tasks that fall due, then settles. */
    public static void advance(long ms) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /**
     * Signs a member in as the sign-in screens leave it (prefs memID, and mob with countrycode +91,
     * nam, emai where given), then runs the launcher, which loads the session and the URL settings;
     * the screen it opens is not built.
     */
    public static void signIn(String cid, String mobile, String name, String email) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor prefs = app.getSharedPreferences("myprefrences", 0).edit().putString("memID", cid);
        if (mobile != null) prefs.putString("mob", mobile).putString("countrycode", "+91");
        if (name != null) prefs.putString("nam", name);
        if (email != null) prefs.putString("emai", email);
        prefs.commit();
        Robolectric.buildActivity(ActivityOnce.class).setup();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Builds the screen of the intent and lets what it started finish. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Connects the device to a network, or takes it off line. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static int backgroundTasks() {
        Executor e = AsyncTask.THREAD_POOL_EXECUTOR;
        return e instanceof ThreadPoolExecutor ? ((ThreadPoolExecutor) e).getActiveCount() + ((ThreadPoolExecutor) e).getQueue().size() : 0;
    }
}
