/*
 * Builds the More tab from the ENTRIES table, one tappable text row per entry, and keeps the
 * light/dark theme choice. The radio group is set from the "app_light_theme_mode" preference, and
 * each change is written back and reapplied to the content area. The bottom navigation hands tab
 * picks to HomeScreen.openTab and marks the More item as checked.
 */
package opulent.stockaxis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.oc.bf;
import com.microsoft.clarity.oc.i5;
import com.microsoft.clarity.util.BottomNavHelper;

/**
 * The More tab: opens the screens no other screen leads to, and holds the light/dark choice every
 * screen reads from prefs "myprefrences" (app_light_theme_mode, true = light).
 */
public class MoreActivity extends TitleScreen {

    /**
     * One row of the More list: the label shown and the activity a tap starts.
     */
    record Entry(String label, Class<? extends Activity> screen) {
    }

    /** The screens listed, one line each: new Entry("Label", Screen.class), */
    static final Entry[] ENTRIES = {
            new Entry("Watchlist", WatchListActivity.class),
            new Entry("F&O Watchlist", FOWatchlistActivity.class),
            new Entry("Portfolio Review", PortfolioReview.class),
            new Entry("My Portfolio", MyPortfolio.class),
            new Entry("Book a Call", PortfolioOptimizationResult.class),
            new Entry("Risk Profile", QuestionSix.class),
            new Entry("Learn", LearnPagesActivity.class),
            new Entry("Invoices", opulent.stockaxis.adapters.InvoiceActivityNew.class),
            new Entry("Feedback", FeedBackForm.class),
            new Entry("Trend & Rating", SearchTrendRating.class),
            new Entry("Top 10 Industries", Top10Industries.class),
            new Entry("Sector-wise Stocks", SectorWiseStock.class),
            new Entry("Notifications", Recommendations.class),
            new Entry("Advisory Services", AdvisoryServices.class),
    };

    /**
     * Read both by onCreate and by applyTheme, so it is assigned before applyTheme's first call.
     */
    SharedPreferences prefs;
    LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout list = findViewById(R.id.llMoreEntries);
        // Rows are added in ENTRIES order, so reordering the array reorders the screen.
        for (Entry entry : ENTRIES) {
            TextView row = new TextView(this);
            row.setText(entry.label());
            row.setTextSize(16);
            row.setPadding(32, 28, 32, 28);
            // Each lambda captures its own entry, so a tap starts only that row's screen.
            row.setOnClickListener(v -> startActivity(new Intent(this, entry.screen())));
            list.addView(row);
        }

        prefs = getSharedPreferences("myprefrences", 0);
        content = findViewById(R.id.llMoreContent);
        RadioGroup theme = findViewById(R.id.rgTheme);
        // A missing preference counts as light, matching the default in applyTheme. The initial
        // check is made before the listener is attached, so it writes nothing back.
        theme.check(prefs.getBoolean("app_light_theme_mode", true) ? R.id.rb_lightTheme : R.id.rb_darkTheme);
        // Styles the content once at start, since the listener below fires only on later changes.
        applyTheme();
        theme.setOnCheckedChangeListener((group, checkedId) -> {
            // apply() updates the in-memory preferences at once, so the applyTheme call that
            // follows already reads the new value.
            prefs.edit().putBoolean("app_light_theme_mode", checkedId == R.id.rb_lightTheme).apply();
            applyTheme();
        });

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) item -> HomeScreen.openTab(this, item, true));
        BottomNavHelper.configure(navigation);
        // Marks More as the current tab, since this screen is that tab's destination.
        navigation.getMenu().findItem(R.id.navigation_more).setChecked(true);
    }

    private void applyTheme() {
        // Must use the same key and default as the radio setup above, or the shown choice and the
        // styling could disagree.
        if (prefs.getBoolean("app_light_theme_mode", true)) {
            bf.g(content);
        } else {
            i5.g(content);
        }
    }

    @Override
    protected int layout() {
        return R.layout.activity_more;
    }
}
