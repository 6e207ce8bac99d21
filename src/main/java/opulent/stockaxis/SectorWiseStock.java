/*
 * Shows a screen for browsing stocks by industry: it loads the full sector list at start, lets the
 * user filter sectors or search companies through two search fields switched by a spinner, and
 * opens ShowSectorCompanies with an "indcode" extra built from the chosen sector codes or from a
 * tapped company's industry code. Three AsyncTask subclasses fetch JSON from URLs looked up
 * through j10 and turn each "data" row into a string map that the list adapters display. Selection
 * state lives in the selectedCodes list plus the static selectedCount, and most input changes
 * clear both and hide the sector button. Colours follow a stored light or dark preference applied
 * in onCreate and again in onResume, and when online with a member id, a relationship-manager
 * lookup runs and on success posts a lead record.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.j4;
import com.microsoft.clarity.oc.oc;
import com.microsoft.clarity.p2.i;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.wc.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectorWiseStock extends AppCompatActivity {
    /**
     * contentLayout and errorLayout are always set to opposite visibility, one VISIBLE and the
     * other INVISIBLE, from the latest connectivity result.
     */
    RelativeLayout contentLayout;
    RelativeLayout errorLayout;
    /**
     * Holds the last result of connectivity.a(); each network-dependent action builds a new g2 and
     * re-reads it instead of relying on an earlier value.
     */
    boolean isConnected = false;
    g2 connectivity;
    Button refreshButton;
    Button sectorButton;
    EditText sectorSearch;
    EditText companySearch;
    Animation fadeOutAnim;
    Animation fadeInAnim;
    String searchText = "";
    String lastSelection = "";
    ListView sectorList;
    ListView companyList;
    ProgressBar progressBar;
    Spinner modeSpinner;
    /**
     * Sector codes picked for the multi-sector view; the sector button joins them into the
     * "indcode" extra, so they must be cleared whenever the shown list changes.
     */
    ArrayList<String> selectedCodes = new ArrayList();
    /**
     * Static, so it is shared by every instance and readable from outside the class; this activity
     * only ever resets it to 0, and addSelection and removeSelection read it to decide the
     * button's visibility.
     */
    public static int selectedCount;
    Typeface typeface;
    TextView errorText;
    TextView errorText2;
    TextView titleText;
    Toolbar toolbar;
    /**
     * Read from the "app_light_theme_mode" preference in onCreate and onResume;
     * applyStatusBarTheme branches on it, so it must be set before that method runs.
     */
    boolean isLightTheme = true;
    /**
     * Spinner layout resources set by applyDayTheme or applyNightTheme; onCreate reads them when
     * building the spinner adapter, so a theme method has to run first or the adapter would get
     * resource id 0.
     */
    int itemLayout;
    int dropdownLayout;
    /**
     * Full sector list filled by SectorLoadTask; the empty-search branch of the sector watcher
     * rebuilds the adapter from it so clearing the filter shows every sector again without a new
     * request.
     */
    ArrayList<Map<String, String>> sectorItems = new ArrayList();
    BottomNavigationView bottomNavigation;

    /**
     * Each navigation case except WhatsApp starts another activity and then finishes this one, so
     * this screen is not left on the back stack.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {


                    // Ids not listed here fall through to return false, which tells the navigation
                    // view not to mark the item as selected.
                    switch (item.getItemId()) {
                        case R.id.navigation_home:

                            Intent intent = new Intent(SectorWiseStock.this, HomeScreen.class);
                            // CLEAR_TOP with SINGLE_TOP brings an existing HomeScreen in the task
                            // to the front and drops the activities above it, rather than stacking
                            // a second home screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();

                            return true;
                        case R.id.navigation_search:
                            startActivity(new Intent(SectorWiseStock.this, SearchCompany.class));
                            finish();

                            return true;

                        case R.id.navigation_more:
                            startActivity(new Intent(SectorWiseStock.this, MoreActivity.class));
                            finish();

                            return true;

                        case R.id.navigation_profile:
                            startActivity(new Intent(SectorWiseStock.this, PricingPageEquityResearchCombo.class));
                            finish();

                            return true;

                        case R.id.navigation_WhatsApp:
                            // Unlike the other cases this one keeps the activity open and only
                            // hands the context to j.a.
                            j.a(SectorWiseStock.this);
                            return true;

                    }
                    return false;
                }
            };

    /**
     * Button visibility follows selectedCount as it stands at the time of the call, not the size
     * of selectedCodes; the code is appended afterwards, and a duplicate code is stored twice.
     */
    public void addSelection(String inputData) {
        if (selectedCount > 0) {
            sectorButton.setVisibility(View.VISIBLE);
        } else {
            sectorButton.setVisibility(View.GONE);
        }
        selectedCodes.add(inputData);
    }


    /**
     * Builds one ColorStateList used for both item text and icons, so a checked item shows
     * activeColor and every other item shows inactiveColor.
     */
    void tintBottomNav(BottomNavigationView nav, int activeColor, int inactiveColor) {

        // ColorStateList uses the first state set that matches: an unchecked item matches the
        // negated entry and gets index 0, while a checked item skips it and matches index 1.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // Inactive
                new int[]{android.R.attr.state_checked},  // Active
        };

        int[] colors = new int[]{
                inactiveColor,  // Inactive
                activeColor     // Active
        };

        ColorStateList colorList = new ColorStateList(states, colors);

        nav.setItemTextColor(colorList);   // Text
        nav.setItemIconTintList(colorList); // Icon
    }


    /**
     * The button is hidden only when selectedCount is already 0 at call time; removing a code that
     * is not in the list leaves the list unchanged.
     */
    public void removeSelection(String seleditem) {
        if (selectedCount == 0) {
            sectorButton.setVisibility(View.GONE);
        }
        selectedCodes.remove(seleditem);
    }

    /**
     * Order matters here: all views must be found and the toolbar set as action bar before the
     * theme method runs, and the theme method must run before the spinner adapter is built, since
     * it supplies itemLayout and dropdownLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sectorwisestock);
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        com.microsoft.clarity.wc.d.b(this);
        connectivity = new g2(getApplicationContext());
        isConnected = connectivity.a();
        errorLayout = findViewById(R.id.error);
        contentLayout = findViewById(R.id.li_layout);
        refreshButton = findViewById(R.id.refreshButton);
        sectorButton = findViewById(R.id.chksector);
        companySearch = findViewById(R.id.searchcomp);
        sectorSearch = findViewById(R.id.searchsector);
        companyList = findViewById(R.id.companymastername);
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        modeSpinner = findViewById(R.id.edtselect);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/dmsans_regular.ttf");
        refreshButton.setTypeface(this.typeface);
        sectorSearch.setTypeface(this.typeface);
        companySearch.setTypeface(this.typeface);
        titleText = findViewById(R.id.activity_title);
        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(upArrow);
        getSupportActionBar().r(true);

        getSupportActionBar().v("");
        sectorList = findViewById(R.id.listView);
        progressBar = findViewById(R.id.progressBar);
        errorText = findViewById(R.id.errortext);
        errorText2 = findViewById(R.id.errortext2);
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        com.microsoft.clarity.wc.b.a(bottomNavigation);
        titleText.setTypeface(typeface);
        refreshButton.setTypeface(typeface);
        sectorButton.setTypeface(typeface);
        Drawable d = getResources().getDrawable(R.drawable.magnifyingglass);
        List<String> spinnerList = new ArrayList();
        spinnerList.add("Sector");
        spinnerList.add("Company");
        // Scales the search icon to a fifth of its intrinsic size, for example 100 by 100 pixels
        // becomes 20 by 20; the same Drawable instance is then shared by both search fields.
        d.setBounds(0, 0, (int) (((double) d.getIntrinsicWidth()) * 0.2d), (int) (((double) d.getIntrinsicHeight()) * 0.2d));
        sectorSearch.requestFocus();
        sectorSearch.setSelected(true);
        // Starting with a visible cursor means the first back press after launch only clears the
        // search state instead of finishing the activity.
        sectorSearch.setCursorVisible(true);
        companySearch.setCompoundDrawables(null, null, d, null);
        sectorSearch.setCompoundDrawables(null, null, d, null);
        SharedPreferences prefs = getSharedPreferences("myprefrences", MODE_PRIVATE);
        isLightTheme = prefs.getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyDayTheme();
        } else {
            applyNightTheme();
        }
        // Connectivity is checked again here; the relationship-manager lookup runs only when
        // online.
        connectivity = new g2(getApplicationContext());
        isConnected = connectivity.a();
        if (isConnected) {
            fetchRelationshipManager();
        }
        // The list order fixes the spinner positions: "Sector" is position 0 and "Company" is
        // position 1, which the listener below depends on.
        ArrayAdapter modeAdapter = new ArrayAdapter(this, this.itemLayout, R.id.durationText, spinnerList);
        modeAdapter.setDropDownViewResource(this.dropdownLayout);
        modeSpinner.setAdapter(modeAdapter);
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
                // Switching mode discards any sector selection, since the visible list and the
                // meaning of the selection change with it.
                selectedCodes.clear();
                selectedCount = 0;
                sectorButton.setVisibility(View.GONE);
                uncheckAll(sectorList);
                if (postion == 0) {
                    companyList.setVisibility(View.GONE);
                    sectorSearch.setVisibility(View.VISIBLE);
                    companySearch.setVisibility(View.INVISIBLE);
                    sectorList.setVisibility(View.VISIBLE);
                    // performClick runs the sector field's click listener, which clears the text;
                    // that in turn fires the text watcher's empty branch and restores the full
                    // sector list.
                    sectorSearch.performClick();
                    sectorSearch.requestFocus();
                }
                // Company mode hides the sector list and field but leaves companyList and the
                // company text as they were; the list only reappears once a search of three or
                // more characters runs.
                if (postion == 1) {
                    sectorList.setVisibility(View.INVISIBLE);
                    companySearch.setVisibility(View.VISIBLE);
                    sectorSearch.setVisibility(View.INVISIBLE);
                    companySearch.requestFocus();
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Retry path from the error layout: when online it swaps to the content layout and loads
        // sectors again; otherwise it calls fl.a with a retry message and keeps the error layout
        // showing.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                connectivity = new g2(getApplicationContext());
                isConnected = connectivity.a();
                if (isConnected) {
                    applyStatusBarTheme();
                    errorLayout.setVisibility(View.INVISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // SectorLoadTask appends to sectorItems, so each successful retry adds its
                    // rows to whatever the list already holds.
                    new SectorLoadTask().execute(new String[]{""});
                    return;
                }
                applyStatusBarTheme();
                fl.a(SectorWiseStock.this, "Please Try Again", true);
                errorLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.INVISIBLE);
            }
        });
        sectorSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {
                // Any non-empty text, one character or more, starts a new SectorSearchTask, so
                // every keystroke sends its own request.
                if (sectorSearch.getText().length() == 1 || sectorSearch.getText().length() > 1) {
                    companyList.setVisibility(View.INVISIBLE);
                    new SectorSearchTask().execute(new String[0]);
                } else if (sectorSearch.getText().length() == 0) {
                    companyList.setVisibility(View.GONE);
                    sectorList.setVisibility(View.VISIBLE);
                    j4 adapter = new j4(SectorWiseStock.this, sectorItems);
                    sectorList.setAdapter(adapter);
                    SectorWiseStock.selectedCount = 0;
                    selectedCodes.clear();
                    sectorButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
        // The button is disabled during the connectivity check and re-enabled on both paths before
        // the next screen opens or the message shows.
        sectorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sectorButton.setEnabled(false);
                connectivity = new g2(getApplicationContext());
                isConnected = connectivity.a();
                if (isConnected) {
                    // List.toString gives "[12, 34]" for codes 12 and 34; stripping the brackets
                    // leaves "12, 34", with a space after each comma, and an empty list gives "".
                    String replace = selectedCodes.toString().replace("[", "").replace("]", "");
                    sectorButton.setEnabled(true);
                    Intent intent = new Intent(SectorWiseStock.this, ShowSectorCompanies.class);
                    intent.putExtra("indcode", replace);
                    startActivity(intent);
                    return;
                }
                sectorButton.setEnabled(true);
                fl.a(SectorWiseStock.this, "Please check your internet connection", true);
            }
        });
        companySearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {
                // Company search starts only at three or more characters; one or two characters
                // leave the current list as it is, and zero hides it.
                if (companySearch.getText().length() == 3 || companySearch.getText().length() > 3) {
                    companyList.setVisibility(View.VISIBLE);
                    sectorList.setVisibility(View.GONE);
                    new CompanySearchTask().execute(new String[0]);
                } else if (companySearch.getText().length() == 0) {
                    companyList.setVisibility(View.GONE);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
        // Tapping the sector field resets any selection and clears the text, and the cleared text
        // makes the watcher rebuild the full sector list.
        sectorSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedCodes.clear();
                selectedCount = 0;
                sectorButton.setVisibility(View.GONE);
                uncheckAll(sectorList);
                sectorSearch.setSelected(true);
                sectorSearch.setCursorVisible(true);
                sectorSearch.setText("");
            }
        });
        sectorSearch.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                selectedCodes.clear();
                selectedCount = 0;
                sectorButton.setVisibility(View.GONE);
                uncheckAll(sectorList);
                sectorSearch.setCursorVisible(true);
                sectorSearch.setText("");
                return true;
            }
        });
        companySearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedCodes.clear();
                selectedCount = 0;
                sectorButton.setVisibility(View.GONE);
                uncheckAll(sectorList);
                companySearch.setSelected(true);
                companySearch.setCursorVisible(true);
                companySearch.setText("");
            }
        });
        // Unlike the single tap, a long press on the company field only clears the text and keeps
        // the sector selection state untouched.
        companySearch.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                companySearch.setCursorVisible(true);
                companySearch.setText("");
                return true;
            }
        });
        // Uses the connectivity result read just before the relationship-manager lookup: load
        // sectors when online, otherwise show the error layout.
        if (isConnected) {
            applyStatusBarTheme();
            errorLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            new SectorLoadTask().execute(new String[]{""});
            return;
        }
        applyStatusBarTheme();
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets light colours on the window, toolbar, lists, search fields and bottom navigation, and
     * picks the day spinner layouts that onCreate reads.
     */
    private void applyDayTheme() {
        int version = Build.VERSION.SDK_INT;
        // Above API 29 the window insets controller is used, passing the same value as both
        // appearance and mask so exactly those bits are set.
        if (version > 29) {
            // light status and navigation bar appearance
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(24, 24);
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else {
            // The two conditions reduce to version 26 or higher, so versions 26 to 29 get 8208,
            // versions 23 to 25 get 8192, and anything below 23 keeps its flags.
            if (version >= 23 && version >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(8208);
            } else if (version >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(8192);
            }
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
        // The arrow drawable is set again here because onResume calls this method, and a
        // night-to-day switch would otherwise keep the white arrow.
        Drawable upArrow = getResources().getDrawable(R.drawable.blackarrow);
        getSupportActionBar().s(upArrow);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.white));
        this.errorLayout.setBackgroundColor(getResources().getColor(R.color.white));
        this.contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        this.errorText.setTextColor(getResources().getColor(R.color.black));
        this.errorText2.setTextColor(getResources().getColor(R.color.black));
        this.refreshButton.setTextColor(getResources().getColor(R.color.white));
        this.refreshButton.setBackgroundColor(getResources().getColor(R.color.black));
        this.titleText.setTextColor(getResources().getColor(R.color.black));
        this.companySearch.setHintTextColor(Color.parseColor("#cccccc"));
        this.companySearch.setTextColor(getResources().getColor(R.color.black));
        this.sectorSearch.setHintTextColor(Color.parseColor("#cccccc"));
        this.sectorSearch.setTextColor(getResources().getColor(R.color.black));
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.day_toolbar_color));
        this.sectorList.setBackgroundColor(getResources().getColor(R.color.white));
        this.sectorList.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        this.sectorList.setDividerHeight(1);
        this.companyList.setBackgroundColor(getResources().getColor(R.color.white));
        this.companyList.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        this.companyList.setDividerHeight(1);
        this.sectorButton.setBackgroundResource(R.drawable.rect_blue_filled_curved);
        this.sectorButton.setTextColor(Color.parseColor("#ffffff"));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation);
        tintBottomNav(bottomNavigation, getResources().getColor(R.color.blue_1), getResources().getColor(R.color.dark_gray_1));
        // Changing these layouts affects only adapters built afterwards; the spinner adapter from
        // onCreate keeps the layouts it was given.
        this.itemLayout = R.layout.spinner_item_day;
        this.dropdownLayout = R.layout.spinner_dropdown_list;
        this.modeSpinner.setBackgroundResource(R.drawable.basicboxdrawablelight);
    }

    /**
     * Re-applies only the status bar colour and flags after the content or error layout is shown,
     * without repainting the views as the full theme methods do.
     */
    private void applyStatusBarTheme() {
        if (isLightTheme) {
            int version = Build.VERSION.SDK_INT;
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            if (version >= 23) {
                getWindow().getDecorView().setSystemUiVisibility(version >= 26 ? 8208 : 8192);
                return;
            } else {
                // Below API 23 the white status bar just set is replaced by black, so light mode
                // shows a black status bar on those versions.
                getWindow().setStatusBarColor(Color.parseColor("#000000"));
                return;
            }
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Passing 0 with the same mask that applyDayTheme sets clears those appearance bits above API
     * 29, and setSystemUiVisibility(0) clears the older flags on every version.
     */
    private void applyNightTheme() {
        if (Build.VERSION.SDK_INT > 29) {
            getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(0, 24);
        }
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        getWindow().getDecorView().setSystemUiVisibility(0);
        Drawable upArrow = getResources().getDrawable(R.drawable.whitearrow);
        getSupportActionBar().s(upArrow);
        getSupportActionBar().r(true);
        findViewById(R.id.drawer_layout).setBackgroundColor(getResources().getColor(R.color.black));
        this.errorLayout.setBackgroundColor(getResources().getColor(R.color.black));
        this.contentLayout.setBackgroundColor(getResources().getColor(R.color.black));
        this.errorText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.errorText2.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.refreshButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.refreshButton.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        this.titleText.setTextColor(getResources().getColor(R.color.white));
        this.companySearch.setHintTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.companySearch.setTextColor(getResources().getColor(R.color.white));
        this.sectorSearch.setHintTextColor(getResources().getColor(R.color.theme_night_text_primary));
        this.sectorSearch.setTextColor(getResources().getColor(R.color.white));
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        this.sectorList.setBackgroundColor(getResources().getColor(R.color.black));
        this.sectorList.setDivider(new ColorDrawable(getResources().getColor(R.color.child_divider_night)));
        this.sectorList.setDividerHeight(1);
        this.companyList.setBackgroundColor(getResources().getColor(R.color.black));
        this.companyList.setDivider(new ColorDrawable(getResources().getColor(R.color.child_divider_night)));
        this.companyList.setDividerHeight(1);
        this.sectorButton.setBackgroundResource(R.drawable.rect_grey_filled_grey_border);
        this.sectorButton.setTextColor(Color.parseColor("#ffffff"));
        bottomNavigation.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNav(bottomNavigation, getResources().getColor(R.color.bottom_nav_night_active), getResources().getColor(R.color.bottom_nav_night_inactive));
        this.itemLayout = R.layout.spinner_item_night;
        this.dropdownLayout = R.layout.spinner_dropdown_list_night;
        this.modeSpinner.setBackgroundResource(R.drawable.basicboxdrawablelight_night);
        // Only the night theme sets this background on rlSpinner; a later switch back to day does
        // not reset it within the same activity instance.
        findViewById(R.id.rlSpinner).setBackground(getResources().getDrawable(R.drawable.basicboxdrawablelight_night));
    }

    /**
     * Walks the view tree by trial: a child that casts to CheckBox is unchecked, any other child
     * is retried as a ViewGroup and searched recursively, and children that are neither are
     * skipped by the empty inner catch.
     */
    private void uncheckAll(ViewGroup container) {
        View checkBox = null;
        for (int count = 0; count < container.getChildCount(); count++) {
            try {
                // Only views currently attached to the container are reached, so rows that a
                // ListView has not laid out are not unchecked here.
                checkBox = container.getChildAt(count);
                ((CheckBox) checkBox).setChecked(false);
            } catch (Exception e) {
                try {
                    uncheckAll((ViewGroup) checkBox);
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        companySearch.setText("");
        sectorSearch.setText("");
        // A visible cursor in either field means the user is still searching, so the first press
        // ends the search and keeps the screen; a press with both cursors hidden finishes the
        // activity.
        if (sectorSearch.isCursorVisible() || companySearch.isCursorVisible()) {
            companySearch.setCursorVisible(false);
            sectorSearch.setCursorVisible(false);
            InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(companySearch.getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(sectorSearch.getWindowToken(), 0);
            selectedCodes.clear();
            selectedCount = 0;
            sectorButton.setVisibility(View.GONE);
            uncheckAll(sectorList);
            return;
        }
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar's up button repeats the back-press logic, ending an active search first and
     * finishing only when neither field shows a cursor.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            companySearch.setText("");
            sectorSearch.setText("");
            if (sectorSearch.isCursorVisible() || companySearch.isCursorVisible()) {
                companySearch.setCursorVisible(false);
                sectorSearch.setCursorVisible(false);
                InputMethodManager inputManager = (InputMethodManager) getSystemService("input_method");
                inputManager.hideSoftInputFromWindow(companySearch.getWindowToken(), 0);
                inputManager.hideSoftInputFromWindow(sectorSearch.getWindowToken(), 0);
                selectedCodes.clear();
                selectedCount = 0;
                sectorButton.setVisibility(View.GONE);
                uncheckAll(sectorList);
            } else {
                finish();
            }
            return true;
        } else if (id == R.id.action_favorite) {
            return true;
        } else {
            // Any id other than home, favourite and action_home goes to the superclass;
            // action_home returns to HomeScreen the same way the bottom navigation does.
            if (id != R.id.action_home) {
                return super.onOptionsItemSelected(item);
            }
            Intent i = new Intent(this, HomeScreen.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
            return true;
        }
    }

    /**
     * Each return from the stopped state finishes this instance and starts a fresh one from the
     * same intent, so lists, selections and the theme are rebuilt in onCreate.
     */
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /**
     * Runs only from onCreate when online; without a member id it calls wc.d.b and sends nothing.
     */
    private void fetchRelationshipManager() {
        if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
            com.microsoft.clarity.wc.d.b(this);
            return;
        }
        // The request URL is the value j10 returns for "GET_RM" followed directly by the member
        // id; the method argument is 0.
        m stringRequest = new m(0, new j10(this).a("GET_RM", "") + ActivityOnce.memberId, new p.b<String>() {
            @Override
            public void a(String response) {
                // Keeps only the text before an HTML doctype tag, so a body like {"data":[]}
                // followed by <!DOCTYPE html> is reduced to the JSON part before parsing.
                if (response.contains("<!DOCTYPE")) {
                    response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                }
                if (response != null && !response.equalsIgnoreCase("")) {
                    try {
                        JSONArray maindata = new JSONObject(response).getJSONArray("data");
                        String callerNo = "";
                        String rmEmail = "";
                        // Only the last row's CallerNo and Fname survive the loop; the other
                        // getString calls still throw if a key is missing, and any JSONException
                        // skips both the stored values and submitLead.
                        for (int i = 0; i < maindata.length(); i++) {
                            JSONObject rowData = maindata.getJSONObject(i);
                            rowData.getString("UserID");
                            callerNo = rowData.getString("CallerNo");
                            rmEmail = rowData.getString("Fname");
                            rowData.getString("WhatsappNo");
                            rowData.getString("Email");
                        }
                        // An empty "data" array still reaches here and stores "" for both keys
                        // before submitLead runs.
                        SharedPreferences prefs = SectorWiseStock.this.getSharedPreferences("myprefrences", 0);
                        prefs.edit().putString("rmno", callerNo).apply();
                        prefs.edit().putString("rmname", rmEmail).apply();
                        // The lead is posted only after the lookup response parses, so a failed
                        // lookup also means no lead is sent.
                        SectorWiseStock.this.submitLead();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new p.a() {
            // A failed lookup is ignored here: preferences stay unchanged and submitLead is not
            // called.
            @Override
            public void a(u error) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds a fixed JSON body naming this screen as the interest, with the member id as CID, and
     * queues it with method argument 1 to the lead endpoint.
     */
    private void submitLead() {
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject();
            jsonobject.put("CID", ActivityOnce.memberId);
            jsonobject.put("intrest", "SectorWise-Stocks");
            jsonobject.put("isDisplay", 1);
            jsonobject.put("platforms", "Android");
            jsonobject.put("channel", "Auto");
            jsonobject.put("isNotify", 0);
            jsonobject.put("remarks", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The lambdas pass the parsed response or the error to the two static log helpers; nothing
        // else reacts to the outcome.
        i jsonitemobj = new i(1, "https://api.market.example/api/v1/Lead/Add", jsonobject, response -> {
            logLeadResponse(response);
        }, error -> {
            logLeadError(error);
        }) {
            // The anonymous subclass overrides v() to send a Content-Type of application/json
            // alongside the JSON body.
            @Override
            public Map<String, String> v() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonitemobj);

    }

    /**
     * Logs the raw JSON of a lead response under the tag InsertInMstLeadPackage.
     */
    private static void logLeadResponse(JSONObject jsonObject)
    {
        Log.d("InsertInMstLeadPackage", "url " + jsonObject.toString());
    }

    /**
     * Passes the lead error's message to v.b under the same tag used for successful responses.
     */
    private static void logLeadError(u error)
    {
        v.b("InsertInMstLeadPackage", "Error: url " + error.getMessage());
    }


    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("myprefrences", 0);
        isLightTheme = prefs.getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyDayTheme();
        } else {
            applyNightTheme();
        }
    }

    /**
     * Loads the complete sector list once per execute, showing the progress bar from onPreExecute
     * until onPostExecute.
     */
    public class SectorLoadTask extends AsyncTask<String, String, String> {
        String result = "";

        protected String doInBackground(String... params) {
            // The URL is the value j10 returns for "DISPLAY_SECTOR", and the body comes from oc's
            // b; a null body adds nothing.
            String getsector = new j10(SectorWiseStock.this).a("DISPLAY_SECTOR", "");
            String response = new oc().b(getsector);
            Log.d("getSector====>", getsector);
            if (response != null) {
                try {
                    // Each row becomes a map with "A" holding Ind_code and "B" holding Industry; a
                    // JSONException partway through keeps the rows added before it.
                    JSONArray main_data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < main_data.length(); i++) {
                        JSONObject row_data = main_data.getJSONObject(i);
                        Map<String, String> datanum = new HashMap();
                        datanum.put("A", row_data.getString("Ind_code"));
                        datanum.put("B", row_data.getString("Industry"));
                        // Rows go straight into the activity's sectorItems list rather than a
                        // task-local list.
                        sectorItems.add(datanum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this.result;
        }

        /**
         * The adapter is replaced only when at least one sector exists, so an empty or failed load
         * leaves the previous adapter in place.
         */
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            if (sectorItems.size() > 0) {
                j4 adapter = new j4(SectorWiseStock.this, sectorItems);
                sectorList.setAdapter(adapter);
            }
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters sectors on the server using the sector field's text and shows the matches in
     * sectorList in place of the full list.
     */
    public class SectorSearchTask extends AsyncTask<String, String, String> {
        String result = "";
        /**
         * Field initialisers run when the task is constructed on the UI thread, so each task keeps
         * the text as it was at that keystroke.
         */
        String searchText = sectorSearch.getText().toString();
        ArrayList<Map<String, String>> items = new ArrayList();

        /**
         * The URL is the value j10 returns for "SEARCH_SECTOR" with the encoded search text
         * appended; rows are mapped to the same "A" and "B" keys as the full list.
         */
        protected String doInBackground(String... params) {
            String searchsector = new j10(SectorWiseStock.this).a("SEARCH_SECTOR", "");
            // The search text is percent-encoded: "Auto Parts" is sent as "Auto%20Parts".
            String fullUrl = searchsector + Uri.encode(this.searchText);
            String response = new oc().b(fullUrl);
            Log.d("SearchSector", fullUrl);
            if (response != null) {
                try {
                    JSONArray main_data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < main_data.length(); i++) {
                        JSONObject row_data = main_data.getJSONObject(i);
                        Map<String, String> datanum = new HashMap();
                        datanum.put("A", row_data.getString("Ind_code"));
                        datanum.put("B", row_data.getString("Industry"));
                        this.items.add(datanum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this.result;
        }

        protected void onPostExecute(String result) {
            // A search that finishes after the field was emptied leaves the full list in place.
            if (sectorSearch.getText().length() == 0) {
                return;
            }
            companyList.setVisibility(View.GONE);
            j4 adapter = new j4(SectorWiseStock.this, this.items);
            sectorList.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            sectorList.setVisibility(View.VISIBLE);
            // A new adapter means new checkboxes, so the selection is reset to match the rows now
            // shown.
            selectedCount = 0;
            selectedCodes.clear();
            sectorButton.setVisibility(View.GONE);
        }

        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks companies up by name once three or more characters are typed; tapping a result opens
     * ShowSectorCompanies for that company's industry code.
     */
    public class CompanySearchTask extends AsyncTask<String, String, String> {
        String result = "";
        /**
         * Captured when the task is constructed on the UI thread, then replaced with its encoded
         * form in onPreExecute.
         */
        String searchText = companySearch.getText().toString();
        String selectedCode = "";
        List<Map<String, String>> items = new ArrayList();

        protected String doInBackground(String... params) {
            String searchcompany = new j10(SectorWiseStock.this).a("SEARCH_COMPANY", "");
            // Because searchText is already encoded, no spaces remain, and the space replacement
            // only affects the value j10 returned for "SEARCH_COMPANY".
            String response = new oc().b((searchcompany + this.searchText).replace(" ", "%20"));
            if (response != null) {
                try {
                    JSONArray main_data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < main_data.length(); i++) {
                        JSONObject row_data = main_data.getJSONObject(i);
                        Map<String, String> datanum = new HashMap();
                        datanum.put("B", row_data.getString("Compname"));
                        datanum.put("D", row_data.getString("IND_CODE"));
                        this.items.add(datanum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this.result;
        }

        protected void onPostExecute(String result) {
            // A search that finishes after the field was emptied leaves the list hidden.
            if (companySearch.getText().length() == 0) {
                return;
            }
            companyList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // SimpleAdapter binds only as many keys as there are view ids, so only "B", the
            // company name, is shown; "D" stays in each row map for the click handler.
            String[] from = new String[]{"B", "D"};
            int[] to = new int[]{R.id.lblcompname};
            SharedPreferences prefs = SectorWiseStock.this.getSharedPreferences("myprefrences", MODE_PRIVATE);
            boolean isLight = prefs.getBoolean("app_light_theme_mode", true);
            // The row template is chosen from the stored theme preference at the time results
            // arrive, not from isLightTheme.
            int templateId = isLight ? R.layout.trendtemplate : R.layout.trendtemplate_night;

            SimpleAdapter adapter = new SimpleAdapter(SectorWiseStock.this, this.items, templateId, from, to);
            companyList.setAdapter(adapter);
            // The click listener is set again on every completed search, replacing the previous
            // one.
            companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        connectivity = new g2(getApplicationContext());
                        isConnected = connectivity.a();
                        if (isConnected) {
                            // The cast works because every row was created as a HashMap in
                            // doInBackground.
                            HashMap<String, String> o = (HashMap) companyList.getItemAtPosition(position);
                            selectedCode = "";
                            selectedCodes.clear();
                            selectedCount = 0;
                            sectorButton.setVisibility(View.GONE);
                            uncheckAll(sectorList);
                            // The company's IND_CODE becomes the "indcode" extra, so a company tap
                            // opens the same screen as the sector button with a single industry
                            // code.
                            selectedCode = (String) o.get("D");
                            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(companySearch.getWindowToken(), 0);
                            Intent intent = new Intent(SectorWiseStock.this, ShowSectorCompanies.class);
                            intent.putExtra("indcode", selectedCode);
                            startActivity(intent);
                            return;
                        }
                        fl.a(SectorWiseStock.this, "Please check your Internet Connection", false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The progress bar is shown before the request starts and is hidden only in onPostExecute
         * when the field still holds text.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // This runs on the UI thread before doInBackground, so the URL is built from the
            // encoded text: "M&M Ltd" becomes "M%26M%20Ltd".
            this.searchText = Uri.encode(this.searchText);
        }
    }
}
