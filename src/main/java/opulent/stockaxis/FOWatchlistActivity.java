/*
 * Shows the user's watchlist as two side-by-side lists: a fixed company column and a horizontally
 * scrollable data grid. Both are fed by one shared list of WatchlistItem. onCreate binds every
 * view, applies the light or dark palette from a stored preference, and wires the lists and the
 * scroll sync. It then either fetches the watchlist or shows the error layout, depending on the
 * stored session. loadWatchlist sends a GET to a URL held in preferences, parses the JSON into
 * that list and switches between the grid and an empty-state message. Public show methods open
 * dialog fragments from argument bundles, while the bottom bar, toolbar and back key route to
 * other screens.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.microsoft.clarity.volley.Response;
import com.microsoft.clarity.volley.VolleyError;
import com.microsoft.clarity.common.BuySellDialogFragment;
import com.microsoft.clarity.common.CustomTypefaceSpan;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.common.UserSession;
import com.microsoft.clarity.common.OrderCancelDialogFragment;
import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.common.TradeDialogFragment;
import com.microsoft.clarity.common.FontLoader;
import com.microsoft.clarity.toolbox.StringRequest;
import com.microsoft.clarity.adapter.CompanyAdapter;
import com.microsoft.clarity.adapter.DataAdapter;
import com.microsoft.clarity.stock.RatingTooltipDialogFragment;
import com.microsoft.clarity.stock.StockDetailNavigator;
import com.microsoft.clarity.model.WatchlistItem;
import com.microsoft.clarity.util.BottomNavHelper;
import com.microsoft.clarity.util.SessionChecker;
import com.microsoft.clarity.util.WhatsAppLauncher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are kept as fields so the theme methods, the scroll sync and the network callbacks can
 * reach them after onCreate. Every one of them is null until onCreate assigns it.
 */
