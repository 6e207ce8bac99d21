/*
 * Shows the companies of one industry as a scrollable list and lets the user add them to a
 * portfolio or open a buy and sell sheet. onCreate binds the views, reads the member id from
 * shared preferences, and fetches the relationship-manager profile, which in turn posts a lead. It
 * then requests the company list for the industry code from the launching intent. parseCompanyList
 * turns each JSON row into a string map keyed by the same labels the field checkboxes store in
 * selectedFields. Reaching the bottom of the list raises recordLimit by 20 and reloads every row
 * from the start. onResume repaints the screen in the light or dark palette chosen in preferences.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.common.BuySellDialogFragment;
import com.microsoft.clarity.common.CustomTypefaceSpan;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.common.TradeDialogFragment;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.oc;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.i;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.pc.p0;
import com.microsoft.clarity.wc.j;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all screen state in fields: views bound in onCreate, the company rows shared
 * with the p0 adapter, the chosen display fields, and the paging limit. Most methods assume
 * onCreate has already bound every view they touch, so any new view must be looked up there before
 * onResume applies a theme to it.
 */
public class TopSectorCompanies extends AppCompatActivity {

    /**
     * Success callback for the lead post in submitLead; it only writes the returned JSON object to
     * the debug log under the lead tag.
     */
    private static void logLeadRequest(JSONObject obj) {
        Log.d("InsertInMstLeadPackage", "url " + obj.toString());
    }

    /**
     * Failure callback for the lead post; it passes the tag and the message of the u error to v.b,
     * and nothing else reacts to the failure.
     */
    private static void logLeadError(u e) {
        v.b("InsertInMstLeadPackage", "Error: url " + e.getMessage());
    }

    /**
     * Header cells, sheet labels and popup titles. Both theme methods recolour them, so a view
     * added here needs a colour in applyLightTheme and in applyDarkTheme.
     */
    TextView downArrowView, companyView, priceView, trendView, ratingView, mcapView,
            pbvView, evEbitdaView, addToFavView, addToPortView, weekHighLowView, buyView,
            companyTypeView, bseCodeView, companyNameView, filterIcon, filterTitle,
            addFieldsLabel, cancelTitleView, marketClosedTitleView, dateHeader, cancelButton,
            titleView, errorText, noDataText, errorTextSecond, classificationView;
    LinearLayout buySellLayout, headerLayout, dateLayout;
    RelativeLayout buyButtonLayout, sellButtonLayout, buySellPopup, filterLayout,
            addFieldsButton, orderCancelledPopup, marketClosedPopup, errorLayout,
            contentLayout, addButtonBack;
    View dividerView, overlayView, animatedPopupView, bottomSheetView, dateLine;
    HorizontalScrollView headerScroll;
    CoordinatorLayout mainContent, smallCasePopupLayout;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior popupSheetBehavior;
    ImageView cancelSuccessIcon, tickIcon, marketClosedGif, cancelMarketClosedIcon;
    ScrollView faqScroll;
    /**
     * Read from the "app_light_theme_mode" preference in onResume, defaulting to true. On the
     * first onCreate it is still false when applyStatusBar reads it, and onResume repaints the
     * bars right afterwards.
     */
    boolean isLightTheme;
    CardView successCard, marketClosedCard;
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    String pendingCode = "", pendingFinCode = "";
    /**
     * Rows shown by the list, one map per company. The same list object is handed to the p0
     * adapter in onCreate, so parseCompanyList clears and refills it in place instead of replacing
     * it.
     */
    ArrayList<Map<String, String>> companyData = new ArrayList<>();
    SharedPreferences prefs;
    /**
     * Holds the last non-empty response body, already cut at any doctype tag, that was handed to
     * parseCompanyList.
     */
    String lastResponse = null;
    p0 companyAdapter;
    String className = "";
    boolean isConnected;
    Button refreshButton;
    ProgressBar progressBar;
    /**
     * Both come from the launching intent extras "selectedIndus" and "ind_Code". They stay null
     * when the intent has no extras, and a null industryCode is concatenated into the request URL
     * as the text "null".
     */
    String selectedIndustry, industryCode;
    /**
     * Bottom navigation handler. Each screen tab starts its activity and finishes this one, so
     * back from there does not return here.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    Intent intent = new Intent(TopSectorCompanies.this, HomeScreen.class);
                    startActivity(intent);
                    finish();
                    return true;
                case R.id.navigation_more:
                    Intent intent1 = new Intent(TopSectorCompanies.this, MoreActivity.class);
                    startActivity(intent1);
                    finish();
                    return true;
                case R.id.navigation_profile:
                    Intent i = new Intent(TopSectorCompanies.this, PricingPageEquityResearchCombo.class);
                    startActivity(i);
                    finish();
                    return true;
                // The WhatsApp tab only calls j.a and keeps this activity open, unlike the other
                // tabs.
                case R.id.navigation_WhatsApp:
                    j.a(TopSectorCompanies.this);
                    return true;
                case R.id.navigation_search:
                    Intent intent3 = new Intent(TopSectorCompanies.this, SearchCompany.class);
                    startActivity(intent3);
                    finish();
                    return true;
            }
            // Unknown item ids return false, which leaves the bottom navigation selection
            // unchanged.
            return false;
        }
    };
    FontTextView titleLabel;
    TextView createNewPortLabel, orLabel;
    Toolbar toolbar;
    RecyclerView portListView;
    View topDivider;
    View bottomDivider;
    private DividerItemDecoration portDivider;
    /**
     * Number of records asked for in each request. It starts at 20 and grows by 20 each time the
     * list is scrolled to its end; any value above 20 also turns on saving and restoring the
     * scroll position.
     */
    int recordLimit = 20;
    int recordOffset = 0;
    boolean isLoading = false;
    private RecyclerView companyList;
    g2 networkChecker;
    LinearLayoutManager defaultLayoutManager;
    LinearLayoutManager companyLayoutManager;
    LinearLayoutManager portLayoutManager;
    CheckBox mcapBox, ratingBox, trendBox, high52Box, low52Box, techRatingBox,
            fundaRatingBox, peRatioBox, weekReturnBox, monthReturnBox,
            yearReturnBox, percent52HighBox, percent52LowBox;
    /**
     * Labels of the columns the user chose, capped at six by the checkbox listeners. The labels
     * double as keys into every row map built by parseCompanyList. getSelectedFields returns this
     * very list, so callers see later changes.
     */
    ArrayList<String> selectedFields = new ArrayList<>();
    /**
     * Filled from the layout manager's d1() while rows are parsed, and handed back to c1() in
     * showCompanyRows, but only once recordLimit is above 20.
     */
    Parcelable scrollState;
    InputMethodManager inputMethodManager;
    BottomNavigationView bottomNav;

