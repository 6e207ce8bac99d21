/*
 * Robolectric tests for the performance report and recommended portfolio screens, both paged by
 * service with tabs at positions 0 to 3. Each test resets the Backend, signs a member in and opens
 * a screen with an optional parameter extra that picks the starting tab. It then reads texts and
 * RecyclerView rows from the pages the pager's adapter holds. Taps start requests that can reach
 * the server late, so tests wait on the server's request log through settleAfter and count
 * requests to show what was fetched once, twice or not at all. Offline cases switch the Backend
 * off to check error views, toasts and refresh.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.r;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Performance reports (scorecards and lists per service) and the recommended portfolios. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PerformanceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.reset();
        ActivityOnce.memberId = "";
    }

    /**
     * The parameter extra is added only when one is given, so a null leaves the intent without it;
     * the first-tab test opens a portfolio that way.
     */
    private Activity open(Class<? extends Activity> screen, String parameter) {
        Intent intent = new Intent(app, screen);
        if (parameter != null) intent.putExtra("parameter", parameter);
        return Backend.open(screen, intent);
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    /** The texts on screen of the pager's page at position. */
    private static List<String> page(Activity activity, int position) {
        return Launch.texts(((r) pager(activity).getAdapter()).q(position).getView());
    }

    private static RecyclerView list(Activity activity, int position, int id) {
        return ((r) pager(activity).getAdapter()).q(position).getView().findViewById(id);
    }

    private static void clickTab(Activity activity, int position) {
        // The first child of the tabs view holds one view per tab, so clicking its child at
        // position acts as a tap on that tab; settling afterwards lets the selected page load.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(position).performClick();
        Backend.settle();
    }

    private static String rowName(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tvRecoName)).getText().toString();
    }

    private static boolean anyRowSays(RecyclerView rows, String prefix) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only exit labels that are VISIBLE count, since a row can keep the label in its
            // layout but hidden; like every RecyclerView check here, only rows laid out on screen
            // are seen.
            TextView exit = rows.getChildAt(i).findViewById(R.id.tvRecoExit);
            if (exit.getVisibility() == View.VISIBLE && exit.getText().toString().startsWith(prefix)) return true;
        }
        return false;
    }

    private long requests(String part) {
        // Counts each recorded request whose text contains part anywhere, so a short part such as
        // recStatus=OPEN matches whatever host and other query fields surround it.
        return Backend.start().requests().stream().filter(q -> q.contains(part)).count();
    }

    /** Settles once the server has seen count requests containing part (a worker may send a tap's request late). */
    private void settleAfter(String part, long count) throws InterruptedException {
        // Polls every 10 ms for at most five seconds; after a timeout it still settles and
        // returns, and the assertions that follow report the failure.
        for (long end = System.currentTimeMillis() + 5000; requests(part) < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        Backend.settle();
    }

    @Test
    public void emlReportShowsTheEmlScorecardAndList() {
        Backend.signIn("10001", null, null, null);
        Activity report = open(PerformanceReport.class, "EML");
        // EML opens on position 1: across these tests the tabs run LM 0, EML 1, LCF 2 and SOM 3.
        assertEquals(1, pager(report).getCurrentItem());
        // Each figure must equal a whole text on the page, not part of one; the hit rate is 1 ÷ 3
        // = 33.33%.
        List<String> shown = page(report, 1);
        // EML: 3 closed (1 gain), 4 open; gains average 23.18%, losses -4.77%, closed held 60 days on average.
        for (String figure : new String[] {"1/3", "33.33%", "4", "23.18%", "-4.77%", "60 Days"}) {
            assertTrue(figure + " in " + shown, shown.contains(figure));
        }
        RecyclerView rows = list(report, 1, R.id.rvStockPerformance);
        // Seven rows are the three closed and four open calls; getChildCount counts only laid-out
        // rows, so this count relies on all of them fitting the screen size set in @Config.
        assertEquals(7, rows.getChildCount());
        assertTrue(shown.contains("WILLOW"));
    }

    @Test
    public void switchingToLcfShowsItsFiguresAndPostsAPerformanceLead() throws Exception {
        Backend.signIn("10001", null, null, null);
        Activity report = open(PerformanceReport.class, "EML");
        clickTab(report, 2);
        // Waiting for the lead request rather than just settling keeps the checks from racing a
        // tap whose post arrives late.
        settleAfter("api.equityreports.example/api/v1/Lead/Add", 1);
        assertEquals(2, pager(report).getCurrentItem());
        List<String> shown = page(report, 2);
        // LCF: all 4 closed calls were gains, 4 ÷ 4 = 100.00%, with 5 open, which gives the 4 + 5
        // = 9 rows checked below.
        for (String figure : new String[] {"4/4", "100.00%", "5", "18.36%", "120 Days"}) {
            assertTrue(figure + " in " + shown, shown.contains(figure));
        }
        assertFalse(shown.contains("1/3"));
        assertEquals(9, list(report, 2, R.id.rvStockPerformance).getChildCount());

        JSONArray leads = Backend.start().table("leads");
        // The newest lead is the last entry in the table, so each check reads index leads.length()
        // - 1.
        assertEquals("api.equityreports.example", leads.getJSONObject(leads.length() - 1).getString("Host"));
        assertEquals("Performance", leads.getJSONObject(leads.length() - 1).getString("Intrest"));
        assertEquals("10001", leads.getJSONObject(leads.length() - 1).getString("CID"));
    }

    @Test
    public void somShowsTheSomPerformance() {
        Backend.signIn("10001", null, null, null);
        Activity report = open(PerformanceReport.class, "SOM");
        assertEquals(3, pager(report).getCurrentItem());
        assertEquals(7, list(report, 3, R.id.rvStockPerformance).getChildCount());
        assertTrue(page(report, 3).contains("Pinecrest Realty Ltd."));
        // Exactly one SOM request shows that opening straight on this tab fetches its list once.
        assertEquals(1, requests("api.tradedesk.example/api/v1/StockPerformance/GetAll?PKGName=SOM"));
    }

    @Test
    public void subscribeOpensPricingForTheTabsService() {
        Backend.signIn("10001", null, null, null);
        Activity report = open(PerformanceReport.class, "LCF");
        report.findViewById(R.id.submit).performClick();
        Intent pricing = shadowOf(app).getNextStartedActivity();
        assertEquals(PricingPageEquityResearchCombo.class.getName(), pricing.getComponent().getClassName());
        // Subscribe passes the current tab's service to pricing in lower case: LCF gives lcf, and
        // after switching to tab 0, LM gives lm.
        assertEquals("lcf", pricing.getStringExtra("serviceName"));

        clickTab(report, 0);
        report.findViewById(R.id.submit).performClick();
        assertEquals("lm", shadowOf(app).getNextStartedActivity().getStringExtra("serviceName"));
    }

    @Test
    public void recommendedPortfolioListsLmAndTheOpenFilterNarrowsIt() throws Exception {
        Backend.signIn("10001", null, null, null);
        Activity portfolio = open(RecommendedPortfolio.class, "LM");
        assertEquals(0, pager(portfolio).getCurrentItem());
        RecyclerView rows = list(portfolio, 0, R.id.rvData);
        assertEquals(5, rows.getChildCount());
        assertEquals("Evergreen Chemicals Ltd.", rowName(rows, 0));

        View panel = portfolio.findViewById(R.id.rl_filterLayout);
        // The filter icon shows the panel; picking an option hides it again and fetches the list
        // with the matching recStatus.
        portfolio.findViewById(R.id.tvFilterIcon).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        portfolio.findViewById(R.id.rb_darkTheme).performClick();
        // FULL lists 8 rows against the 5 open ones, and at least one row shows a booked amount.
        settleAfter("recStatus=FULL", 1);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(8, rows.getChildCount());
        assertTrue(anyRowSays(rows, "Booked Rs. "));

        portfolio.findViewById(R.id.tvFilterIcon).performClick();
        portfolio.findViewById(R.id.rb_lightTheme).performClick();
        // The list's first load already sent one recStatus=OPEN request, so waiting for a second
        // one waits for this filter change.
        settleAfter("recStatus=OPEN", 2);
        assertEquals(5, rows.getChildCount());
        assertFalse(anyRowSays(rows, "Booked"));
        assertEquals(1, requests("GetRecommendations?CID=10001&pkgName=LM&recStatus=FULL"));
    }

    @Test
    public void aTableFragmentListsThePositions() {
        // The payment for 10002 is recorded before signing in, so the session the screen reads
        // already includes those packages.
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        Backend.signIn("10002", null, null, null);
        Activity portfolio = open(RecommendedPortfolio.class, "SOM");
        assertEquals(3, pager(portfolio).getCurrentItem());
        RecyclerView rows = list(portfolio, 3, R.id.rvData);
        assertEquals(4, rows.getChildCount());
        assertEquals("Cobblestone Paints Ltd.", rowName(rows, 0));
        assertTrue(page(portfolio, 3).contains("Rs. 439.36 on 01-03-2025"));
        assertTrue(anyRowSays(rows, "CMP Rs. "));
    }

    @Test
    public void aTableTabHighlightsAndFetchesTheListAgain() throws Exception {
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        Backend.signIn("10002", null, null, null);
        Activity portfolio = open(RecommendedPortfolio.class, "SOM");
        View page = ((r) pager(portfolio).getAdapter()).q(3).getView();
        page.findViewById(R.id.rl_closed).performClick();
        // Opening the screen fetched once and the tap fetches again, hence the wait for two
        // ViewPortfolioRA requests.
        settleAfter("activity=ViewPortfolioRA&CID=10002&PKGName=SOM", 2);
        // The tapped tab's label turns white and the All label drops to #cccccc, so only one tab
        // is highlighted at a time.
        assertEquals(Color.WHITE, ((TextView) page.findViewById(R.id.tv_closed)).getCurrentTextColor());
        assertEquals(Color.parseColor("#cccccc"), ((TextView) page.findViewById(R.id.tv_all)).getCurrentTextColor());
        assertEquals(2, requests("activity=ViewPortfolioRA&CID=10002&PKGName=SOM"));
        assertEquals(4, list(portfolio, 3, R.id.rvData).getChildCount());
    }

    @Test
    public void aSecondTableTabTappedBeforeTheFirstAnswersShowsOnlyItsRows() throws Exception {
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        Backend.signIn("10002", null, null, null);
        Activity portfolio = open(RecommendedPortfolio.class, "SOM");
        View page = ((r) pager(portfolio).getAdapter()).q(3).getView();
        // Two quick taps send a second and a third request; the list must end with the later tab's
        // 4 rows only, not both answers added together.
        page.findViewById(R.id.rl_open).performClick();
        page.findViewById(R.id.rl_closed).performClick();
        settleAfter("activity=ViewPortfolioRA&CID=10002&PKGName=SOM", 3);
        assertEquals(4, list(portfolio, 3, R.id.rvData).getChildCount());
    }

    @Test
    public void aTableTabTappedOfflineEmptiesTheShownList() {
        Backend.pay("10002", "LCF:365", "4999900", 40);
        Backend.signIn("10002", null, null, null);
        Activity portfolio = open(RecommendedPortfolio.class, "LCF");
        RecyclerView rows = list(portfolio, 2, R.id.rvData);
        assertTrue(rows.getChildCount() > 0);
        // The list was checked non-empty first, so the drop to zero comes from the offline tap;
        // searching from the list's parent finds this page's rl_open rather than another page's
        // view with the same id.
        Backend.setOnline(false);
        ((View) rows.getParent()).findViewById(R.id.rl_open).performClick();
        Backend.settle();
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void withNobodySignedInATableAsksForNothing() {
        Backend.signIn("10002", null, null, null);
        // Signing in stores a session, and clearing the static memberId afterwards leaves the
        // screen with no member, so it must send no ViewPortfolioRA request at all.
        ActivityOnce.memberId = "";
        Activity signedOut = open(RecommendedPortfolio.class, "SOM");
        assertEquals(0, list(signedOut, 3, R.id.rvData).getChildCount());
        assertEquals(0, requests("ViewPortfolioRA"));
    }

    @Test
    public void aParameterNoTabNamesOpensTheFirstTab() {
        Backend.signIn("10001", null, null, null);
        assertEquals(0, pager(open(PerformanceReport.class, "MB")).getCurrentItem());
        // MB names no tab and a missing parameter names none, so both screens fall back to
        // position 0.
        assertEquals(0, pager(open(RecommendedPortfolio.class, null)).getCurrentItem());
    }

    @Test
    public void offlineTheReportShowsTheErrorAndRefreshRestartsItOnceOnline() {
        Backend.signIn("10001", null, null, null);
        Backend.setOnline(false);
        Activity report = open(PerformanceReport.class, "EML");
        assertEquals(View.VISIBLE, report.findViewById(R.id.error).getVisibility());
        assertEquals(View.INVISIBLE, report.findViewById(R.id.relativeLayout).getVisibility());

        // Refresh checks the connection first: offline it only toasts and starts nothing, online
        // it restarts the same screen with the same parameter and finishes this one.
        report.findViewById(R.id.refreshButton).performClick();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        Backend.setOnline(true);
        report.findViewById(R.id.refreshButton).performClick();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(PerformanceReport.class.getName(), restart.getComponent().getClassName());
        assertEquals("EML", restart.getStringExtra("parameter"));
        assertTrue(report.isFinishing());
    }

    @Test
    public void offlineThePortfolioListsAskToCheckTheConnection() {
        Backend.signIn("10002", null, null, null);
        // Settling before the baseline count lets the sign-in's own requests finish, so the final
        // comparison sees only what the offline screen sent.
        Backend.settle();
        int launcherRequests = Backend.start().requests().size();
        Backend.setOnline(false);
        Activity portfolio = open(RecommendedPortfolio.class, "LM");
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // Pages 0 and 1 stay empty and the request count is unchanged, so offline the lists are
        // never asked for.
        assertEquals(0, list(portfolio, 0, R.id.rvData).getChildCount());
        assertEquals(0, list(portfolio, 1, R.id.rvData).getChildCount());
        assertEquals(launcherRequests, Backend.start().requests().size());
    }
}
