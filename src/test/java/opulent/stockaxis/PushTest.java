/*
 * Robolectric tests for incoming push messages. Each test builds a message bundle, delivers it to
 * a newly created MyFirebaseMessagingService and reads the posted Notification back from the
 * shadow NotificationManager under ActivityOnce.sessionCount. It then inspects the notification's
 * content intent, or follows it through Launch.follow to the screen it opens. Buttons in the
 * custom view go through NotificationIntentService, which runIntentService runs. setUp stores a
 * member in shared preferences and launches ActivityOnce once, so every message arrives after a
 * session has started.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.u;
import com.microsoft.clarity.oc.g40;

import opulent.stockaxis.utils.NotificationIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Push messages: the notifications they post, the screens a tap or a button opens, the token. */
@RunWith(AppTestRunner.class)
public class PushTest {

    /**
     * The test backend serves this image at 48 pixels wide; the image test finds a GET for it in
     * the request log.
     */
    private static final String IMAGE = "https://service.example/images/push/offer.png";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp and used both to look up posted notifications and to check the channel.
     */
    private NotificationManager manager;

    @Before
    public void setUp() {
        Backend.reset();
        // The device has its default notification sound, which every variant but the custom view plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // Member 10001 has started the app before the push arrives.
        app.getSharedPreferences("myprefrences", 0).edit().putString("memID", "10001").putString("mob", "9876500001")
                .putString("nam", "Arun Example").putString("emai", "arun@mail.example").putString("countrycode", "+91").commit();
        // Launching ActivityOnce sets up the session before any push arrives. Its own started
        // activity is discarded on the next line so that later reads see only launches caused by
        // pushes.
        Robolectric.buildActivity(ActivityOnce.class).setup();
        shadowOf(app).getNextStartedActivity();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static MyFirebaseMessagingService service() {
        // A new service is built for every message, so only static or stored state, such as
        // ActivityOnce.sessionCount, carries from one message to the next.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** A data message as the console sends it: every required key, the optional ones only when given. */
    private static Bundle data(String title, String classname, String url, String weburl, boolean custom) {
        Bundle b = new Bundle();
        b.putString("message", title);
        b.putString("time", "Tap to see more");
        b.putString("classname", classname);
        b.putString("url", url);
        b.putString("weburl", weburl);
        // The flag is sent as "true" or "false"; a message with "yes" posts nothing.
        b.putString("customNotification", String.valueOf(custom));
        // buttonText is always present, empty unless the message is custom; a message without the
        // key posts nothing.
        b.putString("buttonText", custom ? "Check now" : "");
        return b;
    }

    /** Delivers the message; returns the notification it posted under its id, or null. */
    private Notification receive(Bundle message) {
        service().q(new u(message));
        // Looking the notification up under the current sessionCount returns the one this message
        // just posted, or null if it posted none.
        return shadowOf(manager).getNotification(ActivityOnce.sessionCount);
    }

    private static Intent tapIntent(Notification n) {
        // The saved intent is read out of the PendingIntent without sending it, so routing can be
        // checked without opening a screen.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static Activity tap(Notification n) throws Exception {
        return Launch.follow(tapIntent(n));
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString();
    }

    // ---- the jobs ----

    @Test
    public void dataMessageForTop10IndustriesOpensItFromTheNotification() throws Exception {
        // The classname key picks the screen, the notification goes to the StockAxis channel, and
        // the opened screen gets classname "Notification".
        Notification n = receive(data("Top sectors this week", "Top10Industries", "", "", false));
        assertEquals("StockAxis", n.getChannelId());
        assertEquals("Top sectors this week", n.extras.getString(Notification.EXTRA_TITLE));

        Activity screen = tap(n);
        assertTrue(screen instanceof Top10Industries);
        assertEquals("Notification", screen.getIntent().getStringExtra("classname"));
    }

    @Test
    public void plainNotificationOpensRecommendations() throws Exception {
        // A bundle with only gcm.notification keys has no classname, so the tap falls back to
        // Recommendations.
        Bundle b = new Bundle();
        b.putString("gcm.notification.title", "New recommendation");
        b.putString("gcm.notification.body", "A new stock is out");
        Notification n = receive(b);
        assertEquals("New recommendation", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new stock is out", n.extras.getString(Notification.EXTRA_TEXT));

        Activity screen = tap(n);
        assertTrue(screen instanceof Recommendations);
        assertEquals("Notification", screen.getIntent().getStringExtra("classname"));
    }

    @Test
    public void customNotificationButtonOpensItsScreenThroughTheIntentService() throws Exception {
        // With custom true the notification uses a custom view with one button labelled by
        // buttonText; the two-button row is hidden.
        Bundle b = data("Is your stock still rated well?", "RatingCheckUp", IMAGE, "", true);
        b.putString("temp", "Q3");
        Notification n = receive(b);
        View shown = n.contentView.apply(app, new FrameLayout(app));
        TextView button = shown.findViewById(R.id.tv_btnSingle);
        assertEquals("Check now", button.getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.ll_dualButton).getVisibility());

        // The button starts NotificationIntentService rather than an activity. Running it opens
        // RatingCheckUp with the message's temp value passed as parameter.
        button.performClick();
        Intent action = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), action.getComponent().getClassName());
        runIntentService(action);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RatingCheckUp.class.getName(), opened.getComponent().getClassName());
        assertEquals("Notification", opened.getStringExtra("classname"));
        assertEquals("Q3", opened.getStringExtra("parameter"));
        assertEquals("Rating Check-up", title(Launch.follow(opened)));
    }

    @Test
    public void imageMessagePostsTheServersPictureBig() throws Exception {
        // The url key is fetched from the backend and set as the big picture; the width 48 shows
        // it is the served image.
        Notification n = receive(data("IPO opens Monday", "IPO", IMAGE, "", false));
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertNotNull(picture);
        assertEquals(48, picture.getWidth());
        assertTrue(Backend.start().requests().contains("GET service.example/images/push/offer.png"));
        assertTrue(tap(n) instanceof IPO);
    }

    @Test
    public void newTokenIsStored() {
        // The token passed to the service is stored under fcm_token in the shared preferences.
        service().s("token-abc");
        assertEquals("token-abc", app.getSharedPreferences("myprefrences", 0).getString("fcm_token", null));
    }

    @Test
    public void messageForANameOnlyScreenOpensItWithItsTitle() throws Exception {
        // A classname that is not a full class name still reaches its screen, which shows its own
        // title.
        Notification n = receive(data("FII selling eases", "FIIDII", "", "", false));
        Activity screen = tap(n);
        assertTrue(screen instanceof FIIDIIActivity);
        assertEquals("FII / DII", title(screen));
    }

    @Test
    public void webLinkOpensCustomNotificationWithTheLink() throws Exception {
        // An empty classname with a weburl routes to CustomNotification, whose web view loads that
        // link.
        Notification n = receive(data("Budget 2025 explained", "", "", "https://blog.example/budget", false));
        Activity screen = tap(n);
        assertTrue(screen instanceof CustomNotification);
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("https://blog.example/budget", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void eachOfTwoPushesToTheSameScreenOpensWithItsOwnExtras() throws Exception {
        Bundle first = data("Your stock in the news", "WatchlistNews", "", "", false);
        first.putString("temp", "500325");
        // The first notification is kept and tapped after the second, which shows that the second
        // push's extras do not overwrite the first's pending intent.
        Notification one = receive(first);
        Bundle second = data("Another stock in the news", "WatchlistNews", "", "", false);
        second.putString("temp", "500180");
        Activity screen = tap(receive(second));
        assertTrue(screen instanceof ReadNews);
        assertEquals("500180", screen.getIntent().getStringExtra("parameter"));
        assertEquals("500325", tap(one).getIntent().getStringExtra("parameter"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void eachMessageRestoresTheSessionAndPostsUnderANewIdWithTheBadge() {
        // The member details are changed in preferences and the in-memory copies cleared, so the
        // asserts show that receiving a message reloads them from preferences.
        app.getSharedPreferences("myprefrences", 0).edit().putString("memID", "10002").putString("nam", "Meera Sample")
                .putString("mob", "9876500002").putString("rmname", "Ravi Advisor").commit();
        ActivityOnce.memberId = "";
        g40.a = "";
        Notification first = receive(data("First", "IPO", "", "", false));
        Notification second = receive(data("Second", "IPO", "", "", false));

        assertEquals("10002", ActivityOnce.memberId);
        assertEquals("Meera Sample", g40.a);
        assertEquals("9876500002", g40.c);
        assertEquals("Ravi Advisor", HomeScreen.companyName);
        // Two messages leave two notifications, so each was posted under its own id; the badge
        // count matches sessionCount, and the channel is created with high importance.
        assertEquals(2, shadowOf(manager).size());
        assertEquals("First", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Second", second.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ActivityOnce.sessionCount, app.getSharedPreferences("shortcut_badger", 0).getInt("badge_count", -1));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("StockAxis").getImportance());
    }

    @Test
    public void routingSetsThePlanCodeTheNameAndWhatToShow() throws Exception {
        Bundle pricing = data("Offer", "PricingPa", "", "", false);
        // For PricingPa the temp value is not used: the Milers page always gets parameter ALL.
        pricing.putString("temp", "ignored");
        Intent milers = tapIntent(receive(pricing));
        assertEquals(PricingPageMilers.class.getName(), milers.getComponent().getClassName());
        assertEquals("ALL", milers.getStringExtra("parameter"));

        Bundle news = data("Your stock in the news", "WatchlistNews", "", "", false);
        news.putString("temp", "500325");
        // For WatchlistNews the reader keeps WatchlistNews as its classname and gets temp as
        // parameter.
        Intent read = tapIntent(receive(news));
        assertEquals(ReadNews.class.getName(), read.getComponent().getClassName());
        assertEquals("WatchlistNews", read.getStringExtra("classname"));
        assertEquals("500325", read.getStringExtra("parameter"));

        Activity blogs = tap(receive(data("This month's letter", "NewsLetter", "", "", false)));
        assertTrue(blogs instanceof MiniBlogs);
        assertEquals("Newsletter", title(blogs));

        // A fully qualified activity name is also routed, and the screen opens with its own title.
        Activity byName = tap(receive(data("Optimise", "opulent.stockaxis.PortfolioOptimization", "", "", false)));
        assertEquals("Portfolio Optimization", title(byName));
    }

    @Test
    public void unreadableMessagesPostNothingUnroutableOnesOpenRecommendationsAndAllAreCounted() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        int before = analytics.events.size();
        // Three unreadable messages: one without buttonText, one with a flag that is neither true
        // nor false, and an empty bundle. None of them posts anything.
        Bundle noButton = data("Hello", "IPO", "", "", false);
        noButton.remove("buttonText");
        Bundle badFlag = data("Hello", "IPO", "", "", false);
        badFlag.putString("customNotification", "yes");
        Bundle[] messages = {noButton, badFlag, new Bundle()};
        for (Bundle m : messages) {
            assertNull(receive(m));
        }
        assertEquals(0, shadowOf(manager).size());
        // A class that is not an activity, the application class and an unknown name all fall back
        // to Recommendations.
        for (String name : new String[] {"java.util.ArrayList", "opulent.stockaxis.MyApplication", "Nowhere"}) {
            assertEquals(Recommendations.class.getName(), tapIntent(receive(data("Hello", name, "", "", false))).getComponent().getClassName());
        }
        // Every message, readable or not, leads to a logged analytics event, the latest being
        // android_notification_received.
        assertTrue(analytics.events.size() > before);
        assertEquals("android_notification_received", analytics.events.get(analytics.events.size() - 1).first);
    }

    @Test
    public void anImageThatCannotBeFetchedLeavesATextNotification() throws Exception {
        String missing = "https://service.example/images/push/none";
        // When the image fetch fails, the notification is still posted as plain text and still
        // routes by classname.
        Notification routed = receive(data("Trend changed", "ChangeInTrend", missing, "", false));
        assertNull(routed.extras.get(Notification.EXTRA_PICTURE));
        assertTrue(tap(routed) instanceof ChangeInTrend);

        // The web-link path behaves the same way: a failed image leaves no picture but keeps
        // customUrl, while a working image adds the picture.
        Notification web = receive(data("Read this", "", missing, "https://blog.example/a", false));
        assertNull(web.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("https://blog.example/a", tapIntent(web).getStringExtra("customUrl"));
        Notification webPicture = receive(data("Read this too", "", IMAGE, "https://blog.example/b", false));
        assertNotNull(webPicture.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void appUpdateMessageOpensTheStoreListing() {
        // This message opens the store listing through ACTION_VIEW with a market URI instead of a
        // screen in the app.
        Intent store = tapIntent(receive(data("New StockAxis App version", "HomeScreen", IMAGE, "", false)));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=opulent.stockaxis", store.getDataString());
    }

    @Test
    public void theLinkScreenShowsTheNextTappedLink() {
        ActivityController<CustomNotification> screen = Robolectric.buildActivity(CustomNotification.class,
                new Intent(app, CustomNotification.class).putExtra("customUrl", "https://blog.example/one")).setup();
        // A second intent sent to the open screen makes it load the new link rather than keep the
        // first.
        screen.newIntent(new Intent(app, CustomNotification.class).putExtra("customUrl", "https://blog.example/two"));
        assertEquals("https://blog.example/two", shadowOf((WebView) screen.get().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theRightButtonOpensItsOwnClassAndOtherActionsNothing() {
        // The right action opens rightClassName with classname "Notification" and no parameter.
        runIntentService(new Intent(app, NotificationIntentService.class).setAction("right")
                .putExtra("leftClassName", IPO.class.getName()).putExtra("rightClassName", TrendRating.class.getName()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TrendRating.class.getName(), opened.getComponent().getClassName());
        assertEquals("Notification", opened.getStringExtra("classname"));
        assertNull(opened.getStringExtra("parameter"));

        // The dismiss action starts no activity.
        runIntentService(new Intent(app, NotificationIntentService.class).setAction("dismiss")
                .putExtra("leftClassName", IPO.class.getName()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Runs the IntentService on its worker thread, then the launch it posts to the main thread. */
    private static void runIntentService(Intent intent) {
        // The intent is passed as the start command with flags 0 and start id 1.
        Robolectric.buildService(NotificationIntentService.class, intent).create().startCommand(0, 1);
        // Background loopers are idled first so the worker handles the intent, and the main looper
        // after, so the launch it posts actually runs. In the reverse order the launch would stay
        // queued.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
