/*
 * Shows one company's analysis screen: the company's identifiers arrive either as launch extras
 * or, when the "classname" extra is "Notification", from a name lookup whose response handler then
 * calls loadCompanyData. loadCompanyData finds the views, applies the theme, prepares the offline
 * snackbar and starts FetchFavoriteTask. When that task finishes, onPostExecute sets isFavourite,
 * builds the nine-page pager and its tabs, and starts a chain of delayed steps that changes the
 * offscreen page limit while the connection holds. Company identifiers are public static fields,
 * so they keep the last company loaded and can be read from other classes. The theme methods use
 * views that only loadCompanyData looks up, so they must run after it.
 */
package opulent.stockaxis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.common.CustomTypefaceSpan;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.common.UserSession;
import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.common.QuarterlyResultsFragment;
import com.microsoft.clarity.common.NewsFragment;
import com.microsoft.clarity.common.AnnualResultsFragment;
import com.microsoft.clarity.common.BalanceSheetFragment;
import com.microsoft.clarity.common.CashFlowFragment;
import com.microsoft.clarity.common.FinancialRatiosFragment;
import com.microsoft.clarity.common.PeerComparisonFragment;
import com.microsoft.clarity.common.PricePerformanceFragment;
import com.microsoft.clarity.common.SnapshotFragment;
import com.microsoft.clarity.common.ApiClient;
import com.microsoft.clarity.common.FontUtil;
import com.microsoft.clarity.common.FontLoader;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.util.BottomNavHelper;
import com.microsoft.clarity.util.SessionChecker;
import com.microsoft.clarity.util.WhatsAppLauncher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyzerMain extends AppCompatActivity {
    private com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Overwritten from the "app_light_theme_mode" preference (default true) whenever a theme is
     * applied; the initial true only matters before that.
     */
    public static boolean lightTheme = true;
    /**
     * Written only in FetchFavoriteTask.onPostExecute and keeps its previous value (false at
     * first) until that task completes.
     */
    static boolean isFavourite;
    /**
     * Caches the last networkChecker.isConnected() result; it is refreshed before each delayed
     * page-limit step and on every retry tap.
     */
    boolean connected = false;
    /**
     * "1" makes the search action and title tap just finish, returning to the previous screen; any
     * other value opens SearchAnalyzer instead. It comes from the "activity" extra or is forced to
     * "1" after a name lookup.
     */
    String activityName = "";
    /**
     * Every case except the first starts its destination and finishes this screen, so it is not
     * left behind in the back stack; the first case keeps this screen open. Returning true marks
     * the item as handled and selected, and false from default leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            Intent intent;
            switch (menuItem.getItemId()) {
                case R.id.navigation_WhatsApp:
                    WhatsAppLauncher.launch(AnalyzerMain.this);
                    return true;
                case R.id.navigation_home:
                    intent = new Intent(AnalyzerMain.this, HomeScreen.class);
                    AnalyzerMain.this.startActivity(intent);
                    AnalyzerMain.this.finish();
                    return true;
                case R.id.navigation_more:
                    intent = new Intent(AnalyzerMain.this, MoreActivity.class);
                    AnalyzerMain.this.startActivity(intent);
                    AnalyzerMain.this.finish();
                    return true;
                case R.id.navigation_profile:
                    intent = new Intent(AnalyzerMain.this, PricingPageEquityResearchCombo.class);
                    AnalyzerMain.this.startActivity(intent);
                    AnalyzerMain.this.finish();
                    return true;
                case R.id.navigation_search:
                    intent = new Intent(AnalyzerMain.this, SearchCompany.class);
                    AnalyzerMain.this.startActivity(intent);
                    AnalyzerMain.this.finish();
                    return true;
                default:
                    return false;
            }
        }
    };
    BottomNavigationView bottomNav;
    ImageView cancelMarketIcon;
    ImageView cancelSuccessIcon;
    TextView cancelTitle;
    ImageView marketClosedGif;
    TextView marketClosedTitle;
    CardView marketClosedCard;
    RelativeLayout marketClosedPopup;
    String pendingExtra = "";
    String pendingValue = "";
    RelativeLayout rootLayout;
    Snackbar snackbar;
    ShimmerFrameLayout shimmerLayout;
    CardView successCard;
    Toolbar toolbar;
    ImageView tickIcon;
    /**
     * These four identifiers come from the extras or from handleFinCodeResponse; loadCompanyData
     * stops early when fincode or indCode is null, while a null scripCode is fetched separately.
     */
    public static String compName = "";
    public static String fincode = "";
    public static String indCode = "";
    public static String scripCode;
    /**
     * Assigned in loadCompanyData; both theme methods and the title click listener dereference it.
     */
    public static TextView titleView;
    RelativeLayout orderCancelledPopup;

    /**
     * Created in loadCompanyData; the delayed page-limit steps and the snackbar retry button all
     * query it.
     */
    UserSession networkChecker;
    private ViewPager viewPager;

    /**
     * Keeps two parallel lists, so index i gives both a page and its tab title; every page is
     * created up front in setupViewPager.
     */
    class ViewPagerAdapter extends r{
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment,String tittle){
            fragmentList.add(fragment);
            titleList.add(tittle);
        }
        @Override
        public int c() {
            return fragmentList.size();
        }
        @Override
        public CharSequence e(int i) {
            return titleList.get(i);
        }

        @Override
        public Fragment q(int i) {
            return fragmentList.get(i);
        }

        // Pages are never destroyed.
        @Override
        public void a(ViewGroup viewGroup, int position, Object object) {
        }
    }

    /**
     * Walks the tab strip held as the TabLayout's first child and each tab view's children,
     * restyling every TextView it finds. It only has tabs to walk after setupWithViewPager has
     * created them, which is why onPostExecute calls it last.
     */
    private void styleTabFonts() {
        final Typeface typeface = FontLoader.load("fonts/dmsans_regular.ttf", this);
        ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
        int tabCount = viewGroup.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            ViewGroup tabView = (ViewGroup) viewGroup.getChildAt(i);
            int childCount = tabView.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View tabChild = tabView.getChildAt(j);
                if (tabChild instanceof TextView) {
                    ((TextView) tabChild).setTypeface(typeface, Typeface.NORMAL);
                    ((TextView) tabChild).setTextSize(13);
                }
            }
        }
    }

    /**
     * The first state spec matches items that are not checked (the negated attribute) and the
     * second matches checked ones; because the two are mutually exclusive their order does not
     * matter. The same list drives both label and icon colours.
     */
    void setNavColors(BottomNavigationView bottomNav, @ColorInt int selectedColor, @ColorInt int unselectedColor) {
        ColorStateList navBarColorStates = new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_checked },
                        new int[] {  android.R.attr.state_checked }
                },
                new int[] {
                        unselectedColor,
                        selectedColor
                }
        );

        bottomNav.setItemTextColor(navBarColorStates);
        bottomNav.setItemIconTintList(navBarColorStates);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_analyzermain);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        shimmerLayout = findViewById(R.id.shimmerViewPager);
        // The shimmer started here stays visible until the runnable posted in setupViewPager hides
        // it, which only happens once the pager is built.
        shimmerLayout.d();
        Log.d("====>AnalyzerMain", "called");
        this.cancelTitle = findViewById(R.id.tv_cancelTitle);
        this.marketClosedTitle = findViewById(R.id.tv_marketClosedTitle);
        this.cancelSuccessIcon = findViewById(R.id.iv_cancelSuccessfull);
        this.tickIcon = findViewById(R.id.iv_tick);
        this.marketClosedGif = findViewById(R.id.iv_marketClosedGif);
        this.cancelMarketIcon = findViewById(R.id.iv_cancelMarketClosed);
        this.orderCancelledPopup = findViewById(R.id.rl_orderCancelledPopup);
        this.marketClosedPopup = findViewById(R.id.rl_maketClosedPopup);
        this.successCard = findViewById(R.id.cv_mainCardSuccessfull);
        this.marketClosedCard = findViewById(R.id.cv_mainCardMarketClosed);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        this.cancelTitle.setTypeface(font, Typeface.BOLD);
        this.marketClosedTitle.setTypeface(font, Typeface.BOLD);
        SessionChecker.check(this);
        Intent intent = getIntent();
        // "classname" and "parameter" decide which of the two launch paths below is taken.
        String classname = intent.getExtras().getString("classname");
        String parameter = intent.getExtras().getString("parameter");
        // Only a company name is known here, so searchByName fetches the identifiers
        // asynchronously and the theme is applied later inside loadCompanyData.
        if (classname != null && classname.equals("Notification")) {
            Log.d("====>AnalyzerMain", "in if " + parameter);
            searchByName(parameter);
        } else {
            // The extras are read case-sensitively with the keys written here; a missing key
            // yields null.
            compName = intent.getExtras().getString("compname");
            fincode = intent.getExtras().getString("globalFinCode");
            scripCode = intent.getExtras().getString("Scripcode");
            indCode = intent.getExtras().getString("indCode");
            activityName = intent.getExtras().getString("activity");
            Log.d("====>AnalyzerMain", "in else");
            loadCompanyData();
            // Runs after loadCompanyData because applyLightTheme and applyDarkTheme use titleView,
            // toolbar, bottomNav, tabLayout and rootLayout, which that method assigns.
            boolean dayofnight = getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getBoolean("app_light_theme_mode", true);
            lightTheme = dayofnight;
            if (lightTheme) {
                applyLightTheme();
            } else {
                applyDarkTheme();
            }
        }
        new ArrayList();
        // The close icons are the only way shown here to hide the two popups.
        this.cancelSuccessIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyzerMain.this.orderCancelledPopup.setVisibility(View.GONE);
            }
        });
        this.cancelMarketIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyzerMain.this.marketClosedPopup.setVisibility(View.GONE);
            }
        });
        // An empty listener still makes the overlay clickable, so taps on it are consumed instead
        // of reaching the views behind it.
        this.orderCancelledPopup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.marketClosedPopup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
    }

    /**
     * Builds the pages in their fixed tab order; the titles given here become the tab labels once
     * setupWithViewPager runs. The shimmer is hidden 1000 ms later whether or not the pages have
     * loaded, and the bundle prepared by onPostExecute goes to the News page after the adapter is
     * set.
     */
    private void setupViewPager(ViewPager viewPager, Bundle bundle) {
        NewsFragment newsFragment = new NewsFragment();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new SnapshotFragment(), "Snapshot");
        viewPagerAdapter.addFragment(new QuarterlyResultsFragment(), "Quarterly Results");
        viewPagerAdapter.addFragment(new AnnualResultsFragment(), "Annual Results");
        viewPagerAdapter.addFragment(new BalanceSheetFragment(), "Results Balance Sheet");
        viewPagerAdapter.addFragment(new CashFlowFragment(), "Cash Flow");
        viewPagerAdapter.addFragment(new FinancialRatiosFragment(), "Financial Ratios");
        viewPagerAdapter.addFragment(new PeerComparisonFragment(), "Peer Comparison");
        viewPagerAdapter.addFragment(newsFragment, "News");
        viewPagerAdapter.addFragment(new PricePerformanceFragment(), "Price Performance");
        viewPager.setAdapter(viewPagerAdapter);
        // A Handler made with no Looper uses the current thread's; this runs from onPostExecute on
        // the UI thread, so the runnable touches views safely from that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerLayout.a();
                shimmerLayout.setVisibility(View.GONE);
            }
        }, 1000);
        newsFragment.B1(bundle);
    }

    /**
     * The pager is built only in onPostExecute, so the screen's pages appear only after this task
     * ends, even when the favourite request was skipped or failed. A retry tap runs a fresh
     * instance, which builds the pager again.
     */
    public class FetchFavoriteTask extends AsyncTask<String, String, String> {
        String result = "";
        /**
         * Holds the last "Favorite" value parsed; it stays "" when the request is skipped, returns
         * null or fails to parse.
         */
        String favorite = "";


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // The URL is the stored "CHECK_FAVOURITE" prefix followed by memberId, "&fincode=" and
            // fincode; with prefix P, memberId 42 and fincode 100 it becomes P42&fincode=100.
            String myUrl = new PreferenceReader(AnalyzerMain.this).getString("CHECK_FAVOURITE", "");
            // The request is skipped when memberId or fincode is null or empty.
            if (!(ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("") || fincode == null || fincode.equalsIgnoreCase(""))) {
                String myHttpsUrl = new ApiClient().fetch(myUrl + ActivityOnce.memberId + "&fincode=" + fincode);
                if (myHttpsUrl != null) {
                    try {
                        JSONArray jsonArray = new JSONObject(myHttpsUrl).getJSONArray("data");
                        // Each entry overwrites favorite, so with several entries the last one
                        // decides.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject neJsonObject = jsonArray.getJSONObject(i);
                            this.favorite = neJsonObject.getString("Favorite");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return this.result;
        }

        @Override
        @SuppressLint({"SuspiciousIndentation"})
        protected void onPostExecute(String str) {
            // An exact string match of the returned value against the current fincode sets the
            // flag.
            if (this.favorite.equals(fincode)) {
                isFavourite = true;
            } else {
                isFavourite = false;
            }
            // Any exception while building the pager shows a toast (when viewPager exists) and
            // finishes the screen.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("comeFrom", "analyzer");
                setupViewPager(viewPager, bundle);
                // With nine pages a limit of 9 keeps every page alive; the first delayed step
                // below then sets it to 2 before raising it again.
                viewPager.setOffscreenPageLimit(9);
                // Creates one tab per adapter page using the titles from e(), which styleTabFonts
                // then restyles.
                tabLayout.setupWithViewPager(viewPager);
                styleTabFonts();
            } catch (Exception e2) {
                e2.printStackTrace();
                if (!(viewPager == null)) {
                    ToastHelper.show(AnalyzerMain.this, "Please try again", true);
                }
                finish();
            }
            // Raise the offscreen page limit step by step while the connection holds.
            new Handler().postDelayed(new Runnable() {
                // Timeline when the connection holds throughout: limit 2 at 1500 ms, 3 at 2500 ms,
                // 4 at 3500 ms, 5 at 4500 ms and forceGc at 7500 ms. At the first step that finds
                // no connection the chain calls snackbar.Q() and stops, so later steps run only if
                // a retry restarts the whole task.
                public void run() {
                    connected = networkChecker.isConnected();
                    if (connected) {
                        viewPager.setOffscreenPageLimit(2);
                        scheduleLimit3();
                        return;
                    }
                    snackbar.Q();
                }
            }, 1500);
        }

        /**
         * Second step, 1000 ms after the first; same connectivity rule.
         */
        private void scheduleLimit3() {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    connected = networkChecker.isConnected();
                    if (connected) {
                        viewPager.setOffscreenPageLimit(3);
                        scheduleLimit4();
                        return;
                    }
                    snackbar.Q();
                }
            }, 1000);
        }

        /**
         * Third step, another 1000 ms later; same connectivity rule.
         */
        private void scheduleLimit4() {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    connected = networkChecker.isConnected();
                    if (connected) {
                        viewPager.setOffscreenPageLimit(4);
                        scheduleLimit5();
                        return;
                    }
                    snackbar.Q();
                }
            }, 1000);
        }

        /**
         * Last limit step; on success it moves to the delayed collection step instead of another
         * limit.
         */
        private void scheduleLimit5() {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    connected = networkChecker.isConnected();
                    if (connected) {
                        viewPager.setOffscreenPageLimit(5);
                        scheduleGc();
                        return;
                    }
                    snackbar.Q();
                }
            }, 1000);
        }

        /**
         * Runs 3000 ms after the limit reaches 5 and makes no connectivity check.
         */
        private void scheduleGc() {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    forceGc();
                }
            }, 3000);
        }
    }


    /**
     * Requires the views looked up in loadCompanyData; calling it earlier dereferences null
     * fields.
     */
    private void applyLightTheme() {
        shimmerLayout.setBackgroundColor(getResources().getColor(R.color.white_fafafa));
        // API levels above 29 use the insets controller; older levels fall back to system UI
        // visibility flags.
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            // The second test implies the first, so both flags are set only from API 26; API 23 to
            // 25 get only the light status bar flag, and below that only the bar colours change.
            if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            } else if (Build.VERSION.SDK_INT >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(8192);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        Drawable upArrowDrawable1 = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(upArrowDrawable1);
        getSupportActionBar().r(true);
        titleView.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        this.bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation);
        setNavColors(bottomNav, getResources().getColor(R.color.blue_1),getResources().getColor(R.color.dark_gray_1));
        tabLayout.K(Color.parseColor("#000000"), Color.parseColor("#043d7c"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#043d7c"));
        this.tabLayout.setBackground(getResources().getDrawable(R.drawable.tablayoutdrawable));
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.cancelTitle.setTextColor(Color.parseColor("#151c30"));
        this.marketClosedTitle.setTextColor(Color.parseColor("#151c30"));
        this.cancelSuccessIcon.setImageResource(R.drawable.baseline_cancel_black_48);
        this.cancelMarketIcon.setImageResource(R.drawable.baseline_cancel_black_48);
        this.successCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        this.marketClosedCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
    }

    /**
     * Same preconditions as applyLightTheme; clearing the visibility flags to 0 drops any flags
     * the light path set on older API levels.
     */
    private void applyDarkTheme() {
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);
        Drawable upArrowDrawable1 = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().s(upArrowDrawable1);
        getSupportActionBar().r(true);
        titleView.setTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        setNavColors(bottomNav, getResources().getColor(R.color.bottom_nav_night_active),getResources().getColor(R.color.bottom_nav_night_inactive));
        bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        setNavColors(bottomNav, getResources().getColor(R.color.bottom_nav_night_active),getResources().getColor(R.color.bottom_nav_night_inactive));
        this.tabLayout.setBackground(getResources().getDrawable(R.drawable.tablayoutdrawable_night));
        this.tabLayout.K(Color.parseColor("#aeaeae"), Color.parseColor("#f1f1f1"));
        this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#aeaeae"));
        rootLayout.setBackgroundColor(Color.parseColor("#000000"));
        this.cancelTitle.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.marketClosedTitle.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.cancelSuccessIcon.setImageResource(R.drawable.baseline_cancel_white_48);
        this.cancelMarketIcon.setImageResource(R.drawable.baseline_cancel_white_48);
        this.successCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        this.marketClosedCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        shimmerLayout.setBackgroundColor(getResources().getColor(R.color.grey_5d5d5d));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The toolbar actions handled in onOptionsItemSelected come from this menu.
        getMenuInflater().inflate(R.menu.appbarwithsearchicon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()){
            // The favourite and home actions do nothing but still return true, so they count as
            // handled.
            case R.id.action_favorite:
                break;
            case R.id.action_home:
                break;
            case R.id.action_search:
                // Same rule as the title click: when the screen was opened from a search it just
                // closes, otherwise it opens SearchAnalyzer and closes.
                if (activityName.equals("1")){
                    forceGc();
                    finish();
                }
                else {
                    forceGc();
                    intent = new Intent(AnalyzerMain.this, SearchAnalyzer.class);
                    intent.addFlags(335544320);
                    startActivity(intent);
                    finish();
                }
                break;
            // android.R.id.home is the id the action bar gives its up button.
            case android.R.id.home:
                forceGc();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Requests pending finalizers and then garbage collection twice; the runtime treats all of
     * these as requests, not guarantees.
     */
    public void forceGc() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Can run from onCreate or once per entry in a name-lookup response; each run looks up the
     * views again and builds a new snackbar and task.
     */
    public void loadCompanyData() {

        Log.d("finCodeLogic",fincode+" "+indCode);

        if ((fincode == null)||(indCode==null)){
            finish();
        }else {
            // fetchScripCode runs asynchronously and setup continues without waiting, so scripCode
            // stays null until its response arrives.
            if (scripCode == null) {
                fetchScripCode();
            }
            titleView = findViewById(R.id.activity_title);
            View rootView = findViewById(R.id.activity_root);
            FontUtil.applyFont(this, rootView, "fonts/dmsans_regular.ttf");
            this.networkChecker = new UserSession(getApplicationContext());
            this.connected = this.networkChecker.isConnected();

            this.viewPager = findViewById(R.id.viewpager);
            this.tabLayout = (com.google.android.material.tabs.TabLayout) findViewById(R.id.tabs);

            Typeface fontWhatsApp = FontLoader.load("fonts/Pe-icon-7-stroke.ttf",this);
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
            // The label is the Refresh string followed by " Retry"; the spans cover index 0 to 1
            // and index 2 to the end, leaving index 1 in the default face. When Refresh is one
            // character, index 1 is the space.
            SpannableStringBuilder snackbarText = new SpannableStringBuilder(getResources().getString(R.string.Refresh) + " Retry");

            snackbarText.setSpan(new CustomTypefaceSpan("", fontWhatsApp), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            snackbarText.setSpan(new CustomTypefaceSpan("", fontWhatsApp), 2, snackbarText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            this.rootLayout = findViewById(R.id.activity_root);
            // The empty action listener given here is replaced below by setOnClickListener on the
            // action view, since a view holds only one click listener.
            this.snackbar = Snackbar.make(this.rootLayout, "Lost Internet Connection", -2).setAction(snackbarText, new View.OnClickListener() {
                public void onClick(View view) {
                }
            });
            this.snackbar.g0(Color.parseColor("#ffffff"));
            View snackView = this.snackbar.A();
            snackView.setBackgroundColor(Color.parseColor("#396fb5"));
            TextView snackButton = snackView.findViewById(R.id.snackbar_action);
            snackButton.setText(snackbarText);
            snackButton.setAllCaps(false);
            // On retry with a connection the code calls snackbar.q() and reruns FetchFavoriteTask,
            // which rebuilds the pager and restarts the delayed page-limit chain; without one it
            // calls snackbar.Q() again.
            snackButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    connected = networkChecker.isConnected();
                    if (connected) {
                        snackbar.q();
                        new FetchFavoriteTask().execute(new String[0]);
                        return;
                    }
                    snackbar.Q();

                }
            });
            TextView internet_disconnected = snackView.findViewById(R.id.snackbar_text);
            internet_disconnected.setTextColor(Color.parseColor("#ffffff"));
            internet_disconnected.setAllCaps(false);
            internet_disconnected.setTypeface(font);
            this.toolbar = findViewById(R.id.my_toolbar);
            // setSupportActionBar must come before the getSupportActionBar calls that follow,
            // which act on this toolbar.
            setSupportActionBar(this.toolbar);
            Drawable upArrowDrawable1 = getResources().getDrawable(R.drawable.blackarrow);
            getSupportActionBar().s(upArrowDrawable1);
            getSupportActionBar().r(true);
            getSupportActionBar().v("");
            this.bottomNav = findViewById(R.id.navigation);
            this.bottomNav.setOnNavigationItemSelectedListener(navigationListener);
            BottomNavHelper.configure(bottomNav);
            // The preference is read again so each call applies the current theme to the views
            // found above.
            SharedPreferences settings = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
            boolean dayornight = settings.getBoolean("app_light_theme_mode", true);
            lightTheme = dayornight;
            if (lightTheme) {
                applyLightTheme();
            } else {
                applyDarkTheme();
            }
            // Both calls depend on the connection check made when networkChecker was created; when
            // it was false no favourite request is made and the snackbar offers the retry that
            // builds the pager.
            if (connected) {
                sendInstallLead();
            }
            if (connected) {
                new FetchFavoriteTask().execute(new String[0]);
            } else {
                snackbar.Q();
            }
            // Same rule as the toolbar search action in onOptionsItemSelected.
            titleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (activityName.equals("1")){
                        forceGc();
                        finish();
                    }
                    else {
                        Intent intent = new Intent(AnalyzerMain.this, SearchAnalyzer.class);
                        intent.addFlags(335544320);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Errors from fetchScripCode end here, leaving scripCode unchanged.
     */
    private static void ignoreVolleyError(u volleyError) {
    }

    @Override
    public void onBackPressed() {
        forceGc();
        // A notification's name lookup that has not answered, or found nothing, leaves no pager.
        if (this.viewPager != null) {
            this.viewPager.setAdapter(null);
        }
        finish();
        getWindow().setSoftInputMode(16);
        View view = getCurrentFocus();
    }

    /**
     * The name is appended to the query as given. The request goes on the app-wide queue: on
     * success handleFinCodeResponse takes over, and on failure the error is only logged, leaving
     * the screen without a pager.
     */
    public void searchByName(String str) {
        final String url = "https://analyzer-site.example/Webservices/android/index.aspx?action=search&activity=company&name=" + str;
        m stringRequest = new m(0, url, new p.b<String>() {
            @Override
            public void a(String response) {
                handleFinCodeResponse(url,response);
            }
        }, new p.a() {
            @Override
            public void a(u volleyError) {
                logResponseError(volleyError);
            }
        }) {
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Each entry overwrites the static identifiers, sets activityName to "1" and calls
     * loadCompanyData, so a response with two entries sets the screen up twice and the second
     * entry wins. A missing key throws JSONException, which is logged and ends the loop; setups
     * for earlier entries have already run.
     */
    private void handleFinCodeResponse(String url,String response) {
        Log.d("getFinCode==>",String.valueOf(url));
        try {
            JSONArray jSONArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                compName = jSONObject.getString("Compname");
                indCode = jSONObject.getString("IND_CODE");
                scripCode = jSONObject.getString("Scripcode");
                fincode = jSONObject.getString("FINCODE");
                activityName = "1";
                Log.d("====>AnalyzerMain", "Api Called");
                loadCompanyData();
            }
        }catch (JSONException e){
            Log.d("getFinCode==>Catch1",e.toString());
            e.printStackTrace();
        }
    }

    private static void logResponseError(u volleyError) {
        Log.d("response==>Error",volleyError.toString());
    }

    /**
     * The URL is the stored "SEARCH_COMPANY" prefix plus fincode, with spaces turned into %20.
     */
    private void fetchScripCode(){
        if (new UserSession(this).isConnected()){
            String url = (new PreferenceReader(this).getString("SEARCH_COMPANY", "") + fincode).replace(" ", "%20");
            m stringRequest = new m(0, url, new p.b<String>() {
                @Override
                public void a(String str) {
                    // Keeps only the text before the first match; because "." does not match line
                    // breaks, the match runs to the last ">" on that line. For
                    // '{"data":[...]}<!DOCTYPE html>' the result is '{"data":[...]}'; a reply that
                    // starts with the marker leaves "", which the check below skips.
                    if (str.contains("<!DOCTYPE")) {
                        str = str.split("<!DOCTYPE.*>", -1)[0].trim();
                    }
                    if (str != null && !str.equalsIgnoreCase("")) {
                        try {
                            JSONArray jSONArray = new JSONObject(str).getJSONArray("data");
                            // With several entries the last Scripcode wins.
                            for (int i = 0; i < jSONArray.length(); i++) {
                                scripCode = jSONArray.getJSONObject(i).getString("Scripcode");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new p.a() {
                @Override
                public void a(u volleyError) {
                    ignoreVolleyError(volleyError);
                }
            });
            MyApplication.getInstance().addToRequestQueue(stringRequest);
        }else {

            // Offline, scripCode stays null and only the toast is shown.
            ToastHelper.show(this, "Please check your Internet Connection", false);
        }
    }

    /**
     * Sends the lead only when memberId is set, escaping spaces and '+' in the URL; the response
     * is ignored and errors are only logged. Without memberId it calls SessionChecker.check
     * instead.
     */
    private void sendInstallLead(){
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            PreferenceReader preferenceReader = new PreferenceReader(this);
            final String url = ("https://www.analyzer-site.example/Webservices/android/index.aspx?action=save&activity=insertmstleadV1&CID=" + ActivityOnce.memberId + "&Intrest=AnalyzerScreen-Android&UniqueID=1").replace(" ", "%20").replace("+", "%2B");
            Log.d("StockAnalyzer==>2", url);
            m stringRequest = new m(0, url, new p.b<String>() {
                @Override
                public void a(String str) {
                }
            }, new p.a() {
                @Override
                public void a(u volleyError) {
                    Log.i("Pricing", volleyError.toString());
                }
            });
            MyApplication.getInstance().addToRequestQueue(stringRequest);
            return;
        }
        SessionChecker.check(this);
    }

}
