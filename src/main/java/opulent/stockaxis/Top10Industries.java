/*
 * Screen that lists the top industries as numbered rows, from a URL held in stored settings under
 * "TOP_TEN". onCreate restores the saved member details, or clears them and sends the user to
 * ActivityOnce. It then binds the views and applies the light or dark theme from the
 * "app_light_theme_mode" preference. The flag from userSession.a() picks the next step. When true,
 * the relationship-manager details are fetched, and their success triggers a lead post while the
 * industry list loads. When false, an error panel with a refresh button is shown instead. onResume
 * re-reads the theme preference, and the bottom bar switches to other screens.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.s4;
import com.microsoft.clarity.p2.i;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.wc.d;
import com.microsoft.clarity.wc.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Top10Industries extends AppCompatActivity {
    public static final int defaultFlag = 0;
    String pendingTextOne = "";
    String pendingTextTwo = "";
    ListView industryList;
    Toolbar toolbar;
    TextView titleText;
    TextView errorText, errorSubText;
    Button refreshButton;
    BottomNavigationView bottomNavigation;
    ProgressBar progressBar;
    RelativeLayout errorLayout, contentLayout;
    g2 userSession;
    Boolean isOnline = false;
    /**
     * Stays null until the first response with at least one industry, which is why onResume checks
     * it before use.
     */
    s4 industryAdapter = null;
    boolean isLightTheme;

    Animation fadeOutAnimation, fadeInAnimation;

    /**
     * Each handled item returns true, which tells BottomNavigationView to show it as selected.
     * Unknown ids fall through to false. Every case except the WhatsApp one finishes this activity
     * after starting the target screen.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent homeIntent = new Intent(Top10Industries.this, HomeScreen.class);
                    homeIntent.setFlags(603979776);
                    startActivity(homeIntent);
                    finish();
                    return true;
                case R.id.navigation_profile:
                    Intent profileIntent = new Intent(Top10Industries.this, PricingPageEquityResearchCombo.class);
                    startActivity(profileIntent);
                    finish();
                    return true;
                case R.id.navigation_search:
                    Intent searchIntent = new Intent(Top10Industries.this, SearchCompany.class);
                    startActivity(searchIntent);
                    finish();
                    return true;
                case R.id.navigation_more:
                    Intent MoreIntent = new Intent(Top10Industries.this, MoreActivity.class);
                    startActivity(MoreIntent);
                    finish();
                    return true;
                case R.id.navigation_WhatsApp:
                    j.a(Top10Industries.this);
                    return true;
            }
            return false;
        }
    };

    /**
     * Must run after onCreate has bound errorLayout, errorText, errorSubText, refreshButton,
     * titleText, toolbar, industryList and bottomNavigation, because each is dereferenced here.
     * The system-bar appearance is set by a different API depending on the platform level. All
     * three branches still paint both bars white.
     */
    private void applyLightTheme() {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Between M and O only the light status-bar flag is set; the raw visibility value is
            // applied from O onward.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }

        Drawable dr = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(dr);
        getSupportActionBar().r(true);

        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        errorText.setTextColor(getResources().getColor(R.color.black));
        errorSubText.setTextColor(getResources().getColor(R.color.black));
        refreshButton.setTextColor(getResources().getColor(R.color.white));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.black));
        titleText.setTextColor(getResources().getColor(R.color.black));
        findViewById(R.id.relativeLayout).setBackgroundColor(getResources().getColor(R.color.white));

        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));

        industryList.setBackgroundColor(getResources().getColor(R.color.white));
        industryList.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        industryList.setDividerHeight(1);

        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        // Light palette: blue for the checked item, dark gray for the rest.
        tintBottomNavigation(bottomNavigation,
                getResources().getColor(R.color.blue_1),
                getResources().getColor(R.color.dark_gray_1));
    }

    /**
     * Builds one ColorStateList for both the labels and the icons. ColorStateList uses the first
     * state set that matches, so the unchecked entry (negated state_checked) and the checked entry
     * cannot overlap, and the colors array must follow the same order.
     */
    void tintBottomNavigation(BottomNavigationView  navigationView, int activeColor, int inactiveColor) {
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // unchecked
                new int[] { android.R.attr.state_checked } // checked
        };
        int[] colors = new int[] { inactiveColor, activeColor };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        navigationView.setItemTextColor(colorStateList);
        navigationView.setItemIconTintList(colorStateList);
    }

    /**
     * Called after applyLightTheme or applyDarkTheme in onCreate and on refresh, so it has the
     * last word on the status bar. In light mode the light-status-bar flag is ORed into the
     * current visibility so that other flags survive. Below M, where that flag does not exist, the
     * status bar is turned back to black so that its white icons stay visible. Dark mode clears
     * every visibility flag with 0.
     */
    private void setSystemBarsLight(boolean isLight) {
        if (isLight) {
            int flags = android.os.Build.VERSION.SDK_INT;
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

            if (flags >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }
    
    /**
     * Dark counterpart of applyLightTheme, with the same preconditions. Bar icons are reset
     * through setSystemUiVisibility, and above Q also through the WindowInsetsController.
     */
    private void applyDarkTheme() {

        // setSystemBarsAppearance(0, mask) clears exactly the bits that applyLightTheme set with
        // the same mask, so switching themes leaves no light-bar appearance behind.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0, 24);
        }
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);

        Drawable dr = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().s(dr);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));

        errorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        errorText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        errorSubText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        titleText.setTextColor(getResources().getColor(R.color.white));
        findViewById(R.id.relativeLayout).setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));

        industryList.setBackgroundColor(getResources().getColor(R.color.black));
        industryList.setDivider(new ColorDrawable(getResources().getColor(R.color.child_divider_night)));
        industryList.setDividerHeight(1);

        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNavigation(bottomNavigation,
                getResources().getColor(R.color.bottom_nav_night_active),
                getResources().getColor(R.color.bottom_nav_night_inactive));
    }
    
    /**
     * Runs only when ActivityOnce.memberId is non-empty; otherwise d.b(this) is called and no
     * request is made. The endpoint comes from stored settings under "GET_RM", with the member id
     * appended directly. For example, a base ending in "id=" with member 42 requests "...id=42".
     * Failures are ignored: the error listener is empty, and the lead post is skipped.
     */
    private void fetchRmDetails() {

        j10 preferenceReader = new j10(this);
        String url_rm = preferenceReader.a("GET_RM", "");
        final SharedPreferences preferences = getSharedPreferences("myprefrences", MODE_PRIVATE);

        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {

            m jsonObjectRequest_rm = new m(0, url_rm + ActivityOnce.memberId, new p.b<String>() {
                @Override
                public void a(String result) {
                    String responseString = result;
                    String callerno = "";
                    String fname = "";
                    String user_id = "";
                    String whatsappno = "";
                    String email = "";


                    // A response such as {"data":[...]}<!DOCTYPE html> is cut at the first match
                    // of "<!DOCTYPE.*>" and trimmed, which keeps only the JSON in front of it. If
                    // the response begins with the doctype, the result is empty and nothing is
                    // parsed.
                    String partition = "<!DOCTYPE";
                    if (responseString.contains(partition)) {
                        responseString = responseString.split(partition + ".*>")[0].trim();
                    }

                    if (responseString != null) {
                        if (!responseString.equalsIgnoreCase("")) {
                            try {
                                String str_ResponseData = responseString;
                                JSONObject jobj = new JSONObject(str_ResponseData);

                                JSONArray jsonarray_Pdf = jobj.getJSONArray("data");

                                // Each entry overwrites the same five locals, so only the last
                                // element of "data" is kept. An empty array leaves them all "",
                                // and those blanks are still stored below.
                                for (int item = 0; item < jsonarray_Pdf.length(); item++) {
                                    JSONObject jsonData = jsonarray_Pdf.getJSONObject(item);
                                    user_id = jsonData.getString("UserID");
                                    callerno = jsonData.getString("CallerNo");
                                    fname = jsonData.getString("Fname");
                                    whatsappno = jsonData.getString("WhatsappNo");
                                    email = jsonData.getString("Email");
                                }

                                // "rmno" and "rmname" persist in the same "myprefrences" file that
                                // onCreate reads. The HomeScreen static fields carry the values to
                                // other screens for the rest of the process.
                                preferences.edit().putString("rmno", callerno).apply();
                                preferences.edit().putString("rmname", fname).apply();
                                HomeScreen.phoneNumber = callerno;
                                HomeScreen.companyName = fname;
                                HomeScreen.userId = user_id;
                                HomeScreen.whatsappNumber = whatsappno;
                                HomeScreen.userEmail = email;

                                // The lead is posted only after the RM response parses without a
                                // JSONException, so a missing key anywhere in "data" cancels it.
                                submitInterestLead();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
            }, new p.a() {
                @Override
                public void a(u error) {

                }
            });
            MyApplication.getInstance().addToRequestQueue(jsonObjectRequest_rm);
        } else {
            d.b(this);
        }

    }

    /**
     * Shows the progress bar and hides it again in both the success and the error callback. If
     * "data" is empty, or if any element lacks INDUSTRY or IND_CODE, no new adapter is set, and
     * whatever list was already shown stays on screen.
     */
    private void loadTopTenIndustries() {

        progressBar.setVisibility(View.VISIBLE);
        j10 preferenceReader = new j10(this);
        String urlJsonObj = preferenceReader.a("TOP_TEN", "");

        m jsonObjReq = new m(0, urlJsonObj, new p.b<String>() {
            @Override
            public void a(String result) {
                progressBar.setVisibility(View.GONE);
                String responseString = result;

                String partition = "<!DOCTYPE";
                if (responseString.contains(partition)) {
                    responseString = responseString.split(partition + ".*>")[0].trim();
                }

                if (responseString != null) {
                    if (!responseString.equalsIgnoreCase("")) {
                        ArrayList mylist = new ArrayList<>();
                        try {
                            String str_ResponseData = responseString;
                            JSONObject jobj = new JSONObject(str_ResponseData);

                            JSONArray jsonarray_Pdf = jobj.getJSONArray("data");

                            for (int item = 0; item < jsonarray_Pdf.length(); item++) {
                                JSONObject jsonData = jsonarray_Pdf.getJSONObject(item);
                                Map<String, String> localMap = new HashMap<String, String>();
                                // Row maps use key "B" for the label and "C" for the code. The
                                // label is numbered from 1: element 0 with INDUSTRY "Banks"
                                // becomes "1. Banks".
                                localMap.put("B", (item + 1) + ". " + jsonData.getString("INDUSTRY"));
                                localMap.put("C", jsonData.getString("IND_CODE"));
                                mylist.add(localMap);
                            }

                            if (mylist.size() > 0) {
                                industryAdapter = new s4(Top10Industries.this, mylist);
                                industryList.setAdapter(industryAdapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }


                    }
                }

            }
        }, new p.a() {
            @Override
            public void a(u error) {
                progressBar.setVisibility(View.GONE);
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Passed as the success callback of the lead request; the response is only logged.
     */
    private static void logLeadResponse(JSONObject response) {
        Log.d("InsertInMstLeadPackage", "url " + response.toString());
    }

    private static void logLeadError(u error) {
        v.b("InsertInMstLeadPackage", "Error: url " + error.getMessage());
    }

    /**
     * Builds the lead body for the current member with the fixed interest "Top10 Industries",
     * Android as the platform and "Auto" as the channel. new JSONObject() cannot throw, so even if
     * a put fails the object stays non-null and is sent partly filled. The request's v() override
     * returns a fresh map holding only Content-Type application/json.
     */
    private void submitInterestLead() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("CID", ActivityOnce.memberId);
            jsonObject.put("intrest", "Top10 Industries");
            jsonObject.put("isDisplay", 1);
            jsonObject.put("platforms", "Android");
            jsonObject.put("channel", "Auto");
            jsonObject.put("isNotify", 0);
            jsonObject.put("remarks", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String insertInMstLeadPackageUrl = "https://api.market-research.example/api/v1/Lead/Add";
        i request_json = new i(
                1,
                insertInMstLeadPackageUrl,
                jsonObject,
                Top10Industries::logLeadResponse,
                Top10Industries::logLeadError
        ) {
            @Override
            public Map<String, String> v() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        MyApplication.getInstance().addToRequestQueue(request_json);

    }

    /**
     * Both calls are only requests: the runtime may run finalizers and collect garbage later, or
     * not at all.
     */
    public void releaseMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Does not call super; the activity simply finishes after the collection request.
     */
    @Override
    public void onBackPressed() {

    releaseMemory();
        finish();
    }

    /**
     * setContentView must come before any findViewById call, and every view must be bound before
     * the theme methods run, because they touch those views. The theme is applied before
     * setSystemBarsLight so that the latter decides the final bar colors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_topten);
        d.b(this);
        final SharedPreferences preferences = getSharedPreferences("myprefrences", MODE_PRIVATE);
        // A non-empty "memID" counts as signed in, and it fills ActivityOnce.memberId and the g40
        // profile fields. Otherwise every stored field and its g40 counterpart is blanked and
        // ActivityOnce is started on a cleared task. finish() only schedules the close, so the
        // rest of onCreate still runs for this instance.
        if (preferences.getString("memID", "").length() > 0) {
            ActivityOnce.memberId = preferences.getString("memID", "");
            g40.c = preferences.getString("mob", "");
            g40.b = preferences.getString("emai", "");
            g40.a = preferences.getString("nam", "");
            g40.d = preferences.getString("dob", "");
            g40.e = preferences.getString("countrycode", "");
            g40.f = preferences.getString("flagid", "");
        } else {
            preferences.edit().putString("memID", "").apply();
            preferences.edit().putString("mob", "").apply();
            preferences.edit().putString("emai", "").apply();
            preferences.edit().putString("nam", "").apply();
            preferences.edit().putString("dob", "").apply();
            preferences.edit().putString("countrycode", "").apply();
            preferences.edit().putString("flagid", "").apply();


            g40.a = "";
            g40.b = "";
            g40.c = "";
            g40.d = "";
            g40.e = "";
            g40.f = "";
            g40.g = null;
            Intent iv = new Intent(this, ActivityOnce.class);
            iv.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(iv);
            finish();
        }
        // Overwritten moments later by the theme and setSystemBarsLight, so it only covers the
        // time before those run.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);

        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // The flag read here decides both blocks at the end of onCreate; the refresh button reads
        // it again with a new g2.
        userSession = new g2(getApplicationContext());
        isOnline = userSession.a();


        Drawable dr = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(dr);
        getSupportActionBar().r(true);
        getSupportActionBar().v("");

        // The same typeface object is reused for the title and the refresh button.
        Typeface robotboldTypeFace = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        titleText = findViewById(R.id.activity_title);
        progressBar = findViewById(R.id.progressBar);
        industryList = findViewById(R.id.toptenheader);
        titleText.setTypeface(robotboldTypeFace);

        contentLayout = findViewById(R.id.relativeLayout);
        errorLayout = findViewById(R.id.error);
        refreshButton = findViewById(R.id.refreshButton);

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        com.microsoft.clarity.wc.b.a(bottomNavigation);

        errorText = findViewById(R.id.errortext);
        errorSubText = findViewById(R.id.errortext2);

        // A missing preference defaults to true, so new installs get the light theme.
        isLightTheme = preferences.getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }

        refreshButton.setTypeface(robotboldTypeFace);
        // Each tap checks again. If the flag is true, the list is reloaded and the error panel is
        // hidden. The RM details are not fetched again here, so a lead missed because the app was
        // offline at startup is not retried.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userSession = new g2(getApplicationContext());
                isOnline = userSession.a();
                if (isOnline) {
                    setSystemBarsLight(isLightTheme);
                    errorLayout.setVisibility(View.INVISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    loadTopTenIndustries();
                } else {
                    setSystemBarsLight(isLightTheme);
                    fl.a(Top10Industries.this, "Please Try Again", true);
                    errorLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Offline startup puts fixed fallback contact values into HomeScreen and sets g40.i to
        // false in place of the fetched RM details.
        if (isOnline) {
            fetchRmDetails();
        } else {
            HomeScreen.phoneNumber = "+915550100000";
            HomeScreen.companyName = "MarketDesk";
            g40.i = false;
        }


        // Exactly one of the two layouts is visible: INVISIBLE keeps the hidden one's space, while
        // only the visible one receives content.
        if (isOnline) {
            setSystemBarsLight(isLightTheme);

            errorLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            loadTopTenIndustries();

        } else {
            setSystemBarsLight(isLightTheme);
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Goes to the framework's back handling via super, skipping this class's
            // onBackPressed, after the same collection request.
            case android.R.id.home:
                releaseMemory();
                super.onBackPressed();
                return true;
            // These two toolbar items are consumed without doing anything.
            case R.id.action_favorite:
                return true;
            case R.id.action_home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the close animation to pair with the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * onResume also runs right after onCreate, so the theme is applied twice at launch. Re-reading
     * the preference here picks up a theme changed on another screen. Unlike onCreate,
     * setSystemBarsLight is not called, so the bars keep the colors the theme method sets.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final SharedPreferences preferences = getSharedPreferences("myprefrences", MODE_PRIVATE);
        isLightTheme = preferences.getBoolean("app_light_theme_mode", true);
         if (isLightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
        try {
            // The adapter exists only after a successful non-empty load, hence the null check;
            // notifyDataSetChanged makes the list rebind its rows.
            if(industryAdapter!=null)
                industryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
