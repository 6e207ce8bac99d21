/*
 * Shows the member's notifications in a RecyclerView and loads more of them as the list reaches
 * its end. onCreate restores the member id and profile fields from shared preferences, or clears
 * them and opens ActivityOnce when there is no id. It then builds the views, applies the saved
 * light or dark theme, sends a mark-as-read request and, if the connectivity check passes, calls
 * fetchUser. fetchUser's handlers go on to loadNotifications unless the user response is empty.
 * Parsed rows are appended to the notifications list the adapter was built on. The scroll
 * listener, the request and the response handlers share itemLimit, isLoading and listState.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.e40;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.pc.o0;
import com.microsoft.clarity.wc.b;
import com.microsoft.clarity.wc.d;
import com.microsoft.clarity.wc.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recommendations extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    TextView titleView;
    /**
     * Layout-manager state saved by the scroll listener before a later page is requested, and
     * reapplied by refreshAdapter once itemLimit is above 20.
     */
    Parcelable listState;
    RecyclerView recyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    o0 adapter;
    /**
     * Result of the connectivity check in onCreate; it decides whether the root layout is shown
     * and whether any request chain starts.
     */
    Boolean connected = false;
    /**
     * Set to "fromApp" when the launching intent has no extras, otherwise to its "classname"
     * extra; back and home use it to choose between finishing and reopening HomeScreen.
     */
    String callerClass = "";
    boolean lightTheme = true;
    Toolbar toolbar;
    RelativeLayout rootLayout;
    g2 connectionChecker;
    /**
     * Number of rows requested through the Top parameter; it starts at 20 and grows by 20 for each
     * bottom-of-list load, so every request asks for all rows from the first one.
     */
    int itemLimit = 20;
    /**
     * True from the moment a notification request is queued until its response or error arrives;
     * the scroll listener skips loading while it is set.
     */
    boolean isLoading = false;
    /**
     * Backing list handed to the adapter in onCreate; parseNotifications appends to this same
     * instance, so the adapter sees new rows without being rebuilt.
     */
    ArrayList<Map<String, String>> notifications = new ArrayList<>();
    BottomNavigationView bottomNavigation;
    /**
     * Routes bottom-navigation selections to onBottomNavItemSelected through a method reference.
     */
    @SuppressLint("NonConstantResourceId")
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = this::onBottomNavItemSelected;

    /**
     * Switches bars, toolbar, backgrounds, the back arrow and bottom-navigation colours to the
     * light palette; onCreate and onResume both call it when lightTheme is true.
     */
    private void applyLightTheme() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Newer releases set light bars through the insets controller. The nested checks below
        // mean only releases O up to Q get both older flags, and M up to N get only the light
        // status bar flag.
        if (currentapiVersion > Build.VERSION_CODES.Q) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
        } else {
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                if (currentapiVersion >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR |
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
        // Bar colours are set on every release path, after the light-appearance flags chosen
        // above, so dark icons appear on the white bars.
        getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        getWindow().setStatusBarColor((Color.parseColor("#ffffff")));
        Drawable drawable = getResources().getDrawable(R.drawable.blackarrow);
        Objects.requireNonNull(getSupportActionBar()).s(drawable);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.activity_root).setBackgroundColor(getResources().getColor(R.color.white));
        titleView.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.grey_f5f7fa));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        // Blue for the checked item and dark grey for the others.
        tintBottomNavigation(
                bottomNavigation,
                getResources().getColor(R.color.blue_1),
                getResources().getColor(R.color.dark_gray_1));
    }
    /**
     * Requests notifications only when the g2 check passes; otherwise the empty view replaces the
     * list. The URL is the stored "NOTIFICATION" value followed by the member id and the current
     * row count, e.g. itemLimit 40 adds "&Top=40".
     */
    private void loadNotifications() {
        g2 userSession=new g2(this);
        if(userSession.a()){
            j10 reader = new j10(this);
            String url = reader.a("NOTIFICATION", "");
            Log.d("URLDJ===>", url + ActivityOnce.memberId + "&Top=" + itemLimit);
            // Set before queueing so the scroll listener cannot start a second load while this one
            // is pending.
            isLoading = true;
            m loadRecommendations = new m(0, url + ActivityOnce.memberId + "&Top=" + itemLimit, this::parseNotifications, this::onLoadError);
            MyApplication.getInstance().getRequestQueue().a(loadRecommendations);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the response's "data" array into maps holding the message under "A" and the timestamp
     * under "B", adds only maps not already in the list, then shows the list and refreshes the
     * adapter. An empty array or a JSON error shows the empty view instead; a null response
     * changes nothing but clears isLoading.
     */
    private void parseNotifications(String response) {
        isLoading = false;
        if(response != null)
        {
            try {
                int i;
                JSONArray jsonObjMain = new JSONObject(response).getJSONArray("data");
                if(jsonObjMain.length()>0){
                    for ( i=0;i<jsonObjMain.length();i++) {
                        JSONObject jsonObj = jsonObjMain.getJSONObject(i);
                        Map<String, String> notification = new HashMap<String, String>();
                        notification.put("A", jsonObj.getString("Msg"));
                        notification.put("B", jsonObj.getString("RDateTime"));
                        Log.d("Msg===>", jsonObj.getString("Msg"));
                        String message = jsonObj.getString("Msg");
                        try{
                            // De-duplication compares each row's message and timestamp with every
                            // stored entry. Because each response repeats the earlier rows from
                            // the start, rows already stored are skipped wherever they now appear.
                            if(notifications.contains(notification)){
                                Log.d("Notification====>","in if");
                            }else{
                                Log.d("Notification====>","in else");
                                notifications.add(notification);
                            }
                        }catch (Exception e){
                            Log.d("Notification====>","in catch");
                            notifications.add(notification);
                            e.printStackTrace();
                        }
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    refreshAdapter();
                }
                else{
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                Log.d("Ex===>", e.toString());
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears isLoading so a later scroll can retry, and shows the empty view in place of the list.
     */
    private void onLoadError(u volleyError) {
        isLoading = false;
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Home, search, profile and more each open their screen and finish this one; the WhatsApp item
     * calls j.a and leaves this screen open. Unknown ids return false.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                startActivity(new Intent(this, HomeScreen.class));
                finish();
                return true;
            case R.id.navigation_search:
                startActivity(new Intent(this, SearchCompany.class));
                finish();
                return true;
            case R.id.navigation_profile:
                startActivity(new Intent(this, PricingPageEquityResearchCombo.class));
                finish();
                return true;
            case R.id.navigation_WhatsApp:
                j.a(this);
                return true;
            case R.id.navigation_more:
                startActivity(new Intent(this, MoreActivity.class));
                finish();
                return true;
        }
        return false;
    }

    /**
     * Handles the user lookup: text from the first "<!DOCTYPE" on is cut away, e.g.
     * "{\"data\":[]}<!DOCTYPE html>" becomes "{\"data\":[]}". A response that is empty after that
     * ends here without loading notifications.
     */
    private void handleUserResponse(String response) {
        if (response.contains("<!DOCTYPE")) {
            String[] parts = response.split("<!DOCTYPE.*>", -1);
            response = parts[0].trim();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObjMain = new JSONObject((response));
                JSONArray jArray = jsonObjMain.getJSONArray("data");
                String UserId = "";
                String CallerNo = "";
                String Fname = "";
                // Each row overwrites the previous values, so only the last row's fields are kept;
                // an empty array leaves all three as empty strings.
                for (int j = 0; j < jArray.length(); j++) {
                    JSONObject jObject = jArray.getJSONObject(j);
                    UserId = jObject.getString("UserID");
                    CallerNo = jObject.getString("CallerNo");
                    Fname = jObject.getString("Fname");
                }
                // The caller number and first name are persisted as "rmno" and "rmname" and copied
                // to HomeScreen's static fields for use elsewhere.
                SharedPreferences shre = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
                shre.edit().putString("rmno", CallerNo).apply();
                shre.edit().putString("rmname", Fname).apply();
                HomeScreen.phoneNumber = CallerNo;
                HomeScreen.companyName = Fname;
                HomeScreen.userId = UserId;
                HomeScreen.spareOne = "";
                HomeScreen.spareTwo = "";
                loadNotifications();
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("url in onResponse catch ");
                loadNotifications();
            }
        }
    }

    /**
     * A failed user lookup also proceeds to load notifications.
     */
    private void onUserError(u volleyError) {
        loadNotifications();
        System.out.println("url in onResponse ErrorListener ");
    }

    /**
     * Dark counterpart of applyLightTheme. Passing 0 to setSystemUiVisibility clears the light-bar
     * flags applyLightTheme may have set, giving light icons on the black bars.
     */
    private void applyDarkTheme() {
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor((getResources().getColor(R.color.black)));
        getWindow().getDecorView().setSystemUiVisibility(0);
        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.drawable.whitearrow);
        Objects.requireNonNull(getSupportActionBar()).s(drawable);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.activity_root).setBackgroundColor(getResources().getColor(R.color.black));
        titleView.setTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.black));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        // Night colours for the checked and unchecked items.
        tintBottomNavigation(bottomNavigation,
                getResources().getColor(R.color.bottom_nav_night_active),
                getResources().getColor(R.color.bottom_nav_night_inactive));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshAdapter(){
        Log.d("URLDJ===>","setAdapter");
        adapter.k();
        // restore the scroll position saved before loading the next page
        if (itemLimit > 20) {
            recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    /**
     * Sends the mark-as-read request only when the g2 check passes and a member id is stored; both
     * of its handlers are empty, so the result is ignored.
     */
    private void markNotificationsRead() {
        g2 userSession=new g2(this);
        if(userSession.a()){
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            final String getCountURL = "https://portal.example/Webservices/android/index.aspx?action=save&activity=updatenotificationasread&CID=" + ActivityOnce.memberId;
            Log.d("getNotificationCount", getCountURL);
            m loadRecommendations = new m(0, getCountURL, Recommendations::onMarkReadResponse, Recommendations::onMarkReadError);
            MyApplication.getInstance().getRequestQueue().a(loadRecommendations);
        }
        }
    }

    /**
     * Builds one colour list for item text and icons. Entries are checked in order: the first
     * matches any unchecked item and gets inactiveColor, the second matches the checked item and
     * gets activeColor.
     */
    void tintBottomNavigation(BottomNavigationView bottomNavigation, int activeColor, int inactiveColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                inactiveColor,
                activeColor
        };
        ColorStateList csl = new ColorStateList(states, colors);
        bottomNavigation.setItemTextColor(csl);
        bottomNavigation.setItemIconTintList(csl);
    }

    /**
     * Looks up the user with the stored "GET_RM" URL plus the member id; both the response and
     * error handlers continue to the notification load.
     */
    private void fetchUser() {
        j10 rd = new j10(this);
        String url = rd.a("GET_RM", "");
        m getRmNo = new m(0, url + ActivityOnce.memberId, this::handleUserResponse, this::onUserError);

        MyApplication.getInstance().getRequestQueue().a(getRmNo);
    }

    /**
     * Opened from inside the app, back just finishes; otherwise it opens HomeScreen first so the
     * user does not leave the app.
     */
    @Override
    public void onBackPressed() {
        if (callerClass.equals("fromApp")) {
            finish();
        } else {

            startActivity(new Intent(this, HomeScreen.class));
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendations);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Runs before the member checks below.
        d.b(this);
        SharedPreferences shre =
                getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        ActivityOnce.memberId = shre.getString("memID", "");

        // With a stored member id, the cached "rmno" is cleared so handleUserResponse can store a
        // fresh one, and the profile fields are loaded into g40's static fields.
        if (ActivityOnce.memberId.length() > 0) {
            shre.edit().putString("rmno", "").apply();
            g40.c = shre.getString("mob", "");
            g40.b = shre.getString("emai", "");
            g40.a = shre.getString("nam", "");
            g40.d = shre.getString("dob", "");
            g40.e=shre.getString("countrycode","");
            g40.f=shre.getString("flagid","");
        } else {
            shre.edit().putString("memID", "").apply();
            shre.edit().putString("mob", "").apply();
            shre.edit().putString("emai", "").apply();
            shre.edit().putString("nam", "").apply();
            shre.edit().putString("dob", "").apply();
            shre.edit().putString("countrycode","").apply();
            shre.edit().putString("flagid","").apply();
            g40.a = "";
            g40.b = "";
            g40.c = "";
            g40.d = "";
            g40.e= "";
            g40.f="";
            g40.g = null;
            Intent intent = new Intent(this, ActivityOnce.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        Intent intent = getIntent();
        if (intent.getExtras() == null) {
            callerClass = "fromApp";
        } else {
            callerClass = intent.getExtras().getString("classname");
        }
        // The application context is used here; loadNotifications and markNotificationsRead build
        // their own g2 from the activity.
        connectionChecker = new g2(getApplicationContext());
        connected = connectionChecker.a();
        titleView = findViewById(R.id.activity_title);
        emptyView = findViewById(R.id.nonotfication);
        Typeface myCustomFont = e40.a(this, "fonts/dmsans_regular.ttf");
        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // The black arrow is set first; applyLightTheme or applyDarkTheme below replaces it to
        // match the saved theme.
        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawablearrow = getResources().getDrawable(R.drawable.blackarrow);
        recyclerView = findViewById(R.id.recomendation);
        Objects.requireNonNull(getSupportActionBar()).s(drawablearrow);
        getSupportActionBar().r(true);
        // An empty action-bar title leaves titleView as the only visible title.
        getSupportActionBar().v("");
        titleView.setTypeface(myCustomFont);
        emptyView.setTypeface(myCustomFont);

        rootLayout = findViewById(R.id.activity_root);
        progressBar = findViewById(R.id.progressBarfoot);

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        b.a(bottomNavigation);

        // Light theme is the default when no preference has been saved.
        lightTheme = shre.getBoolean("app_light_theme_mode",true);
        if(lightTheme){
            applyLightTheme();
        }else{
            applyDarkTheme();
        }

        // Queued before the adapter and scroll listener are set up; its result is not used by this
        // screen.
        markNotificationsRead();
        // The adapter must be built on the notifications field itself, because the parser appends
        // to that list and never passes a new one.
        adapter = new o0(this, notifications);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // load the next page once the list is scrolled to the bottom
        recyclerView.k(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll-state change while the list cannot scroll further
                // down and no load is pending. Each such change grows itemLimit and sends another
                // request.
                if (!Recommendations.this.recyclerView.canScrollVertically(1) && !isLoading) {
                    Log.d("Reached==>", "Bottom");
                    // State is saved only once itemLimit is past 20, i.e. from the second bottom
                    // reach on: at 40 the position is saved and the limit goes to 60.
                    if (itemLimit > 20) {
                        listState = Objects.requireNonNull(
                                Recommendations.this.recyclerView.getLayoutManager()).onSaveInstanceState();
                    }
                    itemLimit += 20;
                    loadNotifications();

                }

            }
        });

        // Offline, the root layout stays invisible and no request is made.
        if (connected) {
            rootLayout.setVisibility(View.VISIBLE);
            fetchUser();
        } else {
            rootLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Uses the same app-bar menu as other screens; its favourite item is handled as a no-op
        // below.
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                return true;
            // The toolbar arrow follows the same rule as onBackPressed.
            case android.R.id.home:
                if (callerClass.equals("fromApp")) {
                    finish();
                } else {
                    startActivity(new Intent(this, HomeScreen.class));
                    finish();
                }
                return true;
            case R.id.action_home:
                startActivity(new Intent(this, HomeScreen.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    private static void onMarkReadError(final u error) {
    }

    private static void onMarkReadResponse(final String response) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(lightTheme){
            applyLightTheme();
        }else{
            applyDarkTheme();
        }

    }
}