    /**
     * Requests the company list for industryCode with recordLimit rows and routes the body to
     * parseCompanyList. The progress bar is shown first and is hidden again only by
     * parseCompanyList or by the failure callback. A blank member id finishes the activity instead
     * of sending anything.
     */
    private void loadCompanyList() {
        progressBar.setVisibility(View.VISIBLE);
        // Every call asks for the whole list from the start with a larger records count, not just
        // the next page. For example, after one scroll to the bottom the URL carries records=40,
        // and the list is then rebuilt from all 40 rows.
        String url = "https://www.equity-portal.example/Webservices/android/index.aspx?action=view&activity=industry_companies&records="
                + recordLimit + "&ind_code=" + industryCode + "&cid=" + ActivityOnce.memberId;

        Log.d("===>webAPILoadTop", url);

        // ActivityOnce.memberId is a static shared across screens; onCreate sets it from the
        // "memID" preference before this runs.
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            isLoading = true;
            m request = new m(
                    0,
                    url,
                    new p.b<String>() {
                        @Override
                        public void a(String response) {
                            isLoading = false;
                            // Keeps only the text before the first doctype tag, so HTML appended
                            // after the JSON does not break parsing. For example,
                            // '{"data":[]}<!DOCTYPE html>' becomes '{"data":[]}'.
                            if (response.contains("<!DOCTYPE")) {
                                String[] responses = response.split("<!DOCTYPE.*>", -1);
                                response = responses[0].trim();
                            }
                            // An empty body is ignored here, so the progress bar stays visible and
                            // the previous rows stay on screen.
                            if (response != null && !response.equalsIgnoreCase("")) {
                                lastResponse = response;
                                parseCompanyList(response);
                            }
                        }
                    },
                    new p.a() {
                        @Override
                        public void a(u error) {
                            isLoading = false;
                            progressBar.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            companyList.setVisibility(View.GONE);
                            headerLayout.setVisibility(View.GONE);
                        }
                    }
            );
            MyApplication.getInstance().addToRequestQueue(request);
        } else {
            // Without a member id there is nothing to request, so the screen closes.
            finish();
        }
    }

    /**
     * Posts a lead record for this member with the fixed interest "Top10 Industries" as a JSON
     * body. It runs only from the success path of fetchUserProfile, so it runs only after the
     * profile response has been parsed without a JSON error.
     */
    private void submitLead() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("CID", ActivityOnce.memberId);
            obj.put("intrest", "Top10 Industries");
            obj.put("isDisplay", 1);
            obj.put("platforms", "Android");
            obj.put("channel", "Auto");
            obj.put("isNotify", 0);
            obj.put("remarks", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built with method code 1 and the JSON object as its body; the response and the error go
        // to the two static logging helpers.
        i jsonObjectRequest = new i(
                1,
                "https://api.equity-portal.example/api/v1/Lead/Add",
                obj,
                (JSONObject response) -> logLeadRequest(response),
                (u error) -> logLeadError(error)
        ) {
            @Override
            public Map<String, String> v() {
                HashMap<String, String> customHeaders = new HashMap<String, String>();
                customHeaders.put("Content-Type", "application/json");
                return customHeaders;
            }
        };
        // Queued on the shared application request queue, so the result arrives through the
        // callbacks rather than here.
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Binds the portfolio list and its labels. portLayoutManager must already exist, which is why
     * onCreate calls this only after creating the three layout managers; the theme methods use
     * portListView and portLayoutManager afterwards.
     */
    private void bindViews() {
        portListView = findViewById(R.id.portlist);
        portListView.setLayoutManager(portLayoutManager);

        topDivider = findViewById(R.id.line);
        bottomDivider = findViewById(R.id.line2);
        titleLabel = findViewById(R.id.title);
        createNewPortLabel = findViewById(R.id.createnewport);
        orLabel = findViewById(R.id.or);
    }

    /**
     * Paints the day palette over every themed view, the system bars, and the bottom navigation.
     * It runs from onResume, after onCreate has bound all views and called bindViews; any field
     * still null at that point would throw here.
     */
    private void applyLightTheme() {
        faqScroll.setBackgroundResource(R.drawable.rect_white_filled_top_curved_2);
        addFieldsButton.setBackgroundResource(R.drawable.blue_border_box);
        addButtonBack.setBackgroundColor(getResources().getColor(R.color.white));
        mcapBox.setTextColor(getResources().getColor(R.color.black));
        ratingBox.setTextColor(getResources().getColor(R.color.black));
        trendBox.setTextColor(getResources().getColor(R.color.black));
        high52Box.setTextColor(getResources().getColor(R.color.black));
        low52Box.setTextColor(getResources().getColor(R.color.black));
        techRatingBox.setTextColor(getResources().getColor(R.color.black));
        fundaRatingBox.setTextColor(getResources().getColor(R.color.black));
        peRatioBox.setTextColor(getResources().getColor(R.color.black));
        weekReturnBox.setTextColor(getResources().getColor(R.color.black));
        monthReturnBox.setTextColor(getResources().getColor(R.color.black));
        yearReturnBox.setTextColor(getResources().getColor(R.color.black));
        percent52HighBox.setTextColor(getResources().getColor(R.color.black));
        percent52LowBox.setTextColor(getResources().getColor(R.color.black));
        // Every field checkbox gets the same blue tint; the dark theme swaps it for grey, so both
        // lists must name the same boxes.
        mcapBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        ratingBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        trendBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        high52Box.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        low52Box.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        techRatingBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        fundaRatingBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        peRatioBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        weekReturnBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        monthReturnBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        yearReturnBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        percent52HighBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        percent52LowBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#18388f")));
        addFieldsLabel.setTextColor(getResources().getColor(R.color.white));
        filterTitle.setTextColor(getResources().getColor(R.color.black));
        // Above Android Q the bar appearance goes through WindowInsetsController. Older versions
        // fall back to the system UI visibility flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
            windowInsetsController.setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            // Both flags are set only from O up, because the light navigation bar flag was
            // introduced in O; between M and O only the light status bar flag is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR +
                                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    );
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        // Swaps the toolbar up arrow for the dark drawable, since the background is white in this
        // palette.
        Drawable arrow = getResources().getDrawable(R.drawable.blackarrow);
        O().s(arrow);
        O().r(true);
        companyView.setTextColor(Color.parseColor("#6b6a6a"));
        companyView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        companyTypeView.setTextColor(Color.parseColor("#6b6a6a"));
        bseCodeView.setTextColor(Color.parseColor("#6b6a6a"));
        companyNameView.setTextColor(Color.parseColor("#000000"));
        dividerView.setBackgroundColor(Color.parseColor("#ececec"));
        buySellLayout.setBackgroundResource(R.drawable.rect_white_filled_top_curved_2);
        priceView.setTextColor(Color.parseColor("#6b6a6a"));
        priceView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        cancelButton.setTextColor(Color.parseColor("#000000"));
        cancelButton.setBackgroundColor(Color.parseColor("#ffffff"));
        downArrowView.setTextColor(Color.parseColor("#000000"));
        downArrowView.setBackgroundColor(Color.parseColor("#ffffff"));
        trendView.setTextColor(Color.parseColor("#6b6a6a"));
        trendView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        ratingView.setTextColor(Color.parseColor("#6b6a6a"));
        ratingView.setBackgroundColor(Color.parseColor("#f1f1f1"));

        mcapView.setTextColor(Color.parseColor("#6b6a6a"));
        mcapView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        addToFavView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        addToPortView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        buyView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        addToFavView.setTextColor(Color.parseColor("#6b6a6a"));
        addToPortView.setTextColor(Color.parseColor("#6b6a6a"));
        buyView.setTextColor(Color.parseColor("#6b6a6a"));
        pbvView.setTextColor(Color.parseColor("#6b6a6a"));
        pbvView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        classificationView.setTextColor(Color.parseColor("#6b6a6a"));
        classificationView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        weekHighLowView.setTextColor(Color.parseColor("#6b6a6a"));
        weekHighLowView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        evEbitdaView.setTextColor(Color.parseColor("#6b6a6a"));
        evEbitdaView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        titleLabel.setBackgroundColor(Color.parseColor("#ffffff"));
        orLabel.setTextColor(Color.parseColor("#444444"));

        // Hands one divider decoration to portListView.h on first use and sets the day drawable
        // on it. The catch stops a missing drawable from aborting the rest of the theme, which
        // continues below.
        try {
            if (portDivider == null) {
                portDivider = new DividerItemDecoration(portListView.getContext(), portLayoutManager.m2());
                portListView.h(portDivider);
            }
            portDivider.l(getResources().getDrawable(R.drawable.recycler_horizontal_divider_day));
            portListView.invalidate();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        topDivider.setBackgroundColor(Color.parseColor("#ececec"));
        bottomDivider.setBackgroundColor(Color.parseColor("#ececec"));
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.grey_f5f7fa));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        errorText.setTextColor(getResources().getColor(R.color.black));
        errorTextSecond.setTextColor(getResources().getColor(R.color.black));
        refreshButton.setTextColor(getResources().getColor(R.color.white));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.black));
        titleView.setTextColor(getResources().getColor(R.color.black));
        filterIcon.setTextColor(getResources().getColor(R.color.black));
        findViewById(R.id.relativeLayout).setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        headerLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
        findViewById(R.id.hsvHeader).setBackgroundColor(Color.parseColor("#f1f1f1"));
        companyList.setBackgroundColor(getResources().getColor(R.color.grey_f5f7fa));
        dateHeader.setTextColor(Color.parseColor("#6b6a6a"));
        dateLine.setBackgroundColor(getResources().getColor(R.color.lightdivider_color));
        findViewById(R.id.line5).setBackgroundColor(getResources().getColor(R.color.lightdivider_color));
        dateLayout.setBackgroundColor(getResources().getColor(R.color.white));
        bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation);
        // Active items use blue_1 and inactive ones dark_gray_1; tintBottomNavigation maps them to
        // the checked and unchecked states.
        tintBottomNavigation(bottomNav, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));
        cancelTitleView.setTextColor(Color.parseColor("#151c30"));
        marketClosedTitleView.setTextColor(Color.parseColor("#151c30"));
        cancelSuccessIcon.setImageResource(R.drawable.baseline_cancel_black_48);
        cancelMarketClosedIcon.setImageResource(R.drawable.baseline_cancel_black_48);
        successCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        marketClosedCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
    }

    /**
     * Sets only the status bar for the current mode. onCreate and refreshButton call it with
     * isLightTheme, while onResume's theme methods repaint both bars fully.
     */
    private void applyStatusBar(boolean isDayMode) {
        if (isDayMode) {
            int currentApiVersion = Build.VERSION.SDK_INT;
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            // The light status bar flag, for dark icons, exists only from M. Older versions keep a
            // black bar so white icons stay readable.
            if (currentApiVersion >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        } else {
            // Night mode clears every system UI flag with 0 and blacks out both bars.
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Wires the shared sheet controls: the overlay and two toggle views that drive
     * bottomSheetBehavior and popupSheetBehavior. It must run after onCreate has created both
     * behaviours, which is why it is called after the adapter setup.
     */
    private void setUpListeners() {
        // A tap on the dimmed overlay collapses both sheets and hides every popup, so the overlay
        // never stays up over nothing.
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetBehavior.E0(BottomSheetBehavior.STATE_COLLAPSED);
                overlayView.setVisibility(View.GONE);

                popupSheetBehavior.E0(BottomSheetBehavior.STATE_COLLAPSED);
                buySellPopup.setVisibility(View.GONE);
                smallCasePopupLayout.setVisibility(View.GONE);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the portfolio sheet: when h0() returns 3 the sheet collapses and both it
                // and the overlay are hidden; otherwise it is set to STATE_EXPANDED with the
                // overlay shown. showBuySellSheet and collapseSheet reuse this toggle through
                // performClick.
                if (bottomSheetBehavior.h0() == 3) {
                    bottomSheetBehavior.E0(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheetView.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                } else {
                    bottomSheetBehavior.E0(BottomSheetBehavior.STATE_EXPANDED);
                    overlayView.setVisibility(View.VISIBLE);
                }
            }
        });
        downArrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the small popup sheet in the same way, keyed on h0() returning 3.
                if (popupSheetBehavior.h0() == 3) {
                    popupSheetBehavior.E0(BottomSheetBehavior.STATE_COLLAPSED);
                    animatedPopupView.setVisibility(View.GONE);
                } else {
                    popupSheetBehavior.E0(BottomSheetBehavior.STATE_EXPANDED);
                    overlayView.setVisibility(View.VISIBLE);
                }
                // These run after either branch, so the overlay ends up hidden even when the sheet
                // was just expanded.
                buySellPopup.setVisibility(View.GONE);
                smallCasePopupLayout.setVisibility(View.GONE);
                overlayView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Night counterpart of applyLightTheme, setting the same views to dark colours. It also paints
     * the two bottom sheet containers, which the day palette leaves as they are.
     */
    private void applyDarkTheme() {
        // The bars are set directly here rather than through applyStatusBar, with the same values
        // as its night branch. Above Q the light appearance set by applyLightTheme is cleared too.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0, 24);
        }
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);
        Drawable arrow = getResources().getDrawable(R.drawable.whitearrow);
        O().s(arrow);
        O().r(true);

        companyView.setTextColor(Color.parseColor("#aeaeae"));
        companyView.setBackgroundColor(Color.parseColor("#191919"));

        companyNameView.setTextColor(Color.parseColor("#ffffff"));
        companyNameView.setBackgroundColor(Color.parseColor("#191919"));

        companyTypeView.setTextColor(Color.parseColor("#aeaeae"));
        companyTypeView.setBackgroundColor(Color.parseColor("#191919"));

        bseCodeView.setTextColor(Color.parseColor("#aeaeae"));
        bseCodeView.setBackgroundColor(Color.parseColor("#191919"));

        dividerView.setBackgroundColor(Color.parseColor("#2a2a2a"));
        buySellLayout.setBackgroundResource(R.drawable.rect_black_filled_top_curved_2);
        priceView.setTextColor(Color.parseColor("#aeaeae"));
        priceView.setBackgroundColor(Color.parseColor("#191919"));
        trendView.setTextColor(Color.parseColor("#aeaeae"));
        trendView.setBackgroundColor(Color.parseColor("#191919"));
        cancelButton.setTextColor(Color.parseColor("#aeaeae"));
        cancelButton.setBackgroundColor(Color.parseColor("#191919"));
        downArrowView.setTextColor(Color.parseColor("#aeaeae"));
        downArrowView.setBackgroundColor(Color.parseColor("#191919"));
        ratingView.setTextColor(Color.parseColor("#aeaeae"));
        ratingView.setBackgroundColor(Color.parseColor("#191919"));

        mcapView.setTextColor(Color.parseColor("#aeaeae"));
        mcapView.setBackgroundColor(Color.parseColor("#191919"));

        pbvView.setTextColor(Color.parseColor("#aeaeae"));
        pbvView.setBackgroundColor(Color.parseColor("#191919"));

        addToFavView.setBackgroundColor(Color.parseColor("#191919"));
        addToPortView.setBackgroundColor(Color.parseColor("#191919"));
        buyView.setBackgroundColor(Color.parseColor("#191919"));
        addToFavView.setTextColor(Color.parseColor("#aeaeae"));
        addToPortView.setTextColor(Color.parseColor("#aeaeae"));
        buyView.setTextColor(Color.parseColor("#aeaeae"));
        evEbitdaView.setTextColor(Color.parseColor("#aeaeae"));
        evEbitdaView.setBackgroundColor(Color.parseColor("#191919"));
        classificationView.setTextColor(Color.parseColor("#aeaeae"));
        classificationView.setBackgroundColor(Color.parseColor("#191919"));
        weekHighLowView.setTextColor(Color.parseColor("#aeaeae"));
        weekHighLowView.setBackgroundColor(Color.parseColor("#191919"));
        titleLabel.setBackgroundColor(Color.parseColor("#191919"));
        findViewById(R.id.bottom_sheet).setBackgroundColor(Color.parseColor("#191919"));
        findViewById(R.id.rlBottomSheetParent).setBackgroundColor(Color.parseColor("#191919"));
        orLabel.setTextColor(Color.parseColor("#686868"));
        // Same divider setup as the day theme but with the night drawable; a missing resource only
        // skips this step.
        try {
            if (portDivider == null) {
                portDivider = new DividerItemDecoration(portListView.getContext(), portLayoutManager.m2());
                portListView.h(portDivider);
            }
            portDivider.l(getResources().getDrawable(R.drawable.recycler_horizontal_divider));
            portListView.invalidate();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        topDivider.setBackgroundColor(Color.parseColor("#2a2a2b"));
        bottomDivider.setBackgroundColor(Color.parseColor("#2a2a2b"));

        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        errorText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        errorTextSecond.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        titleView.setTextColor(getResources().getColor(R.color.white));
        filterIcon.setTextColor(getResources().getColor(R.color.white));
        findViewById(R.id.relativeLayout).setBackgroundColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        headerLayout.setBackgroundColor(Color.parseColor("#191919"));
        findViewById(R.id.hsvHeader).setBackgroundColor(Color.parseColor("#191919"));
        companyList.setBackgroundColor(getResources().getColor(R.color.black));
        dateHeader.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        dateLine.setBackgroundColor(getResources().getColor(R.color.child_divider_night));
        findViewById(R.id.line5).setBackgroundColor(getResources().getColor(R.color.child_divider_night));
        dateLayout.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        bottomNav.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        // Same checked and unchecked mapping as the day theme, using the night nav colours.
        tintBottomNavigation(
                bottomNav,
                getResources().getColor(R.color.bottom_nav_night_active),
                getResources().getColor(R.color.bottom_nav_night_inactive)
        );
        cancelTitleView.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        marketClosedTitleView.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        cancelSuccessIcon.setImageResource(R.drawable.baseline_cancel_white_48);
        cancelMarketClosedIcon.setImageResource(R.drawable.baseline_cancel_white_48);
        successCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        marketClosedCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        faqScroll.setBackgroundResource(R.drawable.rect_black_filled_top_curved_2);
        addFieldsButton.setBackgroundResource(R.drawable.blue_border_box);
        addButtonBack.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        addFieldsLabel.setTextColor(getResources().getColor(R.color.white));
        filterTitle.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        mcapBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        ratingBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        trendBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        high52Box.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        low52Box.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        techRatingBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        fundaRatingBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        peRatioBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        weekReturnBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        monthReturnBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        yearReturnBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        percent52HighBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        percent52LowBox.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        // Grey checkbox tint for night; it mirrors the blue list in applyLightTheme.
        mcapBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        ratingBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        trendBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        high52Box.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        low52Box.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        techRatingBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        fundaRatingBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        peRatioBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        weekReturnBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        monthReturnBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        yearReturnBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        percent52HighBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
        percent52LowBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#909090")));
    }

    /**
     * Shows the refreshed list once companyData has rows, and calls k() on the adapter after the
     * refill. The header layout is hidden here as well.
     */
    private void showCompanyRows() {
        companyList.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        companyAdapter.k();
        // The saved position is passed back only after paging; on the first 20 rows scrollState is
        // never set.
        if (recordLimit > 20) {
            companyList.getLayoutManager().c1(scrollState);
        }
    }

    /**
     * Fetches the relationship-manager details for this member and stores them in preferences and
     * in HomeScreen statics. On success it then calls submitLead. The base URL is the string j10
     * returns for "GET_RM" with an empty default, followed by the member id.
     */
    private void fetchUserProfile() {
        j10 reader = new j10(this);
        String baseUrl = reader.a("GET_RM", "");

        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            m request = new m(
                    0,
                    baseUrl + ActivityOnce.memberId,
                    new p.b<String>() {
                        @Override
                        public void a(String response) {
                            // Same doctype trimming as loadCompanyList: only the text before the
                            // first tag is parsed.
                            if (response.contains("<!DOCTYPE")) {
                                String[] responses = response.split("<!DOCTYPE.*>", -1);
                                response = responses[0].trim();
                            }

                            if (response != null && !response.equalsIgnoreCase("")) {
                                try {
                                    JSONObject root = new JSONObject(response);
                                    JSONArray data = root.getJSONArray("data");

                                    String rmno = "";
                                    String name = "";
                                    String uid = "";
                                    String whatsapp = "";
                                    String email = "";

                                    // Each pass overwrites the five values, so only the last
                                    // element of "data" survives. An empty array leaves them all
                                    // as empty strings, which are still saved below. A missing key
                                    // throws and skips all saving and the lead.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject obj = data.getJSONObject(i);
                                        uid = obj.getString("UserID");
                                        rmno = obj.getString("CallerNo");
                                        name = obj.getString("Fname");
                                        whatsapp = obj.getString("WhatsappNo");
                                        email = obj.getString("Email");
                                    }

                                    // Both values go through one editor; each apply writes the
                                    // pending edits, so the second call persists rmno and rmname
                                    // together.
                                    SharedPreferences.Editor editor = getSharedPreferences("myprefrences", MODE_PRIVATE).edit();
                                    editor.putString("rmno", rmno).apply();
                                    editor.putString("rmname", name).apply();

                                    // Other screens read these HomeScreen statics for the contact
                                    // name, numbers and email.
                                    HomeScreen.phoneNumber = rmno;
                                    HomeScreen.companyName = name;
                                    HomeScreen.userId = uid;
                                    HomeScreen.whatsappNumber = whatsapp;
                                    HomeScreen.userEmail = email;

                                    // The lead post is chained here, so it is sent only after a
                                    // profile response that parsed without error.
                                    submitLead();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new p.a() {
                        @Override
                        public void a(u error) {
                        }
                    }
            );
            MyApplication.getInstance().addToRequestQueue(request);
        } else {
            // A blank member id skips the request and only calls com.microsoft.clarity.wc.d.b with
            // this activity.
            com.microsoft.clarity.wc.d.b(this);
        }

    }

    /**
     * Opens the buy/sell dialog for one stock with its codes, price, portfolio and unit count packed
     * into the argument bundle. It then toggles the portfolio sheet through the cancel button.
     */
    public void showBuySellSheet(String code, String compName, String bseCode, String finCode, String ltp, String portId, String portName, double units) {
        final FragmentManager manager = E();

        Bundle args = new Bundle();
        args.putString("sCODE", code);
        args.putString("comname", compName);
        args.putString("bsecode", bseCode);
        // The last traded price travels under the key "title", so a reader of the bundle must look
        // there for it.
        args.putString("title", ltp);
        args.putString("portfID", portId);
        args.putDouble("quantity", units);
        args.putString("portName", portName);
        args.putString("fincode", finCode);

        BuySellDialogFragment dialog = new BuySellDialogFragment();
        dialog.B1(args);
        dialog.g2(manager, "tag");

        // performClick runs the cancel toggle: the portfolio sheet collapses when h0() returns 3
        // and is expanded otherwise.
        cancelButton.performClick();
    }

    /**
     * Applies one colour to checked bottom navigation items and another to the rest, for both text
     * and icons.
     */
    void tintBottomNavigation(BottomNavigationView bottomNavigationView, int checkedColor, int uncheckedColor) {
        // A ColorStateList uses the first state set that matches. The unchecked entry, marked with
        // the negated state_checked, comes first and pairs with uncheckedColor at the same index
        // in colors.
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        int[] colors = {uncheckedColor, checkedColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);

        bottomNavigationView.setItemTextColor(colorStateList);
        bottomNavigationView.setItemIconTintList(colorStateList);
    }

    /**
     * Toggles the portfolio sheet through the cancel button, then hides the overlay in every case,
     * even if the toggle just expanded the sheet.
     */
    public void collapseSheet() {
        cancelButton.performClick();
        overlayView.setVisibility(View.GONE);
    }

    /**
     * Returns the live list, not a copy; a caller that changes it changes what this activity
     * stores.
     */
    public List<String> getSelectedFields() {
        return selectedFields;
    }

    /**
     * Closes the screen directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Binds every view and field, checks the stored member id, chooses online or offline setup,
     * starts the first list load, and attaches all listeners. The theme is not painted here;
     * onResume does that next, after all these fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_sector_companies);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        addButtonBack = findViewById(R.id.rl_addBtnBack);

        // Default columns: six labels, which is the cap the checkboxes enforce. The list therefore
        // starts full, and a tap on any box lands in its listener's over-limit branch until
        // something is removed.
        selectedFields.add("Mcap");
        selectedFields.add("Final Rating");
        selectedFields.add("Tech. Rating");
        selectedFields.add("Funda. Rating");
        selectedFields.add("Trend");
        selectedFields.add("52 W L/H");

        com.microsoft.clarity.wc.d.b(this);

        Typeface tf = null;
        String fontPath = "";

        mcapBox = findViewById(R.id.cb_mcap);
        ratingBox = findViewById(R.id.cb_rating);
        trendBox = findViewById(R.id.cb_trend);
        high52Box = findViewById(R.id.cb_high);
        low52Box = findViewById(R.id.cb_Low);
        techRatingBox = findViewById(R.id.cb_techRating);
        fundaRatingBox = findViewById(R.id.cb_funRating);
        peRatioBox = findViewById(R.id.cb_peRatio);
        weekReturnBox = findViewById(R.id.cb_weekReturn);
        monthReturnBox = findViewById(R.id.cb_monthReturn);
        yearReturnBox = findViewById(R.id.cb_yearReturn);
        percent52HighBox = findViewById(R.id.cb_percent52High);
        percent52LowBox = findViewById(R.id.cb_percent52Low);

        buySellPopup = findViewById(R.id.rl_buySellPopup);
        buyButtonLayout = findViewById(R.id.rl_buyBtn);
        sellButtonLayout = findViewById(R.id.rl_sellBtn);
        companyTypeView = findViewById(R.id.tv_companyType);
        bseCodeView = findViewById(R.id.tv_bseCode);
        companyNameView = findViewById(R.id.tv_companyName);
        buySellLayout = findViewById(R.id.ll_buySellBottomLayout);
        dividerView = findViewById(R.id.divider);
        dateLine = findViewById(R.id.linedate);
        dateHeader = findViewById(R.id.dateheader);

        prefs = getSharedPreferences(
                "myprefrences", MODE_PRIVATE);

        // The member id is loaded into the shared static before any request reads it.
        ActivityOnce.memberId = prefs.getString("memID", "");
        // With a member id, the stored profile values are copied into the g40 statics, and the
        // stored rmno is cleared until fetchUserProfile saves it again.
        if (ActivityOnce.memberId.length() > 0) {
            prefs.edit().putString("rmno", "").apply();
            g40.c = prefs.getString("mob", "");
            g40.b = prefs.getString("emai", "");
            g40.a = prefs.getString("nam", "");
            g40.d = prefs.getString("dob", "");
            g40.e = prefs.getString("countrycode", "");
            g40.f = prefs.getString("flagid", "");
        } else {
            prefs.edit().putString("memID", "").apply();
            prefs.edit().putString("mob", "").apply();
            prefs.edit().putString("emai", "").apply();
            prefs.edit().putString("nam", "").apply();
            prefs.edit().putString("dob", "").apply();
            prefs.edit().putString("countrycode", "").apply();
            prefs.edit().putString("flagid", "").apply();
            g40.a = "";
            g40.b = "";
            g40.c = "";
            g40.d = "";
            g40.e = "";
            g40.f = "";
            g40.g = null;
            Intent i = new Intent(this, ActivityOnce.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }

        errorText = findViewById(R.id.errortext);
        errorTextSecond = findViewById(R.id.errortext2);
        dateLayout = findViewById(R.id.llDate);
        overlayView = findViewById(R.id.viewTop);
        // tf is the body font applied to most labels; typeface is the icon font from s7.a, used
        // for the last character of the classification text.
        tf = Typeface.createFromAsset(this.getAssets(), "fonts/dmsans_regular.ttf");
        fontPath = "fonts/Pe-icon-7-stroke.ttf";
        Typeface typeface = s7.a(fontPath, this);

        titleView = findViewById(R.id.activity_title);
        filterTitle = findViewById(R.id.tv_filterTitle);
        addFieldsLabel = findViewById(R.id.tv_addFilds);
        noDataText = findViewById(R.id.errortext3);
        headerScroll = findViewById(R.id.hsvHeader);
        weekHighLowView = findViewById(R.id.tv52WeekHL);
        classificationView = findViewById(R.id.tvClassification);

        mainContent = findViewById(R.id.main_content);
        smallCasePopupLayout = findViewById(R.id.cl_smallCasePopup);
        cancelButton = findViewById(R.id.cancel);
        downArrowView = findViewById(R.id.tv_downArrow);

        bottomSheetView = mainContent.findViewById(R.id.bottom_sheet);
        // Each sheet behaviour is taken from its view and given A0(0) before any toggle runs.
        bottomSheetBehavior = BottomSheetBehavior.e0(bottomSheetView);

        bottomSheetBehavior.A0(0);

        animatedPopupView = smallCasePopupLayout.findViewById(R.id.animatedLayout);
        popupSheetBehavior = BottomSheetBehavior.e0(animatedPopupView);
        popupSheetBehavior.A0(0);

        errorLayout = findViewById(R.id.error);
        contentLayout = findViewById(R.id.relativeLayout);
        refreshButton = findViewById(R.id.refreshButton);
        progressBar = findViewById(R.id.progressBar);
        headerLayout = findViewById(R.id.llHeaderComp);

        titleView.setTypeface(tf);
        refreshButton.setTypeface(tf);

        // isConnected is read once here and again only when refreshButton is tapped;
        // loadPortfolios relies on this stored value.
        networkChecker = new g2(getApplicationContext());
        isConnected = networkChecker.a();

        toolbar = findViewById(R.id.my_toolbar);

        X(toolbar);

        Drawable arrow = getResources().getDrawable(R.drawable.blackarrow);

        O().s(arrow);
        O().r(true);
        O().v("");

        titleView.setTypeface(tf);
        noDataText.setTypeface(tf);
        companyView = findViewById(R.id.tvCompany);
        priceView = findViewById(R.id.tvPrice);
        trendView = findViewById(R.id.tvTrend);
        ratingView = findViewById(R.id.tvRating);

        mcapView = findViewById(R.id.tvMcap);
        pbvView = findViewById(R.id.tvPBV);
        evEbitdaView = findViewById(R.id.tvEVEBIDTA);
        addToFavView = findViewById(R.id.tvAddToFav);
        addToPortView = findViewById(R.id.tvAddToPort);
        buyView = findViewById(R.id.tv_buy);

        companyList = findViewById(R.id.rvData);
        companyView.setTypeface(tf, Typeface.BOLD);
        priceView.setTypeface(tf, Typeface.BOLD);
        trendView.setTypeface(tf, Typeface.BOLD);
        ratingView.setTypeface(tf, Typeface.BOLD);

        mcapView.setTypeface(tf, Typeface.BOLD);
        pbvView.setTypeface(tf, Typeface.BOLD);
        evEbitdaView.setTypeface(tf, Typeface.BOLD);
        addToFavView.setTypeface(tf, Typeface.BOLD);
        addToPortView.setTypeface(tf, Typeface.BOLD);
        weekHighLowView.setTypeface(tf, Typeface.BOLD);

        companyTypeView.setTypeface(tf);
        bseCodeView.setTypeface(tf);
        companyNameView.setTypeface(tf, Typeface.BOLD);

        mcapBox.setTypeface(tf);
        ratingBox.setTypeface(tf);
        trendBox.setTypeface(tf);
        high52Box.setTypeface(tf);
        low52Box.setTypeface(tf);
        techRatingBox.setTypeface(tf);
        fundaRatingBox.setTypeface(tf);
        peRatioBox.setTypeface(tf);
        weekReturnBox.setTypeface(tf);
        monthReturnBox.setTypeface(tf);
        yearReturnBox.setTypeface(tf);
        percent52HighBox.setTypeface(tf);
        percent52LowBox.setTypeface(tf);
        buyView.setTypeface(tf);
        buyView.setText(Html.fromHtml("<b>Buy | Sell </b>(NSE)"));

        cancelTitleView = findViewById(R.id.tv_cancelTitle);
        marketClosedTitleView = findViewById(R.id.tv_marketClosedTitle);
        cancelSuccessIcon = findViewById(R.id.iv_cancelSuccessfull);
        tickIcon = findViewById(R.id.iv_tick);
        marketClosedGif = findViewById(R.id.iv_marketClosedGif);
        cancelMarketClosedIcon = findViewById(R.id.iv_cancelMarketClosed);

        orderCancelledPopup = findViewById(R.id.rl_orderCancelledPopup);
        marketClosedPopup = findViewById(R.id.rl_maketClosedPopup);

        successCard = findViewById(R.id.cv_mainCardSuccessfull);
        marketClosedCard = findViewById(R.id.cv_mainCardMarketClosed);
        cancelTitleView.setTypeface(tf, Typeface.BOLD);
        marketClosedTitleView.setTypeface(tf, Typeface.BOLD);

        // Builds the classification header: the body font and bold cover the whole text, and the
        // last character, the appended string resource, gets the icon font and a blue colour. For
        // example, a 16-character text gets those last two spans on the range 15 to 16.
        String downArrowTxtABC = "Classification " + getResources().getString(R.string.Analyzer);
        SpannableString downArrowTxtABCSS = new SpannableString(downArrowTxtABC);
        downArrowTxtABCSS.setSpan(new CustomTypefaceSpan("", tf), 0, downArrowTxtABC.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        downArrowTxtABCSS.setSpan(new StyleSpan(Typeface.BOLD), 0, downArrowTxtABC.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        downArrowTxtABCSS.setSpan(new CustomTypefaceSpan("", typeface), downArrowTxtABC.length() - 1, downArrowTxtABC.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The click span covers the whole text, so any tap on the header reaches
        // MarketCapDialogClickListener.
        downArrowTxtABCSS.setSpan(new MarketCapDialogClickListener(this), 0, downArrowTxtABC.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        downArrowTxtABCSS.setSpan(new ForegroundColorSpan(Color.parseColor("#1f62c7")), downArrowTxtABC.length() - 1, downArrowTxtABC.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        classificationView.setText(downArrowTxtABCSS);
        // Clickable spans receive taps only when the TextView has LinkMovementMethod set.
        classificationView.setMovementMethod(LinkMovementMethod.getInstance());

        cancelButton.setTypeface(s7.a(fontPath, this), Typeface.BOLD);
        cancelButton.setText(getResources().getString(R.string.DownIndicator));
        downArrowView.setTypeface(s7.a(fontPath, this), Typeface.BOLD);
        downArrowView.setText(getResources().getString(R.string.DownIndicator));

        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);
        com.microsoft.clarity.wc.b.a(bottomNav);

        errorText = findViewById(R.id.errortext);
        errorTextSecond = findViewById(R.id.errortext2);
        // The adapter gets this activity and the companyData list that parseCompanyList refills.
        companyAdapter = new p0(this, companyData);
        defaultLayoutManager = new LinearLayoutManager(this);
        companyLayoutManager = new LinearLayoutManager(this);
        portLayoutManager = new LinearLayoutManager(this);

        // The same z1(true) call is made on all three layout managers before companyList gets its
        // manager.
        defaultLayoutManager.z1(true);
        companyLayoutManager.z1(true);
        portLayoutManager.z1(true);
        companyList.setLayoutManager(companyLayoutManager);

        companyList.setNestedScrollingEnabled(false);
        companyList.setAdapter(companyAdapter);
        setUpListeners();

        // Online, the profile is fetched; offline, HomeScreen gets fixed contact values and g40.i
        // is set to false.
        if (isConnected) {
            fetchUserProfile();
        } else {
            HomeScreen.phoneNumber = "+910000000000";
            HomeScreen.companyName = "Acme Equity";
            g40.i = false;
        }
        // Without extras the screen has no industry. The title keeps its layout text, and the
        // request URL carries "null" as ind_code.
        Intent intent = getIntent();
        if (intent.getExtras() == null) {
            className = "";
            selectedIndustry = null;
            industryCode = null;
        } else {
            className = intent.getExtras().getString("classname");
            selectedIndustry = intent.getExtras().getString("selectedIndus");
            industryCode = intent.getExtras().getString("ind_Code");
        }

        if (selectedIndustry != null) {
            titleView.setText(selectedIndustry);
        }

        // Online, the content shows and the first load starts; offline, only the error layout with
        // refreshButton is visible.
        if (isConnected) {
            applyStatusBar(isLightTheme);
            errorLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            loadCompanyList();
        } else {
            applyStatusBar(isLightTheme);
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
        filterIcon = findViewById(R.id.tv_filterIcon);
        filterLayout = findViewById(R.id.rl_filterLayout);
        addFieldsButton = findViewById(R.id.rl_addfildsButton);
        faqScroll = findViewById(R.id.sv_faq);

        filterTitle.setTypeface(tf, Typeface.BOLD);
        addFieldsLabel.setTypeface(tf);
        filterIcon.setTypeface(s7.a(fontPath, this), Typeface.BOLD);
        filterIcon.setText(getResources().getString(R.string.filterIcon));

        // The filter icon opens the field picker, sliding the scroll view up; a tap on the
        // surrounding layout closes it again.
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterLayout.setVisibility(View.VISIBLE);
                (faqScroll).setAnimation(AnimationUtils.loadAnimation(TopSectorCompanies.this, R.anim.slide_bottom_to_top));
            }
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faqScroll.setAnimation(AnimationUtils.loadAnimation(TopSectorCompanies.this, R.anim.slide_down));
                filterLayout.setVisibility(View.GONE);
            }
        });

        // Applies the chosen fields only when between one and six are selected; otherwise a
        // message explains the limit.
        addFieldsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reload requests the same data again with the current recordLimit; the chosen
                // columns are held in selectedFields, which the adapter can read through
                // getSelectedFields.
                if (selectedFields.size() > 0 && selectedFields.size() <= 6) {
                    loadCompanyList();
                    faqScroll.setAnimation(AnimationUtils.loadAnimation(TopSectorCompanies.this, R.anim.slide_down));
                    filterLayout.setVisibility(View.GONE);
                } else if (selectedFields.size() > 6) {
                    fl.a(TopSectorCompanies.this, "You Can select 6 Fields at a Time", true);
                } else {
                    fl.a(TopSectorCompanies.this, "Kindly Select Fields to Display", true);
                }
            }
        });

        // Checks connectivity again on each tap, so the screen can recover once a connection
        // returns; the stored isConnected is updated as well.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkChecker = new g2(getApplicationContext());
                isConnected = networkChecker.a();
                if (isConnected) {
                    applyStatusBar(isLightTheme);
                    errorLayout.setVisibility(View.INVISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    loadCompanyList();
                } else {
                    applyStatusBar(isLightTheme);
                    fl.a(TopSectorCompanies.this, "Please Try Again", true);
                    errorLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        new ArrayList<String>();
        cancelSuccessIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderCancelledPopup.setVisibility(View.GONE);
            }
        });

        cancelMarketClosedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marketClosedPopup.setVisibility(View.GONE);
            }
        });

        orderCancelledPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        marketClosedPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        buyButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        sellButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        buySellPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        bindViews();
        // Paging: a scroll state change while the list cannot scroll further down and no load is
        // pending raises recordLimit by 20 and reloads, with the scroll position saved and
        // restored around the refill.
        companyList.k(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the last row is fully in view.
                if (!companyList.canScrollVertically(1) && !isLoading) {
                    Log.d("Reached==>", "Bottom");
                    recordLimit += 20;
                    loadCompanyList();
                }
            }
        });

        // Keeps "Mcap" in selectedFields in step with its box. Below six entries, checking adds
        // the label and unchecking removes the first copy. Adding does not check for an earlier
        // copy, so the list can hold a label twice.
        mcapBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("Mcap");
                    } else {
                        if (selectedFields.contains("Mcap")) {
                            int index = selectedFields.indexOf("Mcap");
                            selectedFields.remove(index);
                        }
                    }
                } else {
                    if (selectedFields.contains("Mcap")) {
                        int index = selectedFields.indexOf("Mcap");
                        selectedFields.remove(index);
                    }
                    mcapBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same add, remove and cap logic as the Mcap box, for the "Final Rating" column.
        ratingBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("Final Rating");
                    } else {
                        if (selectedFields.contains("Final Rating")) {
                            int index = selectedFields.indexOf("Final Rating");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("Final Rating")) {
                        int index = selectedFields.indexOf("Final Rating");
                        selectedFields.remove(index);
                    }
                    ratingBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern for the "Trend" label.
        trendBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("Trend");
                    } else {
                        if (selectedFields.contains("Trend")) {
                            int index = selectedFields.indexOf("Trend");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("Trend")) {
                        int index = selectedFields.indexOf("Trend");
                        selectedFields.remove(index);
                    }
                    trendBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });

        // Same pattern for "52 W L/H", which is also the row key holding the low and high pair.
        high52Box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("52 W L/H");
                    } else {
                        if (selectedFields.contains("52 W L/H")) {
                            int index = selectedFields.indexOf("52 W L/H");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("52 W L/H")) {
                        int index = selectedFields.indexOf("52 W L/H");
                        selectedFields.remove(index);
                    }
                    high52Box.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Stores "52 W L", a label distinct from the "52 W L/H" used by high52Box, so the two
        // boxes track separate entries.
        low52Box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("52 W L");
                    } else {
                        if (selectedFields.contains("52 W L")) {
                            int index = selectedFields.indexOf("52 W L");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("52 W L")) {
                        int index = selectedFields.indexOf("52 W L");
                        selectedFields.remove(index);
                    }
                    low52Box.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });

        // Same pattern for "Tech. Rating", one of the six defaults.
        techRatingBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("Tech. Rating");
                    } else {
                        if (selectedFields.contains("Tech. Rating")) {
                            int index = selectedFields.indexOf("Tech. Rating");
                            selectedFields.remove(index);
                        }
                    }
                } else {
                    if (selectedFields.contains("Tech. Rating")) {
                        int index = selectedFields.indexOf("Tech. Rating");
                        selectedFields.remove(index);
                    }
                    techRatingBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern for "Funda. Rating", also a default.
        fundaRatingBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("Funda. Rating");
                    } else {
                        if (selectedFields.contains("Funda. Rating")) {
                            int index = selectedFields.indexOf("Funda. Rating");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("Funda. Rating")) {
                        int index = selectedFields.indexOf("Funda. Rating");
                        selectedFields.remove(index);
                    }
                    fundaRatingBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern for "PE Ratio", which is not among the defaults.
        peRatioBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("PE Ratio");
                    } else {
                        if (selectedFields.contains("PE Ratio")) {
                            int index = selectedFields.indexOf("PE Ratio");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("PE Ratio")) {
                        int index = selectedFields.indexOf("PE Ratio");
                        selectedFields.remove(index);
                    }
                    peRatioBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern for "1 W Return"; the row value under this key carries a percent sign.
        weekReturnBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("1 W Return");
                    } else {
                        if (selectedFields.contains("1 W Return")) {
                            int index = selectedFields.indexOf("1 W Return");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("1 W Return")) {
                        int index = selectedFields.indexOf("1 W Return");
                        selectedFields.remove(index);
                    }
                    weekReturnBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern for "1 M Return".
        monthReturnBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("1 M Return");
                    } else {
                        if (selectedFields.contains("1 M Return")) {
                            int index = selectedFields.indexOf("1 M Return");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("1 M Return")) {
                        int index = selectedFields.indexOf("1 M Return");
                        selectedFields.remove(index);
                    }
                    monthReturnBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern for "1 Y Return".
        yearReturnBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("1 Y Return");
                    } else {
                        if (selectedFields.contains("1 Y Return")) {
                            int index = selectedFields.indexOf("1 Y Return");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("1 Y Return")) {
                        int index = selectedFields.indexOf("1 Y Return");
                        selectedFields.remove(index);
                    }
                    yearReturnBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Same pattern for "% 52 W L/H Away", the key of the low and high distance pair in each
        // row.
        percent52HighBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("% 52 W L/H Away");

                    } else {
                        if (selectedFields.contains("% 52 W L/H Away")) {
                            int index = selectedFields.indexOf("% 52 W L/H Away");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("% 52 W L/H Away")) {
                        int index = selectedFields.indexOf("% 52 W L/H Away");
                        selectedFields.remove(index);
                    }
                    percent52HighBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Stores "% 52 W L", a label distinct from the one used by percent52HighBox.
        percent52LowBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (selectedFields.size() < 6) {
                    if (b) {
                        selectedFields.add("% 52 W L");

                    } else {
                        if (selectedFields.contains("% 52 W L")) {
                            int index = selectedFields.indexOf("% 52 W L");
                            selectedFields.remove(index);
                        }
                    }
                } else {

                    if (selectedFields.contains("% 52 W L")) {
                        int index = selectedFields.indexOf("% 52 W L");
                        selectedFields.remove(index);
                    }
                    percent52LowBox.setChecked(false);
                    Toast.makeText(TopSectorCompanies.this, "You can select 6 fields at a time", Toast.LENGTH_LONG).show();

                }
            }
        });

    }

    /**
     * Inflates the appbarlight menu for this toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home and favourite actions are consumed without doing anything; the toolbar up arrow
     * goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                return true;
            // Calls the superclass back handling directly, skipping this class's onBackPressed
            // override.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            case R.id.action_favorite:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets the transition animation used as this screen leaves.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Repaints the theme on every resume, so a change made on another screen shows on return. It
     * then calls k() on the adapter; the catch keeps a failure there from crashing the resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("myprefrences", MODE_PRIVATE);
        // The theme preference defaults to true, so the day palette is used until the user chooses
        // night.
        isLightTheme = prefs.getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
        try {
            if (companyAdapter != null) {
                companyAdapter.k();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the member's portfolios for one stock in the background when the stored isConnected is
     * true, and otherwise shows a message. It also points createNewPortLabel at the add sheet for
     * this stock.
     */
    public void loadPortfolios(String scrip, String company, String bse, String fin) {
        if (isConnected) {
            new PortfolioLoadTask(scrip, company, bse, fin).execute();
        } else {
            fl.a(this, "Please check your Internet Connection", true);
        }
        // Each call replaces the listener, so the label always opens the sheet for the most recent
        // stock passed in.
        createNewPortLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddToPortfolioSheet(scrip, company, bse, fin);
            }
        });

    }

    /**
     * Collapses the portfolio sheet, then opens the add-to-portfolio dialog with the stock codes in its bundle.
     */
    public void showAddToPortfolioSheet(String code, String name, String bseCode, String finCode) {
        // collapseSheet goes through the cancel toggle, so the sheet and overlay are settled
        // before the dialog appears.
        collapseSheet();

        final FragmentManager manager = E();
        Bundle args = new Bundle();
        args.putString("sCODE", code);
        args.putString("comname", name);
        args.putString("bsecode", bseCode);
        args.putString("fincode", finCode);

        TradeDialogFragment dialog = new TradeDialogFragment();
        dialog.B1(args);
        dialog.g2(manager, "tag");

        // toggleSoftInput runs only when inputMethodManager is non-null.
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Rebuilds companyData from the response's "data" array, one string map per company, then
     * shows the list or the no-data text. Any JSON error, including a missing key in any row,
     * drops all rows and shows the no-data state.
     */
    public void parseCompanyList(String response) {
        // Cleared before parsing, so a failed parse also leaves the list empty once the adapter is
        // next refreshed.
        companyData.clear();
        try {
            JSONObject root = new JSONObject(response);
            JSONArray data = root.getJSONArray("data");


            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                Map<String, String> map = new HashMap<>();

                // org.json returns the text "null" for a JSON null, so each field treats that text
                // and an empty string alike and falls back to a default: "0.0" for numbers, "-"
                // for names, and "0" for codes.
                String two52LH = obj.getString("High52WkAway");
                if (two52LH.equals("null") || obj.getString("High52WkAway").isEmpty()) {
                    two52LH = "0.0";
                } else {
                    two52LH = obj.getString("High52WkAway");
                }

                String two52HL = obj.getString("Low52WkAway");
                if (two52HL.equals("null") || obj.getString("Low52WkAway").isEmpty()) {
                    two52HL = "0.0";
                } else {
                    two52HL = obj.getString("Low52WkAway");
                }

                String scode = obj.getString("ShortCode");
                if (scode.equals("null") || obj.getString("ShortCode").isEmpty()) {
                    scode = "-";
                } else {
                    scode = obj.getString("ShortCode");
                }

                String price = obj.getString("Price");
                if (price.equals("null") || obj.getString("Price").isEmpty()) {
                    price = "0.0";
                } else {
                    price = obj.getString("Price");
                }
                String perChange = obj.getString("Per_Change");
                if (perChange.equals("null") || obj.getString("Per_Change").isEmpty()) {
                    perChange = "0.0";
                } else {
                    perChange = obj.getString("Per_Change");
                }
                String mcap = obj.getString("MCap");
                if (mcap.equals("null") || obj.getString("MCap").isEmpty()) {
                    mcap = "0.0";
                } else {
                    mcap = obj.getString("MCap");
                }
                String finratin = obj.getString("FinalRating");
                if (finratin.equals("null") || obj.getString("FinalRating").isEmpty()) {
                    finratin = "0.0";
                } else {
                    finratin = obj.getString("FinalRating");
                }
                String trend = obj.getString("Trend");
                if (trend.equals("null") || obj.getString("Trend").isEmpty()) {
                    trend = "0.0";
                } else {
                    trend = obj.getString("Trend");
                }
                String week52H = obj.getString("High");
                if (week52H.equals("null") || obj.getString("High").isEmpty()) {
                    week52H = "0.0";
                } else {
                    week52H = obj.getString("High");
                }
                String week52L = obj.getString("Low");
                if (week52L.equals("null") || obj.getString("Low").isEmpty()) {
                    week52L = "0.0";
                } else {
                    week52L = obj.getString("Low");
                }
                String techRating = obj.getString("Technical");
                if (techRating.equals("null") || obj.getString("Technical").isEmpty()) {
                    techRating = "0.0";
                } else {
                    techRating = obj.getString("Technical");
                }
                String fundaRating = obj.getString("Fundamental");
                if (fundaRating.equals("null") || obj.getString("Fundamental").isEmpty()) {
                    fundaRating = "0.0";
                } else {
                    fundaRating = obj.getString("Fundamental");
                }
                String peRatio = obj.getString("PE");
                if (peRatio.equals("null") || obj.getString("PE").isEmpty()) {
                    peRatio = "0.0";
                } else {
                    peRatio = obj.getString("PE");
                }
                String oneWReturn = obj.getString("Return1Wk");
                if (oneWReturn.equals("null") || obj.getString("Return1Wk").isEmpty()) {
                    oneWReturn = "0.0";
                } else {
                    oneWReturn = obj.getString("Return1Wk");
                }
                String oneMReturn = obj.getString("Rertun1Month");
                if (oneMReturn.equals("null") || obj.getString("Rertun1Month").isEmpty()) {
                    oneMReturn = "0.0";
                } else {
                    oneMReturn = obj.getString("Rertun1Month");
                }
                String oneYReturn = obj.getString("Return1Year");
                if (oneYReturn.equals("null") || obj.getString("Return1Year").isEmpty()) {
                    oneYReturn = "0.0";
                } else {
                    oneYReturn = obj.getString("Return1Year");
                }
                // The codes default to "0" rather than "0.0" because they are passed on as
                // identifiers, not shown as numbers.
                String scripcode = obj.getString("Scripcode");
                if (scripcode.equals("null") || obj.getString("Scripcode").isEmpty()) {
                    scripcode = "0";
                } else {
                    scripcode = obj.getString("Scripcode");
                }
                String compName = obj.getString("COMPNAME");
                if (compName.equals("null") || obj.getString("COMPNAME").isEmpty()) {
                    compName = "-";
                } else {
                    compName = obj.getString("COMPNAME");
                }
                String industry = obj.getString("INDUSTRY");
                if (industry.equals("null") || obj.getString("INDUSTRY").isEmpty()) {
                    industry = "-";
                } else {
                    industry = obj.getString("INDUSTRY");
                }
                String finCode = obj.getString("Fincode");
                if (finCode.equals("null") || obj.getString("Fincode").isEmpty()) {
                    finCode = "0";
                } else {
                    finCode = obj.getString("Fincode");
                }
                String indcode = obj.getString("IND_CODE");
                if (indcode.equals("null") || obj.getString("IND_CODE").isEmpty()) {
                    indcode = "0";
                } else {
                    indcode = obj.getString("IND_CODE");
                }
                String tradeExg = obj.getString("TradeExchange");
                if (tradeExg.equals("null") || obj.getString("TradeExchange").isEmpty()) {
                    tradeExg = "-";
                } else {
                    tradeExg = obj.getString("TradeExchange");
                }
                // Row keys match the labels in selectedFields, so a chosen label selects its value
                // straight from the map. Percentage fields get a "%" suffix; for example, a
                // Per_Change of 1.25 is stored as "1.25%".
                map.put("shortCode", scode);
                map.put("price", price);
                map.put("perChange", perChange + "%");
                map.put("Mcap", mcap);
                map.put("Final Rating", finratin);
                map.put("Trend", trend);
                // Stored as low then high: a Low of 120.5 and a High of 310 give "120.5/310".
                map.put("52 W L/H", week52L + "/" + week52H);
                map.put("52 W L", week52L);
                map.put("Tech. Rating", techRating);
                map.put("Funda. Rating", fundaRating);
                map.put("PE Ratio", peRatio);
                map.put("1 W Return", oneWReturn + "%");
                map.put("1 M Return", oneMReturn + "%");
                map.put("1 Y Return", oneYReturn + "%");
                // Low52WkAway goes first and High52WkAway second: 4.2 and a null high give
                // "4.2/0.0".
                map.put("% 52 W L/H Away", two52HL + "/" + two52LH);
                map.put("% 52 W L", two52HL);
                map.put("Scripcode", scripcode);
                map.put("COMPNAME", compName);
                map.put("INDUSTRY", industry);
                map.put("Fincode", finCode);
                map.put("IND_CODE", indcode);
                map.put("TradeExchange", tradeExg);
                companyData.add(map);
                // Saved after each row once paging has begun; only the value from the last row is
                // used.
                if (recordLimit > 20) {
                    scrollState = companyList.getLayoutManager().d1();
                }
            }
            // Rows go to showCompanyRows; an empty array hides the list and shows the no-data text
            // instead.
            if (companyData.size() > 0) {
                dateLine.setVisibility(View.VISIBLE);
                showCompanyRows();
            } else {
                noDataText.setVisibility(View.VISIBLE);
                companyList.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            companyList.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        }
    }

    public void onCompanySelected(String bseCode, String name, String ltp, String nseCode) {

    }

    // Clickable span drawn without an underline.
    public abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setUnderlineText(false);
        }
    }

    /**
     * Background load of the member's portfolios for one stock. onPreExecute, doInBackground and
     * onPostExecute share the row lists and the stock fields, and the result rows fill
     * portListView in the bottom sheet.
     */
    public class PortfolioLoadTask extends AsyncTask<String, String, String> {
        ArrayList<Map<String, String>> portfolioRows = new ArrayList<>();
        String stockCode, companyName, bseCode, finCode;
        String resultText = "";
        ArrayList<String> portfolioNames = new ArrayList<>();

        /**
         * The stock identifiers are kept so every portfolio row, and the fallback add sheet, refer
         * to the same stock.
         */
        public PortfolioLoadTask(String code, String name, String bseCode, String finCode) {
            this.stockCode = code;
            this.companyName = name;
            this.bseCode = bseCode;
            this.finCode = finCode;
        }

        /**
         * Runs off the main thread: it fetches the portfolios from the "DISPLAY_PORT" base URL
         * plus the member id through oc().b. Each portfolio becomes a map under keys A to F; a
         * JSON error keeps the rows parsed so far.
         */
        @Override
        protected String doInBackground(String... strings) {
            if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
                j10 reader = new j10(TopSectorCompanies.this);
                String baseUrl = reader.a("DISPLAY_PORT", "");

                // A null response leaves both lists empty, which sends onPostExecute to the
                // add-portfolio sheet.
                String response = new oc().b(baseUrl + ActivityOnce.memberId);

                Log.d("top10URL===>", baseUrl + ActivityOnce.memberId);
                if (response != null) {
                    try {
                        JSONObject root = new JSONObject(response);
                        JSONArray data = root.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);

                            HashMap<String, String> map = new HashMap<>();
                            map.put("A", obj.getString("PFName")); // portfolio name
                            map.put("B", obj.getString("PFUCC"));
                            map.put("C", stockCode);
                            map.put("D", companyName);
                            map.put("E", bseCode); // bse code
                            map.put("F", finCode);
                            portfolioRows.add(map);
                            portfolioNames.add(obj.getString("PFName"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no member id the activity is asked to finish, and onPostExecute still runs
                // afterwards.
                finish();
            }
            // Always returns the empty resultText; the real output is portfolioRows.
            return resultText;
        }

        @Override
        protected void onPostExecute(String s) {
            progressBar.setVisibility(View.GONE);

            // Rows found: the com.microsoft.clarity.pc.m adapter gets them, and the list, its
            // labels and the cancel toggle become visible.
            if (portfolioRows.size() > 0) {
                com.microsoft.clarity.pc.m adapter = new com.microsoft.clarity.pc.m(TopSectorCompanies.this, portfolioRows);
                portListView.setAdapter(adapter);

                cancelButton.setVisibility(View.VISIBLE);
                portListView.setVisibility(View.VISIBLE);
                topDivider.setVisibility(View.VISIBLE);
                titleLabel.setVisibility(View.VISIBLE);
                orLabel.setVisibility(View.VISIBLE);
                createNewPortLabel.setVisibility(View.VISIBLE);
            } else {
                showAddToPortfolioSheet(stockCode, companyName, bseCode, finCode);
            }
            // Posted to the sheet view so it runs after the current message. It runs in both
            // branches, so the sheet is expanded with the overlay even after the add-portfolio
            // dialog has been opened.
            bottomSheetView.post(new Runnable() {
                @Override
                public void run() {
                    overlayView.setVisibility(View.VISIBLE);
                    bottomSheetBehavior.E0(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
        }

        @Override
        protected void onPreExecute() {
            portfolioRows.clear();
            portfolioNames.clear();
            progressBar.setVisibility(View.VISIBLE);
            bottomSheetView.setVisibility(View.VISIBLE);
        }
    }
}
