/*
 * Drives a stock search screen whose one shared companyList, passed to the b0 adapter in onCreate,
 * is refilled by three sources: server search results once the box holds three or more characters,
 * the recently searched list observed from the xc.a view model, and the first five rows of a top
 * list used when the recent list is empty. Every refill clears companyList, adds HashMap rows
 * keyed "B", "C", "D" and more, toggles the list, progress bar and not-found text, then calls
 * adapter.k(). When isConnected is true at creation, an RM lookup runs first and, once its JSON
 * parses, saves two values in "myprefrences" and posts a lead. Light or dark colours come from the
 * "app_light_theme_mode" preference, read in onCreate and again on every resume.
 */
package opulent.stockaxis;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.s;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.oc.bf;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.i5;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.common.FontUtil;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.i;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.pc.b0;
import com.microsoft.clarity.wc.j;

import opulent.stockaxis.database.model.RecentSearchedStockModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view fields are assigned in onCreate, so the theme, search and list methods may run only
 * after it, and each loader rewrites companyList in place instead of replacing it.
 */
public class SearchTrendRating extends androidx.appcompat.app.c {
    ProgressBar progressBar;
    EditText searchBar;
    String searchText = "";
    RecyclerView companyRecyclerView;
    LinearLayoutManager layoutManager;
    TextView notFoundText;
    String searchUrl = "";
    BottomNavigationView bottomNavigation;
    Toolbar toolbar;
    boolean isLightTheme;
    /**
     * Created once in onCreate and passed to b0's constructor; every loader only clears and
     * refills this same instance, never reassigns it.
     */
    ArrayList<Map<String, String>> companyList;
    private com.microsoft.clarity.xc.a viewModel;
    private TextView cancelText;
    private TextView recentlySearchedText;
    private TextView clearRecentText;
    private RelativeLayout recentlySearchedLayout;
    g2 connectionChecker;

    boolean isConnected = false;
    TextView buyStockText;
    LinearLayout firstLinear;
    b0 adapter = null;

