/*
 * Runs the dashboard (HomeScreen) and the More screen in Robolectric against the server Backend
 * starts, and checks what the member sees and which screens clicks open. Before each test the
 * server data is reloaded and ActivityOnce.memberId is emptied. start() stores the member the way
 * the sign-in screens do and follows the launcher's chain of started activities to the dashboard;
 * other tests build screens directly after Backend.signIn. Paid members are made with Backend.pay
 * before the app starts, so the subscription answers the dashboard fetches already carry their
 * packages.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The dashboard, its cards and performance lists, the bottom navigation, More and the theme choice. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {

    /**
     * The same prefs file ("myprefrences", private mode) that the app and Backend.signIn read and
     * write.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("myprefrences", 0);

    @Before
    public void setUp() {
        // Reloads the server's data so one test's orders and payments do not leak into the next.
        Backend.reset();
        // memberId is a static field, so without this the previous test's member would still count
        // as signed in.
        ActivityOnce.memberId = "";
    }

    /** Signs the member in as the sign-in screens leave it and starts the app from its launcher. */
    private HomeScreen start(String cid, String mobile) throws Exception {
        // apply() updates the in-memory prefs at once, so the launcher sees the member; follow
        // takes at most ten hops, settling after each. The cast fails unless the chain ends on the
        // dashboard.
        prefs.edit().putString("memID", cid).putString("mob", mobile).putString("countrycode", "+91").apply();
        Activity shown = Launch.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return (HomeScreen) shown;
    }

    private Intent nextStarted() {
        // Robolectric removes the intent it returns from the queue, so each call takes the next
        // one and gives null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment card(HomeScreen home, String pkg) {
        // Each card is a fragment tagged with its package code ("EML", "SOM", "ML", "MB", "ST");
        // null until the dashboard has added it.
        return home.getSupportFragmentManager().findFragmentByTag(pkg);
    }

    @Test
    public void aSignedInStartShowsTheFourPerformanceListsFromTheServer() throws Exception {
        HomeScreen home = start("10001", "9876500001");
        List<String> labels = home.sections.stream().map(s -> s.label().getText().toString()).toList();
        // The count in brackets is the size of each list the server returns, e.g. "Multibagger
        // (6)".
        assertEquals(List.of("Multibagger (6)", "MILARS (6)", "Little Masters (8)", "Emerging Market Leaders (7)"), labels);
        assertEquals("Harbor Logistics Ltd.", ((TextView) home.findViewById(R.id.tvPerformanceName)).getText().toString());
        // The shimmer placeholder goes only once the performance answer is shown.
        assertEquals(View.GONE, home.findViewById(R.id.shimmerPerformance).getVisibility());
    }

    @Test
    public void theDashboardClosedBeforeItsListsAnswerTakesTheAnswersQuietly() {
        Backend.signIn("10001", "9876500001", null, null);
        // Created and destroyed before any answer can arrive; settle then lets the answers land on
        // a dead screen. The test passes if nothing throws and both list requests went out.
        Robolectric.buildActivity(HomeScreen.class).create().destroy();
        Backend.settle();
        assertTrue(Backend.start().requests().stream().anyMatch(r -> r.contains("StockPerformance/Search?PKGName=MB")));
        assertTrue(Backend.start().requests().stream().anyMatch(r -> r.contains("StockPerformance/Search?PKGName=ML")));
    }

    @Test
    public void thePaidEmlCardClosedBeforeItsRecommendationAnswersTakesTheAnswerQuietly() throws Exception {
        // One EML order for 365 days, paid 40 days back; the amount is in paise.
        Backend.pay("10002", "EML:365", "4999900", 40);
        Backend.signIn("10002", "9876500002", null, null);
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class).create();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cards come with the subscriptions' answer; the dashboard closes before the EML card's own answer.
        while (card(home.get(), "EML") == null) {
            if (looper.isIdle()) Thread.sleep(10);
            else looper.runOneTask();
        }
        home.destroy();
        Backend.settle();
        assertTrue(Backend.start().requests().stream().anyMatch(r -> r.contains("brokerage.example/webservices/android/index.aspx?action=view&activity=LastestRecomInPortfolioRAByCID")));
    }

    @Test
    public void aFreeMembersCardsAreServiceCardsAndViewAllOpensTheRecommendedPortfolio() throws Exception {
        HomeScreen home = start("10001", "9876500001");
        for (String pkg : new String[] {"EML", "SOM"}) {
            View card = card(home, pkg).getView();
            // Child 0 is the paid layout and child 1 the service offer; a free member sees only
            // the offer.
            assertEquals(View.GONE, ((LinearLayout) card).getChildAt(0).getVisibility());
            assertEquals(View.VISIBLE, ((LinearLayout) card).getChildAt(1).getVisibility());
        }
        card(home, "EML").getView().findViewById(R.id.rl_viewAll).performClick();
        Intent opened = nextStarted();
        assertEquals(RecommendedPortfolio.class.getName(), opened.getComponent().getClassName());
        assertEquals("EML", opened.getStringExtra("parameter"));
    }

    @Test
    public void aPaidMembersCardsShowTheLatestRecommendationOfEachPackage() throws Exception {
        // A single order that covers all four packages.
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        HomeScreen home = start("10002", "9876500002");
        CardView paid = home.findViewById(R.id.cv_emlPaid);
        assertEquals(View.VISIBLE, paid.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cv_emlService).getVisibility());
        assertTrue(((TextView) paid.findViewById(R.id.tv_RecoPriceEml)).getText().toString().matches("Rs\\. [0-9.]+"));
        assertEquals(View.GONE, paid.findViewById(R.id.shimmerLayoutEmlPaid).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_SomPaid).getVisibility());
    }

    @Test
    public void aPaidMembersPortfolioCardsShowTheSummaryAndRenewNearTheEnd() throws Exception {
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        // ML for 30 days, paid 25 days back, leaves 30 - 25 = 5 days, hence the text and the renew
        // link. MB, at 365 - 40 = 325 days left, shows no renew link.
        Backend.pay("10002", "ML:30", "2499900", 25);
        HomeScreen home = start("10002", "9876500002");
        View ml = card(home, "ML").getView();
        assertEquals(View.VISIBLE, ml.findViewById(R.id.cv_MILARSInfo).getVisibility());
        assertTrue(((TextView) ml.findViewById(R.id.tv_investmentCorpusAmt)).getText().toString().startsWith("Rs. "));
        assertEquals("Subscription ending in 5 days", ((TextView) ml.findViewById(R.id.tv_portfolioAdvisoryCV1Paid)).getText().toString());
        ml.findViewById(R.id.tv_renew).performClick();
        Intent renew = nextStarted();
        assertEquals(PricingPageMilers.class.getName(), renew.getComponent().getClassName());
        assertEquals("ML", renew.getStringExtra("parameter"));

        View mb = card(home, "MB").getView();
        assertEquals(View.VISIBLE, mb.findViewById(R.id.cv_MBInfo).getVisibility());
        assertEquals(View.GONE, mb.findViewById(R.id.tv_renew).getVisibility());
        // A width above zero shows the info text was laid out, not merely made visible.
        assertTrue(mb.findViewById(R.id.tv_MBInfo).getWidth() > 0);
        assertTrue(card(home, "ST").getView().findViewById(R.id.tv_STInfo).getWidth() > 0);
    }

    @Test
    public void aFreeMembersPortfolioCardOpensItsService() throws Exception {
        HomeScreen home = start("10001", "9876500001");
        View st = card(home, "ST").getView();
        // Without a paid ST package the summary card stays hidden and the service card takes the
        // click.
        assertEquals(View.GONE, st.findViewById(R.id.cv_STInfo).getVisibility());
        st.findViewById(R.id.cv_STService).performClick();
        Intent opened = nextStarted();
        assertEquals(ServiceScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("ST", opened.getStringExtra("parameter"));
    }

    @Test
    public void withoutAnAnswerAboutSubscriptionsTheCardsOfferTheServices() throws Exception {
        // Member set by hand instead of through start(), so the launcher runs once and its started
        // intent is thrown away.
        prefs.edit().putString("memID", "10002").apply();
        ActivityOnce.memberId = "10002";
        Robolectric.buildActivity(ActivityOnce.class).setup();
        nextStarted();
        // Overrides the URL setting the launcher stored, so the subscription query gets no usable
        // answer; the cards must then fall back to the service offers.
        prefs.edit().putString("BASE_URL", "https://service.example/Webservices/android/index.aspx?action=none").apply();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        Backend.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_emlService).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_somService).getVisibility());
    }

    @Test
    public void eachBottomNavItemOpensItsScreen() throws Exception {
        HomeScreen home = start("10001", "9876500001");
        // Each navigation item paired with the screen it must start.
        Object[][] items = {
            {R.id.navigation_search, SearchCompany.class},
            {R.id.navigation_profile, PricingPageEquityResearchCombo.class},
            {R.id.navigation_more, MoreActivity.class},
        };
        for (Object[] item : items) {
            home.findViewById((Integer) item[0]).performClick();
            assertEquals(((Class<?>) item[1]).getName(), nextStarted().getComponent().getClassName());
        }
        home.findViewById(R.id.navigation_home).performClick();
        // The home item on the dashboard starts nothing, since the dashboard is already shown.
        assertNull(nextStarted());

        home.findViewById(R.id.navigation_WhatsApp).performClick();
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=915550100152", chat.getDataString());

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.navigation_home).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted().getComponent().getClassName());
        // From More, home starts the dashboard and also finishes More.
        assertTrue(more.isFinishing());
    }

    @Test
    public void moreOpensEachScreenItLists() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        LinearLayout list = more.findViewById(R.id.llMoreEntries);
        // More builds one row per ENTRIES element, in the same order, so row i must open
        // ENTRIES[i].screen().
        assertEquals(MoreActivity.ENTRIES.length, list.getChildCount());
        for (int i = 0; i < MoreActivity.ENTRIES.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals(MoreActivity.ENTRIES[i].screen().getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void choosingDarkIsStoredAndTheNextScreenIsDark() throws Exception {
        start("10001", "9876500001").findViewById(R.id.navigation_more).performClick();
        MoreActivity more = (MoreActivity) Launch.follow(nextStarted());
        more.findViewById(R.id.rb_darkTheme).performClick();
        // The default of true makes this pass only if false was actually stored.
        assertEquals(false, prefs.getBoolean("app_light_theme_mode", true));

        more.findViewById(R.id.navigation_home).performClick();
        HomeScreen home = (HomeScreen) Launch.follow(nextStarted());
        // The dashboard built after the choice reads the stored theme: black content and the night
        // colour on the service card.
        assertEquals(Color.BLACK, ((ColorDrawable) home.findViewById(R.id.llHomeContent).getBackground()).getColor());
        assertEquals(app.getColor(R.color.theme_night_background_primary),
                ((ColorDrawable) home.findViewById(R.id.cv_emlService).getBackground()).getColor());

        MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
        again.findViewById(R.id.rb_lightTheme).performClick();
        // Here the default is false, so only a stored true passes.
        assertTrue(prefs.getBoolean("app_light_theme_mode", false));
    }

    @Test
    public void theDashboardWithNoMemberSendsTheUserToSignIn() {
        // No member in the prefs and memberId empty, so the dashboard sends the user to sign in
        // and closes itself.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        Backend.settle();
        assertEquals(LoginUser.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFailedComboOfferPaymentIsToldOnTheDashboard() throws Exception {
        start("10001", "9876500001");
        // A second dashboard opened as the combo-offer payment returns; comeFrom "comboOffer"
        // makes it show the failure toast.
        Robolectric.buildActivity(HomeScreen.class, new Intent(app, HomeScreen.class).putExtra("comeFrom", "comboOffer")).setup();
        assertEquals("Your payment could not be completed. Please try again", ShadowToast.getTextOfLatestToast());
    }
}
