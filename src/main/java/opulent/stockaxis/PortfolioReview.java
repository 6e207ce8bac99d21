/*
 * Screen where the user builds a list of stock holdings to send for review. It loads their saved
 * entries from a server, lets them search for a company and add it with a quantity, and on submit
 * sends each entry onward and opens PortfolioReviewResult. Server responses fill companyList,
 * which the RecyclerView adapter shares, and addedStockCodes, which blocks adding the same company
 * twice. Search text of three or more characters starts a CompanySearchTask; clicking one of its
 * rows fills the selected* fields, which the go button then posts. Every request URL comes from
 * PreferenceReader, and most requests need a non-empty ActivityOnce.memberId. initViews must run
 * before the theme, listener and loader methods, because they all use the views it finds.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.Response;
import com.microsoft.clarity.o2.VolleyError;
import com.microsoft.clarity.oc.bf;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.common.UserSession;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.i5;
import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.common.ApiClient;
import com.microsoft.clarity.p2.StringRequest;
import com.microsoft.clarity.adapter.ReviewAdapter;
import com.microsoft.clarity.model.PortfolioReviewItem;
import com.microsoft.clarity.util.BottomNavHelper;
import com.microsoft.clarity.util.SessionChecker;
import com.microsoft.clarity.util.WhatsAppLauncher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioReview extends AppCompatActivity
{
    Toolbar toolbar;
    Button submitButton,goButton;
    EditText searchInput,quantityInput;
    TextView companyText,quantityLabel,titleText,errorText,errorText2;
    BottomNavigationView bottomNavigation;
    ProgressBar progressBar;
    UserSession connectivityHelper;
    /**
     * isOnline is refreshed by each connectivity check in onCreate and in the listeners.
     * isLightTheme mirrors the app_light_theme_mode preference and picks both the theme and the
     * search row layout. stockSelected becomes true on the first pick from the search results and
     * is never reset in this class; it changes how an empty search box and the back key restore
     * the screen.
     */
    boolean isOnline=false, isLightTheme =true,stockSelected=false;
    RelativeLayout portfolioLayout, errorLayout;
    ReviewAdapter reviewAdapter;
    LinearLayoutManager layoutManager;
    Animation fadeOutAnimation, fadeInAnimation;
    /**
     * Holds the quantity text that the go button copies before clearing the field; it is reset to
     * empty after a successful submission or a rejected duplicate pick.
     */
    String quantity ="";
    ListView searchResultsList;
    /**
     * Set together from a clicked search row (keys B, D and C) and cleared together. An empty
     * selectedStockName is how the go button and the quantity box detect that no stock has been
     * picked. Tapping the search box clears only the name.
     */
    String selectedFinCode="", selectedScripCode = "",selectedStockName="";
    /**
     * Fin codes of the entries last loaded by loadPortfolioReview, rebuilt on each response; a
     * clicked search row is checked against it to reject a company that is already listed.
     */
    ArrayList<String> addedStockCodes = new ArrayList<>();
    /**
     * The same list instance is handed to ReviewAdapter in initViews, so loadPortfolioReview must
     * fill it in place rather than replace it; the submit button walks it and passes it to the
     * result screen.
     */
    private ArrayList<PortfolioReviewItem> companyList;
    private RecyclerView reviewList;
    /**
     * Created once by whichever theme method runs first; later calls only change its drawable, so
     * repeated theme changes from onResume do not stack extra dividers.
     */
    private DividerItemDecoration reviewDivider;
    /**
     * Sent as StockType with each stock submission. It stays "Free" until the response from
     * fetchMemberType overwrites it, and also when that request fails or returns nothing.
     */
    private String stockType = "Free";
    /**
     * Filled asynchronously by fetchRelationshipManager or its fallback to HomeScreen.userId, then
     * sent as UserID; requests made before that response carry an empty value.
     */
    public String userId = "";
    private TextView noRecordText;
    LinearLayout headerLayout;
    Button refreshButton;

    /**
     * Looks up every view and sets fonts. It must run after setContentView and before the theme
     * methods, click listeners and loaders, which all dereference these fields. Connectivity is
     * checked once here into isOnline for the branches in onCreate.
     */
    private void initViews()
    {
        // The one asset typeface goes to the title, inputs and buttons; the company and quantity
        // labels get it in bold.
        Typeface typeFace= Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");

        titleText = findViewById(R.id.activity_title);
        errorLayout = findViewById(R.id.error);
        portfolioLayout = findViewById(R.id.rlPortReviewParent);
        refreshButton = findViewById(R.id.refreshButton);
        progressBar = findViewById(R.id.progressBar);
        titleText.setTypeface(typeFace);
        noRecordText = findViewById(R.id.noRecordText);
        errorText = findViewById(R.id.errortext);
        errorText2 = findViewById(R.id.errortext2);
        refreshButton.setTypeface(typeFace);
        connectivityHelper = new UserSession(getApplicationContext());
        isOnline = connectivityHelper.isConnected();
        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so these calls must follow it; the
        // theme methods later swap this arrow for one matching the toolbar colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        bottomNavigation = findViewById(R.id.navigation);//To Handle Navigation
        bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        BottomNavHelper.configure(bottomNavigation);

        reviewList = findViewById(R.id.listView2);
        // companyList is created before the adapter so that both refer to the same list.
        companyList = new ArrayList<>();
        reviewAdapter = new ReviewAdapter(this, companyList);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.z1(true);
        reviewList.setLayoutManager(layoutManager);
        searchResultsList = findViewById(R.id.companymastername);

        submitButton = findViewById(R.id.submit);
        goButton = findViewById(R.id.gobutton);
        quantityInput = findViewById(R.id.qtyinput);
        companyText = findViewById(R.id.company);
        quantityLabel = findViewById(R.id.quantity);
        searchInput = findViewById(R.id.searchbarcomp);
        headerLayout = findViewById(R.id.myportrevheader);

        companyText.setTypeface(typeFace, Typeface.BOLD);
        quantityLabel.setTypeface(typeFace, Typeface.BOLD);
        searchInput.setTypeface(typeFace);
        quantityInput.setTypeface(typeFace);
        submitButton.setTypeface(typeFace);
        goButton.setTypeface(typeFace);

        // The screen starts with focus and a visible cursor in the search box. The back handlers
        // use the cursor's visibility to decide whether back leaves the screen or only leaves
        // search mode.
        searchInput.requestFocus();
        searchInput.setSelected(true);
        searchInput.setCursorVisible(true);
    }
    /**
     * The steps run in a fixed order: the layout is inflated before initViews looks up views, the
     * theme is applied before the visible layout is chosen, and listeners are attached last. The
     * relationship-manager request goes out only when online, while the member-type request is
     * queued whatever the connectivity.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState)
    {
        super.onCreate(saveInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        setContentView(R.layout.activity_portfolio_review);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        // The status bar starts black; applyLightTheme or applyDarkTheme then overrides it.
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // SessionChecker.check runs before any view setup.
        SessionChecker.check(this);

        initViews();

        if(isOnline)
        {
            fetchRelationshipManager();
        }
        // The theme comes from the myprefrences store and defaults to light when the key is
        // absent; onResume reads it again, so on launch the theme is applied twice.
        isLightTheme = getSharedPreferences("myprefrences",0).getBoolean("app_light_theme_mode", true);
        if(isLightTheme)
        {
            applyLightTheme();
            // Of these colours, only noRecordText's is not also set inside the theme methods. In
            // the dark branch, applyDarkTheme runs after the backgrounds and sets them again.
            portfolioLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            reviewList.setBackgroundColor(Color.parseColor("#ffffff"));
            noRecordText.setTextColor(Color.parseColor("#444444"));
        }
        else
        {
            portfolioLayout.setBackgroundColor(Color.parseColor("#000000"));
            reviewList.setBackgroundColor(Color.parseColor("#000000"));
            noRecordText.setTextColor(Color.parseColor("#aeaeae"));
            applyDarkTheme();
        }

        // Online shows the list area and starts loading. Offline shows the error layout, whose
        // refresh button repeats this same check. Both paths restyle the status bar first.
        if(isOnline)
        {
            applyStatusBarTheme();
            errorLayout.setVisibility(View.INVISIBLE);
            portfolioLayout.setVisibility(View.VISIBLE);
            loadPortfolioReview();
        }
        else
        {
            applyStatusBarTheme();
            errorLayout.setVisibility(View.VISIBLE);
            portfolioLayout.setVisibility(View.INVISIBLE);
        }

        setClickListeners();

        fetchMemberType();
    }
    /**
     * Makes the bars and surfaces white with dark content, using the newest system-bar API the
     * device supports: the window insets controller above Q, the legacy visibility flags from M,
     * and plain colours below M. It runs from onCreate and from every onResume, so each step must
     * be safe to repeat; the divider guard below ensures that.
     */
    private void applyLightTheme()
    {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        if(currentApiVersion > android.os.Build.VERSION_CODES.Q)
        {
            // Passing the same value as both appearance and mask sets exactly those appearance
            // bits; applyDarkTheme passes 0 with this mask to clear them again.
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0x00000018
                    ,0x00000018);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        else if (currentApiVersion >= android.os.Build.VERSION_CODES.M)
        {
            // Below R the legacy flags are used. The light navigation bar flag exists only from O,
            // so M and N get just the light status bar flag.
            if(currentApiVersion >= Build.VERSION_CODES.O)
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            else
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        else
        {
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        // The dark arrow drawable is used because the toolbar background here is light.
        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        portfolioLayout.setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.inputlinear).setBackgroundColor(getResources().getColor(R.color.white));

        // The search and quantity text colour #396fb5 is the same in both themes; only the hint
        // colours differ.
        searchInput.setHintTextColor(Color.parseColor("#cccccc"));
        searchInput.setTextColor(Color.parseColor("#396fb5"));
        quantityInput.setHintTextColor(Color.parseColor("#cccccc"));
        quantityInput.setTextColor(Color.parseColor("#396fb5"));
        submitButton.setTextColor(getResources().getColor(R.color.white));
        submitButton.setBackgroundColor(getResources().getColor(R.color.black));
        searchResultsList.setBackgroundColor(getResources().getColor(R.color.white));
        searchResultsList.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        searchResultsList.setDividerHeight(1);
        reviewList.setBackgroundColor(getResources().getColor(R.color.white));
        // Only Resources.NotFoundException is caught, so a missing divider drawable leaves the
        // list without the new divider but keeps the screen running.
        try
        {
            Drawable divider = getResources().getDrawable(R.drawable.recycler_horizontal_divider_day);
            if(reviewDivider == null)
            {
                reviewDivider = new DividerItemDecoration(reviewList.getContext(),
                        layoutManager.m2());
                reviewList.h(reviewDivider);
            }
            reviewDivider.setDrawable(divider);
        }
        catch (Resources.NotFoundException ex)
        {
            ex.printStackTrace();
        }

        bf.h(headerLayout);
        errorText.setTextColor(getResources().getColor(R.color.black));
        errorText2.setTextColor(getResources().getColor(R.color.black));
        refreshButton.setTextColor(getResources().getColor(R.color.white));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.black));
        titleText.setTextColor(getResources().getColor(R.color.black));
        toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        // Selected tabs take blue_1 and unselected ones dark_gray_1, for both text and icon.
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));

    }
    /**
     * Mirrors applyLightTheme for the dark theme: black surfaces and bars, a white arrow and
     * title, night colour resources and the night divider. Unlike the light version, it sets the
     * bar colours on every API level before adjusting the flags.
     */
    private void applyDarkTheme()
    {
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Clearing the flags removes any light bar flags set by the light theme. Above Q the light
        // bars it set through the window insets controller are cleared there too.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q)
        {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0
                    ,0x00000018);
        }
        getWindow().getDecorView().setSystemUiVisibility(0);
        Drawable upArrow = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        errorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        portfolioLayout.setBackgroundColor(getResources().getColor(R.color.black));
        findViewById(R.id.inputlinear).setBackgroundColor(getResources().getColor(R.color.black));

        searchInput.setHintTextColor(getResources().getColor(R.color.theme_night_text_primary));
        searchInput.setTextColor(Color.parseColor("#396fb5"));
        quantityInput.setHintTextColor(getResources().getColor(R.color.theme_night_text_primary));
        quantityInput.setTextColor(Color.parseColor("#396fb5"));
        submitButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        submitButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        searchResultsList.setBackgroundColor(getResources().getColor(R.color.black));
        searchResultsList.setDivider(new ColorDrawable(getResources().getColor(R.color.child_divider_night)));
        searchResultsList.setDividerHeight(1);

        i5.h(headerLayout);
        errorText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        errorText2.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        titleText.setTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        reviewList.setBackgroundColor(getResources().getColor(R.color.black));
        try
        {
            Drawable divider = getResources().getDrawable(R.drawable.recycler_horizontal_divider);
            if(reviewDivider == null)
            {
                reviewDivider = new DividerItemDecoration(reviewList.getContext(),
                        layoutManager.m2());
                reviewList.h(reviewDivider);
            }
            // The divider created by either theme method is reused here; only its drawable
            // changes.
            reviewDivider.setDrawable(divider);
        }
        catch (Resources.NotFoundException ex)
        {
            ex.printStackTrace();
        }
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNavigation(bottomNavigation, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));

    }
    /**
     * Restyles the status bar after onCreate or the refresh button has chosen which layout to
     * show. In light mode from M, it ORs the light-status flag into the current flags, so a light
     * navigation flag set earlier survives. Below M, it replaces the white bar set just before
     * with black. Dark mode clears every flag and colours both bars black.
     */
    private void applyStatusBarTheme()
    {
        if(isLightTheme)
        {
            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            if (currentApiVersion >= android.os.Build.VERSION_CODES.M)
            {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            else
            {
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        }
        else
        {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }
    /**
     * Wires every listener once, from onCreate. The listeners share the selected* fields,
     * quantity, stockSelected and the search box's cursor visibility as screen state. Their
     * intended sequence is: search, pick a row, enter a quantity, press go, then submit.
     */
    private void setClickListeners()
    {
        refreshButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A fresh UserSession replaces the field, so isOnline reflects the moment of the
                // tap rather than onCreate.
                connectivityHelper = new UserSession(getApplicationContext());
                isOnline = connectivityHelper.isConnected();
                if(isOnline)
                {
                    applyStatusBarTheme();
                    errorLayout.setVisibility(View.INVISIBLE);
                    portfolioLayout.setVisibility(View.VISIBLE);
                    loadPortfolioReview();
                }
                else
                {
                    applyStatusBarTheme();
                    ToastHelper.show(PortfolioReview.this,"Please Try Again",true);
                    errorLayout.setVisibility(View.VISIBLE);
                    portfolioLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                connectivityHelper = new UserSession(getApplicationContext());
                isOnline = connectivityHelper.isConnected();
                if(isOnline)
                {
                    // The button is disabled before any request goes out and is never re-enabled
                    // in this class. The activity finishes after the last item; with an empty list
                    // nothing is sent and nothing opens.
                    submitButton.setEnabled(false);
                    if(companyList.size() > 0)
                    {
                        for (int i = 0; i < companyList.size(); i++)
                        {
                            // Entries with status Process go to updatePortfolioReviewList with
                            // today's date. Entries with status True are resent through
                            // submitStockReview with status True. Any other status is skipped. The
                            // date is formatted yyyy-MM-dd in Locale.US, giving a four-digit year
                            // and two-digit month and day joined by hyphens.
                            if(companyList.get(i).status.equalsIgnoreCase("Process"))
                            {
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                Date date = new Date();
                                String dateStr = dateFormat.format(date);
                                updatePortfolioReviewList(companyList.get(i).finCode, dateStr);
                            }
                            else if(companyList.get(i).status.equalsIgnoreCase("True"))
                            {
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                Date date = new Date();
                                String dateStr = dateFormat.format(date);
                                submitStockReview(dateStr, companyList.get(i).quantity, companyList.get(i).compCode, companyList.get(i).companyName,companyList.get(i).finCode, "True");
                            }

                            // On the last index, the result screen opens with the whole list as an
                            // extra and this activity finishes. The requests queued above are not
                            // awaited, so their responses may arrive after finish.
                            if (i == companyList.size() - 1)
                            {
                                Intent gotoPortfolioReviewResult = new Intent(PortfolioReview.this, PortfolioReviewResult.class);
                                gotoPortfolioReviewResult.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                gotoPortfolioReviewResult.putExtra("CompanyList", companyList);
                                startActivity(gotoPortfolioReviewResult);
                                finish();
                            }
                        }
                    }
                }
                else
                {
                    ToastHelper.show(PortfolioReview.this,"Please check your Internet Connection",false);
                }
            }
        });
        goButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // A new entry is accepted only when the search text and the quantity are both
                // non-empty and ReviewAdapter.parsedQuantity gives a non-zero value; otherwise a
                // toast asks for the missing field.
                if(searchInput.getText().toString().length()>0)
                {
                    if( quantityInput.getText().toString().length()>0 && ReviewAdapter.parsedQuantity(quantityInput.getText().toString()) != 0)
                    {
                        // The quantity is copied before the field is cleared, because the
                        // submission below reads the copy.
                        quantity = quantityInput.getText().toString();
                        quantityInput.setText("");
                        // Clearing the search box fires the TextWatcher with length 0, which
                        // switches the list and header visibility back.
                        searchInput.setText("");
                        // This check comes after both fields are cleared, so a missing pick still
                        // discards the typed quantity and search text.
                        if(selectedStockName.length() == 0)
                        {
                            ToastHelper.show(PortfolioReview.this, "Please select a valid Stock Name",false);
                        }
                        else
                        {
                            // New entries are posted with status Process and the fixed date
                            // 1900-01-01. After a reload, the submit button sends entries with
                            // status Process to updatePortfolioReviewList with the current date.
                            submitStockReview("1900-01-01", quantity, selectedScripCode, selectedStockName, selectedFinCode, "Process");
                        }
                    }
                    else
                    {
                        ToastHelper.show(PortfolioReview.this, "Please enter the quantity",true);
                    }
                }
                else if(searchInput.getText().toString().length()==0)
                {
                    ToastHelper.show(PortfolioReview.this, "Please enter the stock name",true);
                }
                else if( quantityInput.getText().toString().length()==0)
                {
                    ToastHelper.show(PortfolioReview.this, "Please enter the quantity",true);
                }
            }
        });
        // Tapping the search box starts a fresh search: it forgets the picked name and clears the
        // text, which fires the watcher. The GONE settings after that override whatever the
        // watcher showed for an empty box.
        searchInput.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedStockName = "";
                searchInput.setCursorVisible(true);
                searchInput.setText("");
                headerLayout.setVisibility(View.GONE);
                reviewList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
            }
        });
        // Until a stock is picked, tapping the quantity box sends the user back to the search box;
        // after a pick, it clears any earlier quantity.
        quantityInput.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(selectedStockName.length() == 0)
                {
                    ToastHelper.show(PortfolioReview.this, "Please select a valid Stock Name", false);
                    searchInput.requestFocus();
                    searchInput.setText("");
                }
                else
                {
                    quantityInput.setCursorVisible(true);
                    quantityInput.setText("");
                }
            }
        });
        quantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard's Done key runs the same validation and submission as the go
                // button; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    goButton.performClick();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // Both branches start a search from three characters on and differ only for an
                // empty box. After any pick, the list area and submit button become VISIBLE again;
                // before the first pick they stay INVISIBLE. Lengths 1 and 2 change nothing.
                if(stockSelected)
                {
                    if (searchInput.getText().length() == 3 || searchInput.getText().length() > 3)
                    {
                        searchResultsList.setVisibility(View.VISIBLE);
                        headerLayout.setVisibility(View.GONE);
                        reviewList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        // A new task starts for every change at three or more characters. For
                        // example, typing "tata" starts one task for "tat" and one for "tata".
                        // Each finishing task replaces the results adapter, in whatever order the
                        // tasks finish.
                        new CompanySearchTask().execute();
                    }
                    else if (searchInput.getText().length() == 0)
                    {
                        searchResultsList.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.VISIBLE);
                        reviewList.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if (searchInput.getText().length() == 3 || searchInput.getText().length() > 3)
                    {
                        searchResultsList.setVisibility(View.VISIBLE);
                        headerLayout.setVisibility(View.GONE);
                        reviewList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        new CompanySearchTask().execute();
                    }
                    else if (searchInput.getText().length() == 0)
                    {
                        searchResultsList.setVisibility(View.GONE);
                        headerLayout.setVisibility(View.INVISIBLE);
                        reviewList.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setVisibility(View.INVISIBLE);
                    }
                }

                // This runs after every change: when no fin codes were loaded, the no-record text
                // is hidden while the box is being edited.
                if(addedStockCodes.size() == 0)
                {
                    noRecordText.setVisibility(View.GONE);
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {

            }
        });
    }
    /**
     * Hides the no-record text, shows the list and reattaches the adapter that shares companyList.
     * loadPortfolioReview calls it only when entries were parsed.
     */
    private void showReviewList()
    {

        noRecordText.setVisibility(View.INVISIBLE);
        reviewList.setVisibility(View.VISIBLE);
        if (reviewAdapter != null)
        {
            reviewList.setAdapter(reviewAdapter);
            reviewAdapter.k();
        }
    }
    /**
     * Looks up the member type at the CHECK_MOBILE URL and stores MemType in stockType. The phone
     * value is g40.c, prefixed with g40.e only when g40.e is not "+91" and g40.c has no leading
     * plus. The same value is sent twice: straight after the base URL and as Email. Errors and
     * empty replies leave stockType unchanged.
     */
    private void fetchMemberType()
    {
        String memberMobile = "";
        if (!g40.e.equals("+91") && g40.e != "+91")
        {
            if(!g40.c.startsWith("+"))
            {
                memberMobile = g40.e + g40.c;
            }
            else
            {
                memberMobile = g40.c;
            }
        }
        else
        {
            memberMobile = g40.c;
        }
        g40.j = false;
        String URL = new PreferenceReader(this).getString("CHECK_MOBILE", "");
        StringRequest sr = new StringRequest(0,URL + memberMobile + "&Email=" + memberMobile,new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // Drops everything from the first <!DOCTYPE...> match onward and keeps the text
                // before it; for example, {"data":[]}<!DOCTYPE html> becomes {"data":[]}.
                if(response.contains("<!DOCTYPE"))
                {
                    String[] s = response.split("<!DOCTYPE.*>", -1);
                    response = s[0].trim();
                }
                if(response ==null || response.equalsIgnoreCase(""))
                {
                }
                else
                {
                    try
                    {
                        JSONObject json = new JSONObject(response);
                        JSONArray jsonArray = json.getJSONArray("data");
                        // Each row overwrites stockType, so the last row wins. The getString calls
                        // whose results are discarded still throw when Status or RCBStatus is
                        // missing; that ends the loop in the catch after the row's MemType was
                        // already stored.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject oneObject = jsonArray.getJSONObject(i);
                            oneObject.getString("MemType");
                            stockType =oneObject.getString("MemType");
                            oneObject.getString("Status");
                            oneObject.getString("RCBStatus");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
            }
        });
        // Requests go to the shared queue held by MyApplication and finish asynchronously through
        // the listeners.
        MyApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Fetches the relationship manager for ActivityOnce.memberId. It saves the caller number and
     * first name as rmno and rmname in the myprefrences store and sets the userId field used by
     * later submissions. Without a member id, it only runs SessionChecker.check.
     */
    private void fetchRelationshipManager()
    {
        String URL = new PreferenceReader(this).getString("GET_RM", "");
        String memberId = ActivityOnce.memberId;
        if(memberId !=null && !memberId.equalsIgnoreCase(""))
        {
            StringRequest sr = new StringRequest(0,URL+ ActivityOnce.memberId,new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response)
                {
                    if(response.contains("<!DOCTYPE"))
                    {
                        String[] s = response.split("<!DOCTYPE.*>", -1);
                        response = s[0].trim();
                    }
                    if(response !=null && !response.equalsIgnoreCase(""))
                    {
                        try
                        {
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("data");
                            String userId = "";
                            String mobile = "", empName="";
                            // The last row wins. With an empty data array, empty strings are saved
                            // and userId becomes empty. WhatsappNo and Email must still be
                            // present, or the catch applies.
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject oneObject = jsonArray.getJSONObject(i);
                                userId =oneObject.getString("UserID");
                                mobile = oneObject.getString("CallerNo");
                                empName = oneObject.getString("Fname");
                                oneObject.getString("WhatsappNo");
                                oneObject.getString("Email");
                            }
                            // Two separate editors are each applied; both writes are asynchronous.
                            SharedPreferences sharedPreferences = getSharedPreferences("myprefrences", MODE_PRIVATE);
                            sharedPreferences.edit().putString("rmno", mobile).apply();
                            sharedPreferences.edit().putString("rmname", empName).apply();
                            PortfolioReview.this.userId = userId;
                        }
                        catch (JSONException e)
                        {
                            // A JSON error or a failed request falls back to HomeScreen.userId; an
                            // empty reply leaves userId as it was.
                            PortfolioReview.this.userId = HomeScreen.userId;
                            e.printStackTrace();
                        }
                    }
                }
            },new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    PortfolioReview.this.userId = HomeScreen.userId;
                }
            });
            MyApplication.getInstance().addToRequestQueue(sr);
        }
        else
        {
            SessionChecker.check(this);
        }

    }
    /**
     * Posts one portfolio entry to the STOCK_REVIEW_2 URL, with member, company, quantity, type,
     * date and status as query parameters, then reloads the list on success. The go button uses it
     * for new entries with status Process, and the submit button for entries with status True.
     * Offline it only hides the progress bar, without a message.
     */
    private void submitStockReview(String date, String qty, String compCode, String compName, String finCode, final String status)
    {
        UserSession connectivityHelper = new UserSession(this);
        boolean isOnline = connectivityHelper.isConnected();
        if (isOnline)
        {

            // & is escaped first so the company name is not split into a new parameter; for
            // example, "M&M Finance" ends as "M%26M%20Finance" after the space replacement below.
            if(compName != null &&  compName.contains("&"))
            {
                compName = compName.replace("&", "%26");
            }
            String memberId = ActivityOnce.memberId;
            String URL;
            if(memberId !=null && !memberId.equalsIgnoreCase(""))
            {
                String url = new PreferenceReader(this).getString("STOCK_REVIEW_2", "");
                URL = url + g40.a + "&Email="+g40.b+"&Mobile="+g40.c+"&CompCode="+compCode+"&Compname="+compName+"&UserID="+userId+"&Qty="+qty+"&Refer=Android&Fincode="+finCode+"&CID="+ ActivityOnce.memberId+"&StockType="+stockType+"&Date="+date+"&Status="+status;
                // These replacements cover the whole URL, including the base and every value, so a
                // space or + anywhere, for instance in the Mobile value, becomes %20 or %2B.
                URL = URL.replace(" ", "%20").replace("+","%2B");
                progressBar.setVisibility(View.VISIBLE);
                StringRequest sr = new StringRequest(0,URL,new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Success clears the search box and the selection so the next add starts
                        // fresh, then reloads the list so that addedStockCodes includes the new
                        // entry.
                        progressBar.setVisibility(View.INVISIBLE);
                        searchInput.setCursorVisible(true);
                        searchInput.setText("");
                        searchInput.requestFocus();
                        selectedStockName = "";
                        selectedScripCode = "";
                        selectedFinCode = "";
                        quantity = "";
                        loadPortfolioReview();
                    }
                },new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On failure the selection and quantity are kept and the progress bar is
                        // hidden; no reload happens.
                        progressBar.setVisibility(View.INVISIBLE);
                        searchInput.setCursorVisible(true);
                        searchInput.requestFocus();
                    }
                });
                MyApplication.getInstance().addToRequestQueue(sr);
            }
            else
            {
                SessionChecker.check(this);
            }



        }
        else
        {
            progressBar.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Sends a date update for one entry, keyed by fin code, to the UpdatePortfolioReviewList URL.
     * Its parameters start with &, so they are appended to the base URL exactly as read. The
     * listeners only hide the progress bar and nothing is reloaded; the submit handler finishes
     * the activity after queuing these requests.
     */
    private void updatePortfolioReviewList(String finCode, String date)
    {
        UserSession connectivityHelper = new UserSession(this);
        boolean isOnline = connectivityHelper.isConnected();
        if (isOnline)
        {
            String memberId = ActivityOnce.memberId;
            String URL;
            if(memberId !=null && !memberId.equalsIgnoreCase(""))
            {
                String url = new PreferenceReader(this).getString("UpdatePortfolioReviewList", "");
                URL = url + "&UserID="+userId+"&Refer=Android&Fincode="+finCode+"&CID="+ ActivityOnce.memberId+"&Date="+date;
                URL = URL.replace(" ", "%20").replace("+","%2B");
                progressBar.setVisibility(View.VISIBLE);
                StringRequest sr = new StringRequest(0,URL,new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                },new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
                MyApplication.getInstance().addToRequestQueue(sr);
            }
            else
            {
                SessionChecker.check(this);
            }


        }
        else
        {
            progressBar.setVisibility(View.INVISIBLE);
            // Unlike submitStockReview, the offline path here also shows a toast.
            ToastHelper.show(this,"Please Check Your Internet Connection.",true);
        }

    }
    /**
     * Home, profile, search and more open their screens and finish this one; WhatsApp launches
     * without finishing. Returning true marks the item as handled; any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener()
    {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item)
        {
            switch (item.getItemId())
            {
                case R.id.navigation_home:
                    Intent gotoHome = new Intent(PortfolioReview.this, HomeScreen.class);
                    PortfolioReview.this.startActivity(gotoHome);
                    PortfolioReview.this.finish();
                    return true;
                case R.id.navigation_profile:
                    Intent gotoPricingPage = new Intent(PortfolioReview.this, PricingPageEquityResearchCombo.class);
                    PortfolioReview.this.startActivity(gotoPricingPage);
                    PortfolioReview.this.finish();
                    return true;
                case R.id.navigation_search:
                    Intent gotoSearch = new Intent(PortfolioReview.this, SearchCompany.class);
                    PortfolioReview.this.startActivity(gotoSearch);
                    PortfolioReview.this.finish();
                    return true;
                case R.id.navigation_WhatsApp:
                    WhatsAppLauncher.launch(PortfolioReview.this);
                    return true;
                case R.id.navigation_more:
                    Intent gotoMoreActivity = new Intent(PortfolioReview.this, MoreActivity.class);
                    PortfolioReview.this.startActivity(gotoMoreActivity);
                    PortfolioReview.this.finish();
                    return true;

            }
            return false;
        }
    };
    /* Tint navigation controls */
    void tintBottomNavigation(BottomNavigationView bottomNavigationView, int activeColor, int inactiveColor)
    {
        // ColorStateList uses the first state set that matches. The negated state_checked matches
        // unchecked items and gets inactiveColor; checked items fall to the second entry and get
        // activeColor, for text and icon alike.
        ColorStateList navigationViewColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        inactiveColor,
                        activeColor
                }
        );
        bottomNavigationView.setItemTextColor(navigationViewColorStateList);
        bottomNavigationView.setItemIconTintList(navigationViewColorStateList);
    }
    public void hideProgress()
    {
        progressBar.setVisibility(View.INVISIBLE);
    }
    /**
     * Hides the soft keyboard for whichever view holds focus before pausing; any exception is
     * printed and ignored, so super.onPause always runs.
     */
    @Override
    protected void onPause()
    {
        try
        {
            View view = this.getCurrentFocus();
            if (view != null)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null)
                {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onPause();
    }
    /**
     * Reads the theme preference on every resume and reapplies the full theme, so a change made on
     * another screen takes effect on return; the divider guard keeps this from adding decorations.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        isLightTheme = getSharedPreferences("myprefrences",0).getBoolean("app_light_theme_mode", true);
        if(isLightTheme)
        {
            applyLightTheme();
        }
        else
        {
            applyDarkTheme();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * The toolbar up arrow behaves like onBackPressed below, except that it calls
     * super.onBackPressed where that method calls finish. action_home and action_favorite are
     * consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Clearing the text fires the watcher first. The cursor's visibility then decides:
                // hidden means leave, visible with a past pick means return to the list, and
                // visible before any pick means leave.
                searchInput.setText("");
                if(!searchInput.isCursorVisible())
                {
                    super.onBackPressed();
                }
                else
                {
                    if(stockSelected)
                    {
                        if(companyList.size() == 0)
                        {
                            headerLayout.setVisibility(View.INVISIBLE);
                            reviewList.setVisibility(View.INVISIBLE);
                        }
                        else
                        {
                            headerLayout.setVisibility(View.VISIBLE);
                            reviewList.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                        searchInput.setCursorVisible(false);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null)
                        {
                            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                        }
                    }
                    else
                    {
                        super.onBackPressed();
                    }
                }
                progressBar.setVisibility(View.INVISIBLE);
                return true;
            case R.id.action_home:
                return true;
            case R.id.action_favorite:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * The first back press leaves search mode: with a visible cursor and a stock picked at least
     * once, it restores the list area (hidden when companyList is empty), shows submit, hides the
     * cursor and keyboard, and stays. The next back press finds the cursor hidden and finishes.
     * Before any pick, back leaves at once.
     */
    @Override
    public void onBackPressed()
    {
        searchInput.setText("");
        if(!searchInput.isCursorVisible())
        {
            finish();
        }
        else
        {
            if(stockSelected)
            {
                if(companyList.size() == 0)
                {
                    headerLayout.setVisibility(View.INVISIBLE);
                    reviewList.setVisibility(View.INVISIBLE);
                }
                else
                {
                    headerLayout.setVisibility(View.VISIBLE);
                    reviewList.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.INVISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                searchInput.setCursorVisible(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null)
                {
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            }
            else
            {
                super.onBackPressed();
            }
        }
        progressBar.setVisibility(View.INVISIBLE);
    }
    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }
    /**
     * Downloads the member's saved entries from the GetPortfolioReviewList URL plus the member id.
     * It rebuilds companyList and addedStockCodes from scratch and then shows either the list or
     * the no-record text. It is called from onCreate, the refresh button and each successful
     * submitStockReview. A failed request only hides the progress bar, leaving the previous list
     * on screen.
     */
    public void loadPortfolioReview()
    {
        UserSession connectivityHelper = new UserSession(this);
        boolean isOnline = connectivityHelper.isConnected();
        if(isOnline)
        {
            String memberId = ActivityOnce.memberId;
            if(memberId !=null && !memberId.equalsIgnoreCase(""))
            {
                String strUrl = new PreferenceReader(this).getString("GetPortfolioReviewList", "");
                progressBar.setVisibility(View.VISIBLE);
                StringRequest sr = new StringRequest(0,strUrl+ ActivityOnce.memberId,new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Both lists are cleared on every response before parsing, so reloads
                        // never duplicate entries.
                        companyList.clear();
                        addedStockCodes.clear();
                        // Any HTML after the JSON is stripped in the same way as in
                        // fetchMemberType.
                        if(response.contains("<!DOCTYPE"))
                        {
                            String[] s = response.split("<!DOCTYPE.*>", -1);
                            response = s[0].trim();
                        }
                        // An empty reply shows the no-record text and hides both the list and the
                        // submit button.
                        if(response ==null || response.equalsIgnoreCase(""))
                        {
                            progressBar.setVisibility(View.INVISIBLE);
                            noRecordText.setVisibility(View.VISIBLE);
                            reviewList.setVisibility(View.INVISIBLE);
                            submitButton.setVisibility(View.GONE);
                        }
                        else
                        {
                            try
                            {
                                JSONObject json = new JSONObject(response);
                                JSONArray jsonArray = json.getJSONArray("data");
                                // Every field follows the same rule: a value that is blank after
                                // trimming, or that contains the text "null", becomes empty; for
                                // example, "null" and "  " both give "". getString throws when a
                                // key is missing, which ends parsing in the catch.
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject oneObject = jsonArray.getJSONObject(i);
                                    String stockId = "";
                                    if(oneObject.getString("StockID").trim().equals("") || oneObject.getString("StockID").trim().equals(null) || oneObject.getString("StockID").trim() == null || oneObject.getString("StockID").contains("null"))
                                    {
                                        stockId = "";
                                    }
                                    else
                                    {
                                        stockId = oneObject.getString("StockID");
                                    }
                                    String name = "";
                                    if(oneObject.getString("Name").trim().equals("") || oneObject.getString("Name").trim().equals(null) || oneObject.getString("Name").trim() == null || oneObject.getString("Name").contains("null"))
                                    {
                                        name = "";
                                    }
                                    else
                                    {
                                        name = oneObject.getString("Name");
                                    }
                                    String email = "";
                                    if(oneObject.getString("Email").trim().equals("") || oneObject.getString("Email").trim().equals(null) || oneObject.getString("Email").trim() == null || oneObject.getString("Email").contains("null"))
                                    {
                                        email = "";
                                    }
                                    else
                                    {
                                        email = oneObject.getString("Email");
                                    }
                                    String mobile = "";
                                    if(oneObject.getString("Mobile").trim().equals("") || oneObject.getString("Mobile").trim().equals(null) || oneObject.getString("Mobile").trim() == null || oneObject.getString("Mobile").contains("null"))
                                    {
                                        mobile = "";
                                    }
                                    else
                                    {
                                        mobile = oneObject.getString("Mobile");
                                    }
                                    String compCode = "";
                                    if(oneObject.getString("CompCode").trim().equals("") || oneObject.getString("CompCode").trim().equals(null) || oneObject.getString("CompCode").trim() == null || oneObject.getString("CompCode").contains("null"))
                                    {
                                        compCode = "";
                                    }
                                    else
                                    {
                                        compCode = oneObject.getString("CompCode");
                                    }
                                    String compName = "";
                                    if (oneObject.getString("Compname").trim().equals("") || oneObject.getString("Compname").trim().equals(null) || oneObject.getString("Compname").trim() == null || oneObject.getString("Compname").contains("null"))
                                    {
                                        compName = "";
                                    }
                                    else
                                    {
                                        compName = oneObject.getString("Compname");
                                    }
                                    String userId = "";
                                    if (oneObject.getString("UserID").trim().equals("") || oneObject.getString("UserID").trim().equals(null) || oneObject.getString("UserID").trim() == null || oneObject.getString("UserID").contains("null"))
                                    {
                                        userId = "";
                                    }
                                    else
                                    {
                                        userId = oneObject.getString("UserID");
                                    }
                                    String date = "";
                                    if (oneObject.getString("Date").trim().equals("") || oneObject.getString("Date").trim().equals(null) || oneObject.getString("Date").trim() == null || oneObject.getString("Date").contains("null"))
                                    {
                                        date = "";
                                    }
                                    else
                                    {
                                        date = oneObject.getString("Date");
                                    }
                                    String status = "";
                                    if (oneObject.getString("Status").trim().equals("") || oneObject.getString("Status").trim().equals(null) || oneObject.getString("Status").trim() == null || oneObject.getString("Status").contains("null"))
                                    {
                                        status = "";
                                    }
                                    else
                                    {
                                        status = oneObject.getString("Status");
                                    }
                                    String qty = "";
                                    if (oneObject.getString("Qty").trim().equals("") || oneObject.getString("Qty").trim().equals(null) || oneObject.getString("Qty").trim() == null || oneObject.getString("Qty").contains("null"))
                                    {
                                        qty = "";
                                    }
                                    else
                                    {
                                        qty = oneObject.getString("Qty");
                                    }
                                    String finCode = "";
                                    if (oneObject.getString("Fincode").trim().equals("") || oneObject.getString("Fincode").trim().equals(null) || oneObject.getString("Fincode").trim() == null || oneObject.getString("Fincode").contains("null"))
                                    {
                                        finCode = "";
                                    }
                                    else
                                    {
                                        finCode = oneObject.getString("Fincode");
                                    }
                                    String refer = "";
                                    if (oneObject.getString("Refer").trim().equals("") || oneObject.getString("Refer").trim().equals(null) || oneObject.getString("Refer").trim() == null || oneObject.getString("Refer").contains("null"))
                                    {
                                        refer = "";
                                    }
                                    else
                                    {
                                        refer = oneObject.getString("Refer");
                                    }
                                    String cid = "";
                                    if (oneObject.getString("CID").trim().equals("") || oneObject.getString("CID").trim().equals(null) || oneObject.getString("CID").trim() == null || oneObject.getString("CID").contains("null"))
                                    {
                                        cid = "";
                                    }
                                    else
                                    {
                                        cid = oneObject.getString("CID");
                                    }
                                    if(!finCode.equalsIgnoreCase("") || finCode != "" )
                                    {
                                        addedStockCodes.add(finCode);
                                    }
                                    // The constructor takes the parsed values in a different order
                                    // from the one they were read in, and its last argument is
                                    // always empty.
                                    companyList.add(new PortfolioReviewItem(status, email, finCode, mobile, date, name, compCode, refer, stockId, userId, qty, compName, cid, ""));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                // A JSON error discards every row parsed so far, so the no-record
                                // text shows instead of a partial list; addedStockCodes keeps the
                                // fin codes added before the error.
                                companyList.clear();
                            }
                            if(companyList.size() > 0)
                            {
                                showReviewList();
                                submitButton.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                noRecordText.setVisibility(View.VISIBLE);
                                reviewList.setVisibility(View.INVISIBLE);
                                submitButton.setVisibility(View.GONE);
                            }
                        }
                    }
                },new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
                MyApplication.getInstance().addToRequestQueue(sr);
            }
            else
            {
                SessionChecker.check(this);
            }

        }
        else
        {
            ToastHelper.show(this,"Please Check Your Internet Connection.",true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Company-name search. The query is captured when the task is constructed on the UI thread,
     * escaped in onPreExecute, fetched in the background through ApiClient, and shown as a
     * SimpleAdapter list in onPostExecute, whose row click records the pick.
     */
    public class CompanySearchTask extends AsyncTask<String,String,String>
    {
        String result = "";
        /**
         * Field initialisers run when the task is constructed, so each task searches the text as
         * it was at that moment, even if more is typed before it runs.
         */
        String compname = searchInput.getText().toString();
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();

        @Override
        protected void onPreExecute()
        {
            // % is escaped first; escaping it later would turn the %23 and %2B just inserted into
            // %2523 and %252B. For example, "A%B#1" becomes "A%25B#1" and then "A%25B%231".
            compname = compname.replace("%", "%25").replace("#", "%23").replace("+", "%2B");
            if(compname.contains("&"))
            {
                compname = compname.replace("&", "%26");
            }
        }

        @Override
        protected String doInBackground(String... strings)
        {
            String url = new PreferenceReader(PortfolioReview.this).getString("SEARCH_COMPANY", "");
            ApiClient wsh = new ApiClient();
            String strUrl = url + compname;
            strUrl = strUrl.replace(" ","%20");
            // ApiClient.fetch runs off the UI thread here; a null result leaves data empty, so the
            // list shows no rows.
            String response = wsh.fetch(strUrl);
            if(response != null)
            {
                try
                {
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("data");
                    // Each row becomes a map with B = Compname, C = FINCODE and D = Scripcode. A
                    // JSON error keeps the rows parsed before it, the posted Runnable does
                    // nothing, and the returned result is always empty.
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        Map<String, String> datum = new HashMap<String, String>();
                        JSONObject oneObject = jsonArray.getJSONObject(i);
                        datum.put("B", oneObject.getString("Compname"));
                        datum.put("C", oneObject.getString("FINCODE"));
                        datum.put("D", oneObject.getString("Scripcode"));
                        data.add(datum);
                    }
                }
                catch (JSONException e)
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                        }
                    });
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s)
        {
            progressBar.setVisibility(View.GONE);
            // SimpleAdapter pairs keys with view ids over the length of the ids array, so only B,
            // the company name, is displayed; C and D stay in each row map for the click handler.
            String[] from = new String[] {"B", "C","D"};
            int[] to = new int[] { R.id.lblcompname };
            int resource;
            // The row layout follows the theme as read when the results arrive, not when the
            // search started.
            if(isLightTheme)
            {
                resource= R.layout.trendtemplate;
            }
            else
            {
                resource = R.layout.trendtemplate_night;
            }
            final SimpleAdapter adapter = new SimpleAdapter(PortfolioReview.this, data, resource, from, to);
            searchResultsList.setAdapter(adapter);
            searchResultsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                {
                    try
                    {
                        // getItemAtPosition returns the row map, and the cast holds because data
                        // holds only HashMap instances.
                        HashMap<String, String> selectedItem = (HashMap<String, String>) searchResultsList.getItemAtPosition(i);
                        selectedStockName = selectedItem.get("B");
                        selectedFinCode = selectedItem.get("C");
                        selectedScripCode = selectedItem.get("D");
                        stockSelected = true;

                        progressBar.setVisibility(View.INVISIBLE);
                        // Setting the name fires the watcher, which for a name of three or more
                        // characters shows the results list and starts another search. Hiding the
                        // list on the lines below overrides that visibility, and the later task
                        // only swaps the adapter.
                        searchInput.setText(selectedStockName);
                        searchInput.setCursorVisible(false);

                        searchResultsList.setVisibility(View.GONE);
                        quantityInput.setCursorVisible(true);
                        quantityInput.requestFocus();
                        // A company whose fin code is already in the loaded list is rejected: the
                        // search box and the whole selection are cleared, so the quantity box
                        // refuses input again; stockSelected stays true.
                        if(addedStockCodes.contains(selectedFinCode))
                        {
                            ToastHelper.show(PortfolioReview.this, "Stock already added. Please update stock from list ..", true);
                            searchInput.setCursorVisible(true);
                            searchInput.setText("");
                            searchInput.requestFocus();
                            selectedStockName = "";
                            selectedScripCode = "";
                            selectedFinCode = "";
                            quantity = "";
                        }
                    }
                    catch (Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                }
            });
        }
    }

}