public class FOWatchlistActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * One list object is passed to CompanyAdapter, to DataAdapter and to the row tap handler.
     * loadWatchlist clears and refills this same object rather than replacing it, so row position
     * i names the same item in both columns.
     */
    private ArrayList<WatchlistItem> watchlistItems;
    TextView titleText;
    /**
     * Set from the "classname" intent extra. Only the value "fromApp" makes back and up simply
     * finish. Any other value, including null when the extras lack that key, starts HomeScreen
     * first.
     */
    String sourceClass = "";
    BottomNavigationView bottomNavigation;

    RelativeLayout errorLayout;
    TextView errorText, errorText2;
    RelativeLayout contentRelativeLayout;
    Button refreshButton;

    /**
     * Read from UserSession in onCreate and again by the refresh button. loadWatchlist does not
     * read this field and checks the session itself.
     */
    boolean isLoggedIn = false;
    ProgressBar progressBar;

    private RecyclerView companyRecyclerView, dataRecyclerView;
    private CompanyAdapter companyAdapter;
    private DataAdapter dataAdapter;
    LinearLayoutManager companyLayoutManager;
    LinearLayoutManager dataLayoutManager;
    View animatedLayout;
    View topOverlay;
    private NestedScrollView scrollView;
    LinearLayout buySellBottomLayout;
    RelativeLayout buySellPopup;
    TextView downArrowText;
    TextView companyTypeText;
    TextView bseCodeText;
    TextView companyNameText;
    View dividerView;
    RelativeLayout buyButtonLayout;
    RelativeLayout sellButtonLayout;
    CoordinatorLayout smallCasePopupLayout;
    String pendingText1 = "";
    String pendingText2 = "";
    UserSession userSession;


    LinearLayout headerLayout;

    TextView cancelTitle;
    TextView marketClosedTitle;
    ImageView cancelSuccessIcon;
    ImageView tickIcon;
    ImageView marketClosedGif;
    ImageView cancelMarketClosedIcon;
    RelativeLayout orderCancelledPopup;
    CardView successCard;
    CardView marketClosedCard;
    RelativeLayout marketClosedPopup;

    private BottomSheetBehavior bottomSheetBehavior;
    TextView emptyStateText;
    TextView companyHeader;
    TextView priceHeader;
    TextView trendHeader;
    TextView ratingHeader;
    TextView mcapHeader;
    TextView pbvHeader;
    TextView evEbitdaHeader;
    TextView high52WeekHeader;
    TextView low52WeekHeader;
    TextView classificationText;
    TextView buyText;
    //Sync Horizontal Scroll Views
    HorizontalScrollView headerScrollView;
    HorizontalScrollView dataScrollView;


    /**
     * Each destination except the chat item starts the target screen and then finishes this
     * activity, so back from there does not return here.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {

                        case R.id.navigation_home:
                            Intent intent5;

                            intent5 = new Intent(FOWatchlistActivity.this, HomeScreen.class);
                            startActivity(intent5);
                            finish();
                            return true;
                        case R.id.navigation_profile:
                            startActivity(new Intent(FOWatchlistActivity.this, PricingPageEquityResearchCombo.class));
                            finish();
                            return true;
                        case R.id.navigation_search:
                            startActivity(new Intent(FOWatchlistActivity.this, SearchCompany.class));
                            finish();
                            return true;
                        // The chat item is the only case that keeps this activity alive, because
                        // it does not call finish.
                        case R.id.navigation_WhatsApp:
                            WhatsAppLauncher.launch(FOWatchlistActivity.this);
                            return true;
                        case R.id.navigation_more:
                            startActivity(new Intent(FOWatchlistActivity.this, MoreActivity.class));
                            finish();
                            return true;
                    }
                    // Unknown ids return false, so the bottom bar does not mark that item as
                    // selected.
                    return false;
                }
            };


    /**
     * Paints the day palette on the system bars, action bar icon, error screen, table header,
     * lists, bottom bar and popups. It dereferences many view fields and both layout managers, and
     * it calls getSupportActionBar. onCreate must therefore call it only after all findViewById
     * assignments, setSupportActionBar and the LinearLayoutManager creation, or it throws
     * NullPointerException.
     */
    private void applyLightTheme() {
        // Above Q the insets controller sets dark icons on both bars. Mask and value are the same
        // bits, so only those two appearance bits change.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            // 8 = APPEARANCE_LIGHT_STATUS_BARS, 16 = APPEARANCE_LIGHT_NAVIGATION_BARS
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(8 | 16,
                    8 | 16);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        else {
            // Below R the legacy flags are used instead. They are set only from O onward, so on M
            // through N_MR1 this path changes just the two bar colors.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }

            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

        }
        //Hamburger And Back Icon
        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(upArrow);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        errorText.setTextColor(getResources().getColor(R.color.black));
        errorText2.setTextColor(getResources().getColor(R.color.black));
        refreshButton.setTextColor(getResources().getColor(R.color.white));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.black));
        titleText.setTextColor(getResources().getColor(R.color.black));
        findViewById(R.id.relativeLayout).setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));

        // Header strip and header scroll view share one light grey so the scrolling part of the
        // header matches the fixed part.
        headerLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
        findViewById(R.id.hsvHeader).setBackgroundColor(Color.parseColor("#f1f1f1"));
        classificationText.setTextColor(Color.parseColor("#6b6a6a"));
        classificationText.setBackgroundColor(Color.parseColor("#f1f1f1"));
        dataRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        companyRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));


        // Builds a divider decoration with the day drawable for each list. A missing drawable
        // resource is caught and printed, so the rest of the theming still runs.
        try{
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(companyRecyclerView.getContext(), companyLayoutManager.m2());
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycler_horizontal_divider_day));
            companyRecyclerView.h(dividerItemDecoration);
        } catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }
        try{
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dataRecyclerView.getContext(), dataLayoutManager.m2());
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycler_horizontal_divider_day));
            dataRecyclerView.h(dividerItemDecoration);
        } catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }
        // Checked items get blue_1 and unchecked items get dark_gray_1 through
        // tintBottomNavigation, for both text and icons.
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));

        //POPUP Layout
        cancelTitle.setTextColor(Color.parseColor("#151c30"));
        // Both popup titles and both close icons get the same dark styling, so the cancel and
        // market-closed popups look alike.
        marketClosedTitle.setTextColor(Color.parseColor("#151c30"));
        cancelSuccessIcon.setImageResource(R.drawable.baseline_cancel_black_48);
        cancelMarketClosedIcon.setImageResource(R.drawable.baseline_cancel_black_48);
        successCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        marketClosedCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));

        //Small Case Popup
        buySellBottomLayout.setBackgroundResource(R.drawable.rect_white_filled_top_curved_2);
        downArrowText.setTextColor(Color.parseColor("#000000"));
        downArrowText.setBackgroundColor(Color.parseColor("#ffffff"));
        companyTypeText.setTextColor(Color.parseColor("#6b6a6a"));
        bseCodeText.setTextColor(Color.parseColor("#6b6a6a"));
        companyNameText.setTextColor(Color.parseColor("#000000"));
        dividerView.setBackgroundColor(Color.parseColor("#ececec"));
    }

    /**
     * Called with the stored light-theme flag after the full theme method has run. When the flag
     * is true, it keeps the status bar white and ORs in the light-status-bar flag, so the light
     * navigation flag set by applyLightTheme on O through Q survives. When false, it blackens both
     * bars and clears every flag.
     */
    private void setStatusBarTheme(boolean isDarkTheme) {
        if (isDarkTheme) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set, so the current flags are
                // kept and flags set earlier by the theme method remain.
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            } else {
                // Below M no light-icon flag exists, so the status bar is made black instead,
                // overriding the white set just above.
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

            // Clear all system UI flags
            getWindow().getDecorView().setSystemUiVisibility(0);
        }

    }

    /**
     * Keeps the header row, the data scroll view and the data list at one horizontal offset, and
     * attaches the row tap handler to the company list. On M and later both scroll views listen
     * and mirror each other. The mirroring stops after one step because View.scrollTo to the
     * offset a view already has reports no scroll change. Before M only the data scroll view
     * drives the header.
     */
    private void setupScrollSync() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            headerScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    dataScrollView.scrollTo(scrollX, 0);  // Sync data scroll view
                    dataRecyclerView.scrollTo(scrollX, 0);

                }
            });

            dataScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    headerScrollView.scrollTo(scrollX, 0);  // Sync header scroll view
                    dataRecyclerView.scrollTo(scrollX, 0);

                }
            });
        }else{
            // A tree-wide scroll listener fires for any scroll in the window, so it reads the data
            // view's offset each time instead of receiving it. On this path, scrolling the header
            // alone does not move the data.
            dataScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    headerScrollView.setScrollX(dataScrollView.getScrollX());
                    dataRecyclerView.scrollTo(dataScrollView.getScrollX(),0);

                }
            });
        }
        // Taps on the company column open stock details for that row, and long presses are
        // ignored.
        companyRecyclerView.j(new RecyclerItemTouchListener(this, companyRecyclerView, new RecyclerItemTouchListener.ItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {
                // position indexes watchlistItems directly, so it relies on the company column
                // listing the items in the same order and number as the shared list.
                String stockCode = watchlistItems.get(position).stockCode;
                String stockName = watchlistItems.get(position).stockName;
                String bseCode = watchlistItems.get(position).bseCode;
                String nseSymbol = watchlistItems.get(position).nseSymbol;
                String fincode = watchlistItems.get(position).fincode;

                // Use the centralized navigation method
                StockDetailNavigator navigator = new StockDetailNavigator();
                navigator.navigateToStock(FOWatchlistActivity.this, stockCode, stockName, bseCode, fincode, nseSymbol);

            }
        }));

    }


    /**
     * Night counterpart of applyLightTheme; it touches the same fields and carries the same
     * ordering requirement in onCreate. It sets black bars and clears all system UI flags in one
     * call rather than per API level.
     */
    private void applyDarkTheme() {
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);

        //Hamburger And Back Icon
        Drawable upArrow = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().s(upArrow);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        errorText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        errorText2.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        titleText.setTextColor(getResources().getColor(R.color.white));
        findViewById(R.id.relativeLayout).setBackgroundColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        headerLayout.setBackgroundColor(Color.parseColor("#191919"));
        findViewById(R.id.hsvHeader).setBackgroundColor(Color.parseColor("#191919"));

        classificationText.setTextColor(Color.parseColor("#aeaeae"));
        classificationText.setBackgroundColor(Color.parseColor("#191919"));
        companyRecyclerView.setBackgroundColor(getResources().getColor(R.color.black));
        dataRecyclerView.setBackgroundColor(getResources().getColor(R.color.black));


        //DrawLine in RecyclerView
        try{
            // Same divider setup as the day theme but with the night drawable. A missing resource
            // is printed and skipped.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(companyRecyclerView.getContext(), companyLayoutManager.m2());
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycler_horizontal_divider));
            companyRecyclerView.h(dividerItemDecoration);
        } catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }
        try{
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dataRecyclerView.getContext(), dataLayoutManager.m2());
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycler_horizontal_divider));
            dataRecyclerView.h(dividerItemDecoration);
        } catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }

        // The night bottom bar uses its own active and inactive colors through
        // tintBottomNavigation.
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.bottom_nav_night_active),
                getResources().getColor(R.color.bottom_nav_night_inactive));

        //POPUP Layout
        cancelTitle.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        marketClosedTitle.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        cancelSuccessIcon.setImageResource(R.drawable.baseline_cancel_white_48);
        cancelMarketClosedIcon.setImageResource(R.drawable.baseline_cancel_white_48);
        successCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        marketClosedCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        //Small Case Popup
        buySellBottomLayout.setBackgroundResource(R.drawable.rect_black_filled_top_curved_2);
        // Besides text colors, the night branch also sets backgrounds on the popup's name, type
        // and code texts, which the day branch leaves untouched.
        downArrowText.setTextColor(Color.parseColor("#aeaeae"));
        downArrowText.setBackgroundColor(Color.parseColor("#191919"));
        companyNameText.setTextColor(Color.parseColor("#ffffff"));
        companyNameText.setBackgroundColor(Color.parseColor("#191919"));
        companyTypeText.setTextColor(Color.parseColor("#aeaeae"));
        companyTypeText.setBackgroundColor(Color.parseColor("#191919"));
        bseCodeText.setTextColor(Color.parseColor("#aeaeae"));
        bseCodeText.setBackgroundColor(Color.parseColor("#191919"));

        dividerView.setBackgroundColor(Color.parseColor("#2a2a2a"));

    }


    /**
     * Reveals both columns and the header and hides the empty message. It is called only from the
     * success path when at least one item was parsed, and it calls k on each adapter after the
     * shared list has been refilled.
     */
    private void showLists() {
        companyRecyclerView.setVisibility(View.VISIBLE);
        companyAdapter.k();
        dataRecyclerView.setVisibility(View.VISIBLE);
        dataAdapter.k();
        emptyStateText.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Fetches and parses the watchlist, then shows either the grid or the empty state. When the
     * session reports logged out, it does nothing at all, leaving the progress bar and views as
     * they were.
     */
    private void loadWatchlist() {

        // A fresh UserSession is built for each load instead of using the isLoggedIn field.
        if (new UserSession(FOWatchlistActivity.this).isLoggedIn()) {
            progressBar.setVisibility(View.VISIBLE);
            // The endpoint URL is stored in preferences under "GetFOWatchlist" and is logged
            // before the request is built.
            String webAPIFOWatchlist = new PreferenceReader(FOWatchlistActivity.this).getString("GetFOWatchlist", "");
            Log.d("====>" + "webAPIFOWatchlist",webAPIFOWatchlist);
            // 0 = GET
            StringRequest searchListFeedsRequest = new StringRequest(0, webAPIFOWatchlist,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            String jsonResponse = response;

                            emptyStateText.setVisibility(View.GONE);
                            // onResponse clears the list before any parsing, so neither a bad body
                            // nor an empty body shows rows from the previous load.
                            watchlistItems.clear();
                            // When the body contains an HTML doctype tag, only the trimmed text
                            // before it is kept. For example, '{"data":[]}<!DOCTYPE html>...'
                            // becomes '{"data":[]}'. The pattern's .* does not cross line breaks,
                            // so a match ends at the last > on that line.
                            if (response.contains("<!DOCTYPE")) {
                                String[] temp = response.split("<!DOCTYPE.*>", -1);
                                jsonResponse = temp[0].trim();
                            }
                            // An empty body goes to the else branch, which hides the grid and
                            // shows the empty message.
                            if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {

                                try {
                                    JSONObject root = new JSONObject(jsonResponse);
                                    // A missing "data" array, or a missing key in any item, throws
                                    // JSONException and jumps to the catch. Items already added
                                    // stay in the list, and the price header keeps its old text.
                                    JSONArray data = root.getJSONArray("data");
                                    // Overwritten by every item, so the header shows the Date of
                                    // the last item parsed. With an empty array it stays "".
                                    String priceDate = "";
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject res = data.getJSONObject(i);
                                        // These four codes are taken as they are, so a JSON null
                                        // there arrives as the text "null" rather than being
                                        // blanked.
                                        String fincode = res.getString("Fincode");
                                        String scripcode = res.getString("Scripcode");
                                        String ind_code = res.getString("Ind_Code");
                                        String shortCode = res.getString("ShortCode");

                                        // Each text field keeps the raw, untrimmed value unless it
                                        // trims to empty or contains "null" anywhere; in those
                                        // cases it becomes "". For example, "null" and " " give
                                        // "", while " 12.5" is kept with its space.
                                        String symbol = (!res.getString("Symbol").trim().equals("") && !res.getString("Symbol").trim().equals(null) && res.getString("Symbol").trim() != null && !res.getString("Symbol").contains("null")) ? res.getString("Symbol") : "";
                                        String company = (!res.getString("Company").trim().equals("") && !res.getString("Company").trim().equals(null) && res.getString("Company").trim() != null && !res.getString("Company").contains("null")) ? res.getString("Company") : "";
                                        String price = (!res.getString("Price").trim().equals("") && !res.getString("Price").trim().equals(null) && res.getString("Price").trim() != null && !res.getString("Price").contains("null")) ? res.getString("Price") : "";
                                        String trend = (!res.getString("Trend").trim().equals("") && !res.getString("Trend").trim().equals(null) && res.getString("Trend").trim() != null && !res.getString("Trend").contains("null")) ? res.getString("Trend") : "";
                                        String midTrend = (!res.getString("MidTrend").trim().equals("") && !res.getString("MidTrend").trim().equals(null) && res.getString("MidTrend").trim() != null && !res.getString("MidTrend").contains("null")) ? res.getString("MidTrend") : "";
                                        String shortTrend = (!res.getString("ShortTrend").trim().equals("") && !res.getString("ShortTrend").trim().equals(null) && res.getString("ShortTrend").trim() != null && !res.getString("ShortTrend").contains("null")) ? res.getString("ShortTrend") : "";
                                        // The five rating-style fields also treat a lone "-"
                                        // (after trimming) as missing and fall back to "N/A"
                                        // instead of "". For example, "-" gives "N/A" and "4"
                                        // stays "4".
                                        String rating = (!res.getString("Rating").trim().equals("") && !res.getString("Rating").trim().equals(null) && res.getString("Rating").trim() != null && !res.getString("Rating").contains("null") && !res.getString("Rating").trim().equals("-")) ? res.getString("Rating") : "N/A";
                                        String technical = (!res.getString("Technical").trim().equals("") && !res.getString("Technical").trim().equals(null) && res.getString("Technical").trim() != null && !res.getString("Technical").contains("null") && !res.getString("Technical").trim().equals("-")) ? res.getString("Technical") : "N/A";
                                        String fundamental = (!res.getString("Fundamental").trim().equals("") && !res.getString("Fundamental").trim().equals(null) && res.getString("Fundamental").trim() != null && !res.getString("Fundamental").contains("null") && !res.getString("Fundamental").trim().equals("-")) ? res.getString("Fundamental") : "N/A";
                                        String growth = (!res.getString("Growth").trim().equals("") && !res.getString("Growth").trim().equals(null) && res.getString("Growth").trim() != null && !res.getString("Growth").contains("null") && !res.getString("Growth").trim().equals("-")) ? res.getString("Growth") : "N/A";
                                        String quality = (!res.getString("Quality").trim().equals("") && !res.getString("Quality").trim().equals(null) && res.getString("Quality").trim() != null && !res.getString("Quality").contains("null") && !res.getString("Quality").trim().equals("-")) ? res.getString("Quality") : "N/A";
                                        String mcap = (!res.getString("MCap").trim().equals("") && !res.getString("MCap").trim().equals(null) && res.getString("MCap").trim() != null && !res.getString("MCap").contains("null")) ? res.getString("MCap") : "";
                                        String pe = (!res.getString("PE").trim().equals("") && !res.getString("PE").trim().equals(null) && res.getString("PE").trim() != null && !res.getString("PE").contains("null")) ? res.getString("PE") : "";
                                        String mcapSales = (!res.getString("Mcap_Sales").trim().equals("") && !res.getString("Mcap_Sales").trim().equals(null) && res.getString("Mcap_Sales").trim() != null && !res.getString("Mcap_Sales").contains("null")) ? res.getString("Mcap_Sales") : "";
                                        String pbv = (!res.getString("PBV").trim().equals("") && !res.getString("PBV").trim().equals(null) && res.getString("PBV").trim() != null && !res.getString("PBV").contains("null")) ? res.getString("PBV") : "";
                                        String evEbitda = (!res.getString("EV_EBIDTA").trim().equals("") && !res.getString("EV_EBIDTA").trim().equals(null) && res.getString("EV_EBIDTA").trim() != null && !res.getString("EV_EBIDTA").contains("null")) ? res.getString("EV_EBIDTA") : "";
                                        String netSales = (!res.getString("NetSales").trim().equals("") && !res.getString("NetSales").trim().equals(null) && res.getString("NetSales").trim() != null && !res.getString("NetSales").contains("null")) ? res.getString("NetSales") : "";
                                        String netSalesGrowth = (!res.getString("NetSalesGrowth").trim().equals("") && !res.getString("NetSalesGrowth").trim().equals(null) && res.getString("NetSalesGrowth").trim() != null && !res.getString("NetSalesGrowth").contains("null")) ? res.getString("NetSalesGrowth") : "";
                                        String ebitda = (!res.getString("EBITDA").trim().equals("") && !res.getString("EBITDA").trim().equals(null) && res.getString("EBITDA").trim() != null && !res.getString("EBITDA").contains("null")) ? res.getString("EBITDA") : "";
                                        String ebitdaMargin = (!res.getString("EBITDA_Margin").trim().equals("") && !res.getString("EBITDA_Margin").trim().equals(null) && res.getString("EBITDA_Margin").trim() != null && !res.getString("EBITDA_Margin").contains("null")) ? res.getString("EBITDA_Margin") : "";
                                        String pat = (!res.getString("PAT").trim().equals("") && !res.getString("PAT").trim().equals(null) && res.getString("PAT").trim() != null && !res.getString("PAT").contains("null")) ? res.getString("PAT") : "";
                                        String patGrowth = (!res.getString("PATGrowth").trim().equals("") && !res.getString("PATGrowth").trim().equals(null) && res.getString("PATGrowth").trim() != null && !res.getString("PATGrowth").contains("null")) ? res.getString("PATGrowth") : "";

                                        String eps = (!res.getString("EPS").trim().equals("") && !res.getString("EPS").trim().equals(null) && res.getString("EPS").trim() != null && !res.getString("EPS").contains("null")) ? res.getString("EPS") : "";
                                        String assetTurnoverRatio = (!res.getString("Asset_Turnover_Ratio").trim().equals("") && !res.getString("Asset_Turnover_Ratio").trim().equals(null) && res.getString("Asset_Turnover_Ratio").trim() != null && !res.getString("Asset_Turnover_Ratio").contains("null")) ? res.getString("Asset_Turnover_Ratio") : "";
                                        String roce = (!res.getString("ROCE").trim().equals("") && !res.getString("ROCE").trim().equals(null) && res.getString("ROCE").trim() != null && !res.getString("ROCE").contains("null")) ? res.getString("ROCE") : "";
                                        String roe = (!res.getString("ROE").trim().equals("") && !res.getString("ROE").trim().equals(null) && res.getString("ROE").trim() != null && !res.getString("ROE").contains("null")) ? res.getString("ROE") : "";
                                        String ccc = (!res.getString("CCC").trim().equals("") && !res.getString("CCC").trim().equals(null) && res.getString("CCC").trim() != null && !res.getString("CCC").contains("null")) ? res.getString("CCC") : "";
                                        String debtEquity = (!res.getString("Debt_Equity").trim().equals("") && !res.getString("Debt_Equity").trim().equals(null) && res.getString("Debt_Equity").trim() != null && !res.getString("Debt_Equity").contains("null")) ? res.getString("Debt_Equity") : "";
                                        String promoterHolding = (!res.getString("PromoterHolding").trim().equals("") && !res.getString("PromoterHolding").trim().equals(null) && res.getString("PromoterHolding").trim() != null && !res.getString("PromoterHolding").contains("null")) ? res.getString("PromoterHolding") : "";
                                        String high = (!res.getString("High").trim().equals("") && !res.getString("High").trim().equals(null) && res.getString("High").trim() != null && !res.getString("High").contains("null")) ? res.getString("High") : "";
                                        String low = (!res.getString("Low").trim().equals("") && !res.getString("Low").trim().equals(null) && res.getString("Low").trim() != null && !res.getString("Low").contains("null")) ? res.getString("Low") : "";
                                        // Assigns the outer priceDate rather than a local, which
                                        // is what lets the header below read it after the loop.
                                        priceDate = (!res.getString("Date").trim().equals("") && !res.getString("Date").trim().equals(null) && res.getString("Date").trim() != null && !res.getString("Date").contains("null")) ? res.getString("Date") : "";
                                        String mcapclass = (!res.getString("MCapClass").trim().equals("") && !res.getString("MCapClass").trim().equals(null) && res.getString("MCapClass").trim() != null && !res.getString("MCapClass").contains("null")) ? res.getString("MCapClass") : "";
                                        String exch = (!res.getString("TradeExchange").trim().equals("") && !res.getString("TradeExchange").trim().equals(null) && res.getString("TradeExchange").trim() != null && !res.getString("TradeExchange").contains("null")) ? res.getString("TradeExchange") : "";
                                        String Industry = (!res.getString("Industry").trim().equals("") && !res.getString("Industry").trim().equals(null) && res.getString("Industry").trim() != null && !res.getString("Industry").contains("null")) ? res.getString("Industry") : "";


                                        // The constructor's argument order differs from the JSON
                                        // field order. A new field must go in at the position the
                                        // WatchlistItem constructor expects, not next to its
                                        // neighbours above.
                                        WatchlistItem feedData = new WatchlistItem(company, pat, fincode, scripcode, symbol, rating, ebitda, eps, patGrowth, promoterHolding, shortCode, ebitdaMargin, debtEquity, high, mcap, ccc, pbv, assetTurnoverRatio, mcapSales, trend, roe, shortTrend, netSales, priceDate, ind_code, netSalesGrowth, price, pe, low, midTrend, roce, evEbitda, mcapclass, technical, fundamental, growth,quality, exch, Industry);
                                        watchlistItems.add(feedData);
                                    }


                                    // Builds the two-line header "Price" over "(date)". The first
                                    // five characters keep full size and the rest draws at 70%.
                                    // With an empty date the text is "Price\n()" of length 8, so
                                    // the small span covers indices 5 to 8, including the newline.
                                    SpannableString s1 = new SpannableString("Price\n(" + priceDate + ")");
                                    s1.setSpan(new RelativeSizeSpan(1f), 0, 5, 0);
                                    s1.setSpan(new RelativeSizeSpan(.7f), 5, s1.length(), 0);

                                    priceHeader.setText(s1);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reached after a parse error too. The grid appears if any items
                                // parsed before the exception; otherwise the empty message
                                // replaces both lists and the header.
                                progressBar.setVisibility(View.INVISIBLE);
                                if (watchlistItems.size() > 0) {
                                    showLists();
                                } else {
                                    emptyStateText.setVisibility(View.VISIBLE);
                                    companyRecyclerView.setVisibility(View.GONE);
                                    dataRecyclerView.setVisibility(View.GONE);
                                    headerLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // Handle null or empty response
                                emptyStateText.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                companyRecyclerView.setVisibility(View.GONE);
                                dataRecyclerView.setVisibility(View.GONE);
                                headerLayout.setVisibility(View.GONE);
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request hides the grid and shows the empty message. watchlistItems
                    // is not cleared on this path, so rows from an earlier load stay in the list.
                    progressBar.setVisibility(View.INVISIBLE);
                    // Handle error
                    emptyStateText.setVisibility(View.VISIBLE);
                    companyRecyclerView.setVisibility(View.GONE);
                    dataRecyclerView.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                }
            });
            // Nothing is sent until the request is queued, and both callbacks run later, after
            // loadWatchlist has returned.
            MyApplication.getInstance().addToRequestQueue(searchListFeedsRequest);
        }


    }


    /**
     * Opens BuySellDialogFragment with the stock codes, title, portfolio id and name, and
     * quantity. These are packed into a Bundle under the keys sCODE, comname, bsecode, title,
     * portfID, quantity, portName and fincode. Any exception while building or showing it is
     * printed, and no dialog appears.
     */
    public void showBuySellDialog(String sCode, String compname, String bsecode,String fincode, String title, String portfolioId,String portfolioName,double quantity) {
        try {
            FragmentManager ft = getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("sCODE", sCode);
            args.putString("comname", compname);
            args.putString("bsecode", bsecode);
            args.putString("title", title);
            args.putString("portfID", portfolioId);
            args.putDouble("quantity",quantity);
            args.putString("portName", portfolioName);
            args.putString("fincode", fincode);


            BuySellDialogFragment dialogBuySell = new BuySellDialogFragment();
            dialogBuySell.B1(args);
            dialogBuySell.g2(ft, "tag");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one ColorStateList used for both item text and icons. ColorStateList returns the
     * color of the first state set that matches. The negated state_checked entry therefore gives
     * normalColor to unchecked items, and the checked entry gives selectedColor. Reordering the
     * state sets without reordering the colors would invert the tint.
     */
    void tintBottomNavigation(BottomNavigationView bottomNavigationView, int selectedColor, int normalColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                normalColor,
                selectedColor
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        bottomNavigationView.setItemTextColor(colorStateList);
        bottomNavigationView.setItemIconTintList(colorStateList);
    }


    /**
     * Must follow showTradeDialog, which assigns tradeDialog. If tradeDialog is still null, the
     * exception is caught and printed and no toast appears. Otherwise the dialog is dismissed when
     * present and a confirmation toast is shown.
     */
    public void onStockAddedToPortfolio() {
        try {
            if (tradeDialog.V1() != null) {
                tradeDialog.V1().dismiss();
            }
            ToastHelper.show(FOWatchlistActivity.this, "Stock has been added in Portfolio", true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the runtime to run pending finalizers and then requests collection twice; the runtime
     * may ignore these requests. onBackPressed calls it just before leaving.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Inner rather than static, so any subclass needs an enclosing activity instance. The override
     * does not call super, which skips ClickableSpan's default link color and underline, so the
     * text keeps the colors set by its other spans.
     */
    public abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
    
    /**
     * Most recent trade dialog, kept so onStockAddedToPortfolio can reach it. Each showTradeDialog
     * call replaces it.
     */
    TradeDialogFragment tradeDialog;
    /**
     * Clears the previous reference, then creates a TradeDialogFragment with the sCODE, comname,
     * bsecode and fincode keys. If showing it fails, the exception is printed and tradeDialog may
     * hold an unshown dialog.
     */
    public void showTradeDialog(final String sCode, final String compname, final String bsecode, final String fincode) {
        try {
            tradeDialog = null;
            FragmentManager ft = getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("sCODE", sCode);
            args.putString("comname", compname);
            args.putString("bsecode", bsecode);
            args.putString("fincode", fincode);

            tradeDialog = new TradeDialogFragment();
            tradeDialog.B1(args);
            tradeDialog.g2(ft, "tag");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * "fromApp" just finishes and returns to the caller. Any other sourceClass, including "" or
     * null, starts HomeScreen first. Both paths request garbage collection before finishing.
     */
    @Override
    public void onBackPressed() {
        if ("fromApp".equals(sourceClass)) {
            forceGarbageCollection();
            finish();

        } else {
            forceGarbageCollection();
            Intent i = new Intent(FOWatchlistActivity.this, HomeScreen.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Views are bound, the support action bar is set and the layout managers are created before a
     * theme method runs, because both theme methods touch all of these. After that the lists get
     * their managers and adapters, scroll sync is wired, the intent extra is read, and the session
     * decides between loading data and showing the error layout. Listeners for refresh, popups and
     * the bottom sheet come last.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fowatchlist);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        SessionChecker.check(this);

        // The theme choice comes from the "myprefrences" file; see darkThemePrefs below.
        SharedPreferences settings = getSharedPreferences("myprefrences", Context.MODE_PRIVATE);

        // Initialize BottomSheet views
        buySellBottomLayout = findViewById(R.id.ll_buySellBottomLayout);
        buySellPopup = findViewById(R.id.rl_buySellPopup);
        downArrowText = findViewById(R.id.tv_downArrow);
        companyTypeText = findViewById(R.id.tv_companyType);
        bseCodeText = findViewById(R.id.tv_bseCode);
        companyNameText = findViewById(R.id.tv_companyName);
        dividerView = findViewById(R.id.divider);
        buyButtonLayout = findViewById(R.id.rl_buyBtn);
        sellButtonLayout = findViewById(R.id.rl_sellBtn);
        topOverlay = findViewById(R.id.viewTop);

        // Small Case Popup
        smallCasePopupLayout = findViewById(R.id.cl_smallCasePopup);

        //Font
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        titleText = findViewById(R.id.activity_title);
        emptyStateText = findViewById(R.id.errortext3);

        dataScrollView = findViewById(R.id.hsvData);
        headerScrollView = findViewById(R.id.hsvHeader);
        cancelTitle = findViewById(R.id.tv_cancelTitle);
        marketClosedTitle = findViewById(R.id.tv_marketClosedTitle);
        cancelSuccessIcon = findViewById(R.id.iv_cancelSuccessfull);
        tickIcon = findViewById(R.id.iv_tick);
        marketClosedGif = findViewById(R.id.iv_marketClosedGif);
        cancelMarketClosedIcon = findViewById(R.id.iv_cancelMarketClosed);
        orderCancelledPopup = findViewById(R.id.rl_orderCancelledPopup);
        marketClosedPopup = findViewById(R.id.rl_maketClosedPopup);
        successCard = findViewById(R.id.cv_mainCardSuccessfull);
        marketClosedCard = findViewById(R.id.cv_mainCardMarketClosed);
        // Both popup titles use the bundled regular font in bold.
        cancelTitle.setTypeface(typeface, Typeface.BOLD);
        marketClosedTitle.setTypeface(typeface, Typeface.BOLD);

        errorLayout = findViewById(R.id.error);
        contentRelativeLayout = findViewById(R.id.relativeLayout);
        refreshButton = findViewById(R.id.refreshButton);
        progressBar = findViewById(R.id.progressBar);
        classificationText = findViewById(R.id.tvClassification);
        headerLayout = findViewById(R.id.llHeaderComp);
        titleText.setTypeface(typeface);
        refreshButton.setTypeface(typeface);

        // Session class instance
        userSession = new UserSession(getApplicationContext());
        isLoggedIn = userSession.isLoggedIn();
        toolbar = findViewById(R.id.my_toolbar);
        // setSupportActionBar must precede the getSupportActionBar calls here and in the theme
        // methods, which would otherwise get null.
        setSupportActionBar(toolbar);
        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(upArrow);
        getSupportActionBar().r(true);
        getSupportActionBar().v("");
        titleText.setTypeface(typeface);
        emptyStateText.setTypeface(typeface);
        // Initialize header TextViews
        companyHeader = findViewById(R.id.tvCompany);
        priceHeader = findViewById(R.id.tvPrice);
        trendHeader = findViewById(R.id.tvTrend);
        ratingHeader = findViewById(R.id.tvRating);
        mcapHeader = findViewById(R.id.tvMcap);
        pbvHeader = findViewById(R.id.tvPBV);
        evEbitdaHeader = findViewById(R.id.tvEVEBITDA);
        high52WeekHeader = findViewById(R.id.tv52WeekH);
        low52WeekHeader = findViewById(R.id.tv52WeekL);
        buyText = findViewById(R.id.tv_buy);
        animatedLayout = smallCasePopupLayout.findViewById(R.id.animatedLayout);
        // BottomSheetBehavior.from throws unless animatedLayout is a direct child of a
        // CoordinatorLayout that carries a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(animatedLayout);
        bottomSheetBehavior.A0(0);

        // Initialize RecyclerViews
        companyRecyclerView = findViewById(R.id.rvCompany);
        dataRecyclerView = findViewById(R.id.rvData);
        scrollView = findViewById(R.id.nsvFOW);
        companyHeader.setTypeface(typeface, Typeface.BOLD);
        priceHeader.setTypeface(typeface, Typeface.BOLD);
        trendHeader.setTypeface(typeface, Typeface.BOLD);
        ratingHeader.setTypeface(typeface, Typeface.BOLD);
        mcapHeader.setTypeface(typeface, Typeface.BOLD);
        pbvHeader.setTypeface(typeface, Typeface.BOLD);
        evEbitdaHeader.setTypeface(typeface, Typeface.BOLD);
        high52WeekHeader.setTypeface(typeface, Typeface.BOLD);
        low52WeekHeader.setTypeface(typeface, Typeface.BOLD);
        buyText.setTypeface(typeface);
        // Only "Buy | Sell " is bold; "(NSE)" stays in regular weight.
        buyText.setText(Html.fromHtml("<b>Buy | Sell </b>" + "(NSE)"));
        companyTypeText.setTypeface(typeface);
        bseCodeText.setTypeface(typeface);
        companyNameText.setTypeface(typeface, Typeface.BOLD);
        // The down arrow is a glyph from the icon font loaded here, drawn from the DownIndicator
        // string.
        Typeface MaterialIconfont = FontLoader.load("fonts/Pe-icon-7-stroke.ttf", this);
        downArrowText.setTypeface(MaterialIconfont, Typeface.BOLD);
        downArrowText.setText(getResources().getString(R.string.DownIndicator));

        Typeface MaterialIconfontAnalyser = FontLoader.load("fonts/Pe-icon-7-stroke.ttf", this);
        // The title is "Classification " followed by the Analyzer string. The regular font and
        // bold cover the whole title, while the icon font and blue color cover only its final
        // character. McapClassificationSpan spans the whole text, so a tap anywhere on it opens
        // the classification dialog.
        String id = getResources().getString(R.string.Analyzer);
        String title = "Classification " + id;
        SpannableString SpannableTitle = new SpannableString(title);
        SpannableTitle.setSpan(new CustomTypefaceSpan("", typeface), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableTitle.setSpan(new CustomTypefaceSpan("", MaterialIconfontAnalyser), title.length() - 1, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableTitle.setSpan(new McapClassificationSpan(this), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#1f62c7")), title.length() - 1, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        classificationText.setText(SpannableTitle);
        // LinkMovementMethod is required for the clickable span to receive taps.
        classificationText.setMovementMethod(LinkMovementMethod.getInstance());


        // Explicit line breaks keep the 52-week headers on two lines.
        high52WeekHeader.setText("52 Week\nHigh");
        low52WeekHeader.setText("52 Week\nLow");


        // Bottom Navigation
        watchlistItems = new ArrayList<>();
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavHelper.apply(bottomNavigation);
        errorText = findViewById(R.id.errortext);
        errorText2 = findViewById(R.id.errortext2);
        companyAdapter = new CompanyAdapter(this, watchlistItems);
        dataAdapter = new DataAdapter(this, watchlistItems);
        scrollView.setNestedScrollingEnabled(true);
        companyLayoutManager = new LinearLayoutManager(this);
        dataLayoutManager = new LinearLayoutManager(this);
        companyLayoutManager.z1(true);
        dataLayoutManager.z1(true);
        // The "app_light_theme_mode" key defaults to true. True selects the light palette below
        // and is also passed to setStatusBarTheme, where true means a white status bar.
        final boolean darkThemePrefs = settings.getBoolean("app_light_theme_mode", true);


        if (darkThemePrefs) {
            applyLightTheme();
            // The nine header cells and buyText get grey text on light grey here. The dark branch
            // uses light grey on near-black, and these cells are colored only in onCreate.
            companyHeader.setTextColor(Color.parseColor("#6b6a6a"));
            companyHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            priceHeader.setTextColor(Color.parseColor("#6b6a6a"));
            priceHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            trendHeader.setTextColor(Color.parseColor("#6b6a6a"));
            trendHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            ratingHeader.setTextColor(Color.parseColor("#6b6a6a"));
            ratingHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            mcapHeader.setTextColor(Color.parseColor("#6b6a6a"));
            mcapHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            pbvHeader.setTextColor(Color.parseColor("#6b6a6a"));
            pbvHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            evEbitdaHeader.setTextColor(Color.parseColor("#6b6a6a"));
            evEbitdaHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            high52WeekHeader.setTextColor(Color.parseColor("#6b6a6a"));
            high52WeekHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            low52WeekHeader.setTextColor(Color.parseColor("#6b6a6a"));
            low52WeekHeader.setBackgroundColor(Color.parseColor("#f1f1f1"));
            buyText.setTextColor(Color.parseColor("#6b6a6a"));
            buyText.setBackgroundColor(Color.parseColor("#f1f1f1"));

        } else {

            applyDarkTheme();
            companyHeader.setTextColor(Color.parseColor("#aeaeae"));
            companyHeader.setBackgroundColor(Color.parseColor("#191919"));
            priceHeader.setTextColor(Color.parseColor("#aeaeae"));
            priceHeader.setBackgroundColor(Color.parseColor("#191919"));
            trendHeader.setTextColor(Color.parseColor("#aeaeae"));
            trendHeader.setBackgroundColor(Color.parseColor("#191919"));
            ratingHeader.setTextColor(Color.parseColor("#aeaeae"));
            ratingHeader.setBackgroundColor(Color.parseColor("#191919"));
            mcapHeader.setTextColor(Color.parseColor("#aeaeae"));
            mcapHeader.setBackgroundColor(Color.parseColor("#191919"));
            pbvHeader.setTextColor(Color.parseColor("#aeaeae"));
            pbvHeader.setBackgroundColor(Color.parseColor("#191919"));
            evEbitdaHeader.setTextColor(Color.parseColor("#aeaeae"));
            evEbitdaHeader.setBackgroundColor(Color.parseColor("#191919"));
            high52WeekHeader.setTextColor(Color.parseColor("#aeaeae"));
            high52WeekHeader.setBackgroundColor(Color.parseColor("#191919"));
            low52WeekHeader.setTextColor(Color.parseColor("#aeaeae"));
            low52WeekHeader.setBackgroundColor(Color.parseColor("#191919"));
            buyText.setTextColor(Color.parseColor("#aeaeae"));
            buyText.setBackgroundColor(Color.parseColor("#191919"));

        }

        // Set up the company column RecyclerView
        companyRecyclerView.setLayoutManager(companyLayoutManager);
        companyRecyclerView.h(new DividerItemDecoration(companyRecyclerView.getContext(), companyLayoutManager.m2()));

        dataRecyclerView.setLayoutManager(dataLayoutManager);
        dataRecyclerView.h(new DividerItemDecoration(dataRecyclerView.getContext(), dataLayoutManager.m2()));

        // Disable nested scrolling; the outer NestedScrollView handles scrolling
        companyRecyclerView.setNestedScrollingEnabled(false);
        dataRecyclerView.setNestedScrollingEnabled(false);

        // Set adapter
        companyRecyclerView.setAdapter(companyAdapter);
        dataRecyclerView.setAdapter(dataAdapter);

        // Runs after all three scroll-linked views and the company list are bound, because
        // setupScrollSync dereferences them immediately.
        setupScrollSync();

        Intent mIntent = getIntent();
        // With no extras, sourceClass stays "". With extras lacking "classname", it becomes null.
        // Both lead back and up to HomeScreen.
        if (mIntent.getExtras() == null) {
            sourceClass = "";
        } else {
            String class_name = mIntent.getExtras().getString("classname");
            sourceClass = class_name;
        }

        // Uses the session state read earlier. When logged out, the error layout with the refresh
        // button is shown and no request is made.
        if (isLoggedIn) {
            setStatusBarTheme(darkThemePrefs);
            errorLayout.setVisibility(View.INVISIBLE);
            contentRelativeLayout.setVisibility(View.VISIBLE);
            // Load data
           loadWatchlist();
        } else {
            setStatusBarTheme(darkThemePrefs);
            errorLayout.setVisibility(View.VISIBLE);
            contentRelativeLayout.setVisibility(View.INVISIBLE);
        }

        // Re-reads the session, so after a login the refresh loads the list without recreating the
        // activity. If the session is still logged out, it shows a "Please Try Again" toast and
        // keeps the error layout.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Session class instance
                userSession = new UserSession(getApplicationContext());
                isLoggedIn = userSession.isLoggedIn();
                if (isLoggedIn) {
                    setStatusBarTheme(darkThemePrefs);
                    errorLayout.setVisibility(View.INVISIBLE);
                    contentRelativeLayout.setVisibility(View.VISIBLE);
                   loadWatchlist();


                } else {

                    setStatusBarTheme(darkThemePrefs);
                    ToastHelper.show(FOWatchlistActivity.this, "Please Try Again", true);
                    errorLayout.setVisibility(View.VISIBLE);
                    contentRelativeLayout.setVisibility(View.INVISIBLE);
                }
            }

        });

        List<String> language = new ArrayList<String>();

        // The close icons hide their popup; nothing else resets when a popup is dismissed.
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
        // Empty click listeners make the popup backgrounds clickable, so taps on them are consumed
        // instead of reaching views underneath.
        orderCancelledPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        marketClosedPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        buyButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        sellButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The branch compares h0() with STATE_EXPANDED and passes the other state to E0. Both
        // branches then hide the buy and sell popup, the small case layout and topOverlay, so the
        // VISIBLE set in the else branch does not last past this click.
        downArrowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetBehavior.h0() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.E0(BottomSheetBehavior.STATE_COLLAPSED);
                    animatedLayout.setVisibility(View.GONE);
                } else {
                    bottomSheetBehavior.E0(BottomSheetBehavior.STATE_EXPANDED);
                    topOverlay.setVisibility(View.VISIBLE);
                }
                buySellPopup.setVisibility(View.GONE);
                smallCasePopupLayout.setVisibility(View.GONE);
                topOverlay.setVisibility(View.GONE);

            }
        });

        // Tapping the overlay hides it, passes STATE_COLLAPSED to E0, and hides both popup
        // layouts.
        topOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topOverlay.setVisibility(View.GONE);
                bottomSheetBehavior.E0(BottomSheetBehavior.STATE_COLLAPSED);
                buySellPopup.setVisibility(View.GONE);
                smallCasePopupLayout.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Inflates the appbarlight menu whichever theme is active.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appbarlight, menu);


        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        switch (item.getItemId()) {

            // Home always starts HomeScreen and finishes, whatever sourceClass holds.
            case R.id.action_home:
                i = new Intent(FOWatchlistActivity.this, HomeScreen.class);
                startActivity(i);
                finish();

                return true;

            // Consumed with no action, so it does not reach the superclass.
            case R.id.action_favorite:
                return true;
            // Up follows the same sourceClass rule as onBackPressed but makes no garbage
            // collection request.
            case android.R.id.home:
                if ("fromApp".equals(sourceClass)) {
                    finish();

                } else {
                    Intent intent = new Intent(FOWatchlistActivity.this, HomeScreen.class);
                    startActivity(intent);
                    finish();

                }

                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Opens OrderCancelDialogFragment with the same four keys as showTradeDialog and the shared
     * "tag" tag. Exceptions are printed and no dialog appears.
     */
    public void showOrderCancelDialog(String sCode, String compname, String bsecode, String fincode) {
        try {
            FragmentManager ft = getSupportFragmentManager();
            Bundle args = new Bundle();
            args.putString("sCODE", sCode);
            args.putString("comname", compname);
            args.putString("bsecode", bsecode);
            args.putString("fincode", fincode);
            OrderCancelDialogFragment dialogOrderCancel = new OrderCancelDialogFragment();
            dialogOrderCancel.B1(args);
            dialogOrderCancel.g2(ft, "tag");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the tooltip through RatingTooltipDialogFragment.newInstance from the stock codes,
     * symbol and rating, and shows it with its class name as the tag. Failures are printed.
     */
    public void showRatingTooltip(String sCode, String compname, String bsecode, String fincode, String symbol, String rating){
        try {
            FragmentManager ft = getSupportFragmentManager();
            DialogFragment dialogRatingTooltip = 
                RatingTooltipDialogFragment.newInstance(sCode, compname, bsecode, fincode, symbol, rating);
            dialogRatingTooltip.c2(true);
            dialogRatingTooltip.g2(ft, "RatingTooltipDialogFragment");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the stock codes to a new StockDetailNavigator with this activity as context, the same
     * call the row tap handler makes.
     */
    public void navigateToStock(String stkCode, String stkName, String bseCode, String fincode, String nseSymbol) {
        StockDetailNavigator navigator = new StockDetailNavigator();
        navigator.navigateToStock(this, stkCode, stkName, bseCode, fincode, nseSymbol);
    }
}
