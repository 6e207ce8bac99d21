/*
 * Robolectric tests that enter the app through its launcher intent and check the onboarding slides
 * and where each launch lands. Every test starts from a reset Backend and an empty static
 * ActivityOnce.memberId, then clicks views and reads their texts through the Launch helpers.
 * Stored preferences decide the route: a skipWelcomeScreen flag sends a relaunch to LoginUser, and
 * a stored memID sends it to HomeScreen.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start and the onboarding: launcher routing, the slider, Lets Start and the device token. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OnboardingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
        // memberId is static, so a value set by one test would otherwise carry over and change
        // where the next test's launch goes.
        ActivityOnce.memberId = "";
    }

    private Intent launcher() {
        // Resolves the package's launcher activity, so the tests enter the app as the home screen
        // would; the call returns null when the manifest declares no launcher.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStartCommandShowsTheFirstSlide() throws Exception {
        new Launch().launch();
    }

    @Test
    public void continueAndSkipMoveBetweenSlides() throws Exception {
        Activity screen = Launch.follow(launcher());
        Button next = screen.findViewById(R.id.signin);
        View skip = screen.findViewById(R.id.tvSkip);
        assertEquals("Continue", next.getText().toString());

        next.performClick();
        Backend.settle();
        assertTrue(Launch.texts(screen.getWindow().getDecorView()).contains("Stock Trend / Rating"));

        // Skip jumps from the second slide to the last one, where the same button becomes Lets
        // Start and Skip is hidden with INVISIBLE, so it keeps its space in the layout.
        skip.performClick();
        Backend.settle();
        assertTrue(Launch.texts(screen.getWindow().getDecorView()).contains("Latest Market News"));
        assertEquals("Lets Start", next.getText().toString());
        assertEquals(View.INVISIBLE, skip.getVisibility());
    }

    @Test
    public void letsStartStoresTheFlagAndARelaunchGoesStraightToSignIn() throws Exception {
        Activity screen = Launch.follow(launcher());
        screen.findViewById(R.id.tvSkip).performClick();
        Backend.settle();
        screen.findViewById(R.id.signin).performClick();
        // Lets Start both opens LoginUser and writes skipWelcomeScreen into the myprefrences file;
        // the second launch below reads that flag and bypasses the slides.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginUser.class.getName(), opened.getComponent().getClassName());
        assertTrue(app.getSharedPreferences("myprefrences", 0).getBoolean("skipWelcomeScreen", false));

        assertTrue(Launch.follow(launcher()) instanceof LoginUser);
    }

    @Test
    public void theDeviceTokenReachesTheServer() throws Exception {
        Launch.follow(launcher());
        Backend.advance(1000);
        String token = FirebaseMessaging.getInstance().o().n();
        JSONArray stored = Backend.start().table("deviceTokens");
        assertEquals(1, stored.length());
        assertEquals(token, stored.getJSONObject(0).getString("Token"));
    }

    @Test
    public void aStoredMemberStartsOnTheDashboard() throws Exception {
        // With a memID stored, the launcher skips onboarding, starts HomeScreen and copies the id
        // into the static memberId.
        app.getSharedPreferences("myprefrences", 0).edit().putString("memID", "10001").apply();
        Robolectric.buildActivity(ActivityOnce.class, launcher()).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("10001", ActivityOnce.memberId);
    }
}
