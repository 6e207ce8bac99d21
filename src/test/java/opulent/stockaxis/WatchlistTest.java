/*
 * Drives the watchlist screens under Robolectric by clicking, typing and dragging on their real
 * views, then checks rows, headers, toasts, dialogs and started intents against the rows kept in
 * Backend's db. Every test begins with setUp, which resets Backend, stores member 10001 in the
 * prefs file, sets up ActivityOnce and clears the started-activity queue, so nextStarted sees only
 * what the test itself launches. Small helpers read the company and data columns, open menu
 * entries behind the pen icon and build touch gestures. After an action that reaches the server,
 * the tests call Backend.advance or Backend.settle before asserting. The widget tests install
 * WidgetHost so that data-changed notices reach the list factory that bindList stores.
 */
package opulent.stockaxis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.model.PortfolioReviewItem;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import opulent.stockaxis.app_widget.WidgetProvider;
import opulent.stockaxis.app_widget.WidgetService;
import opulent.stockaxis.app_widget.alarm.AlarmWakeupService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The watchlist (WatchListActivity hosting the MainActivity fragment), its column screens and review. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WatchlistTest {

    /**
     * The Robolectric application context, used for the prefs file, the widget manager, the alarm
     * service and for building intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reset runs first so that each test opens on the same watchlist: member 10001 holds
        // ACMEIND, ORIONSOFT (fincode 100016) and LAKEBANK (fincode 100019), as the tests below
        // show.
        Backend.reset();
        // memID 10001 matches the CID carried by the watchlist, columns and review rows that the
        // tests read back.
        app.getSharedPreferences("myprefrences", 0).edit().putString("memID", "10001").putString("mob", "9876500001")
                .putString("nam", "Arun Example").putString("emai", "arun@example.com").putString("countrycode", "+91").apply();
        // ActivityOnce is set up before any screen under test. Whatever it starts is dropped by
        // the next line.
        Robolectric.buildActivity(ActivityOnce.class).setup();
        // After this, nextStarted returns only activities started by the test's own clicks, and it
        // returns null when there were none.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private ActivityController<WatchListActivity> open() {
        // setup runs create, start and resume. The controller is returned so that a test can later
        // pause and resume this same screen.
        ActivityController<WatchListActivity> screen = Robolectric.buildActivity(WatchListActivity.class).setup();
        // Lets the screen's first load finish, so asserts made right after open() see the filled
        // list.
        Backend.advance(100);
        return screen;
    }

    /** Short codes of the company column, top to bottom. */
    private static List<String> companies(Activity screen) {
        // Walks the ListView's laid-out children in order, so the result is the order as drawn,
        // e.g. [ACMEIND, ORIONSOFT, LAKEBANK] for the starting watchlist.
        ListView list = screen.findViewById(R.id.myfavlistviewcompany);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvShortCode)).getText().toString());
        }
        return out;
    }

    /** The texts of the data cells of row i. */
    private static List<String> cells(Activity screen, int i) {
        // Row i of the data column is a ViewGroup of TextViews, one per chosen column. Index 0
        // sits under firstyearcol, and with the default eleven columns the list has eleven
        // entries.
        ViewGroup row = (ViewGroup) ((ListView) screen.findViewById(R.id.myfavlistviewdata)).getChildAt(i);
        List<String> out = new ArrayList<>();
        for (int c = 0; c < row.getChildCount(); c++) out.add(((TextView) row.getChildAt(c)).getText().toString());
        return out;
    }

    /** Opens the screen of the More entry with this label. */
    private static Activity fromMore(String label) throws Exception {
        // Builds a fresh MoreActivity and clicks every llMoreEntries child whose text equals the
        // label.
        ViewGroup more = Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(R.id.llMoreEntries);
        for (int i = 0; i < more.getChildCount(); i++) {
            if (((TextView) more.getChildAt(i)).getText().toString().equals(label)) more.getChildAt(i).performClick();
        }
        // Launch.follow turns the intent started by that click into the running Activity, which
        // callers cast to WatchListActivity or FOWatchlistActivity.
        Activity screen = Launch.follow(nextStarted());
        // The opened screen gets its load done before the caller reads it.
        Backend.advance(100);
        return screen;
    }

    private static String header(Activity screen, int id) {
        // A header's text may hold a newline, as in "Previous\nPrice".
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void option(Activity screen, int position) {
        // Opens the menu behind the pen icon. Tests pass position 1 for delete mode, 2 for
        // rearranging, 3 for choosing columns and 4 for portfolio review.
        screen.findViewById(R.id.iv_pen).performClick();
        ListView options = screen.findViewById(R.id.optionsListView);
        // The id argument is given the position as well.
        options.performItemClick(options.getChildAt(position), position, position);
        // settle runs after the click because several menu entries go to the server.
        Backend.settle();
    }

    private static void tick(Activity screen, String shortCode) {
        // Tests call this after option(screen, 1), which the delete test shows makes each row's
        // cbSelect visible.
        ListView list = screen.findViewById(R.id.myfavlistviewcompany);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvShortCode)).getText().toString().equals(shortCode)) {
                // Clicks every row with a matching code, so a duplicated code would tick each
                // copy.
                row.findViewById(R.id.cbSelect).performClick();
            }
        }
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns, so consecutive calls read successive launches.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void twoStocksInTheWatchlistAreShownWithTheChosenColumns() throws Exception {
        // Dropping fincode 100019 leaves two rows for member 10001, so the screen opened from More
        // lists only ACMEIND and ORIONSOFT.
        Backend.start().db().remove("watchlist", w -> w.optString("Fincode").equals("100019"));
        Activity screen = fromMore("Watchlist");
        assertTrue(screen instanceof WatchListActivity);
        assertEquals(List.of("ACMEIND", "ORIONSOFT"), companies(screen));
        // The default column order puts Price, PL and InsertedPrice in the first three headers.
        assertEquals("Price", header(screen, R.id.firstyearcol));
        assertEquals("% P&L", header(screen, R.id.secondyearcol));
        assertEquals("Previous\nPrice", header(screen, R.id.thirdyearcol));
        List<String> acme = cells(screen, 0);
        assertEquals("1608.49", acme.get(0));
        // Cell 2 is the InsertedPrice column: the stored price with a thousands comma, and the
        // row's InsertedDate on a second line.
        assertEquals("1,479.81\n12-03-2025", acme.get(2));
        assertEquals("Bullish", acme.get(3));
        // Eleven cells, one for each of the eleven default columns that the paramlist in
        // chosenColumnsAreSavedAndTheTableShowsThem lists.
        assertEquals(11, acme.size());
    }

    @Test
    public void storedColumnsThatStartWithTheAddedDateStillFillTheTableFromTheFirstColumn() throws Exception {
        // This stored list begins with InsertedDate, which is not among the default eleven. The
        // asserts below require Price still to head the first column and fill its cells.
        Backend.start().db().add("columns", new JSONObject().put("CID", "10001")
                .put("Columns", "InsertedDate,Price,PL,InsertedPrice,Trend,Rating,MCap,PE,ROE,ROCE,High,Low"));
        Activity screen = open().get();
        assertEquals(List.of("ACMEIND", "ORIONSOFT", "LAKEBANK"), companies(screen));
        assertEquals("Price", header(screen, R.id.firstyearcol));
        assertEquals("1608.49", cells(screen, 0).get(0));
    }

    @Test
    public void aStockIsAddedByTypingThreeLettersAndPickingIt() throws Exception {
        Activity screen = open().get();
        EditText search = screen.findViewById(R.id.searchbarcomp);
        search.performClick();
        // Three letters are enough for the company search. fewerThanThreeLettersSearchNothing
        // checks that two letters send no request.
        search.setText("Nor");
        Backend.advance(100);
        ListView results = screen.findViewById(R.id.companymastername);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Only the company with fincode 100002 matches "Nor" in Backend's companies.
        assertEquals(1, results.getCount());
        assertEquals("Northwind Motors Ltd.", ((TextView) results.getChildAt(0).findViewById(R.id.lblcompname)).getText().toString());

        // Picking the result appends NWMOTORS to the list and stores a watchlist row for fincode
        // 100002, with CID 10001 and Qty 0.
        results.performItemClick(results.getChildAt(0), 0, 0);
        Backend.advance(100);
        assertEquals(List.of("ACMEIND", "ORIONSOFT", "LAKEBANK", "NWMOTORS"), companies(screen));
        JSONObject added = Backend.start().db().first("watchlist", "Fincode", "100002");
        assertEquals("10001", added.getString("CID"));
        assertEquals("0", added.getString("Qty"));
    }

    @Test
    public void aTickedStockIsDeletedAfterConfirming() {
        Activity screen = open().get();
        // Option 1 turns on delete mode: deletelinear appears, along with a checkbox on each row.
        option(screen, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deletelinear).getVisibility());
        CheckBox box = ((ListView) screen.findViewById(R.id.myfavlistviewcompany)).getChildAt(1).findViewById(R.id.cbSelect);
        assertEquals(View.VISIBLE, box.getVisibility());
        tick(screen, "ORIONSOFT");
        screen.findViewById(R.id.deletebutton).performClick();
        // The latest AlertDialog is read, so no other dialog may be built between the delete click
        // and this line.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to remove the selected stocks from your watchlist?", shadowOf(confirm).getMessage().toString());

        // Confirming removes ORIONSOFT (fincode 100016) from Backend's db and redraws the list
        // without it, with a toast.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.advance(100);
        assertEquals("The stock has been removed from your Watchlist", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("ACMEIND", "LAKEBANK"), companies(screen));
        assertTrue(Backend.start().db().where("watchlist", "Fincode", "100016").isEmpty());
    }

    @Test
    public void deleteWithNothingTickedAsksToSelectAndNoKeepsTheStocks() {
        Activity screen = open().get();
        option(screen, 1);
        // With no box ticked, the delete button asks for a selection by toast.
        screen.findViewById(R.id.deletebutton).performClick();
        assertEquals("Please select the stocks to delete", ShadowToast.getTextOfLatestToast());

        tick(screen, "ACMEIND");
        screen.findViewById(R.id.deletebutton).performClick();
        // The negative button leaves all three rows in place, both stored and shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Backend.advance(100);
        assertEquals(3, Backend.start().db().where("watchlist", "CID", "10001").size());
        assertEquals(List.of("ACMEIND", "ORIONSOFT", "LAKEBANK"), companies(screen));
    }

    @Test
    public void theCompanyAndAColumnSortBothWays() {
        Activity screen = open().get();
        // description is the company header. The first tap sorts ORIONSOFT, LAKEBANK, ACMEIND and
        // the second tap reverses that order.
        screen.findViewById(R.id.description).performClick();
        Backend.advance(100);
        assertEquals(List.of("ORIONSOFT", "LAKEBANK", "ACMEIND"), companies(screen));
        screen.findViewById(R.id.description).performClick();
        Backend.advance(100);
        assertEquals(List.of("ACMEIND", "LAKEBANK", "ORIONSOFT"), companies(screen));

        // fifthyearcol is the Rating column, and cell 4 holds its value. The first tap puts the
        // highest rating first (LAKEBANK, 4.0), and the second tap the lowest (ACMEIND, 3.1).
        screen.findViewById(R.id.fifthyearcol).performClick();
        Backend.advance(100);
        assertEquals("Rating", header(screen, R.id.fifthyearcol));
        assertEquals(List.of("LAKEBANK", "ORIONSOFT", "ACMEIND"), companies(screen));
        assertEquals("4.0", cells(screen, 0).get(4));
        // The arrow's text is kept so the last assert can check that the second tap changed it.
        String up = header(screen, R.id.arrowfive);
        screen.findViewById(R.id.fifthyearcol).performClick();
        Backend.advance(100);
        assertEquals(List.of("ACMEIND", "ORIONSOFT", "LAKEBANK"), companies(screen));
        assertEquals("3.1", cells(screen, 0).get(4));
        assertFalse(up.equals(header(screen, R.id.arrowfive)));
    }

    @Test
    public void reorderedColumnsAreSavedAndTheTableFollows() throws Exception {
        ActivityController<WatchListActivity> watchlist = open();
        // Option 2 starts EditColumns. The screen is then built from that captured intent, so it
        // gets the same extras.
        option(watchlist.get(), 2);
        Intent rearrange = nextStarted();
        assertEquals(EditColumns.class.getName(), rearrange.getComponent().getClassName());
        EditColumns columns = Robolectric.buildActivity(EditColumns.class, rearrange).setup().get();
        Backend.advance(100);
        DynamicListView list = columns.findViewById(R.id.listView);
        assertEquals("1 .", ((TextView) list.getChildAt(0).findViewById(R.id.editcolumnnumber)).getText().toString());
        // Dragging row 0 (Price) onto row 2 moves it to third place and shifts Previous Price up
        // to row 1, giving PL, InsertedPrice, Price.
        drag(list, 0, 2);
        Backend.advance(100);
        assertEquals("Previous\nPrice", ((TextView) list.getChildAt(1).findViewById(R.id.editcolumntext)).getText().toString());
        assertEquals("Price", ((TextView) list.getChildAt(2).findViewById(R.id.editcolumntext)).getText().toString());

        // After saving, the table reads % P&L first and Price third, so ACMEIND's 1608.49 now sits
        // in cell 2.
        Activity screen = doneAndBack(columns, watchlist, "PL,InsertedPrice,Price,Trend,Rating,MCap,PE,ROE,ROCE,High,Low");
        assertEquals("% P&L", header(screen, R.id.firstyearcol));
        assertEquals("Price", header(screen, R.id.thirdyearcol));
        assertEquals("1608.49", cells(screen, 0).get(2));
    }

    /** Taps Done on a column screen, checks the columns the server stored, and brings the watchlist back. */
    private static Activity doneAndBack(Activity columnScreen, ActivityController<WatchListActivity> watchlist, String saved) throws Exception {
        // Done must both store the columns and finish the column screen. settle lets the save
        // complete before the stored row is read.
        columnScreen.findViewById(R.id.donetextview).performClick();
        Backend.settle();
        assertTrue(columnScreen.isFinishing());
        assertEquals(saved, Backend.start().db().first("columns", "CID", "10001").getString("Columns"));
        // The watchlist is paused and resumed instead of rebuilt, so the asserts check that
        // resuming alone picks up the saved columns.
        watchlist.pause().resume();
        Backend.advance(100);
        return watchlist.get();
    }

    private static void drag(ListView list, int from, int to) {
        // Builds one gesture at x = 10: a press at the middle of row from, a move 50 ms later to
        // the middle of row to, and a release there 100 ms after the press. All three share
        // downTime t. A row at top 200 with height 100, for example, gives y = 250.
        View a = list.getChildAt(from), b = list.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, a.getTop() + a.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, b.getTop() + b.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, b.getTop() + b.getHeight() / 2f, 0));
    }

    @Test
    public void chosenColumnsAreSavedAndTheTableShowsThem() throws Exception {
        ActivityController<WatchListActivity> watchlist = open();
        option(watchlist.get(), 3);
        Intent choose = nextStarted();
        assertEquals(EditColumnPrefs.class.getName(), choose.getComponent().getClassName());
        // The extra carries the current columns joined by a comma and a space, in table order.
        assertEquals("Price, PL, InsertedPrice, Trend, Rating, MCap, PE, ROE, ROCE, High, Low", choose.getStringExtra("paramlist"));
        EditColumnPrefs prefs = Robolectric.buildActivity(EditColumnPrefs.class, choose).setup().get();
        Backend.advance(100);
        ListView list = prefs.findViewById(R.id.listView);
        // Item 0 (Price) starts ticked and item 6 unticked. Clicking both drops Price and adds
        // PBV, which is saved at the end of the list.
        assertTrue(list.isItemChecked(0));
        assertFalse(list.isItemChecked(6));
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(6), 6, 6);
        Activity screen = doneAndBack(prefs, watchlist, "PL,InsertedPrice,Trend,Rating,MCap,PE,ROE,ROCE,High,Low,PBV");
        assertEquals("% P&L", header(screen, R.id.firstyearcol));
        // P/BV is the header of the PBV column, which is eleventh in the saved order.
        assertEquals("P/BV", header(screen, R.id.elevenyearcol));
    }

    @Test
    public void theWholeWatchlistGoesToPortfolioReview() throws Exception {
        Activity screen = open().get();
        option(screen, 4);
        Intent review = nextStarted();
        assertEquals(PortfolioReviewResult.class.getName(), review.getComponent().getClassName());
        // CompanyList carries the whole watchlist as three PortfolioReviewItem entries, in list
        // order.
        List<?> sent = (List<?>) review.getSerializableExtra("CompanyList");
        assertEquals(3, sent.size());
        assertEquals("Acme Industries Ltd.", ((PortfolioReviewItem) sent.get(0)).companyName);
        // Once settled, Backend's db holds one review row per stock, each with Status True and the
        // name from the prefs file.
        Backend.settle();
        List<JSONObject> stored = Backend.start().db().where("reviews", "CID", "10001");
        assertEquals(3, stored.size());
        for (JSONObject r : stored) {
            assertEquals("True", r.getString("Status"));
            assertEquals("Arun Example", r.getString("Name"));
        }
    }

    @Test
    public void anEmptyWatchlistSaysSoAndDeleteOrReviewAskForStocks() {
        // Removing every row with CID 10001 empties the member's watchlist.
        Backend.start().db().remove("watchlist", w -> w.optString("CID").equals("10001"));
        Activity screen = open().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recordsfound).getVisibility());
        // The header is INVISIBLE, so it keeps its space while recordsfound shows.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.headerlayout).getVisibility());
        option(screen, 1);
        assertEquals("Please add stocks to your Watchlist", ShadowToast.getTextOfLatestToast());
        // Delete mode stays off when there are no stocks.
        assertEquals(View.GONE, screen.findViewById(R.id.deletelinear).getVisibility());
        // The toast record is cleared so that the next assert cannot pass on the first toast.
        ShadowToast.reset();
        option(screen, 4);
        assertEquals("Please add stocks to your Watchlist", ShadowToast.getTextOfLatestToast());
        // No activity starts, so review never opens on an empty list.
        assertEquals(null, nextStarted());
    }

    @Test
    public void offlineTheErrorLayoutShowsAndRefreshAndDeleteSayWhy() {
        Activity online = open().get();
        option(online, 1);
        // No box is ticked here, so the connection message must come before the nothing-selected
        // message.
        Backend.setOnline(false);
        online.findViewById(R.id.deletebutton).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());

        // A screen opened while offline shows the error layout in place of main_content.
        // Refreshing while still offline keeps the error layout and toasts "Please Try Again".
        Activity screen = open().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.main_content).getVisibility());
        screen.findViewById(R.id.refreshButton).performClick();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error).getVisibility());
    }

    @Test
    public void fewerThanThreeLettersSearchNothing() {
        Activity screen = open().get();
        EditText search = screen.findViewById(R.id.searchbarcomp);
        search.performClick();
        // Two letters only.
        search.setText("No");
        Backend.settle();
        assertEquals(View.GONE, screen.findViewById(R.id.companymastername).getVisibility());
        // Backend recorded no request containing activity=company&, so the search never reached
        // the server.
        assertTrue(Backend.start().requests().stream().noneMatch(r -> r.contains("activity=company&")));
    }

    @Test
    public void notAvailableCountsAsZeroWhenSortingNumbers() throws Exception {
        // An InsertedPrice of 0 makes LAKEBANK's % P&L cell (index 1) read N/A.
        Backend.start().db().first("watchlist", "Fincode", "100019").put("InsertedPrice", "0");
        Activity screen = open().get();
        assertEquals("N/A", cells(screen, 2).get(1));
        // LAKEBANK stays in the middle for both sort directions, as an N/A counted as zero does
        // when ACMEIND and ORIONSOFT lie on opposite sides of zero.
        screen.findViewById(R.id.secondyearcol).performClick();
        Backend.advance(100);
        assertEquals(List.of("ACMEIND", "LAKEBANK", "ORIONSOFT"), companies(screen));
        screen.findViewById(R.id.secondyearcol).performClick();
        Backend.advance(100);
        assertEquals(List.of("ORIONSOFT", "LAKEBANK", "ACMEIND"), companies(screen));
    }

    /** The launcher's part: it tells the bound list factory to reload when the app says its data changed. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Static so the Robolectric-made shadow can reach the factory that bindList stores. It
         * keeps its value until the next bindList call.
         */
        static RemoteViewsService.RemoteViewsFactory boundList;

        @Implementation
        protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
            // Replaces the shadow's method: only notices for lvAppWidgets with at least one id
            // make the factory reload its rows, as a launcher would.
            if (viewId == R.id.lvAppWidgets && appWidgetIds.length > 0 && boundList != null) boundList.onDataSetChanged();
        }
    }

    /** Binds the widget's list service and loads its rows, as the launcher does. */
    private RemoteViewsService.RemoteViewsFactory bindList() {
        // Builds WidgetService and asks it for the factory with this same intent.
        Intent service = new Intent(app, WidgetService.class);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(WidgetService.class, service).create().get().onGetViewFactory(service);
        // onCreate then onDataSetChanged, in that order, as a launcher runs them before reading
        // rows.
        rows.onCreate();
        rows.onDataSetChanged();
        WidgetHost.boundList = rows;
        return rows;
    }

    private static void addToServerWatchlist(String fincode) throws Exception {
        // Writes straight to Backend's db, bypassing the app, so the row can show on the widget
        // only after a reload.
        Backend.start().db().add("watchlist", new JSONObject().put("CID", "10001").put("Fincode", fincode).put("InsertedPrice", "4000")
                .put("InsertedDate", "01-06-2025"));
    }

    @Test
    @Config(shadows = WidgetHost.class)
    public void theWidgetListsTheWatchlistRefreshReloadsItAndARowOpensIt() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Creates a widget id whose views the provider builds from collection_widget.
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.collection_widget);
        ViewGroup widget = (ViewGroup) shadowOf(manager).getViewFor(id);
        RemoteViewsService.RemoteViewsFactory rows = bindList();
        assertEquals(3, rows.getCount());
        // apply inflates row 0 against the widget so its TextViews can be read.
        View first = rows.getViewAt(0).apply(app, widget);
        assertEquals("Acme Industries Ltd.", ((TextView) first.findViewById(R.id.tvWidgetCompany)).getText().toString());
        assertEquals("1608.49", ((TextView) first.findViewById(R.id.tvWidgetPrice)).getText().toString());

        addToServerWatchlist("100004");
        // The refresh icon, then settle: the count going from 3 to 4 needs the data-changed notice
        // to reach rows through WidgetHost.
        widget.findViewById(R.id.ivUpdateList).performClick();
        Backend.settle();
        assertEquals(4, rows.getCount());

        // The list's tag is read as the PendingIntent for row clicks. Sending it with an empty
        // fill-in intent must start WatchListScreen.
        PendingIntent rowClick = (PendingIntent) widget.findViewById(R.id.lvAppWidgets).getTag();
        rowClick.send(app, 0, new Intent());
        Backend.settle();
        assertEquals(WatchListScreen.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(shadows = WidgetHost.class)
    public void whileAWidgetExistsTheAlarmRefreshesItEveryFifteenMinutes() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.collection_widget);
        RemoteViewsService.RemoteViewsFactory rows = bindList();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Creating the widget leaves a repeating alarm scheduled every 15 × 60 × 1000 = 900000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(15 * 60 * 1000L, alarm.getIntervalMs());

        addToServerWatchlist("100004");
        // Firing the alarm's PendingIntent reloads the list to four rows.
        alarm.operation.send();
        Backend.settle();
        assertEquals(4, rows.getCount());

        // onDisabled clears the scheduled alarm. Starting AlarmWakeupService schedules it again
        // with the same interval.
        shadowOf(manager).getAppWidgetProviderFor(id).onDisabled(app);
        assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());
        Robolectric.buildService(AlarmWakeupService.class).create().startCommand(0, 1);
        assertEquals(15 * 60 * 1000L, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
    }

    private static void tap(View view) {
        // The events go to the parent list at the child's centre in the parent's coordinates. For
        // example, left 0 and width 360 give x = 180. The down and up are 40 ms apart.
        ViewGroup list = (ViewGroup) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Dialog shownDialog(FOWatchlistActivity screen, String tag) {
        // Advances first so the transaction that shows the dialog has run. Then it finds the
        // DialogFragment by tag, takes the Dialog it returns and asserts that it is showing.
        Backend.advance(100);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).V1();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theFnoWatchlistListsItsRowsAndOpensTheClassification() throws Exception {
        FOWatchlistActivity screen = (FOWatchlistActivity) fromMore("F&O Watchlist");
        // The companies flagged FO in Backend's db fix how many rows each RecyclerView must lay
        // out.
        List<JSONObject> fo = Backend.start().db().where("companies", c -> c.optBoolean("FO"));
        RecyclerView companies = screen.findViewById(R.id.rvCompany);
        RecyclerView data = screen.findViewById(R.id.rvData);
        assertEquals(fo.size(), companies.getChildCount());
        assertEquals(fo.size(), data.getChildCount());
        // A company row reads short code, name and cap class. The matching data row starts with
        // price, trend and rating.
        assertEquals(List.of("ACMEIND", "Acme Industries Ltd.", "Mid Cap"), Launch.texts(companies.getChildAt(0)));
        assertEquals(List.of("1608.49", "Bullish", "3.1"), Launch.texts(data.getChildAt(0)).subList(0, 3));
        // The price header carries, in brackets, the PriceDate of the last FO company.
        assertEquals("Price\n(" + fo.get(fo.size() - 1).getString("PriceDate") + ")", header(screen, R.id.tvPrice));

        // The classification text holds a ClickableSpan. Calling its onClick directly shows the
        // fragment tagged MCapClassificationDialogFragment.
        TextView classification = screen.findViewById(R.id.tvClassification);
        ((Spanned) classification.getText()).getSpans(0, classification.length(), ClickableSpan.class)[0].onClick(classification);
        Dialog dialog = shownDialog(screen, "MCapClassificationDialogFragment");
        assertTrue(Launch.texts(dialog.getWindow().getDecorView()).contains("Market Cap Classification"));
    }

    @Test
    public void anFnoCompanyOpensItsAnalysisAndARatingItsTooltip() {
        FOWatchlistActivity screen = Robolectric.buildActivity(FOWatchlistActivity.class).setup().get();
        Backend.advance(100);
        // Row 1 is fincode 100002. It opens AnalyzerMain with the company's name, fincode and
        // IND_CODE as extras.
        tap(((RecyclerView) screen.findViewById(R.id.rvCompany)).getChildAt(1));
        Backend.settle();
        Intent analysis = nextStarted();
        assertEquals(AnalyzerMain.class.getName(), analysis.getComponent().getClassName());
        assertEquals("Northwind Motors Ltd.", analysis.getStringExtra("compname"));
        assertEquals("100002", analysis.getStringExtra("globalFinCode"));
        assertEquals(Backend.start().db().first("companies", "Fincode", "100002").optString("IND_CODE"), analysis.getStringExtra("indCode"));
        // Opened from here, the analyzer's title leads to the analyzer's search.
        Backend.open(AnalyzerMain.class, analysis).findViewById(R.id.activity_title).performClick();
        assertEquals(SearchAnalyzer.class.getName(), nextStarted().getComponent().getClassName());

        ((RecyclerView) screen.findViewById(R.id.rvData)).getChildAt(0).findViewById(R.id.tvFoRating).performClick();
        // The rating cell of row 0 shows a tooltip whose texts are the name, a rating sentence and
        // Close.
        Dialog tooltip = shownDialog(screen, "RatingTooltipDialogFragment");
        assertEquals(List.of("Acme Industries Ltd.", "ACMEIND is rated 3.1.", "Close"), Launch.texts(tooltip.getWindow().getDecorView()));
    }

    @Test
    public void theFnoWatchlistWithoutRowsShowsItsEmptyTextAndSignedOutTheErrorLayout() {
        // Dropping the FO key from every company leaves the list empty, so errortext3 shows and
        // the company header is GONE.
        for (JSONObject c : Backend.start().db().rows("companies")) c.remove("FO");
        FOWatchlistActivity screen = Robolectric.buildActivity(FOWatchlistActivity.class).setup().get();
        Backend.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errortext3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llHeaderComp).getVisibility());

        // An empty memberId acts as signed out: refresh toasts and swaps relativeLayout for the
        // error layout.
        ActivityOnce.memberId = "";
        screen.findViewById(R.id.refreshButton).performClick();
        assertEquals("Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.relativeLayout).getVisibility());
    }

    @Test
    public void signedOutTheFnoWatchlistShowsTheErrorLayoutAndASignInElsewhereLoadsIt() {
        ActivityOnce.memberId = "";
        FOWatchlistActivity screen = Robolectric.buildActivity(FOWatchlistActivity.class).setup().get();
        Backend.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvCompany)).getChildCount());

        // Restoring the member id and refreshing loads the rows and hides the error layout.
        ActivityOnce.memberId = "10001";
        screen.findViewById(R.id.refreshButton).performClick();
        Backend.settle();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.error).getVisibility());
        assertTrue(((RecyclerView) screen.findViewById(R.id.rvCompany)).getChildCount() > 0);
    }

    @Test
    public void backFromTheFnoWatchlistGoesHomeUnlessTheAppOpenedIt() {
        FOWatchlistActivity screen = Robolectric.buildActivity(FOWatchlistActivity.class).setup().get();
        // Opened without extras, back starts HomeScreen. With classname fromApp, back only
        // finishes and starts nothing.
        screen.onBackPressed();
        assertEquals(HomeScreen.class.getName(), nextStarted().getComponent().getClassName());

        FOWatchlistActivity fromApp = Robolectric.buildActivity(FOWatchlistActivity.class,
                new Intent(app, FOWatchlistActivity.class).putExtra("classname", "fromApp")).setup().get();
        fromApp.onBackPressed();
        assertTrue(fromApp.isFinishing());
        assertEquals(null, nextStarted());
    }
}
