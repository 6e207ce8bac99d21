/*
 * Robolectric tests that drive the research screens against the Backend test server: the analyzer
 * and its search, the top-ten industries with their company lists and portfolio dialogs, the
 * sector browser and the notification inbox. They check what each screen shows, which activity it
 * starts next, its toasts, and the requests and tables the server records. setUp signs a member in
 * before every test. The static helpers signIn, next, texts and type are shared with SearchTest. A
 * test usually opens a screen, acts on its views, then calls Backend.settle or Backend.advance
 * before asserting on what the screen loaded.
 */
package opulent.stockaxis;

import static opulent.stockaxis.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The analyzer, the company search, the top-ten industries and the portfolio dialogs of an industry's companies. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ResearchTest {

    /**
     * Application context used to build every intent here and to read the shared preferences in
     * the sign-out test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every test starts on a freshly reset server with the same member
     * signed in.
     */
    @Before
    public void setUp() {
        signIn();
    }

    /** A fresh server, member 10001 signed in and the URL settings loaded, as the launcher leaves them. */
    static void signIn() {
        // The reset comes first so that the sign-in below is made against the fresh server, not
        // one left behind by an earlier test.
        Backend.reset();
        Backend.signIn("10001", "9876500001", "Arun Example", null);
    }

    /**
     * Robolectric hands back and removes the oldest activity start still pending, or null when
     * there is none. Each call uses up one launch, so a test that ignores a launch leaves it in
     * the way of the next call.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Collects the strings shown anywhere under the activity's decor view, so assertions can find
     * labels and values by plain text.
     */
    static List<String> texts(Activity activity) {
        return Launch.texts(activity.getWindow().getDecorView());
    }

    /**
     * Settles after setting the text, because the screens start their searches from text changes
     * and the results must arrive before the caller asserts.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        Backend.settle();
    }

    /**
     * Analyzer intent with "activity" set to "1". A caller can overwrite that extra by calling
     * putExtra again, as the test that opens the analyzer "from elsewhere" does with "0".
     */
    private Intent analyzerOn(String name, String fincode, String indCode) {
        return new Intent(app, AnalyzerMain.class).putExtra("compname", name).putExtra("globalFinCode", fincode)
                .putExtra("indCode", indCode).putExtra("activity", "1");
    }

    @Test
    public void theFavouriteFlagFollowsTheWatchlist() {
        // isFavourite is static on AnalyzerMain, so each open overwrites it and the second
        // assertion reads the second company's state.
        open(AnalyzerMain.class, analyzerOn("Orion Software Ltd.", "100016", "107"));
        assertTrue(AnalyzerMain.isFavourite);
        open(AnalyzerMain.class, analyzerOn("Horizon Infotech Ltd.", "100017", "107"));
        assertFalse(AnalyzerMain.isFavourite);
    }

    @Test
    public void aNotificationOpensTheAnalyzerByCompanyName() {
        // Only a company name comes in, so the fincode and industry code asserted below must come
        // from a lookup that finishes within the 1000 ms advanced.
        AnalyzerMain analyzer = open(AnalyzerMain.class, new Intent(app, AnalyzerMain.class)
                .putExtra("classname", "Notification").putExtra("parameter", "Granite"));
        Backend.advance(1000);
        assertEquals("100007", AnalyzerMain.fincode);
        assertEquals("103", AnalyzerMain.indCode);
        assertTrue(texts(analyzer).contains("Granite Cement Ltd."));
        // Opened by name, the search action just goes back.
        shadowOf(analyzer).clickMenuItem(R.id.action_search);
        assertTrue(analyzer.isFinishing());
        // A null here means the search action started no other screen; it only finished this one.
        assertEquals(null, next());
    }

    @Test
    public void backLeavesANotificationsAnalyzerWhoseCompanyWasNotFound() {
        // "Nowhere" matches no company, yet back must still finish the screen.
        AnalyzerMain analyzer = open(AnalyzerMain.class, new Intent(app, AnalyzerMain.class)
                .putExtra("classname", "Notification").putExtra("parameter", "Nowhere"));
        analyzer.onBackPressed();
        assertTrue(analyzer.isFinishing());
    }

    @Test
    public void openedFromElsewhereTheAnalyzerTitleLeadsToTheAnalyzerSearch() {
        // The second putExtra replaces the "1" set by analyzerOn.
        AnalyzerMain analyzer = open(AnalyzerMain.class, analyzerOn("Acme Industries Ltd.", "100001", "101").putExtra("activity", "0"));
        analyzer.findViewById(R.id.activity_title).performClick();
        Intent opened = next();
        assertEquals(SearchAnalyzer.class.getName(), opened.getComponent().getClassName());
        // The flags are compared exactly, so any added flag fails this test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        SearchAnalyzer search = open(SearchAnalyzer.class, opened);
        type(search, R.id.searchbarcomp, "acm");
        // Three letters are enough to start the search; "acm" is expected to match exactly one
        // company.
        assertEquals(1, ((ListView) search.findViewById(R.id.companymastername)).getAdapter().getCount());
    }

    /**
     * Selects the pager page and then advances 1000 ms so that page can load before its texts are
     * read.
     */
    private static List<String> page(AnalyzerMain analyzer, int position) {
        ((ViewPager) analyzer.findViewById(R.id.viewpager)).setCurrentItem(position);
        Backend.advance(1000);
        return texts(analyzer);
    }

    @Test
    public void theAnalyzerPagesShowTheCompanysFigures() {
        AnalyzerMain analyzer = open(AnalyzerMain.class, analyzerOn("Harbor Logistics Ltd.", "100027", "111"));
        List<String> snapshot = page(analyzer, 0);
        // Reads the value that directly follows its label in text order, so "Price" must be laid
        // out immediately before its figure.
        assertEquals("2320.88", snapshot.get(snapshot.indexOf("Price") + 1));
        // Financial Ratios: worked out from the yearly results, newest year first.
        List<String> ratios = page(analyzer, 5);
        // The three yearly values are joined with " | ".
        assertEquals("25.46 | 36.34 | 40.60", ratios.get(ratios.indexOf("ROE %") + 1));
        // Page 6 is expected to list another company from the same industry, 111.
        assertTrue(page(analyzer, 6).contains("Beacon Freight Ltd."));
    }

    @Test
    public void anUnknownCompanysPagesShowNoData() {
        AnalyzerMain analyzer = open(AnalyzerMain.class, analyzerOn("Nowhere Ltd.", "999999", "111"));
        // The unknown fincode 999999 leaves the snapshot page showing "No data".
        assertTrue(page(analyzer, 0).contains("No data"));
    }

    @Test
    public void theAnalyzerOffersRetryWhenTheConnectionDrops() {
        AnalyzerMain analyzer = open(AnalyzerMain.class, analyzerOn("Acme Industries Ltd.", "100001", "101"));
        // The connection drops after the screen has opened; the snackbar is looked for only after
        // 1500 ms have been advanced.
        Backend.setOnline(false);
        Backend.advance(1500);
        TextView retry = analyzer.findViewById(R.id.snackbar_action);
        assertTrue(retry.isShown());
        assertTrue(texts(analyzer).contains("Lost Internet Connection"));

        // A retry while still offline must leave the snackbar up.
        retry.performClick();
        assertTrue(retry.isShown());
        Backend.setOnline(true);
        retry.performClick();
        Backend.settle();
        assertFalse(retry.isShown());
        // The count fixes how many favourite checks the open and the two retries sent in all; one
        // more or one fewer fails the test.
        assertEquals(2, Backend.start().requests().stream().filter(r -> r.contains("checkfavourite")).count());
    }

    @Test
    public void openedOfflineTheAnalyzerOffersRetry() {
        // Offline from the start, so the pager gets its adapter only once a retry succeeds online.
        Backend.setOnline(false);
        AnalyzerMain analyzer = open(AnalyzerMain.class, analyzerOn("Acme Industries Ltd.", "100001", "101"));
        assertTrue(texts(analyzer).contains("Lost Internet Connection"));
        Backend.setOnline(true);
        analyzer.findViewById(R.id.snackbar_action).performClick();
        Backend.settle();
        assertNotNull(((ViewPager) analyzer.findViewById(R.id.viewpager)).getAdapter());
    }

    /**
     * Opens an industry's company list the way Top10Industries would, with the industry name and
     * code as extras.
     */
    private TopSectorCompanies industry(String indCode, String name) {
        return open(TopSectorCompanies.class, new Intent(app, TopSectorCompanies.class).putExtra("classname", "Top10Industries")
                .putExtra("selectedIndus", name).putExtra("ind_Code", indCode));
    }

    /**
     * Fails straight away when no dialog was shown, instead of failing later on a null.
     */
    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Unlike type, this does not settle: in these tests the dialogs act only when a button is
     * pressed.
     */
    private static String typed(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
        return text;
    }

    @Test
    public void anIndustryFromTheTopTenOpensItsCompaniesAndASeventhFieldIsRefused() throws Exception {
        Top10Industries top = open(Top10Industries.class, new Intent(app, Top10Industries.class));
        ListView list = top.findViewById(R.id.toptenheader);
        assertEquals(10, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        String label = ((TextView) first.findViewById(R.id.lblcompname)).getText().toString();
        // Rows are numbered, so the first label reads "1. " followed by the industry name.
        assertTrue(label.startsWith("1. "));

        first.performClick();
        Intent opened = next();
        // substring(3) strips the "1. " prefix; for example "1. X" becomes "X".
        assertEquals(label.substring(3), opened.getStringExtra("selectedIndus"));
        TopSectorCompanies companies = open(TopSectorCompanies.class, opened);
        RecyclerView rows = companies.findViewById(R.id.rvData);
        // The expected count is every company in the same IND_CODE in the server's data.
        // getChildCount counts only rows that are laid out, so this holds only while the whole
        // list fits the 640dp screen.
        int expected = Backend.start().db().where("companies", "IND_CODE", opened.getStringExtra("ind_Code")).size();
        assertEquals(expected, rows.getChildCount());
        List<String> shown = texts(companies);
        assertTrue(shown.contains(label.substring(3)));
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("Tech. Rating: ")));

        // Opens the field chooser, where six fields are already ticked; a seventh tick gets the
        // toast and the box stays unticked.
        companies.findViewById(R.id.tv_filterIcon).performClick();
        companies.findViewById(R.id.cb_peRatio).performClick();
        assertEquals("You can select 6 fields at a time", ShadowToast.getTextOfLatestToast());
        assertFalse(((android.widget.CheckBox) companies.findViewById(R.id.cb_peRatio)).isChecked());
    }

    @Test
    public void choosingFieldsChangesTheLinesEachCompanyShows() {
        TopSectorCompanies companies = industry("101", "Automobile");
        companies.findViewById(R.id.tv_filterIcon).performClick();
        // The six fields shown start ticked, so their boxes drop them (Mcap is not added a second time);
        // that leaves room for PE Ratio and the 52-week low.
        assertTrue(((android.widget.CheckBox) companies.findViewById(R.id.cb_mcap)).isChecked());
        // Two boxes are unticked and then two are ticked, so the count stays at six and neither
        // tick is refused.
        companies.findViewById(R.id.cb_trend).performClick();
        companies.findViewById(R.id.cb_mcap).performClick();
        companies.findViewById(R.id.cb_peRatio).performClick();
        companies.findViewById(R.id.cb_Low).performClick();
        // The shown lines change only when the fields are applied.
        companies.findViewById(R.id.rl_addfildsButton).performClick();
        Backend.settle();
        List<String> shown = texts(companies);
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("PE Ratio: ")));
        // The list is passed as the failure message, so a mismatch prints every shown text.
        assertTrue(shown.toString(), shown.contains("52 W L: " + Backend.start().db().first("companies", "ShortCode", "ACMEIND").optString("Low")));
        assertFalse(shown.stream().anyMatch(t -> t.startsWith("Mcap: ") || t.startsWith("Trend: ")));
        // Two requests: the first load and the reload after the fields were applied.
        assertEquals(2, Backend.start().requests().stream().filter(r -> r.contains("industry_companies")).count());
    }

    @Test
    public void aStockIsBoughtIntoAnExistingPortfolio() throws Exception {
        TopSectorCompanies companies = industry("101", "Automobile");
        RecyclerView rows = companies.findViewById(R.id.rvData);
        String shortCode = ((TextView) rows.getChildAt(0).findViewById(R.id.tvShortCode)).getText().toString();
        String fincode = Backend.start().db().first("companies", "ShortCode", shortCode).optString("Fincode");
        // Adding a stock first loads the member's portfolios into portlist; this member has two.
        rows.getChildAt(0).findViewById(R.id.tvAddPort).performClick();
        Backend.settle();
        RecyclerView portfolios = companies.findViewById(R.id.portlist);
        assertEquals(2, portfolios.getChildCount());
        assertTrue(texts(companies).containsAll(List.of("Long Term", "Trading")));

        portfolios.getChildAt(1).performClick();
        Dialog dialog = latestDialog();
        // Validation runs in order: quantity first, then price. Neither failure records a trade.
        dialog.findViewById(R.id.btnBuy).performClick();
        assertEquals("Please enter a valid quantity", ShadowToast.getTextOfLatestToast());
        typed(dialog, R.id.etQuantity, "10");
        dialog.findViewById(R.id.btnBuy).performClick();
        assertEquals("Please enter a valid price", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.start().table("trades").length() == 0);

        typed(dialog, R.id.etPrice, "1500");
        dialog.findViewById(R.id.btnBuy).performClick();
        Backend.settle();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Buy of "));
        JSONObject trade = Backend.start().table("trades").getJSONObject(0);
        // PF1002 is the portfolio picked at position 1; the trade must be booked there and its
        // fincode added to that portfolio's Fincodes.
        assertEquals("PF1002", trade.getString("PFUCC"));
        assertEquals(fincode, trade.getString("Fincode"));
        assertTrue(Backend.start().db().first("portfolios", "PFUCC", "PF1002").getString("Fincodes").contains(fincode));
    }

    @Test
    public void aMemberWithoutPortfoliosCreatesOneHoldingTheStock() {
        // With all of this member's portfolios removed, adding a stock opens the create-portfolio
        // dialog instead of the list.
        Backend.start().db().remove("portfolios", p -> p.optString("CID").equals("10001"));
        TopSectorCompanies companies = industry("103", "Cement");
        RecyclerView rows = companies.findViewById(R.id.rvData);
        rows.getChildAt(0).findViewById(R.id.tvAddPort).performClick();
        Backend.settle();
        Dialog dialog = latestDialog();
        // Creating with an empty name is refused with a toast before any request is made.
        dialog.findViewById(R.id.btnCreate).performClick();
        assertEquals("Please enter a portfolio name", ShadowToast.getTextOfLatestToast());
        typed(dialog, R.id.etPortfolioName, "Core Holdings");
        dialog.findViewById(R.id.btnCreate).performClick();
        Backend.settle();
        assertFalse(dialog.isShowing());
        assertEquals("Stock has been added in Portfolio", ShadowToast.getTextOfLatestToast());

        // Adding again now lists the single portfolio just created.
        rows.getChildAt(0).findViewById(R.id.tvAddPort).performClick();
        Backend.settle();
        RecyclerView portfolios = companies.findViewById(R.id.portlist);
        assertEquals(1, portfolios.getChildCount());
        assertTrue(texts(companies).contains("Core Holdings"));
    }

    @Test
    public void aPortfolioSavedAfterItsScreenClosedIsStillToldOf() {
        Backend.start().db().remove("portfolios", p -> p.optString("CID").equals("10001"));
        // Built through a controller rather than open so the screen can be destroyed while the
        // save is still pending.
        ActivityController<TopSectorCompanies> companies = Robolectric.buildActivity(TopSectorCompanies.class, new Intent(app, TopSectorCompanies.class)
                .putExtra("classname", "Top10Industries").putExtra("selectedIndus", "Cement").putExtra("ind_Code", "103")).setup();
        Backend.settle();
        ((RecyclerView) companies.get().findViewById(R.id.rvData)).getChildAt(0).findViewById(R.id.tvAddPort).performClick();
        Backend.settle();
        Dialog dialog = latestDialog();
        typed(dialog, R.id.etPortfolioName, "Core Holdings");
        dialog.findViewById(R.id.btnCreate).performClick();
        // The screen is destroyed before the save completes, yet the success toast must still
        // appear once the reply arrives.
        companies.destroy();
        Backend.settle();
        assertEquals("Stock has been added in Portfolio", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClassificationHeaderExplainsTheMarketCapClasses() {
        TopSectorCompanies companies = industry("101", "Automobile");
        TextView header = companies.findViewById(R.id.tvClassification);
        // The header text is a Spanned; clicking its first ClickableSpan opens the classification
        // dialog.
        ClickableSpan[] spans = ((Spanned) header.getText()).getSpans(0, header.length(), ClickableSpan.class);
        spans[0].onClick(header);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Market Cap Classification", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * ListView rows exist only after layout; populateItems makes the shadow create them so
     * getChildCount and getChildAt work.
     */
    private static ListView populated(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void typingFiltersTheSectorsAndTwoTickedSectorsShowTheirCompanies() throws Exception {
        SectorWiseStock sectors = open(SectorWiseStock.class, new Intent(app, SectorWiseStock.class));
        // Twelve sectors are listed unfiltered; typing "ce" leaves two.
        assertEquals(12, populated(sectors, R.id.listView).getChildCount());
        type(sectors, R.id.searchsector, "ce");
        ListView list = populated(sectors, R.id.listView);
        assertEquals(2, list.getChildCount());
        View show = sectors.findViewById(R.id.chksector);
        // Ticking both filtered sectors makes the show button appear.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertTrue(show.isShown());

        show.performClick();
        Intent opened = next();
        // The ticked sectors' codes are joined with ", ".
        assertEquals("103, 102", opened.getStringExtra("indcode"));
        ShowSectorCompanies companies = open(ShowSectorCompanies.class, opened);
        // Together the two sectors hold five companies.
        assertEquals(5, populated(companies, R.id.companymastername).getCount());
        assertTrue(texts(companies).containsAll(List.of("Granite Cement Ltd.", "Bluepeak Pharma Ltd.")));
    }

    @Test
    public void untickingCountsDownAndACompanySearchShowsItsSector() throws Exception {
        SectorWiseStock sectors = open(SectorWiseStock.class, new Intent(app, SectorWiseStock.class));
        ListView list = populated(sectors, R.id.listView);
        View show = sectors.findViewById(R.id.chksector);
        // Ticking and then unticking the same row hides the button and brings the static
        // selectedCount back to 0.
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        assertFalse(show.isShown());
        assertEquals(0, SectorWiseStock.selectedCount);

        ((android.widget.Spinner) sectors.findViewById(R.id.edtselect)).setSelection(1);
        Backend.settle();
        type(sectors, R.id.searchcomp, "harbor");
        ListView found = populated(sectors, R.id.companymastername);
        assertEquals(2, found.getCount());
        // Picking the second match opens its sector, 111.
        found.performItemClick(found.getChildAt(1), 1, 1);
        assertEquals("111", next().getStringExtra("indcode"));
    }

    @Test
    public void sectorsOfflineShowTheErrorUntilARefreshFindsTheConnection() {
        Backend.setOnline(false);
        SectorWiseStock sectors = open(SectorWiseStock.class, new Intent(app, SectorWiseStock.class));
        assertTrue(sectors.findViewById(R.id.error).isShown());
        sectors.findViewById(R.id.refreshButton).performClick();
        // A refresh while still offline only toasts and keeps the error shown.
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        Backend.setOnline(true);
        sectors.findViewById(R.id.refreshButton).performClick();
        Backend.settle();
        assertFalse(sectors.findViewById(R.id.error).isShown());
        // Once back online, a refresh hides the error and loads all twelve sectors.
        assertEquals(12, populated(sectors, R.id.listView).getChildCount());
    }

    /**
     * A scroll of 100000 pixels reaches the bottom whatever the row heights, and the settle lets
     * the next page load.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        Backend.settle();
    }

    @Test
    public void theInboxListsNotificationsAndScrollingLoadsTheNext20() throws Exception {
        Recommendations inbox = open(Recommendations.class, new Intent(app, Recommendations.class));
        RecyclerView list = inbox.findViewById(R.id.recomendation);
        assertEquals(20, list.getChildCount());
        // Opening the inbox records a read for this member.
        assertEquals("10001", Backend.start().table("notificationReads").getJSONObject(0).getString("CID"));
        scrollToEnd(list);
        assertEquals(40, list.getChildCount());
        // Top is the running total (40 after one scroll), not the size of a page.
        assertTrue(Backend.start().requests().stream().anyMatch(r -> r.contains("activity=notification&CID=10001&Top=40")));
    }

    @Test
    public void laterPagesAddOnlyTheNewNotifications() {
        Recommendations inbox = open(Recommendations.class, new Intent(app, Recommendations.class));
        RecyclerView list = inbox.findViewById(R.id.recomendation);
        scrollToEnd(list);
        scrollToEnd(list);
        List<String> expected = new java.util.ArrayList<>();
        // Expected order: notifications addressed to every member (empty CID) or to this member,
        // newest RDateTime first.
        Backend.start().db().where("notifications", n -> n.optString("CID").isEmpty() || n.optString("CID").equals("10001")).stream()
                .sorted(java.util.Comparator.comparing((JSONObject n) -> n.optString("RDateTime")).reversed())
                .forEach(n -> expected.add(n.optString("Msg")));
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tvMessage)).getText().toString());
        }
        // 46 rows after two scrolls means the last page added only the 6 that remained. Matching
        // the expected list exactly also shows that no row appears twice.
        assertEquals(46, shown.size());
        assertEquals(expected, shown);
    }

    @Test
    public void theInboxLoadsNothingOfflineAndSendsASignedOutMemberToTheStart() {
        Backend.setOnline(false);
        Recommendations inbox = open(Recommendations.class, new Intent(app, Recommendations.class));
        // Offline, the content stays hidden and no notification request is sent at all.
        assertFalse(inbox.findViewById(R.id.activity_root).isShown());
        assertFalse(Backend.start().requests().stream().anyMatch(r -> r.contains("notification")));

        Backend.setOnline(true);
        // An empty memID marks the member as signed out.
        app.getSharedPreferences("myprefrences", 0).edit().putString("memID", "").apply();
        Recommendations signedOut = open(Recommendations.class, new Intent(app, Recommendations.class));
        assertTrue(signedOut.isFinishing());
        Intent start = next();
        assertEquals(ActivityOnce.class.getName(), start.getComponent().getClassName());
        // The default "x" tells a stored empty string apart from a missing key, so the screen must
        // write "" to "mob" rather than remove it.
        assertEquals("", app.getSharedPreferences("myprefrences", 0).getString("mob", "x"));
    }
}
