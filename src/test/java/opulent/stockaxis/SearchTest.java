/*
 * Robolectric tests for the company searches, using ResearchTest's sign-in and helpers.
 * SearchCompany lists matches once three letters are typed, and a pick opens the analyzer.
 * SearchTrendRating shows five stocks when idle and results while typing. Its picks feed a
 * recent-searches list, which the tests see after the screen relaunches itself on restart. Tests
 * that need that relaunch keep an ActivityController, so reopen can drive the lifecycle and then
 * open the new instance from the intent it started.
 */
package opulent.stockaxis;

import static opulent.stockaxis.ResearchTest.next;
import static opulent.stockaxis.Backend.open;
import static opulent.stockaxis.ResearchTest.texts;
import static opulent.stockaxis.ResearchTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The company searches: the Search tab and the trend/rating search with its recent searches. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Same starting point as ResearchTest: a reset server with the member signed in.
     */
    @Before
    public void setUp() {
        ResearchTest.signIn();
    }

    @Test
    public void aSearchForThreeLettersListsCompaniesAndAPickOpensTheAnalyzer() throws Exception {
        SearchCompany search = open(SearchCompany.class, new Intent(app, SearchCompany.class));
        type(search, R.id.searchbarcomp, "ban");
        ListView list = search.findViewById(R.id.companymastername);
        // "ban" matches three banks.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(texts(search).containsAll(List.of("Lakeside Bank Ltd.", "Harborview Bank Ltd.", "Maple Finance Bank Ltd.")));

        // The first match opens the analyzer with its fincode 100019, industry 108 and activity
        // "1".
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent opened = next();
        assertEquals("100019", opened.getStringExtra("globalFinCode"));
        assertEquals("108", opened.getStringExtra("indCode"));
        assertEquals("1", opened.getStringExtra("activity"));
        AnalyzerMain analyzer = open(AnalyzerMain.class, opened);
        Backend.advance(1000);
        List<String> shown = texts(analyzer);
        assertTrue(shown.contains("Snapshot"));
        assertTrue(shown.contains("Lakeside Bank Ltd."));
        // A tab layout's first child is the strip holding one view per tab, so this counts the
        // analyzer's nine tabs.
        assertEquals(9, ((ViewGroup) ((ViewGroup) analyzer.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
    }

    @Test
    public void searchNeedsThreeLettersAndSaysWhenNothingMatches() {
        SearchCompany search = open(SearchCompany.class, new Intent(app, SearchCompany.class));
        type(search, R.id.searchbarcomp, "ba");
        // With only two letters typed, no company search request has been sent.
        assertFalse(Backend.start().requests().stream().anyMatch(r -> r.contains("activity=company&")));
        type(search, R.id.searchbarcomp, "zzz");
        assertTrue(texts(search).contains("No company found"));
    }

    /**
     * Reads the name of each row that is laid out, in display order.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.lblcompname)).getText().toString());
        }
        return names;
    }

    /** Back from the stock it opened, the screen relaunches itself (onRestart); returns the new one. */
    private static SearchTrendRating reopen(ActivityController<SearchTrendRating> controller) {
        // The pause, stop, restart order mirrors leaving the screen and coming back. The relaunch
        // that onRestart starts is the intent next() picks up.
        controller.pause().stop().restart();
        return open(SearchTrendRating.class, next());
    }

    @Test
    public void aTrendSearchRemembersThePickedStockUntilTheHistoryIsCleared() {
        // A controller is kept so that reopen can restart this same screen later.
        ActivityController<SearchTrendRating> controller = Robolectric.buildActivity(SearchTrendRating.class, new Intent(app, SearchTrendRating.class)).setup();
        Backend.settle();
        SearchTrendRating trend = controller.get();
        RecyclerView list = trend.findViewById(R.id.companymastername);
        // With no history yet, the idle list shows five stocks and the recent section is hidden.
        List<String> topFive = rows(list);
        assertEquals(5, topFive.size());
        assertEquals(View.GONE, trend.findViewById(R.id.rlRecentlySearched).getVisibility());

        type(trend, R.id.searchbarcomp, "ban");
        assertEquals(List.of("Lakeside Bank Ltd.", "Harborview Bank Ltd.", "Maple Finance Bank Ltd."), rows(list));
        // The second row is the bank with fincode 100020.
        list.getChildAt(1).performClick();
        Backend.settle();
        Intent opened = next();
        assertEquals(AnalyzerMain.class.getName(), opened.getComponent().getClassName());
        assertEquals("100020", opened.getStringExtra("globalFinCode"));

        SearchTrendRating again = reopen(controller);
        RecyclerView recent = again.findViewById(R.id.companymastername);
        assertTrue(again.findViewById(R.id.rlRecentlySearched).isShown());
        // Only the stock actually picked was remembered.
        assertEquals(List.of("Harborview Bank Ltd."), rows(recent));

        // Clearing asks for confirmation. After the positive button the recent section hides and
        // the same five idle stocks return.
        again.findViewById(R.id.tvClearRecentlySearched).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertFalse(again.findViewById(R.id.rlRecentlySearched).isShown());
        assertEquals(topFive, rows(recent));
    }

    @Test
    public void aStockSearchedAgainMovesToTheTopOnce() {
        ActivityController<SearchTrendRating> controller = Robolectric.buildActivity(SearchTrendRating.class, new Intent(app, SearchTrendRating.class)).setup();
        Backend.settle();
        // Lakeside is picked twice. The first match is opened each time, and next() consumes each
        // analyzer launch so that reopen's next() finds the relaunch.
        for (String pick : new String[]{"Lakeside", "Granite", "Lakeside"}) {
            SearchTrendRating trend = controller.get();
            type(trend, R.id.searchbarcomp, pick);
            ((RecyclerView) trend.findViewById(R.id.companymastername)).getChildAt(0).performClick();
            Backend.advance(1000);
            next();
        }
        SearchTrendRating again = reopen(controller);
        // The repeat moves Lakeside to the top without a duplicate, leaving Granite second.
        assertEquals(List.of("Lakeside Bank Ltd.", "Granite Cement Ltd."), rows(again.findViewById(R.id.companymastername)));

        // Cancel clears the query and brings the recent searches back.
        type(again, R.id.searchbarcomp, "cem");
        assertFalse(again.findViewById(R.id.rlRecentlySearched).isShown());
        again.findViewById(R.id.tvCancel).performClick();
        Backend.settle();
        assertTrue(again.findViewById(R.id.rlRecentlySearched).isShown());
        // After cancel the list holds the two recent searches again.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.companymastername)).getChildCount());
    }

    @Test
    public void aTrendSearchSaysWhenNothingMatchesOrTheConnectionIsDown() {
        SearchTrendRating trend = open(SearchTrendRating.class, new Intent(app, SearchTrendRating.class));
        type(trend, R.id.searchbarcomp, "zzz");
        assertTrue(texts(trend).contains("No company found"));
        Backend.setOnline(false);
        type(trend, R.id.searchbarcomp, "acme");
        // Offline, the search only toasts instead of listing results.
        assertEquals("Please check your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
