/*
 * Robolectric tests for the advisory service pages, driven against the server that Backend
 * controls. Each test signs a member in through Backend and opens AdvisoryServices, either from
 * its More row or by intent, or opens ServiceScreen. It then moves the ViewPager with page() and
 * compares views, started intents, toasts and request counts with the server's tables. Calls must
 * run in a set order: an action that sends requests is followed by Backend.settle() before any
 * view is read, or the view still shows its pre-load state.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.r;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The advisory service pages (AdvisoryServices), ServiceScreen and the screens they open. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ServicesTest {

    /**
     * Positions of the AdvisoryServices pager pages. Tests index the package arrays by these
     * values, so LM to SOM must stay 0 to 3 in this order.
     */
    private static final int LM = 0, EML = 1, LCF = 2, SOM = 3, ABOUT_LCF = 4;

    /**
     * The shadow of this application records every started intent, and openServices, clicked and
     * the intent-draining test read them from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so that each test starts from Backend's reset state.
        Backend.reset();
        // memberId is a static field and outlives any activity, so a member signed in by an
        // earlier test would otherwise remain.
        ActivityOnce.memberId = "";
    }

    /** Opens the service pages as the app does, from their row in More, and waits for the first pages to load. */
    private ViewPager openServices() {
        // setup() runs the activity through create, start and resume so that its More rows exist
        // before they are searched.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ViewGroup rows = more.findViewById(R.id.llMoreEntries);
        // Each child of llMoreEntries is cast to TextView, so a row of any other type throws
        // ClassCastException; a row whose label does not match is skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals("Advisory Services")) rows.getChildAt(i).performClick();
        }
        // The click only records an intent; the activity is built here from that same intent so
        // that any extras the row set reach it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdvisoryServices.class.getName(), intent.getComponent().getClassName());
        Activity services = Robolectric.buildActivity(AdvisoryServices.class, intent).setup().get();
        // Lets the first pages' requests finish before the pager is returned.
        Backend.settle();
        return services.findViewById(R.id.viewpager);
    }

    /** Shows the page at position and lets its requests finish; returns its view. */
    private static View page(ViewPager pager, int position) {
        // setCurrentItem makes the pager create and attach the page's fragment, and settle then
        // lets that page's requests be answered before its view is read.
        pager.setCurrentItem(position);
        Backend.settle();
        return ((r) pager.getAdapter()).getItem(position).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int rows(View page) {
        // getChildCount counts the laid-out item views, not the adapter's items, so it equals the
        // server count only while every row fits the configured 360x640 dp screen.
        return ((RecyclerView) page.findViewById(R.id.rvStockPerformance)).getChildCount();
    }

    private static int serverRows(String pkg) {
        // The expected row count for a page is the number of recommendations rows whose PKGName
        // equals the package code.
        return Backend.start().db().where("recommendations", "PKGName", pkg).size();
    }

    private Intent clicked(View page, int id) {
        page.findViewById(id).performClick();
        // Returns null when the click started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String loadedUrl(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    private long requests(String part) {
        // A plain substring match against each recorded request, so a shorter part can count more
        // requests.
        return Backend.start().requests().stream().filter(q -> q.contains(part)).count();
    }

    @Test
    public void eachServicePageShowsItsPerformanceAndOffer() {
        Backend.signIn("10001", "9876500001", null, null);
        ViewPager pager = openServices();
        String[] packages = {"LM", "EML", "LCF", "SOM"};
        // The loop pairs position i with packages[i], which relies on LM to SOM being 0 to 3.
        for (int i = LM; i <= SOM; i++) {
            View page = page(pager, i);
            assertEquals(packages[i], serverRows(packages[i]), rows(page));
            assertEquals(packages[i], "Welcome offer", text(page, R.id.tv_greatChoice));
            assertEquals(packages[i], "Save Rs. 500 on your first plan. Apply coupon: WELCOME", text(page, R.id.tv_discriptionTextGreatChoice));
            assertEquals(packages[i], "Flat Rs. 500 off on the 14-day trial pack with coupon WELCOME", text(page, R.id.tv_autoScrollText));
        }
        // The first row on the LCF page must show the name held by the first recommendation the
        // server returns for LCF.
        assertEquals("Harborview Bank Ltd.", ((TextView) ((RecyclerView) page(pager, LCF).findViewById(R.id.rvStockPerformance))
                .getChildAt(0).findViewById(R.id.tvPerformanceName)).getText().toString());
    }

    @Test
    public void leavingTheServicesWhileTheEmlPageLoadsTakesItsAnswersQuietly() {
        Backend.signIn("10001", "9876500001", null, null);
        ActivityController<AdvisoryServices> services = Robolectric.buildActivity(AdvisoryServices.class).setup();
        ViewPager pager = services.get().findViewById(R.id.viewpager);
        // LCF is loaded and settled first. EML is then selected without settling, so EML's
        // requests are still outstanding when the activity is destroyed.
        page(pager, LCF);
        pager.setCurrentItem(EML);
        services.destroy();
        // Settling after destroy delivers those answers to a destroyed activity, and the test
        // requires that doing so throws nothing.
        Backend.settle();
        // Across both pages the offers action must have been requested exactly once.
        assertEquals(1, requests("marketdesk.example/Webservices/android/index.aspx?action=view&activity=viewoffersv1"));
    }

    @Test
    public void lcfShowsTheSectorPieAndMarketCapBarsOfItsOpenPositions() {
        Backend.signIn("10001", "9876500001", null, null);
        View lcf = page(openServices(), LCF);

        lcf.findViewById(R.id.tvSectorAllocation).performClick();
        assertEquals(View.VISIBLE, lcf.findViewById(R.id.llChartTitle).getVisibility());
        // Tapping the sector tab fills the pie from LCF's open positions.
        List<PieEntry> slices = ((PieChart) lcf.findViewById(R.id.piechart)).getData().getDataSet().getValues();
        List<String> shown = new ArrayList<>();
        float total = 0;
        for (PieEntry slice : slices) {
            // Each slice becomes "label rounded-value", e.g. a 40.0 slice labelled Banks gives
            // "Banks 40".
            shown.add(slice.getLabel() + " " + Math.round(slice.getValue()));
            total += slice.getValue();
        }
        // LCF's 5 open positions: 2 banks, one each in automobiles, cement and steel (newest first).
        assertEquals(List.of("Banks 40", "Automobile 20", "Cement 20", "Steel 20"), shown);
        // The slices are percentages, so with five positions each holding one fifth, the values
        // total 100 within 0.01.
        assertEquals(100f, total, 0.01f);
        RecyclerView legend = lcf.findViewById(R.id.legendListView);
        // The legend list holds one row per slice, in the same order.
        assertEquals(slices.size(), legend.getChildCount());
        assertEquals(slices.get(0).getLabel(), ((TextView) legend.getChildAt(0).findViewById(R.id.tvLegendName)).getText().toString());
        MarkerView pieMarker = (MarkerView) ((PieChart) lcf.findViewById(R.id.piechart)).getMarker();
        // refreshContent with a null highlight is enough to fill the marker text, formatted as
        // label, colon and the value to two decimals followed by %.
        pieMarker.refreshContent(slices.get(0), null);
        assertEquals("Banks : 40.00 %", ((TextView) pieMarker.findViewById(R.id.tvContent)).getText().toString());

        lcf.findViewById(R.id.tvMarketCapWeight).performClick();
        assertEquals(View.VISIBLE, lcf.findViewById(R.id.llBarTitle).getVisibility());
        BarChart bars = lcf.findViewById(R.id.barChart);
        List<BarEntry> entries = bars.getData().getDataSetByIndex(0).getValues();
        List<String> classes = new ArrayList<>();
        // The x-axis formatter turns each bar's x index into its cap class name, and y is the
        // share, e.g. 4 of 5 positions gives 80.0.
        for (BarEntry bar : entries) classes.add(bars.getXAxis().getFormattedLabel(bar.getX()) + " " + bar.getY());
        // 4 of the 5 are large caps, 1 a mid cap; the chart adds the missing class at 0.
        assertEquals(List.of("Large Cap 80.0", "Mid Cap 20.0", "Small Cap 0.0"), classes);
        MarkerView barMarker = (MarkerView) bars.getMarker();
        barMarker.refreshContent(entries.get(0), null);
        assertEquals("Large Cap : 80.00 %", ((TextView) barMarker.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void lcfCurrentPortfolioTabReplacesTheChartsAndTheMarketCapRowsStayAsLoaded() {
        Backend.signIn("10001", "9876500001", null, null);
        ViewPager pager = openServices();
        View lcf = page(pager, LCF);
        lcf.findViewById(R.id.tvSectorAllocation).performClick();
        // Opening the current-portfolio tab after the sector tab must hide the chart title and
        // show the portfolio block.
        lcf.findViewById(R.id.tvCurrentPortfolio).performClick();
        assertEquals(View.VISIBLE, lcf.findViewById(R.id.llCurrentPortfolio).getVisibility());
        assertEquals(View.GONE, lcf.findViewById(R.id.llChartTitle).getVisibility());

        // Each opening of the market-cap tab pads the loaded rows only with the classes they lack.
        LCFFragmentNew fragment = (LCFFragmentNew) ((r) pager.getAdapter()).getItem(LCF);
        lcf.findViewById(R.id.tvMarketCapWeight).performClick();
        // mcapList is read straight from the fragment. A second tap on the same tab must leave its
        // size unchanged, so padding for missing classes is not added again.
        int rows = fragment.mcapList.size();
        lcf.findViewById(R.id.tvMarketCapWeight).performClick();
        assertEquals(rows, fragment.mcapList.size());
    }

    @Test
    public void subscribeButtonsOpenPricingWithTheServiceNameTheirPageSends() {
        Backend.signIn("10001", "9876500001", null, null);
        ViewPager pager = openServices();
        int[] pages = {LM, EML, LCF, SOM, ABOUT_LCF};
        // The about-LCF page uses btCard1, while the four service pages use rl_btCard1.
        int[] buttons = {R.id.rl_btCard1, R.id.rl_btCard1, R.id.rl_btCard1, R.id.rl_btCard1, R.id.btCard1};
        // Indexed like pages. The extras pinned here are those each page sends as it stands: SOM
        // sends lcf and the about-LCF page sends eml.
        String[] names = {"lm", "eml", "lcf", "lcf", "eml"};
        for (int i = 0; i < pages.length; i++) {
            Intent pricing = clicked(page(pager, pages[i]), buttons[i]);
            assertEquals(PricingPageEquityResearchCombo.class.getName(), pricing.getComponent().getClassName());
            assertEquals(names[i], pricing.getStringExtra("serviceName"));
        }
    }

    @Test
    public void serviceScreenPagerShowsTheLmEmlAndLcfPerformance() {
        Backend.signIn("10001", "9876500001", null, null);
        // ServiceScreen is opened with parameter ML and settled, so its pager pages are loaded
        // before the tabs are checked.
        Activity screen = Robolectric.buildActivity(ServiceScreen.class, new Intent(app, ServiceScreen.class).putExtra("parameter", "ML"))
                .setup().get();
        Backend.settle();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        String[] packages = {"LM", "EML", "LCF"};
        String[] titles = {"Little \nMasters", "Emerging \nMarket Leaders", "Large Cap \nFocus"};
        // Child 0 of the tabs view holds one view per tab, and each tab's first child is its title
        // TextView, whose text includes a line break.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < packages.length; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
            assertEquals(packages[i], serverRows(packages[i]), rows(page(pager, i)));
        }
        screen.findViewById(R.id.tv_explorePerformance).performClick();
        // Although the screen was opened with ML, the explore button must start its activity with
        // parameter LCF.
        assertEquals("LCF", shadowOf(app).getNextStartedActivity().getStringExtra("parameter"));
    }

    @Test
    public void videoAndPresentationButtonsOpenTheirScreens() throws Exception {
        Backend.signIn("10001", "9876500001", null, null);
        ViewPager pager = openServices();
        // Launch.follow builds the activity from the recorded intent, so its WebView can be
        // checked for the URL it loaded.
        Activity video = Launch.follow(clicked(page(pager, LM), R.id.iv1_1));
        assertEquals(YouTubePlayerActivity.class, video.getClass());
        assertEquals("https://www.youtube.com/embed/1gEuboQU6ms?rel=0", loadedUrl(video, R.id.youtubeviewer));

        Activity presentation = Launch.follow(clicked(page(pager, EML), R.id.rl_presentation));
        assertEquals(PricingWebView.class, presentation.getClass());
        assertEquals("https://www.northvale.example/LearnEML", loadedUrl(presentation, R.id.webView));
        assertEquals("Presentation", presentation.getTitle().toString());

        // Without extras, ServiceScreen shows its own video and presentation. Its buttons are
        // reached through the decor view, because clicked() takes a View.
        Activity screen = Robolectric.buildActivity(ServiceScreen.class).setup().get();
        Backend.settle();
        assertEquals("https://www.youtube.com/embed/fEQLZAYqiLU?rel=0", loadedUrl(Launch.follow(clicked(screen.getWindow().getDecorView(), R.id.iv1_1)), R.id.youtubeviewer));
        assertEquals("https://www.northvale.example/LearnMilars", loadedUrl(Launch.follow(clicked(screen.getWindow().getDecorView(), R.id.rl_presentation)), R.id.webView));
    }

    @Test
    public void aVideoTapWhileOfflineOnlySaysToCheckTheConnection() {
        Backend.signIn("10001", "9876500001", null, null);
        View som = page(openServices(), SOM);
        // The connection is turned off only after the page has loaded, so the offline check
        // happens at tap time.
        Backend.setOnline(false);
        som.findViewById(R.id.iv1_1).performClick();
        assertEquals("Please check your Internet Connection", ShadowToast.getTextOfLatestToast());
        // Apart from the toast, nothing may be started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSomNotificationOpenedOfflineSaysToCheckTheConnection() {
        Backend.signIn("10001", "9876500001", null, null);
        Backend.setOnline(false);
        // Opened as from a SOM notification while offline. No toast may appear at open; it appears
        // only once the LCF page is shown.
        Intent intent = new Intent(app, AdvisoryServices.class).putExtra("classname", "Notification").putExtra("parameter", "SOM");
        ViewPager pager = Robolectric.buildActivity(AdvisoryServices.class, intent).setup().get().findViewById(R.id.viewpager);
        assertNull(ShadowToast.getTextOfLatestToast());
        page(pager, LCF);
        assertEquals("Please check your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anFaqExpandsAndCollapses() {
        Backend.signIn("10001", "9876500001", null, null);
        View lm = page(openServices(), LM);
        View answer = lm.findViewById(R.id.tvFAQExp1SubTitle);
        // The arrow text swaps between the UpIndicator string when the answer is open and the
        // DownIndicator string when it is closed.
        String down = app.getString(R.string.DownIndicator), up = app.getString(R.string.UpIndicator);
        assertEquals(View.GONE, answer.getVisibility());
        // The title opens the answer, and the arrow is tapped afterwards to close it again.
        lm.findViewById(R.id.tvFAQExp1Title).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(up, text(lm, R.id.tvFAQExp1Arrow));
        lm.findViewById(R.id.tvFAQExp1Arrow).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(down, text(lm, R.id.tvFAQExp1Arrow));
    }

    @Test
    public void aSubscribersPageHidesItsSubscribeButtonAndAFreeMembersPagesShowThem() {
        // Backend.pay gives member 10002 a plan list that names EML. Member 10001 has no such
        // plan, which the second half relies on.
        Backend.pay("10002", "MB:365,ST:365,EML:365,SOM:365", "4999900", 40);
        Backend.signIn("10002", "9876500002", null, null);
        ViewPager pager = openServices();
        // The flags are read only after Backend.advance(1200) has run. They are static fields on
        // AdvisoryServices, so their values carry over to the next sign-in.
        Backend.advance(1200);
        assertTrue(AdvisoryServices.isEmlActive);
        assertFalse(AdvisoryServices.isSubscribed);
        assertFalse(AdvisoryServices.isAdvisoryHidden);
        // The EML subscriber sees no subscribe button on EML but still sees it on LM.
        assertEquals(View.GONE, page(pager, EML).findViewById(R.id.rl_btCard1).getVisibility());
        assertEquals(View.VISIBLE, page(pager, LM).findViewById(R.id.rl_btCard1).getVisibility());

        Backend.signIn("10001", "9876500001", null, null);
        // Reopening for member 10001 must reset isEmlActive to false, and the EML button must show
        // again.
        pager = openServices();
        Backend.advance(1200);
        assertFalse(AdvisoryServices.isEmlActive);
        assertEquals(View.VISIBLE, page(pager, EML).findViewById(R.id.rl_btCard1).getVisibility());
    }

    @Test
    public void theLcfPageAsksTheServerForTheMemberTypeBeforeItsOffer() {
        Backend.pay("10002", "ML:30", "2499900", 25);
        Backend.signIn("10002", "9876500002", null, null);
        Backend.settle();
        // The checkmobile count is taken after sign-in has settled, so the later check isolates
        // the single extra request made by the LCF page.
        long launcherCheck = requests("checkmobile&Mobile=9876500002&Email=9876500002");
        View lcf = page(openServices(), LCF);
        assertEquals("Renewal offer", text(lcf, R.id.tv_greatChoice));
        assertEquals(launcherCheck + 1, requests("checkmobile&Mobile=9876500002&Email=9876500002"));
    }

    @Test
    public void withoutAMemberTheLcfChartsAreNotRequestedAndSignInOpens() {
        // Clearing the app's preferences and starting ActivityOnce leaves no member signed in, and
        // the intent that ActivityOnce starts is discarded.
        app.getSharedPreferences("myprefrences", 0).edit().clear().apply();
        Robolectric.buildActivity(ActivityOnce.class).setup();
        shadowOf(app).getNextStartedActivity();
        ViewPager pager = openServices();
        page(pager, LCF);
        // With no member, the LCF page must send neither chart request.
        assertEquals(0, requests("SectorAllocation"));
        assertEquals(0, requests("McapAllocation"));
        List<String> started = new ArrayList<>();
        // Drains every started intent, because the sign-in screen need not be the first one
        // started.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LoginUser.class.getName()));
    }

    @Test
    public void theFullScreenGraphShowsTheSameReturnSeriesAsTheLcfPage() throws Exception {
        Backend.signIn("10001", "9876500001", null, null);
        View lcf = page(openServices(), LCF);
        // The absolute-performance tab loads the chart HTML into the page's WebView once its data
        // has been settled.
        lcf.findViewById(R.id.tvAbsolutePerformance).performClick();
        Backend.settle();
        String pageChart = shadowOf((WebView) lcf.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // Skips the six characters of "data:[" and keeps everything through the last inner bracket
        // before "]],". For example, "data:[[a,b],[c,d]]," yields "[a,b],[c,d]".
        String series = pageChart.substring(pageChart.indexOf("data:[") + 6, pageChart.indexOf("]],") + 1);
        assertTrue(series, series.startsWith("[1672531200000,97.72]"));

        Activity graph = Launch.follow(clicked(lcf, R.id.iv_fullScreen));
        assertEquals(FullScreenGraph.class, graph.getClass());
        String fullChart = shadowOf((WebView) graph.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The full-screen chart must embed the very same series text, and its progress bar must be
        // hidden once loaded.
        assertTrue(fullChart.contains("data:[" + series + "]"));
        assertEquals(View.GONE, graph.findViewById(R.id.progressBar).getVisibility());
    }
}
