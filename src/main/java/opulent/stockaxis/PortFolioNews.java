/*
 * Shows a news feed for one portfolio. onCreate reads the portfolio id and title from the
 * launching intent, colours the screen from a stored theme preference, and starts NewsLoadTask
 * only when connectionChecker.a() is true and a member id and portfolio id are present. The task
 * fetches JSON from a URL kept in preferences, turns each item into a row map, and on the UI
 * thread installs a new j3 adapter. It then attaches a scroll listener that raises counter and
 * starts another task when the list end is reached. counter, portfolioId and the list view are
 * shared between the activity and its task, and a refresh button repeats the same check-and-load
 * path.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.j3;
import com.microsoft.clarity.oc.oc;
import com.microsoft.clarity.wc.b;
import com.microsoft.clarity.wc.d;
import com.microsoft.clarity.wc.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortFolioNews extends AppCompatActivity {
    Toolbar toolbar;
    TextView titleText;
    ListView newsListView;
    /**
     * Row count sent as the counter query value. It starts at 30 and grows by 20 each time the
     * list end is reached, so requests ask for 30, then 50, then 70.
     */
    int counter = 30;
    ProgressBar progressBar;
    TextView portfolioText;
    RelativeLayout contentLayout;
    RelativeLayout errorLayout;
    Button refreshButton;
    g2 connectionChecker;
    InputMethodManager inputMethodManager;
    /**
     * Holds the result of connectionChecker.a(), taken in onCreate and again on each refresh
     * click; it decides whether the content layout or the error layout is visible.
     */
    boolean isConnected = false;
    TextView errorText;
    TextView errorSubText;
    String activityTitle = "";
    /**
     * Stays empty when the intent has no extras. It becomes null when extras exist without portId,
     * and the load guards then skip the fetch.
     */
    String portfolioId = "";
    BottomNavigationView bottomNavigation;

    /**
     * The four screen items start their target activity and finish this one, so it leaves the back
     * stack; the WhatsApp item calls j.a and stays here. An unknown id returns false, so that item
     * is not shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_WhatsApp) {
            j.a(this);
            return true;
        } else if (itemId == R.id.navigation_home) {
            Intent goToActivity1 = new Intent(PortFolioNews.this, HomeScreen.class);
            startActivity(goToActivity1);
            finish();
            return true;
        } else if (itemId == R.id.navigation_profile) {
            startActivity(new Intent(PortFolioNews.this, PricingPageEquityResearchCombo.class));
            finish();
            return true;
        } else if (itemId == R.id.navigation_more) {
            startActivity(new Intent(PortFolioNews.this, MoreActivity.class));
            finish();
            return true;
        } else if (itemId == R.id.navigation_search) {
            startActivity(new Intent(PortFolioNews.this, SearchCompany.class));
            finish();
            return true;
        }
        return false;
    };

    /**
     * Called after every non-empty load, so each call replaces the previous listener rather than
     * adding another.
     */
    private void attachScrollListener() {
        this.newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // i3 is the total row count. The check needs at least 30 rows and counter no higher
            // than that total. After counter moves from 30 to 50, no further load starts until the
            // list holds 50 rows, so a short response stops further loading.
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                // Loads more news once the last row is fully visible
                if (counter <= i3 && i3 > 29 && newsListView.getLastVisiblePosition() == newsListView.getAdapter().getCount() - 1) {
                    ListView listView = newsListView;
                    // The last child's bottom edge must lie within the list height, so the last
                    // row must be fully on screen, not just partly visible.
                    if (listView.getChildAt(listView.getChildCount() - 1).getBottom() <= newsListView.getHeight()) {
                        // Raised before the task starts, so the request asks for 20 more rows than
                        // the previous one.
                        counter += 20;
                        String str = ActivityOnce.memberId;
                        // Without a member id or portfolio id no request is made, and d.b is
                        // called instead.
                        if (str == null || str.equalsIgnoreCase("") || portfolioId == null) {
                            d.b(PortFolioNews.this);
                            return;
                        } else {
                            new NewsLoadTask().execute(new String[0]);
                            return;
                        }
                    }
                }
                return;
            }

            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
        });
    }

    /**
     * Light palette for the window bars, toolbar, error views, list and bottom bar. On API 30 and
     * above the insets controller sets the bar appearance. Otherwise the two version checks
     * together mean the flag is applied only from API 26, so API 23 to 25 get white bars without
     * it.
     */
    private void applyLightTheme() {
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        Drawable drawable = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(drawable);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        errorText.setTextColor(getResources().getColor(R.color.black));
        errorSubText.setTextColor(getResources().getColor(R.color.black));
        refreshButton.setTextColor(getResources().getColor(R.color.white));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.black));
        titleText.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        newsListView.setBackgroundColor(getResources().getColor(R.color.white));
        newsListView.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        newsListView.setDividerHeight(1);
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));
    }

    /**
     * Recolours the status bar once connectivity is known. setSystemUiVisibility replaces all
     * flags, so in light mode 8208 (8192 below API 26) keeps the light bar flags set.
     */
    private void setStatusBarTheme(boolean isLight) {
        if (isLight) {
            int currentApiVersion = Build.VERSION.SDK_INT;
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            if (currentApiVersion >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(currentApiVersion >= 26 ? 8208 : 8192);
            } else {
                // Below API 23 the light branch ends with a black status bar, replacing the white
                // set just above.
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        } else {
            // The dark branch clears every system UI flag, so the bar icons use their default
            // light drawing on the black bars.
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Dark counterpart of applyLightTheme. It uses the white arrow and always clears the UI flags,
     * with no branching on API level.
     */
    private void applyDarkTheme() {
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);
        Drawable drawable = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().s(drawable);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        errorText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        errorSubText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        titleText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        newsListView.setBackgroundColor(getResources().getColor(R.color.black));
        newsListView.setDivider(new ColorDrawable(getResources().getColor(R.color.child_divider_night)));
        newsListView.setDividerHeight(1);
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));
    }

    /**
     * ColorStateList picks the first state set that matches. Unchecked items therefore get
     * inactiveColor and the checked item gets activeColor, and the text and icon tints share this
     * one list.
     */
    void tintBottomNavigation(BottomNavigationView bottomNavigationView, int activeColor, int inactiveColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{inactiveColor, activeColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        bottomNavigationView.setItemTextColor(colorStateList);
        bottomNavigationView.setItemIconTintList(colorStateList);
    }

    /**
     * Only finishes, so whichever activity is below in the stack is shown next.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Order matters. setContentView precedes every findViewById, the toolbar is set as action bar
     * before getSupportActionBar is used, and errorText, errorSubText and bottomNavigation are
     * looked up before the theme method colours them.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView((int) R.layout.activity_portnewsfeed);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        d.b(this);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        this.connectionChecker = new g2(getApplicationContext());
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.isConnected = this.connectionChecker.a();
        this.contentLayout = findViewById(R.id.relativeLayout);
        this.portfolioText = findViewById(R.id.portfoliotext);
        this.errorLayout = findViewById(R.id.error);
        this.refreshButton = findViewById(R.id.refreshButton);
        this.titleText = findViewById(R.id.activity_title);
        this.newsListView = findViewById(R.id.newsfeed);
        this.progressBar = findViewById(R.id.progressBarfoot);
        this.toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(this.toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(drawable);
        getSupportActionBar().r(true);
        getSupportActionBar().v("");
        Intent extras = getIntent();
        // getExtras() is null when the intent carries no extras; activityTitle then keeps its
        // empty default.
        if (extras.getExtras() == null) {
            this.portfolioId = "";
        } else {
            // Bundle.getString returns null for a missing key, so portfolioId can be null from
            // here on.
            this.portfolioId = extras.getExtras().getString("portId");
            this.activityTitle = extras.getExtras().getString("actTitle");
        }
        this.titleText.setText(this.activityTitle);
        this.titleText.setTypeface(tf);
        this.bottomNavigation = findViewById(R.id.navigation);
        this.bottomNavigation.setOnNavigationItemSelectedListener(this.navigationListener);
        b.a(bottomNavigation);
        this.refreshButton.setTypeface(tf);
        this.errorText = findViewById(R.id.errortext);
        this.errorSubText = findViewById(R.id.errortext2);
        SharedPreferences sharedPreferences = getSharedPreferences("myprefrences", 0);
        // A missing preference means the light theme. The value is also captured by the refresh
        // listener below, so refreshes keep the theme chosen at creation.
        boolean isLightTheme = sharedPreferences.getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyLightTheme();
            // portfolioText and the content layout are coloured here because neither theme method
            // touches them.
            this.portfolioText.setTextColor(Color.parseColor("#444444"));
            this.contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            this.contentLayout.setBackgroundColor(Color.parseColor("#000000"));
            applyDarkTheme();
            this.portfolioText.setTextColor(Color.parseColor("#aeaeae"));
        }
        // Refresh builds a new connectionChecker and repeats the branching used for the first
        // load. On failure it also calls fl.a with "Please Try Again".
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PortFolioNews.this.connectionChecker = new g2(PortFolioNews.this.getApplicationContext());
                PortFolioNews.this.isConnected = PortFolioNews.this.connectionChecker.a();
                if (PortFolioNews.this.isConnected) {
                    PortFolioNews.this.setStatusBarTheme(isLightTheme);
                    // The error and content layouts are shown one at a time.
                    PortFolioNews.this.errorLayout.setVisibility(View.INVISIBLE);
                    PortFolioNews.this.contentLayout.setVisibility(View.VISIBLE);
                    // The static member id is read again at each load, so a value set after
                    // onCreate is picked up.
                    String str = ActivityOnce.memberId;
                    if (str == null || str.equalsIgnoreCase("") || PortFolioNews.this.portfolioId == null) {
                        d.b(PortFolioNews.this);
                    } else {
                        new NewsLoadTask().execute(new String[0]);
                    }
                } else {
                    PortFolioNews.this.setStatusBarTheme(isLightTheme);
                    fl.a(PortFolioNews.this, "Please Try Again", true);
                    PortFolioNews.this.errorLayout.setVisibility(View.VISIBLE);
                    PortFolioNews.this.contentLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (this.isConnected) {
            setStatusBarTheme(isLightTheme);
            this.errorLayout.setVisibility(View.INVISIBLE);
            this.contentLayout.setVisibility(View.VISIBLE);
            String str = ActivityOnce.memberId;
            if (str == null || str.equalsIgnoreCase("") || this.portfolioId == null) {
                d.b(this);
            } else {
                new NewsLoadTask().execute(new String[0]);
            }
        } else {
            setStatusBarTheme(isLightTheme);
            this.errorLayout.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up hides the keyboard and then calls super.onBackPressed, bypassing the override above.
     * action_favorite is consumed with no action. action_home hides the keyboard, opens HomeScreen
     * and finishes. Every other id goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // getCurrentFocus() is null when no view has focus. The NullPointerException that
            // follows is caught and printed, so navigation still proceeds.
            try {
                InputMethodManager inputMethodManager2 = this.inputMethodManager;
                if (inputMethodManager2 != null) {
                    inputMethodManager2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();
            return true;
        }
        if (itemId == R.id.action_favorite) {
            return true;
        }
        if (itemId != R.id.action_home) {
            return super.onOptionsItemSelected(menuItem);
        }
        try {
            InputMethodManager inputMethodManager2 = this.inputMethodManager;
            if (inputMethodManager2 != null) {
                inputMethodManager2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, HomeScreen.class));
        finish();
        return true;
    }

    /**
     * One fetch per instance, since an AsyncTask runs only once. onPreExecute saves the scroll
     * position and clears rows, doInBackground fills newsList off the UI thread, and onPostExecute
     * builds the adapter from it.
     */
    public class NewsLoadTask extends AsyncTask<String, String, String> {
        /**
         * Returned unchanged from doInBackground; onPostExecute does not read its argument.
         */
        String str = "";
        int index = 0;
        int top = 0;
        /**
         * Each row maps keys A to E to the ShortName, Headline, date, COMPNAME and News_ID of one
         * JSON item.
         */
        ArrayList<Map<String, String>> newsList = new ArrayList<>();

        protected String doInBackground(String... strArr) {
            j10 sharedPref = new j10(PortFolioNews.this);
            // Base URL stored under PORT_NEWS, defaulting to empty. memberId, portfolioId and
            // counter are appended by plain string concatenation.
            String url = sharedPref.a("PORT_NEWS", "");
            oc httpClient = new oc();
            String jsonString = httpClient.b(url + ActivityOnce.memberId + "&PortfolioID=" + PortFolioNews.this.portfolioId + "&counter=" + PortFolioNews.this.counter);
            // A null response leaves newsList empty, which onPostExecute treats like an empty
            // feed.
            if (jsonString != null) {
                // A missing key or malformed JSON throws JSONException and ends the loop, but rows
                // added before the failure are kept. For example, if item 7 of 20 lacks Headline,
                // items 0 to 6 are shown.
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    JSONArray data = obj.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        Map<String, String> map = new HashMap<>();
                        map.put("A", item.getString("ShortName"));
                        map.put("B", item.getString("Headline"));
                        map.put("C", item.getString("date"));
                        map.put("D", item.getString("COMPNAME"));
                        map.put("E", item.getString("News_ID"));
                        this.newsList.add(map);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this.str;
        }

        /**
         * Runs on the UI thread and hides the progress bar whatever the outcome.
         */
        protected void onPostExecute(String str) {
            PortFolioNews.this.progressBar.setVisibility(View.GONE);
            // A non-empty result replaces the adapter, so rows from earlier loads are dropped and
            // this response alone fills the list.
            if (this.newsList.size() > 0) {
                j3 newsAdapter = new j3(PortFolioNews.this, this.newsList);
                PortFolioNews.this.newsListView.setAdapter(newsAdapter);
                PortFolioNews.this.newsListView.setVisibility(View.VISIBLE);
                PortFolioNews.this.attachScrollListener();
                // Restores the saved position. For example, index 12 and top -40 put row 12 back
                // 40 pixels above the list top, so the view does not jump after the rebuild.
                PortFolioNews.this.newsListView.setSelectionFromTop(this.index, this.top);
                return;
            }
            // An empty result with no rows already shown hides the list and shows
            // portfolioText in its place.
            if (PortFolioNews.this.newsListView.getAdapter() == null || PortFolioNews.this.newsListView.getAdapter().getCount() == 0) {
                PortFolioNews.this.newsListView.setVisibility(View.GONE);
                PortFolioNews.this.portfolioText.setVisibility(View.VISIBLE);
            }
        }

        protected void onPreExecute() {
            PortFolioNews.this.progressBar.setVisibility(View.VISIBLE);
            // Read before newsList is cleared and the adapter changes. top falls back to 0 when
            // the list has no children yet.
            this.index = PortFolioNews.this.newsListView.getFirstVisiblePosition();
            View v = PortFolioNews.this.newsListView.getChildAt(0);
            this.top = v == null ? 0 : v.getTop();
            this.newsList.clear();
            PortFolioNews.this.portfolioText.setVisibility(View.GONE);
        }
    }
}