    /**
     * Home starts its screen with a fixed flag value; search, profile and more start plain
     * intents. Each of these four then finishes this screen, so back does not return here.
     */
    private BottomNavigationView.c navigationListener = new BottomNavigationView.c() {

        @Override
        public boolean a(MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.navigation_home) {
                Intent intent = new Intent(SearchTrendRating.this, HomeScreen.class);
                intent.setFlags(603979776);
                startActivity(intent);
                finish();
            } else if (itemId == R.id.navigation_search) {
                startActivity(new Intent(SearchTrendRating.this, SearchCompany.class));
                finish();
            } else if (itemId == R.id.navigation_profile) {
                startActivity(new Intent(SearchTrendRating.this, PricingPageEquityResearchCombo.class));
                finish();
            } else if (itemId == R.id.navigation_more) {
                SearchTrendRating.this.startActivity(new Intent(SearchTrendRating.this, MoreActivity.class));
                finish();
            } else if (itemId == R.id.navigation_WhatsApp) {
                // Unlike the other items, WhatsApp calls j.a and leaves this screen open, yet
                // still returns true.
                j.a(SearchTrendRating.this);
            } else {
                // Any id not matched above returns false.
                return false;
            }
            return true;
        }
    };

    /**
     * Above API 29 the insets controller gets mask and value both 24, so those appearance bits are
     * set; older levels use system UI flags instead. Both paths paint the bars white. Called from
     * onCreate and onResume after every view field is assigned, since it dereferences toolbar,
     * bottomNavigation, searchBar and the text views.
     */
    private void applyLightTheme() {
        if (Build.VERSION.SDK_INT > 29) {
            this.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            // Since O is above M, this test holds only from API 26, where the light navigation bar
            // flag exists; API 23 to 25 get only the light status bar flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        Drawable drawable = getResources().getDrawable(R.drawable.blackarrow);
        O().s(drawable);
        O().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.day_toolbar_color));
        companyRecyclerView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        // Checked items get blue_1 and unchecked items dark_gray_1; see tintBottomNav for how the
        // states match.
        tintBottomNav(bottomNavigation, this.getResources().getColor(R.color.blue_1), this.getResources().getColor(R.color.dark_gray_1));
        findViewById(R.id.viewRecentlySearched).setBackgroundColor(getResources().getColor(R.color.light_grey));
        cancelText.setTextColor(Color.parseColor("#000000"));
        recentlySearchedText.setTextColor(Color.parseColor("#000000"));
        clearRecentText.setTextColor(Color.parseColor("#000000"));
        recentlySearchedText.setBackgroundColor(Color.parseColor("#dddddd"));
        clearRecentText.setBackground(getResources().getDrawable(R.drawable.border));
        searchBar.setHintTextColor(Color.parseColor("#cccccc"));
        searchBar.setTextColor(getResources().getColor(R.color.black));
        searchBar.setBackgroundColor(Color.parseColor("#f1f1f1"));
        notFoundText.setTextColor(Color.parseColor("#808080"));
        // The same first block is styled by bf.g here and by i5.g in applyDarkTheme.
        bf.g((LinearLayout) findViewById(R.id.firstlinear));
    }

    /**
     * Order matters: the click listener clears the text, and afterTextChanged with length 0 hides
     * the list and the recent layout. Only then does showRecentSearches make them visible again,
     * so swapping the two calls would hide the rows it just showed.
     */
    private void onCancelClick(View view) {
        searchBar.performClick();
        showRecentSearches((List) viewModel.h().f());
    }

    /**
     * Called whenever viewModel.h() delivers a list. A null or empty list hides the recent layout,
     * list and progress bar, then falls back to loadTopFifty so the screen still gets rows when
     * nothing was searched before.
     */
    private void onRecentListLoaded(List<RecentSearchedStockModel> list) {
        if (list != null && list.size() != 0) {
            showRecentSearches(list);
        } else {
            recentlySearchedLayout.setVisibility(View.GONE);
            companyRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            loadTopFifty();
        }
    }

    /**
     * Logs a fixed tag and message only; the error's contents are not written.
     */
    private static void logVolleyError(u volleyError) {
        Log.d("error", "error");
    }

    private static void logLeadResponse(JSONObject jSONObject) {
        Log.d("InsertInMstLeadPackage", "url " + jSONObject.toString());
    }

    private static void logLeadError(u volleyError) {
        v.b("InsertInMstLeadPackage", "Error: url " + volleyError.getMessage());
    }

    /**
     * Above API 29 it passes value 0 with mask 24, clearing the bits applyLightTheme set. The
     * setSystemUiVisibility call runs on every level, clearing the light flags the older light
     * path sets, so switching themes on resume undoes either path.
     */
    private void applyDarkTheme() {
        if (Build.VERSION.SDK_INT > 29) {
            this.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0, 24);
        }
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.black));
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        Drawable drawable = this.getResources().getDrawable(R.drawable.whitearrow);
        O().s(drawable);
        O().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.theme_night_background_primary));
        companyRecyclerView.setBackgroundColor(this.getResources().getColor(R.color.black));
        findViewById(R.id.viewRecentlySearched).setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        cancelText.setTextColor(Color.parseColor("#aeaeae"));
        recentlySearchedText.setTextColor(Color.parseColor("#aeaeae"));
        clearRecentText.setTextColor(Color.parseColor("#aeaeae"));
        recentlySearchedText.setBackgroundColor(Color.parseColor("#191919"));
        clearRecentText.setBackground(getResources().getDrawable(R.drawable.activebuttonlight_night_black));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNav(bottomNavigation, this.getResources().getColor(R.color.bottom_nav_night_active), this.getResources().getColor(R.color.bottom_nav_night_inactive));
        searchBar.setHintTextColor(this.getResources().getColor(R.color.theme_night_text_primary));
        searchBar.setTextColor(this.getResources().getColor(R.color.white));
        searchBar.setBackgroundColor(this.getResources().getColor(R.color.theme_night_background_primary));
        i5.g((LinearLayout) this.findViewById(R.id.firstlinear));
    }

    /**
     * Each stored model becomes one row: f() under "B", a() as a string under "C", b() under "D",
     * e() under "E". An empty list leaves companyList empty and hides the layout, list and
     * progress bar, but neither shows the not-found text nor calls adapter.k().
     */
    private void showRecentSearches(List<RecentSearchedStockModel> list) {
        companyList.clear();
        for (RecentSearchedStockModel item : list) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("B", item.f());
            hashMap.put("C", String.valueOf(item.a()));
            hashMap.put("D", item.b());
            hashMap.put("E", item.e());
            companyList.add(hashMap);
        }
        if (companyList.size() > 0) {
            recentlySearchedLayout.setVisibility(View.VISIBLE);
            companyRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            notFoundText.setVisibility(View.GONE);
            adapter.k();
            return;
        }
        recentlySearchedLayout.setVisibility(View.GONE);
        companyRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The URL is the value j10 returns for "GET_RM" (default empty) plus memberId. With a null or
     * empty memberId, wc.d.b is called and no request is sent.
     */
    private void fetchRmDetails() {
        j10 preferences = new j10(this);
        String rmUrl = preferences.a("GET_RM", "");
        String memberId = ActivityOnce.memberId;
        if (memberId == null || memberId.equalsIgnoreCase("")) {
            com.microsoft.clarity.wc.d.b(this);
            return;
        }
        m stringRequest = new m(0, rmUrl + ActivityOnce.memberId, new p.b<String>() {
            @Override
            public void a(String response) {
                String callerNo = "";
                String firstName = "";
                // Drop any HTML page the server appends after the JSON body
                if (response.contains("<!DOCTYPE")) {
                    response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                }
                if (response != null && !response.equalsIgnoreCase("")) {
                    try {
                        // If data holds several entries, the last one's CallerNo and Fname win.
                        // The other getString reads keep no value, but each still needs its key; a
                        // missing key throws JSONException, which skips saving and postLead.
                        JSONArray jSONArray = new JSONObject(response).getJSONArray("data");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            jSONObject.getString("UserID");
                            callerNo = jSONObject.getString("CallerNo");
                            firstName = jSONObject.getString("Fname");
                            jSONObject.getString("WhatsappNo");
                            jSONObject.getString("Email");
                        }
                        // Both values are saved and postLead runs only after the whole array
                        // parsed. An empty data array saves two empty strings and still posts the
                        // lead.
                        SharedPreferences sharedPreferences = SearchTrendRating.this.getSharedPreferences("myprefrences", 0);
                        String rmNumberKey = "rmno";
                        String rmNameKey = "rmname";
                        sharedPreferences.edit().putString(rmNumberKey, callerNo).apply();
                        sharedPreferences.edit().putString(rmNameKey, firstName).apply();
                        SearchTrendRating.this.postLead();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new p.a() {
            @Override
            public void a(u volleyError) {
                // Only logged; the screen is not changed when the RM lookup fails.
                logVolleyError(volleyError);
            }
        });
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Runs from afterTextChanged on every edit that leaves three or more characters, so fast
     * typing can queue several requests. If new g2(this).a() returns false, nothing is sent and
     * fl.a shows the connection message.
     */
    private void searchCompany() {
        if (new g2(this).a()) {
            String query = searchBar.getText().toString();
            progressBar.setVisibility(View.VISIBLE);
            // The query is percent-encoded, so "M&M ltd" becomes "M%26M%20ltd". An answer that
            // arrives after the text has changed is dropped.
            j10 preferences = new j10(this);
            String baseUrl = preferences.a("SEARCH_COMPANY_NEW", "");
            String url = baseUrl + Uri.encode(query);
            m stringRequest = new m(0, url, new p.b<String>() {
                @Override
                public void a(String response) {
                    if (!query.equals(searchBar.getText().toString())) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    if (response.contains("<!DOCTYPE")) {
                        response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                    }
                    if (response != null && !response.equalsIgnoreCase("")) {
                        try {
                            // The list is cleared before parsing, so a malformed body empties it
                            // and falls to the not-found branch. A failure part way keeps the rows
                            // parsed so far, and the size check below shows them.
                            companyList.clear();
                            JSONArray jSONArray = new JSONObject(response).getJSONArray("data");
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("B", jSONObject.getString("Compname"));
                                hashMap.put("C", jSONObject.getString("FINCODE"));
                                hashMap.put("D", jSONObject.getString("IND_CODE"));
                                // Search rows keep Scripcode and ShortCode under those names,
                                // whereas loadTopFifty stores them under "E" and "F".
                                hashMap.put("Scripcode", jSONObject.getString("Scripcode"));
                                hashMap.put("ShortCode", jSONObject.getString("ShortCode"));
                                companyList.add(hashMap);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (companyList.size() > 0) {
                            companyRecyclerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            notFoundText.setVisibility(View.GONE);
                            adapter.k();
                            return;
                        }
                        notFoundText.setVisibility(View.VISIBLE);
                        companyRecyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    // An empty body after trimming gets the same not-found view as a body that
                    // parsed to no rows.
                    notFoundText.setVisibility(View.VISIBLE);
                    companyRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }, new p.a() {
                @Override
                public void a(u volleyError) {
                    if (!query.equals(searchBar.getText().toString())) {
                        return;
                    }
                    // A failed request for the current text is shown as not found, just as an
                    // empty result would be.
                    notFoundText.setVisibility(View.VISIBLE);
                    companyRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            });
            MyApplication.getInstance().addToRequestQueue(stringRequest);
            return;
        }
        fl.a(this, "Please check your Internet Connection", false);
    }

    /**
     * The list is cleared and the progress bar shown before the memberId check, so a null or empty
     * id finishes the activity without sending anything. Otherwise the URL is the "TOP_FIFTY"
     * value plus memberId.
     */
    private void loadTopFifty() {
        companyList.clear();
        progressBar.setVisibility(View.VISIBLE);
        j10 preferences = new j10(this);
        String topFiftyUrl = preferences.a("TOP_FIFTY", "");
        Log.d("compname===>", topFiftyUrl);
        String memberId = ActivityOnce.memberId;
        if (memberId == null || memberId.equalsIgnoreCase("")) {
            finish();
            return;
        }
        m stringRequest = new m(0, topFiftyUrl + ActivityOnce.memberId, new p.b<String>() {
            @Override
            public void a(String response) {
                progressBar.setVisibility(View.GONE);
                if (response.contains("<!DOCTYPE")) {
                    response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                }
                if (!response.equalsIgnoreCase("")) {
                    try {
                        JSONArray jSONArray = new JSONObject(response).getJSONArray("data");
                        // Only the entries at indexes 0 to 4 of data become rows, whatever the
                        // array holds.
                        for (int i = 0; i < 5; i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String scriptName = jSONObject.getString("ScriptName");
                            String fincode = jSONObject.getString("Fincode");
                            String indCode = jSONObject.getString("IND_CODE");
                            String scripCode = jSONObject.getString("Scripcode");
                            String shortCode = jSONObject.getString("ShortCode");
                            Log.d("compname===>", scriptName);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("B", scriptName);
                            hashMap.put("C", fincode);
                            hashMap.put("D", indCode);
                            hashMap.put("E", scripCode);
                            hashMap.put("F", shortCode);
                            companyList.add(hashMap);
                        }
                        // Views change and adapter.k() runs only if all five rows parsed; on
                        // JSONException the catch logs the error and leaves the views as they
                        // were.
                        companyRecyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        notFoundText.setVisibility(View.GONE);
                        adapter.k();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("compname===>", e.toString());
                    }
                }
            }
        }, new p.a() {
            @Override
            public void a(u volleyError) {
                // A failed request hides the list and recent layout but leaves the not-found text
                // and the first block as they were.
                progressBar.setVisibility(View.GONE);
                recentlySearchedLayout.setVisibility(View.GONE);
                companyRecyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds the lead body with CID set to memberId and interest "Stock-Trend". The response and
     * any error are only logged, so nothing on screen depends on this call.
     */
    private void postLead() {
        JSONObject jSONObject = null;
        try {
            JSONObject leadBody = new JSONObject();
            leadBody.put("CID", ActivityOnce.memberId);
            leadBody.put("intrest", "Stock-Trend");
            leadBody.put("isDisplay", 1);
            leadBody.put("platforms", "Android");
            leadBody.put("channel", "Auto");
            leadBody.put("isNotify", 0);
            leadBody.put("remarks", "");
            jSONObject = leadBody;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        i jsonObjectRequest = new i(1, "https://api.service.example/api/v1/Lead/Add", jSONObject, new p.b<JSONObject>() {
            @Override
            public void a(JSONObject response) {
                logLeadResponse(response);
            }
        }, new p.a() {
            @Override
            public void a(u volleyError) {
                logLeadError(volleyError);
            }
        }) {
            // This override of v() returns a single Content-Type header of application/json for
            // the JSON body.
            @Override
            public Map<String, String> v() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Content-Type", "application/json");
                return hashMap;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * A ColorStateList returns the colour of the first state set that matches. Listing not-checked
     * first sends every unchecked item to inactiveColor and every checked item to activeColor;
     * e.g. in the dark theme the selected tab takes bottom_nav_night_active.
     */
    void tintBottomNav(BottomNavigationView bottomNavigationView, int activeColor, int inactiveColor) {
        bottomNavigationView.setItemTextColor(
                new ColorStateList(new int[][]{
                        {-android.R.attr.state_checked},
                        {android.R.attr.state_checked}
                }, new int[]{inactiveColor, activeColor})
        );
        bottomNavigationView.setItemIconTintList(
                new ColorStateList(
                        new int[][]{
                                {-android.R.attr.state_checked},
                                {android.R.attr.state_checked}
                        },
                        new int[]{inactiveColor, activeColor}
                )
        );
    }

    /**
     * Only requests finalization and collection from the runtime; the calls are hints and do not
     * guarantee that memory is freed.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Views are looked up before the theme is applied, because both theme methods touch toolbar,
     * bottomNavigation, searchBar and the text views. For the same reason the theme call must stay
     * after bottomNavigation is assigned.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        String fontPath = "fonts/dmsans_regular.ttf";
        super.onCreate(bundle);
        setContentView(R.layout.activity_searchtrendrating);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        connectionChecker = new g2(getApplicationContext());
        isConnected = connectionChecker.a();
        FontUtil.applyFont(this, findViewById(R.id.activity_root), fontPath);
        FontUtil.applyFont(this, findViewById(R.id.firstlinear), fontPath);
        progressBar = findViewById(R.id.progressBar);
        searchBar = findViewById(R.id.searchbarcomp);
        cancelText = findViewById(R.id.tvCancel);
        recentlySearchedText = findViewById(R.id.tvRecentlySearched);
        clearRecentText = findViewById(R.id.tvClearRecentlySearched);
        recentlySearchedLayout = findViewById(R.id.rlRecentlySearched);
        companyRecyclerView = findViewById(R.id.companymastername);
        notFoundText = findViewById(R.id.scripnotfound);
        buyStockText = findViewById(R.id.buystocktext);
        firstLinear = findViewById(R.id.firstlinear);
        toolbar = findViewById(R.id.my_toolbar);
        X(toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.blackarrow);
        companyList = new ArrayList<>();
        O().r(true);
        O().s(drawable);
        O().v("");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.z1(true);
        companyRecyclerView.h(new androidx.recyclerview.widget.d(companyRecyclerView.getContext(), layoutManager.m2()));
        companyRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same companyList instance that every loader later clears and
        // refills.
        adapter = new b0(this, companyList);
        companyRecyclerView.setAdapter(adapter);
        searchBar.requestFocus();
        searchBar.setSelected(true);
        searchBar.setCursorVisible(true);
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        com.microsoft.clarity.wc.b.a(bottomNavigation);
        // A missing preference counts as light, so a fresh install gets applyLightTheme.
        isLightTheme = getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
        // isConnected is read once above, so the RM lookup and lead post are tried only at
        // creation, never on later resumes.
        if (isConnected) {
            fetchRmDetails();
        }
        Typeface iconTypeface = s7.a("fonts/Pe-icon-7-stroke.ttf", this);
        Typeface regularTypeface = Typeface.createFromAsset(getAssets(), fontPath);
        recentlySearchedText.setTypeface(regularTypeface, 1);
        clearRecentText.setTypeface(regularTypeface, 1);
        cancelText.setTypeface(iconTypeface);
        cancelText.setText(getResources().getString(R.string.Close));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Each span covers its whole string, leading space included: " DOWN" is drawn in rgb(173,
        // 0, 0) and " UP" in rgb(0, 167, 108), while the rest of the sentence keeps the default
        // colour.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(173, 0, 0));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(0, 167, 108));
        SpannableString spannableString = new SpannableString(" DOWN");
        SpannableString spannableString2 = new SpannableString(" UP");
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 33);
        spannableString2.setSpan(foregroundColorSpan2, 0, spannableString2.length(), 33);
        spannableStringBuilder.append("Buy Stocks with High Rating when the Long Term Trend changes from");
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(" to");
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append(" and hold it till the Trend turns down.");
        buyStockText.setText(spannableStringBuilder);
        // The view model must exist before the cancel and clear listeners can fire and before h()
        // is observed below, since all three use it.
        viewModel = s.a(this).a(com.microsoft.clarity.xc.a.class);
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onCancelClick(view);
            }
        });
        // Every list this observer receives goes through onRecentListLoaded, so an empty recent
        // list always triggers loadTopFifty.
        viewModel.h().h(this, list -> onRecentListLoaded(list));
        clearRecentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(SearchTrendRating.this);
                builder.l("Search History");
                // The Yes handler dismisses and calls viewModel.g() when i is -1, and only
                // dismisses when i is -2.
                builder.g("Do you want to delete your recently searched stock list?").j("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i != -2) {
                            if (i == -1) {
                                dialogInterface.dismiss();
                                viewModel.g();
                                return;
                            }
                            return;
                        }
                        dialogInterface.dismiss();
                    }
                }).h("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i != -2) {
                            if (i == -1) {
                                dialogInterface.dismiss();
                                viewModel.g();
                                return;
                            }
                            return;
                        }
                        dialogInterface.dismiss();
                    }
                });
                builder.m();
            }
        });
        // Clearing the text here fires afterTextChanged with length 0, which resets the screen;
        // onCancelClick and onResume reach this through performClick.
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBar.setSelected(true);
                searchBar.setCursorVisible(true);
                searchBar.setText("");
            }
        });
        // Returning true consumes the long press after the text is cleared.
        searchBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                searchBar.setCursorVisible(true);
                searchBar.setText("");
                return true;
            }
        });
        searchBar.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                recentlySearchedLayout.setVisibility(View.GONE);
                if (searchBar.getText().length() == 3 || searchBar.getText().length() > 3) {
                    notFoundText.setVisibility(View.GONE);
                    searchCompany();
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (searchBar.getText().length() > 0) {
                    firstLinear.setVisibility(View.GONE);
                }
                if (searchBar.getText().length() == 0) {
                    notFoundText.setVisibility(View.GONE);
                    companyRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.INVISIBLE);
                    firstLinear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home hides the keyboard and finishes; action_favorite and action_home return true without
     * doing anything else; other items go to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            return itemId == R.id.action_favorite || itemId == R.id.action_home || super.onOptionsItemSelected(menuItem);
        }
        forceGarbageCollection();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
        }
        finish();
        return true;
    }

    /**
     * Coming back after a stop finishes this instance and starts a new one from the same intent,
     * so onCreate runs again with fresh views, data and RM lookup.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /**
     * Each resume clears the search text through the click listener and reapplies the theme,
     * picking up a theme change made on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchBar.performClick();
        isLightTheme = getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
    }
}
