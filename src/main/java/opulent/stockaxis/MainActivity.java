/*
 * Shows the signed-in member's stock watchlist as a table: a fixed company column beside up to 31
 * server-chosen data columns, whose horizontal scrolling is kept in step with their headers.
 * Loading runs as a chain. LoadColumnPrefsTask fills columnNames, columnParams and the columnNameN
 * slots, then starts LoadWatchlistTask, which reads each row's values by those names into
 * watchlistRows and binds the h3 and k3 adapters. Adding a stock, deleting stocks and the refresh
 * button (when online) all restart that chain. A bottom sheet of options leads to stock search, a
 * check-box delete mode, two column-editing screens and a portfolio review that sends one request
 * per stock. Tapping the Company header or any column header sorts watchlistRows in place, with
 * the direction taken from the single shared sortAscending flag.
 */
package opulent.stockaxis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.oc.bf;
import com.microsoft.clarity.oc.cf;
import com.microsoft.clarity.common.CustomTypefaceSpan;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.h3;
import com.microsoft.clarity.oc.i5;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.k3;
import com.microsoft.clarity.oc.oc;
import com.microsoft.clarity.common.FontUtil;
import com.microsoft.clarity.oc.r3;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.model.PortfolioReviewItem;
import com.microsoft.clarity.wc.d;
import com.microsoft.clarity.wc.j;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment whose views are all looked up in onCreateView. The async tasks are inner classes so
 * they can write the watchlist, column and flag fields directly; their background halves set
 * fields that their onPostExecute halves read back on the main thread.
 */
public class MainActivity extends Fragment {
    /**
     * Code here only compares h0() with 3 and passes 3 or 4 to E0, so the options sheet is moved
     * between those two states and no other.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    CoordinatorLayout mainContent;
    ScrollView headerScrollView;
    LinearLayout headerLayout,deleteLinearLayout;
    RelativeLayout errorLayout;
    RelativeLayout drawerLayout;
    TextView errorText, errorText2;
    ListView companyListView;
    EditText searchBar;
    ProgressBar progressBar;
    Button deleteButton, cancelButton;
    /**
     * Its a() result is copied into isOnline before each network step in this class; a fresh g2 is
     * also built in O0, in onCreateView and in the search result click handler.
     */
    g2 connectionDetector;
    Animation fadeInAnimation;
    Activity activity;
    TextView firstYearHeader, secondYearHeader,thirdYearHeader,fourthYearHeader, fifthYearHeader, sixthYearHeader, seventhYearHeader, eighthYearHeader, ninthYearHeader, tenthYearHeader, eleventhYearHeader, twelfthYearHeader, thirteenthYearHeader, fourteenthYearHeader, fifteenthYearHeader, sixteenthYearHeader, seventeenthYearHeader, eighteenthYearHeader, nineteenthYearHeader, twentiethYearHeader, twentyFirstYearHeader, twentySecondYearHeader, twentyThirdYearHeader, twentyFourthYearHeader, twentyFifthYearHeader, twentySixthYearHeader, twentySeventhYearHeader, twentyEighthYearHeader, twentyNinthYearHeader, thirtiethYearHeader, thirtyFirstYearHeader;
    TextView arrowOne, arrowTwo, arrowThree,arrowFour,arrowFive,arrowSix,arrowSeven,arrowEight,arrowNine,arrowTen,arrowEleven,arrowTwelve,arrowThirteen,arrowFourteen,arrowFifteen,arrowSixteen,arrowSeventeen,arrowEighteen,arrowNineteen,arrowTwenty,arrowTwentyOne,arrowTwentyTwo,arrowTwentyThree,arrowTwentyFour,arrowTwentyFive,arrowTwentySix,arrowTwentySeven,arrowTwentyEight,arrowTwentyNine,arrowThirty,arrowThirtyOne;
    TextView recordsFoundText, cancelCross, descriptionText;
    Typeface iconTypeface;
    Typeface boldTypeface;
    TextView optionText;
    View firstDivider, secondDivider;
    ListView optionsListView, favoriteCompanyList, favoriteDataList;
    HorizontalScrollView favoriteChildScroll, favoriteHeaderScroll;
    ProgressBar footerProgressBar;
    RelativeLayout optionRelativeLayout;
    View bottomSheetView;
    BottomNavigationView bottomNavigationView;
    Button refreshButton;
    LinearLayout bottomSheetParent, listViewLayout,myfavVerticalScroll;
    /**
     * Set by the background halves of LoadWatchlistTask and LoadColumnPrefsTask, and read by their
     * onPostExecute and by the search bar watcher to choose between the table and
     * recordsFoundText. When a task returns early because memberId is missing, the flag keeps its
     * previous value.
     */
    boolean watchlistEmpty = false, columnsEmpty = false;
    boolean isOnline = false;
    /**
     * Both adapters stay null until the first LoadWatchlistTask that finds rows. Each such load
     * rebuilds them around the same watchlistRows list, so sorting that list and then notifying is
     * enough to redraw both lists in the new order.
     */
    h3 companyAdapter;
    k3 dataAdapter;
    /**
     * One map per stock. "A" is ShortCode, "Y" is Fincode, "Z" is Company, "A1" is Ind_Code, "A2"
     * is Scripcode, plus "TradeExchange". Keys B to X and X2 to X9 hold the values for column
     * slots 0 to 30, and "InsertedPrice" holds a formatted price with its date.
     */
    ArrayList<Map<String, String>> watchlistRows = new ArrayList<>();
    /**
     * Raw column names in server order, with InsertedDate dropped. LoadWatchlistTask first uses
     * them as JSON keys, then relabels them in place for the headers. They therefore hold raw
     * names only between LoadColumnPrefsTask and that relabeling, which is why LoadWatchlistTask
     * is started only from LoadColumnPrefsTask.
     */
    ArrayList<String> columnNames = new ArrayList<>();
    /**
     * The same raw names as columnNames but never relabeled. They go to the k3 adapter and, joined
     * with ", ", to EditColumnPrefs.
     */
    ArrayList<String> columnParams = new ArrayList<>();
    /**
     * The order matters: the optionsListView click handler branches on the position of each entry.
     */
    ArrayList<String> menuOptions = new ArrayList<>();
    /**
     * Static and shared. This class only reads, clears and joins it; its entries are added outside
     * this class. The delete button requires it to be non-empty before asking for confirmation.
     */
    public static List<String> selectedFinCodes = new ArrayList<>();
    /**
     * selectedCompanyName and selectedFinCode are set by a tap on a search result;
     * AddFavouriteTask reads selectedFinCode while building its request.
     */
    String selectedCompanyName = "", companyCode = "", selectedFinCode = "",selectedCode = "";
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Built from selectedFinCodes just before DeleteFavouriteTask runs, and cleared again on
     * cancel, on a search bar tap, on a pen tap and after the delete finishes.
     */
    String removeFinCodes = "";
    /**
     * One flag for every sort in this class. Each sort uses the branch for the current value and
     * then flips it, so after sorting one column, tapping another column sorts it the other way.
     * True makes the next sort put larger numbers, or later text, first.
     */
    boolean sortAscending = true;
    /**
     * Slot N holds the column name at position N of columnNames, or "" when there is no such
     * position. A non-empty slot both adds a cell to each row and shows the matching header.
     */
    String columnName0 = "",columnName1 = "",columnName2 = "",columnName3 = "",columnName4 = "",columnName5 = "",columnName6 = "",columnName7 = "",columnName8 = "",columnName9 = "",columnName10 = "",columnName11= "",columnName12 = "",columnName13 = "",columnName14 = "",columnName15 = "",columnName16 = "",columnName17 = "",columnName18 = "",columnName19 = "",columnName20 = "",columnName21 = "",columnName22= "",columnName23 = "",columnName24 = "",columnName25 = "",columnName26 = "",insertedPriceColumn = "",columnName27 = "",columnName28= "",columnName29 = "",columnName30 = "",insertedPriceIndex = "";
    /**
     * Only the loop index of openPortfolioReview.
     */
    int currentIndex = 0;
    boolean lightThemeEnabled = true;
    /**
     * Starts as "Free" and is replaced by the MemType of the last entry in fetchMemberType's
     * reply. postStockReview sends it as StockType, so a review started before that reply arrives
     * sends "Free".
     */
    private String memberType = "Free";
    CardView successCard, marketClosedCard;
    TextView cancelTitleText, marketClosedTitleText;
    ImageView tickImage, cancelSuccessImage, marketClosedGifImage, cancelMarketClosedImage, penImage;
    String lastMessageText = "", lastMessage = "";
    int pageSize = 30;
    int startIndex = 0;
    RelativeLayout orderCancelledPopup, marketClosedPopup;

    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);
    }

    /**
     * Reapplies the saved theme, then, based on isOnline, either starts the full reload chain or
     * shows the error layout. It also leaves delete mode hidden on each call.
     */
    @Override
    public void O0() {
        // The theme is read again here, so a change saved to app_light_theme_mode elsewhere is
        // applied here without rebuilding the view.
        this.lightThemeEnabled = w().getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        if (this.lightThemeEnabled) {
            lightTheme();
        } else {
            darkTheme();
        }
        // Built from the application context. The result of a() decides whether the table is
        // reloaded.
        this.connectionDetector = new g2(w().getApplicationContext());
        this.isOnline = this.connectionDetector.a();
        if (this.isOnline) {
            setStatusBarTheme(this.lightThemeEnabled);
            this.errorLayout.setVisibility(View.INVISIBLE);
            this.mainContent.setVisibility(View.VISIBLE);
            // The empty string argument is ignored by doInBackground; it is only there to satisfy
            // execute.
            new LoadColumnPrefsTask().execute(new String[]{""});
        } else {
            setStatusBarTheme(this.lightThemeEnabled);
            this.errorLayout.setVisibility(View.VISIBLE);
            this.mainContent.setVisibility(View.INVISIBLE);
        }
        // Only the delete bar is hidden here; check box visibility is untouched, but the reload
        // that follows rebuilds the lists.
        this.deleteLinearLayout.setVisibility(View.GONE);
        // Runs on both branches, after the reload has been queued.
        requestGarbageCollection();
        super.O0();
    }

    @Override
    public void J0() {
        super.J0();
    }

    /**
     * Finds every view, sets fonts, the sort indicators, theme colours and all click and scroll
     * listeners, then returns the inflated view. No data is loaded here; the watchlist is loaded
     * by O0 and by the refresh button. Network work here is limited to fetchMemberType and, when
     * online, fetchRelationshipManager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        d.b(w());
        // The view's context is cast to Activity, so the layout must be inflated with an
        // Activity-backed inflater for this cast to succeed.
        activity = (Activity) view.getContext();
        cancelSuccessImage = view.findViewById(R.id.iv_cancelSuccessfull);
        this.tickImage = view.findViewById(R.id.iv_tick);
        this.marketClosedGifImage = view.findViewById(R.id.iv_marketClosedGif);
        this.cancelMarketClosedImage = view.findViewById(R.id.iv_cancelMarketClosed);
        this.orderCancelledPopup = view.findViewById(R.id.rl_orderCancelledPopup);
        this.marketClosedPopup = view.findViewById(R.id.rl_maketClosedPopup);
        this.cancelTitleText = view.findViewById(R.id.tv_cancelTitle);
        this.marketClosedTitleText = view.findViewById(R.id.tv_marketClosedTitle);
        this.successCard = view.findViewById(R.id.cv_mainCardSuccessfull);
        this.marketClosedCard = view.findViewById(R.id.cv_mainCardMarketClosed);
        this.penImage = view.findViewById(R.id.iv_pen);
        // The same asset font becomes both the popup title font and boldTypeface; bold popup
        // titles come from the style argument, not from a separate font file.
        Typeface fontBookMark = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        this.cancelTitleText.setTypeface(fontBookMark, Typeface.BOLD);
        this.marketClosedTitleText.setTypeface(fontBookMark, Typeface.BOLD);
        this.boldTypeface = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        // The icon font returned by s7.a is used for the sort arrows, the close cross and the
        // indicator part of the Company header.
        this.iconTypeface = s7.a("fonts/Pe-icon-7-stroke.ttf", w());
        // Loaded once and reused by toggleCheckBoxes each time a check box is shown.
        this.fadeInAnimation = AnimationUtils.loadAnimation(p(), android.R.anim.fade_in);
        this.mainContent = view.findViewById(R.id.main_content);
        this.headerScrollView = view.findViewById(R.id.scrollay);
        this.headerLayout = view.findViewById(R.id.headerlayout);
        this.errorLayout = view.findViewById(R.id.error);
        this.drawerLayout = view.findViewById(R.id.drawer_layout);
        this.deleteLinearLayout = view.findViewById(R.id.deletelinear);
        this.refreshButton = view.findViewById(R.id.refreshButton);
        this.favoriteCompanyList = view.findViewById(R.id.myfavlistviewcompany);
        this.favoriteDataList = view.findViewById(R.id.myfavlistviewdata);
        this.favoriteChildScroll = view.findViewById(R.id.myfavscrollchild);
        this.favoriteHeaderScroll = view.findViewById(R.id.myfavscrollheader);
        this.recordsFoundText = view.findViewById(R.id.recordsfound);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.deleteButton = view.findViewById(R.id.deletebutton);
        this.cancelButton = view.findViewById(R.id.cancel);
        this.footerProgressBar = view.findViewById(R.id.progressBarfoot);
        this.searchBar = view.findViewById(R.id.searchbarcomp);
        this.companyListView = view.findViewById(R.id.companymastername);
        this.firstDivider = view.findViewById(R.id.firstdiv);
        this.secondDivider = view.findViewById(R.id.secondline);
        this.firstYearHeader = view.findViewById(R.id.firstyearcol);
        this.secondYearHeader = view.findViewById(R.id.secondyearcol);
        this.thirdYearHeader = view.findViewById(R.id.thirdyearcol);
        this.fourthYearHeader = view.findViewById(R.id.fourthyearcol);
        this.fifthYearHeader = view.findViewById(R.id.fifthyearcol);
        this.sixthYearHeader = view.findViewById(R.id.sixthyearcol);
        this.seventhYearHeader = view.findViewById(R.id.seventhyearcol);
        this.eighthYearHeader = view.findViewById(R.id.eightyearcol);
        this.ninthYearHeader = view.findViewById(R.id.nineyearcol);
        this.tenthYearHeader = view.findViewById(R.id.tenyearcol);
        this.eleventhYearHeader = view.findViewById(R.id.elevenyearcol);
        this.twelfthYearHeader = view.findViewById(R.id.twelveyearcol);
        this.thirteenthYearHeader = view.findViewById(R.id.thirteenyearcol);
        this.fourteenthYearHeader = view.findViewById(R.id.fourteenyearcol);
        this.fifteenthYearHeader = view.findViewById(R.id.fifteenyearcol);
        this.sixteenthYearHeader = view.findViewById(R.id.sixteenyearcol);
        this.seventeenthYearHeader = view.findViewById(R.id.seventeenyearcol);
        this.eighteenthYearHeader = view.findViewById(R.id.eightteenyearcol);
        this.nineteenthYearHeader = view.findViewById(R.id.nineteenyearcol);
        this.twentiethYearHeader = view.findViewById(R.id.twentyyearcol);
        this.twentyFirstYearHeader = view.findViewById(R.id.twentyoneyearcol);
        this.twentySecondYearHeader = view.findViewById(R.id.twentytwoyearcol);
        this.twentyThirdYearHeader = view.findViewById(R.id.twentythreeyearcol);
        this.twentyFourthYearHeader = view.findViewById(R.id.twentyfouryearcol);
        this.twentyFifthYearHeader = view.findViewById(R.id.twentyfiveyearcol);
        this.arrowTwentySix = view.findViewById(R.id.arrowtwentySix);
        this.arrowTwentySeven = view.findViewById(R.id.arrowtwentySeven);
        this.twentySixthYearHeader = view.findViewById(R.id.twentySixyearcol);
        this.twentySeventhYearHeader = view.findViewById(R.id.twentySevenyearcol);
        this.twentyEighthYearHeader = view.findViewById(R.id.twentyEightyearcol);
        this.arrowTwentyEight = view.findViewById(R.id.arrowTwentyEight);
        this.twentyNinthYearHeader = view.findViewById(R.id.twentyNineyearcol);
        this.arrowTwentyNine = view.findViewById(R.id.arrowTwentyNine);
        this.thirtiethYearHeader = view.findViewById(R.id.thirtyyearcol);
        this.arrowThirty = view.findViewById(R.id.arrowThirty);
        this.thirtyFirstYearHeader = view.findViewById(R.id.thirtyOneyearcol);
        this.arrowThirtyOne = view.findViewById(R.id.arrowThirtyOne);
        this.cancelCross = view.findViewById(R.id.cancelcross);
        this.descriptionText = view.findViewById(R.id.description);
        this.optionText = view.findViewById(R.id.optiontext);
        this.optionsListView = view.findViewById(R.id.optionsListView);
        this.optionRelativeLayout = view.findViewById(R.id.optionrel);
        // Looked up inside mainContent rather than the root view. BottomSheetBehavior.from
        // requires this view's parent layout params to carry a BottomSheetBehavior, or it throws.
        this.bottomSheetView = this.mainContent.findViewById(R.id.bottom_sheet);
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetView);
        this.bottomSheetBehavior.A0(0);
        this.bottomSheetParent = view.findViewById(R.id.llBottomSheetParent);
        this.listViewLayout = view.findViewById(R.id.listviewlayout);
        this.myfavVerticalScroll = view.findViewById(R.id.myfavscrolllayout);
        // The handler on optionsListView depends on these five positions: 0 add, 1 delete, 2
        // rearrange, 3 edit, 4 review.
        this.menuOptions.add("Add Stocks.");
        this.menuOptions.add("Delete Stocks from Watchlist.");
        this.menuOptions.add("Rearrange Columns.");
        this.menuOptions.add("Edit Columns to be displayed.");
        this.menuOptions.add("Portfolio Review of Watchlist.");
        this.arrowOne = view.findViewById(R.id.arrowone);
        this.arrowTwo = view.findViewById(R.id.arrowtwo);
        this.arrowThree = view.findViewById(R.id.arrowthree);
        this.arrowFour = view.findViewById(R.id.arrowfour);
        this.arrowFive = view.findViewById(R.id.arrowfive);
        this.arrowSix = view.findViewById(R.id.arrowsix);
        this.arrowSeven = view.findViewById(R.id.arrowseven);
        this.arrowEight = view.findViewById(R.id.arroweight);
        this.arrowNine = view.findViewById(R.id.arrownine);
        this.arrowTen = view.findViewById(R.id.arrowten);
        this.arrowEleven = view.findViewById(R.id.arroweleven);
        this.arrowTwelve = view.findViewById(R.id.arrowtwelve);
        this.arrowThirteen = view.findViewById(R.id.arrowthirteen);
        this.arrowFourteen = view.findViewById(R.id.arrowfourteen);
        this.arrowFifteen = view.findViewById(R.id.arrowfifteen);
        this.arrowSixteen = view.findViewById(R.id.arrowsixteen);
        this.arrowSeventeen = view.findViewById(R.id.arrowseventeen);
        this.arrowEighteen = view.findViewById(R.id.arroweighteen);
        this.arrowNineteen = view.findViewById(R.id.arrownineteen);
        this.arrowTwenty = view.findViewById(R.id.arrowtwenty);
        this.arrowTwentyOne = view.findViewById(R.id.arrowtwentyone);
        this.arrowTwentyTwo = view.findViewById(R.id.arrowtwentytwo);
        this.arrowTwentyThree = view.findViewById(R.id.arrowtwentythree);
        this.arrowTwentyFour = view.findViewById(R.id.arrowtwentyfour);
        this.arrowTwentyFive = view.findViewById(R.id.arrowtwentyfive);
        // The options adapter wraps menuOptions, so the sheet rows appear in the order added
        // above.
        r3 optionsAdapter = new r3(w(), this.menuOptions);
        this.optionText.setTypeface(this.boldTypeface, 1);
        FontUtil.applyFont(w(), view.findViewById(R.id.headerlayout), "fonts/dmsans_regular.ttf");
        // "Company " is eight characters, so span 0 to 7 covers the word and span 8 to the end
        // covers only the indicator string, which is drawn in the icon font. The bold style span
        // covers all of it.
        SpannableStringBuilder largeSpannableStringDown = new SpannableStringBuilder("Company " + Q().getString(R.string.DownIndicator));
        largeSpannableStringDown.setSpan(new CustomTypefaceSpan("", this.boldTypeface), 0, 7, 34);
        largeSpannableStringDown.setSpan(new StyleSpan(1), 0, largeSpannableStringDown.length(), 34);
        largeSpannableStringDown.setSpan(new CustomTypefaceSpan("", this.iconTypeface), 8, largeSpannableStringDown.length(), 34);
        // A second copy with the up indicator. The Company header click listener switches between
        // the two builders rather than rebuilding the text.
        SpannableStringBuilder largeSpannableStringUp = new SpannableStringBuilder("Company " + Q().getString(R.string.UpIndicator));
        largeSpannableStringUp.setSpan(new CustomTypefaceSpan("", this.boldTypeface), 0, 7, 34);
        largeSpannableStringUp.setSpan(new StyleSpan(1), 0, largeSpannableStringUp.length(), 34);
        largeSpannableStringUp.setSpan(new CustomTypefaceSpan("", this.iconTypeface), 8, largeSpannableStringUp.length(), 34);
        // The header starts with the down indicator, matching sortAscending starting as true.
        this.descriptionText.setText(largeSpannableStringDown);
        this.deleteButton.setTypeface(this.boldTypeface);
        this.cancelButton.setTypeface(this.boldTypeface);
        this.searchBar.setTypeface(this.boldTypeface);
        // The cursor stays hidden until the search bar is tapped or long-pressed.
        this.searchBar.setCursorVisible(false);
        this.descriptionText.setTypeface(this.boldTypeface, 1);
        this.cancelCross.setTypeface(this.iconTypeface);
        this.cancelCross.setText(Q().getString(R.string.Close));
        this.arrowOne.setTypeface(this.iconTypeface, 1);
        this.arrowTwo.setTypeface(this.iconTypeface, 1);
        this.arrowThree.setTypeface(this.iconTypeface, 1);
        this.arrowFour.setTypeface(this.iconTypeface, 1);
        this.arrowFive.setTypeface(this.iconTypeface, 1);
        this.arrowSix.setTypeface(this.iconTypeface, 1);
        this.arrowSeven.setTypeface(this.iconTypeface, 1);
        this.arrowEight.setTypeface(this.iconTypeface, 1);
        this.arrowNine.setTypeface(this.iconTypeface, 1);
        this.arrowTen.setTypeface(this.iconTypeface, 1);
        this.arrowEleven.setTypeface(this.iconTypeface, 1);
        this.arrowTwelve.setTypeface(this.iconTypeface, 1);
        this.arrowThirteen.setTypeface(this.iconTypeface, 1);
        this.arrowFourteen.setTypeface(this.iconTypeface, 1);
        this.arrowFifteen.setTypeface(this.iconTypeface, 1);
        this.arrowSixteen.setTypeface(this.iconTypeface, 1);
        this.arrowSeventeen.setTypeface(this.iconTypeface, 1);
        this.arrowEighteen.setTypeface(this.iconTypeface, 1);
        this.arrowNineteen.setTypeface(this.iconTypeface, 1);
        this.arrowTwenty.setTypeface(this.iconTypeface, 1);
        this.arrowTwentyOne.setTypeface(this.iconTypeface, 1);
        this.arrowTwentyTwo.setTypeface(this.iconTypeface, 1);
        this.arrowTwentyThree.setTypeface(this.iconTypeface, 1);
        this.arrowTwentyFour.setTypeface(this.iconTypeface, 1);
        this.arrowTwentyFive.setTypeface(this.iconTypeface, 1);
        this.arrowTwentySeven.setTypeface(this.iconTypeface, 1);
        this.arrowTwentySix.setTypeface(this.iconTypeface, 1);
        this.arrowTwentyEight.setTypeface(this.iconTypeface, 1);
        this.arrowTwentyNine.setTypeface(this.iconTypeface, 1);
        this.arrowThirty.setTypeface(this.iconTypeface, 1);
        this.arrowThirtyOne.setTypeface(this.iconTypeface, 1);

        this.recordsFoundText.setTypeface(this.boldTypeface);
        this.bottomNavigationView = view.findViewById(R.id.navigation);
        // Bottom navigation items open other screens; see navigationListener.
        this.bottomNavigationView.setOnNavigationItemSelectedListener(this.navigationListener);
        com.microsoft.clarity.wc.b.a(this.bottomNavigationView);
        this.errorText = view.findViewById(R.id.errortext);
        this.errorText2 = view.findViewById(R.id.errortext2);
        // Sent on every view creation, before the theme or connection are checked.
        fetchMemberType();
        // Read a second time, after fetchMemberType has queued its request, and applied before any
        // listener is set.
        this.lightThemeEnabled = w().getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true);
        TextView optionText2 = view.findViewById(R.id.optiontext);
        if (this.lightThemeEnabled) {
            lightTheme();
        } else {
            darkTheme();
        }
        connectionDetector = new g2(w());
        this.isOnline = this.connectionDetector.a();
        // The relationship manager request, and through it the lead post, is made only when online
        // at view creation; the refresh button does not repeat it.
        if (this.isOnline) {
            fetchRelationshipManager();
        }
        this.refreshButton.setTypeface(this.boldTypeface);
        // Unlike O0, a failed retry also passes "Please Try Again" to fl.a before showing the
        // error layout.
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // isOnline is re-read here, so a connection regained since the last check is seen.
                MainActivity.this.isOnline = MainActivity.this.connectionDetector.a();
                if (MainActivity.this.isOnline) {
                    MainActivity.this.setStatusBarTheme(MainActivity.this.lightThemeEnabled);
                    MainActivity.this.errorLayout.setVisibility(View.INVISIBLE);
                    MainActivity.this.mainContent.setVisibility(View.VISIBLE);
                    // The same chain O0 starts: column preferences first, then the watchlist.
                    new LoadColumnPrefsTask().execute(new String[]{""});
                    return;
                }
                MainActivity.this.setStatusBarTheme(MainActivity.this.lightThemeEnabled);
                fl.a(MainActivity.this.w(), "Please Try Again", true);
                MainActivity.this.errorLayout.setVisibility(View.VISIBLE);
                MainActivity.this.mainContent.setVisibility(View.INVISIBLE);
            }
        });
        this.optionsListView.setAdapter(optionsAdapter);
        // The pen opens and closes the options sheet, and also leaves delete mode: boxes hidden,
        // boxes cleared, delete bar gone, selection emptied.
        this.penImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the sheet while it moves.
                InputMethodManager inputManager = (InputMethodManager) MainActivity.this.w().getSystemService("input_method");
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(MainActivity.this.searchBar.getWindowToken(), 0);
                }
                if (MainActivity.this.bottomSheetBehavior.h0() == 3) {
                    MainActivity.this.bottomSheetBehavior.E0(4);
                } else {
                    MainActivity.this.bottomSheetBehavior.E0(3);
                }
                // Hiding then unchecking covers only rows laid out in favoriteCompanyList, as the
                // walk visits child views only.
                MainActivity.this.untoggleCheckBoxes(MainActivity.this.favoriteCompanyList);
                MainActivity.this.uncheckCheckBoxes(MainActivity.this.favoriteCompanyList);
                MainActivity.this.deleteLinearLayout.setVisibility(View.GONE);
                MainActivity.this.selectedFinCodes.clear();
                MainActivity.this.removeFinCodes = "";
            }
        });
        // Each branch runs for its own position only. The sheet is moved to state 4 after any
        // item, and a Throwable from any branch is printed instead of crashing the click.
        this.optionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Positions follow menuOptions: 0 is Add Stocks, 1 is Delete, 2 is Rearrange
                    // Columns (EditColumns), 3 is Edit Columns (EditColumnPrefs) and 4 is the review.
                    if (position == 0) {
                        // performClick runs the search bar's own click listener, which clears the
                        // text and hides the header, before the keyboard is toggled.
                        MainActivity.this.searchBar.performClick();
                        InputMethodManager inputManager = (InputMethodManager) MainActivity.this.w().getSystemService("input_method");
                        if (inputManager != null) {
                            inputManager.toggleSoftInput(2, 0);
                        }
                    }
                    if (position == 1) {
                        // Delete mode is offered only when rows are loaded: boxes are first
                        // cleared, then shown with the fade, and the delete bar appears.
                        if (MainActivity.this.watchlistRows.size() > 0) {
                            MainActivity.this.uncheckCheckBoxes(MainActivity.this.favoriteCompanyList);
                            MainActivity.this.toggleCheckBoxes(MainActivity.this.favoriteCompanyList);
                            MainActivity.this.deleteLinearLayout.setVisibility(View.VISIBLE);

                        } else {
                            fl.a(MainActivity.this.w(), "Please add stocks to your Watchlist", true);
                        }
                    }
                    if (position == 2) {
                        Intent intent = new Intent(MainActivity.this.w(), EditColumns.class);
                        MainActivity.this.startActivity(intent);
                    }
                    if (position == 3) {
                        // Example: columnParams ["PBV", "ROE"] prints as "[PBV, ROE]" and is
                        // passed as "PBV, ROE", keeping the space after each comma.
                        String invertedString = MainActivity.this.columnParams.toString().replace("[", "").replace("]", "");
                        Intent intent2 = new Intent(MainActivity.this.w(), EditColumnPrefs.class);
                        intent2.putExtra("paramlist", invertedString);
                        MainActivity.this.startActivity(intent2);
                    }
                    if (position == 4) {
                        // The review needs at least one row, because openPortfolioReview starts
                        // its result screen only on the last row.
                        if (MainActivity.this.watchlistRows.size() > 0) {
                            MainActivity.this.openPortfolioReview();
                        } else {
                            fl.a(MainActivity.this.w(), "Please add stocks to your Watchlist", true);
                        }
                    }
                    MainActivity.this.bottomSheetBehavior.E0(4);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        // Applied to the options list once its adapter is set.
        cf.a(this.optionsListView);
        // The cross moves the sheet between the same two states as the pen, without touching
        // delete mode.
        this.cancelCross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActivity.this.bottomSheetBehavior.h0() == 3) {
                    MainActivity.this.bottomSheetBehavior.E0(4);
                } else {
                    MainActivity.this.bottomSheetBehavior.E0(3);
                }
            }
        });
        // Checks the connection first, then requires a selection, and only then asks for
        // confirmation. Each failure passes its own message to fl.a.
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainActivity.this.isOnline = MainActivity.this.connectionDetector.a();
                if (!MainActivity.this.isOnline) {
                    fl.a(MainActivity.this.w(), "Please check your internet connection", true);
                } else if (MainActivity.this.selectedFinCodes.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this.w());
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            // The same listener serves Yes and No. Only the -1 branch builds
                            // removeFinCodes and starts the delete, -2 just dismisses, and any
                            // other value does nothing.
                            if (which != -2) {
                                if (which == -1) {
                                    dialog.dismiss();
                                    // Example: selectedFinCodes ["100", "200"] prints as "[100,
                                    // 200]", loses its brackets and spaces to become "100,200",
                                    // and the comma is then encoded, giving "100%2C200" for the
                                    // query string.
                                    MainActivity.this.removeFinCodes = MainActivity.this.selectedFinCodes.toString();
                                    MainActivity.this.removeFinCodes = MainActivity.this.removeFinCodes.replace("[", "");
                                    MainActivity.this.removeFinCodes = MainActivity.this.removeFinCodes.replace("]", "");
                                    MainActivity.this.removeFinCodes = MainActivity.this.removeFinCodes.replace(" ", "");
                                    MainActivity.this.removeFinCodes = MainActivity.this.removeFinCodes.replace(",", "%2C");
                                    MainActivity.this.deleteLinearLayout.setVisibility(View.GONE);
                                    // The selection is not cleared here; DeleteFavouriteTask
                                    // clears it when it finishes.
                                    new DeleteFavouriteTask().execute(new String[0]);
                                    return;
                                }
                                return;
                            }
                            dialog.dismiss();
                        }
                    };
                    builder.setMessage("Are you sure you want to remove the selected stocks from your watchlist?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener);
                    builder.show();
                } else {
                    fl.a(MainActivity.this.w(), "Please select the stocks to delete", false);
                }
            }
        });
        // Leaves delete mode without sending anything: boxes hidden and cleared, bar gone,
        // selection and removeFinCodes emptied.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.untoggleCheckBoxes(MainActivity.this.favoriteCompanyList);
                MainActivity.this.uncheckCheckBoxes(MainActivity.this.favoriteCompanyList);
                MainActivity.this.deleteLinearLayout.setVisibility(View.GONE);
                MainActivity.this.selectedFinCodes.clear();
                MainActivity.this.removeFinCodes = "";
            }
        });
        // Ends delete mode and prepares a new search. setText("") fires afterTextChanged with
        // length 0, which may show the header again, so the hide calls after it must stay after it
        // for the header to end up hidden.
        this.searchBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainActivity.this.untoggleCheckBoxes(MainActivity.this.favoriteCompanyList);
                MainActivity.this.uncheckCheckBoxes(MainActivity.this.favoriteCompanyList);
                if (MainActivity.this.bottomSheetBehavior.h0() == 3) {
                    MainActivity.this.bottomSheetBehavior.E0(4);
                }
                MainActivity.this.deleteLinearLayout.setVisibility(View.GONE);
                MainActivity.this.selectedFinCodes.clear();
                MainActivity.this.removeFinCodes = "";
                MainActivity.this.searchBar.setSelected(true);
                MainActivity.this.searchBar.setCursorVisible(true);
                MainActivity.this.searchBar.setText("");
                MainActivity.this.headerLayout.setVisibility(View.INVISIBLE);
                MainActivity.this.headerScrollView.setVisibility(View.INVISIBLE);
                MainActivity.this.firstDivider.setVisibility(View.INVISIBLE);
                MainActivity.this.recordsFoundText.setVisibility(View.INVISIBLE);
            }
        });
        // A long press only clears the text and moves the sheet to state 4. The text watcher then
        // restores the header when the watchlist is not empty; delete mode is left as it is.
        this.searchBar.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View arg0) {
                MainActivity.this.searchBar.setCursorVisible(true);
                MainActivity.this.searchBar.setText("");
                if (MainActivity.this.bottomSheetBehavior.h0() == 3) {
                    MainActivity.this.bottomSheetBehavior.E0(4);
                }
                return true;
            }
        });
        // Below API 23 only the data list's scroll is copied to the header. From 23 on, each view
        // copies the other's X, and because scrolling to the position a view already has changes
        // nothing, the two listeners do not keep triggering each other.
        if (Build.VERSION.SDK_INT < 23) {
            this.favoriteChildScroll.getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            MainActivity.this.favoriteHeaderScroll.setScrollX(MainActivity.this.favoriteChildScroll.getScrollX());

                        }
                    });
        } else {
            this.favoriteHeaderScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    MainActivity.this.favoriteChildScroll.scrollTo(scrollX, 0);
                }
            });
            this.favoriteChildScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    MainActivity.this.favoriteHeaderScroll.scrollTo(scrollX, 0);
                }
            });
        }
        // Only afterTextChanged does any work. Lengths 1 and 2 leave the screen as it is; 3 or
        // more starts a search; 0 restores either the table or the empty-state text.
        this.searchBar.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // A new SearchCompanyTask starts on every change while the length is 3 or more.
                // Each task sets its own adapter when it finishes, so the list shows the last task
                // to finish, not necessarily the last one started.
                if (MainActivity.this.searchBar.getText().length() > 3 || MainActivity.this.searchBar.getText().length() == 3) {
                    MainActivity.this.companyListView.setVisibility(View.VISIBLE);
                    MainActivity.this.footerProgressBar.setVisibility(View.VISIBLE);
                    MainActivity.this.new SearchCompanyTask().execute(new String[0]);
                } else if (MainActivity.this.searchBar.getText().length() == 0) {
                    // With rows loaded, clearing the search shows the header and table again. With
                    // an empty watchlist, recordsFoundText is shown instead and the header stays
                    // hidden.
                    if (!MainActivity.this.watchlistEmpty) {
                        MainActivity.this.companyListView.setVisibility(View.GONE);
                        MainActivity.this.favoriteHeaderScroll.setVisibility(View.VISIBLE);
                        MainActivity.this.headerLayout.setVisibility(View.VISIBLE);
                        MainActivity.this.headerScrollView.setVisibility(View.VISIBLE);
                        MainActivity.this.firstDivider.setVisibility(View.VISIBLE);
                        MainActivity.this.footerProgressBar.setVisibility(View.GONE);
                        MainActivity.this.progressBar.setVisibility(View.INVISIBLE);
                        MainActivity.this.recordsFoundText.setVisibility(View.INVISIBLE);
                        return;
                    }
                    MainActivity.this.companyListView.setVisibility(View.GONE);
                    MainActivity.this.favoriteHeaderScroll.setVisibility(View.INVISIBLE);
                    MainActivity.this.footerProgressBar.setVisibility(View.GONE);
                    MainActivity.this.headerLayout.setVisibility(View.INVISIBLE);
                    MainActivity.this.firstDivider.setVisibility(View.INVISIBLE);
                    MainActivity.this.headerScrollView.setVisibility(View.INVISIBLE);
                    MainActivity.this.progressBar.setVisibility(View.INVISIBLE);
                    MainActivity.this.recordsFoundText.setVisibility(View.VISIBLE);
                }
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Sorts rows by "A" (ShortCode), ignoring case. While sortAscending is true the order is
        // reversed, for example "b", "a", "c" becomes c, b, a, and the header switches to the up
        // indicator. The next tap restores a to c.
        this.descriptionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.progressBar.setVisibility(View.VISIBLE);
                if (MainActivity.this.sortAscending) {
                    Comparator<Map<String, String>> comparator = new Comparator<Map<String, String>>() {
                        public int compare(Map<String, String> c1, Map<String, String> c2) {
                            // Casting a missing "A" value gives null and the call then throws;
                            // this comparator has no surrounding try, so such a row would end the
                            // click handler.
                            return ((String) c2.get("A")).compareToIgnoreCase((String) c1.get("A"));
                        }
                    };
                    Collections.sort(MainActivity.this.watchlistRows, comparator);
                    try {
                        // Before the first load with rows both adapters are null; the catch keeps
                        // that from ending the handler before the flag and header are updated.
                        MainActivity.this.dataAdapter.notifyDataSetChanged();
                        MainActivity.this.companyAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MainActivity.this.descriptionText.setText(largeSpannableStringUp);
                    MainActivity.this.sortAscending = false;
                    MainActivity.this.progressBar.setVisibility(View.GONE);
                } else {
                    Comparator<Map<String, String>> comparator2 = new Comparator<Map<String, String>>() {
                        public int compare(Map<String, String> c1, Map<String, String> c2) {
                            return ((String) c1.get("A")).compareToIgnoreCase((String) c2.get("A"));
                        }
                    };
                    Collections.sort(MainActivity.this.watchlistRows, comparator2);
                    try {
                        MainActivity.this.dataAdapter.notifyDataSetChanged();
                        MainActivity.this.companyAdapter.notifyDataSetChanged();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    MainActivity.this.descriptionText.setText(largeSpannableStringDown);
                    MainActivity.this.sortAscending = true;
                    MainActivity.this.progressBar.setVisibility(View.GONE);
                }
                // After sorting, boxes are unchecked but keep their visibility, the sheet moves to
                // state 4 and the delete bar is hidden.
                MainActivity.this.uncheckCheckBoxes(MainActivity.this.favoriteCompanyList);
                MainActivity.this.bottomSheetBehavior.E0(4);
                MainActivity.this.deleteLinearLayout.setVisibility(View.GONE);
                MainActivity.this.progressBar.setVisibility(View.GONE);
                MainActivity.this.requestGarbageCollection();
            }
        });
        // Each header click calls its own sortByColumn* wrapper, so a header always sorts by the
        // row key of its slot.
        this.firstYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnB(v);
            }
        });
        this.secondYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnC(v);
            }
        });
        this.thirdYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnD(v);
            }
        });
        this.fourthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnE(v);
            }
        });
        this.fifthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnF(v);
            }
        });
        this.sixthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnG(v);
            }
        });
        this.seventhYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnH(v);
            }
        });
        this.eighthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnI(v);
            }
        });
        this.ninthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnJ(v);
            }
        });
        this.tenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnK(v);
            }
        });
        this.eleventhYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnL(v);
            }
        });
        this.twelfthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnM(v);
            }
        });
        this.thirteenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnN(v);
            }
        });
        this.fourteenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnO(v);
            }
        });
        this.fifteenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnP(v);
            }
        });
        this.sixteenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnQ(v);
            }
        });
        this.seventeenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnR(v);
            }
        });
        this.eighteenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnS(v);
            }
        });
        this.nineteenthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnT(v);
            }
        });
        this.twentiethYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnU(v);
            }
        });
        this.twentyFirstYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnV(v);
            }
        });
        this.twentySecondYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnW(v);
            }
        });
        this.twentyThirdYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX(v);
            }
        });
        this.twentyFourthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX2(v);
            }
        });
        this.twentyFifthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX3(v);
            }
        });
        this.twentySixthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX4(v);
            }
        });
        this.twentySeventhYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX5(v);
            }
        });
        this.twentyEighthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX6(v);
            }
        });
        this.twentyNinthYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX7(v);
            }
        });
        this.thirtiethYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX8(v);
            }
        });
        this.thirtyFirstYearHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.sortByColumnX9(v);
            }
        });
        new ArrayList<>();
        // The two cancel images are the only way to hide the popups; the popups' own click
        // listeners below do nothing.
        this.cancelSuccessImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainActivity.this.orderCancelledPopup.setVisibility(View.GONE);
            }
        });
        this.cancelMarketClosedImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainActivity.this.marketClosedPopup.setVisibility(View.GONE);
            }
        });
        // Empty listeners make the popup backgrounds take the click, so taps do not reach the
        // views underneath.
        this.orderCancelledPopup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });
        this.marketClosedPopup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });
        return view;
    }

    /**
     * Each known item starts its screen, or calls j.a, and returns true to mark the item selected.
     * Any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_search:
                    startActivity(new Intent(w(), SearchCompany.class));
                    return true;
                case R.id.navigation_home:
                    Intent intentHome = new Intent(w(), HomeScreen.class);
                    MainActivity.this.startActivity(intentHome);
                    return true;
                case R.id.navigation_WhatsApp:
                    j.a(w());
                    return true;
                case R.id.navigation_profile:
                    startActivity(new Intent(w(), PricingPageEquityResearchCombo.class));
                    return true;
                case R.id.navigation_more:
                    startActivity(new Intent(w(), MoreActivity.class));
                    return true;
            }
            return false;
        }
    };

    /**
     * This walks the view tree depth first. A CheckBox flips between VISIBLE and GONE,
     * fading in when shown. Any other child throws ClassCastException on the cast and is searched
     * in turn if it is a ViewGroup; views that are neither are skipped by the inner catch. A
     * ListView only has child views for rows currently laid out, so off-screen rows are not
     * touched.
     */
    private void toggleCheckBoxes(ViewGroup checkBoxViewGroup) {
        // Holds the current child so the catch can still recurse into it after the cast fails.
        View v = null;
        for (int i = 0; i < checkBoxViewGroup.getChildCount(); i++) {
            try {
                v = checkBoxViewGroup.getChildAt(i);
                if (((CheckBox) v).getVisibility() == 0) {
                    ((CheckBox) v).setVisibility(View.GONE);
                } else {
                    ((CheckBox) v).startAnimation(this.fadeInAnimation);
                    ((CheckBox) v).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Not a check box: search its children
                if (v != null) {
                    // A child that is neither a CheckBox nor a ViewGroup throws here too, and the
                    // empty catch skips it.
                    try {
                        toggleCheckBoxes((ViewGroup) v);
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    /**
     * Hides every reachable CheckBox without the fade, using the same cast-then-recurse walk as
     * toggleCheckBoxes. The handlers call it before uncheckCheckBoxes so each visible row's box
     * ends up hidden and cleared.
     */
    private void untoggleCheckBoxes(ViewGroup viewGroup) {
        View v = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            try {
                v = viewGroup.getChildAt(i);
                ((CheckBox) v).setVisibility(View.GONE);
            } catch (Exception e) {
                if (v != null) {
                    try {
                        untoggleCheckBoxes((ViewGroup) v);
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Clears only the checked state and leaves visibility alone, so after a sort in delete mode
     * the boxes stay shown but empty. Like the other walks, it reaches only rows that are laid
     * out.
     */
    private void uncheckCheckBoxes(ViewGroup viewGroup) {
        View v = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            try {
                v = viewGroup.getChildAt(i);
                ((CheckBox) v).setChecked(false);
            } catch (Exception e) {
                if (v != null) {
                    try {
                        uncheckCheckBoxes((ViewGroup) v);
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    /**
     * Sets light colours on the same views darkTheme sets, so switching either way leaves no
     * themed view on the old palette. It needs every view field found in onCreateView, where it is
     * called only after all lookups.
     */
    private void lightTheme() {
        this.drawerLayout.setBackgroundColor(Q().getColor(R.color.white));
        this.errorLayout.setBackgroundColor(Q().getColor(R.color.white));
        this.errorText.setTextColor(Q().getColor(R.color.black));
        this.errorText2.setTextColor(Q().getColor(R.color.black));
        this.refreshButton.setTextColor(Q().getColor(R.color.white));
        this.refreshButton.setBackgroundColor(Q().getColor(R.color.black));
        this.mainContent.setBackgroundColor(Q().getColor(R.color.white));
        this.headerLayout.setBackgroundColor(Q().getColor(R.color.day_toolbar_color));
        this.favoriteHeaderScroll.setBackgroundColor(Q().getColor(R.color.day_toolbar_color));
        this.listViewLayout.setBackgroundColor(Q().getColor(R.color.white));
        this.firstDivider.setBackgroundColor(Color.parseColor("#dddddd"));
        this.secondDivider.setBackgroundColor(Color.parseColor("#dddddd"));
        this.companyListView.setBackgroundColor(Q().getColor(R.color.white));
        this.companyListView.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        this.companyListView.setDividerHeight(1);
        this.favoriteCompanyList.setBackgroundColor(Q().getColor(R.color.white));
        this.favoriteCompanyList.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        this.favoriteCompanyList.setDividerHeight(1);
        this.favoriteDataList.setBackgroundColor(Q().getColor(R.color.white));
        this.favoriteDataList.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        this.favoriteDataList.setDividerHeight(1);
        this.optionsListView.setBackgroundColor(Q().getColor(R.color.white));
        this.optionsListView.setDivider(new ColorDrawable(Color.parseColor("#ececec")));
        this.optionsListView.setDividerHeight(1);
        this.descriptionText.setBackgroundColor(Color.parseColor("#f1f1f1"));
        this.descriptionText.setTextColor(Color.parseColor("#6b6a6a"));
        // The item background comes from a colour resource. The text and icon tints come from
        // tintBottomNavigation, with blue for the checked item and dark grey for the others.
        this.bottomNavigationView.setItemBackgroundResource(R.color.bgBottomNavigation);
        tintBottomNavigation(this.bottomNavigationView, MainActivity.this.Q().getColor(R.color.blue_1),
                MainActivity.this.Q().getColor(R.color.dark_gray_1));
        this.optionRelativeLayout.setBackgroundColor(Color.parseColor("#f5811f"));
        this.optionText.setTextColor(Color.parseColor("#ffffff"));
        this.optionText.setBackgroundColor(Color.parseColor("#f5811f"));
        this.cancelCross.setTextColor(Color.parseColor("#ffffff"));
        this.cancelCross.setBackgroundColor(Color.parseColor("#f5811f"));
        this.searchBar.setTextColor(Q().getColor(R.color.black));
        this.searchBar.setHintTextColor(Color.parseColor("#808080"));
        this.deleteLinearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        this.bottomSheetView.setBackgroundColor(Color.parseColor("#ffffff"));
        this.bottomSheetParent.setBackgroundColor(Color.parseColor("#dddddd"));
        this.cancelCross.setTextColor(Color.parseColor("#ffffff"));
        bf.h(this.myfavVerticalScroll);
        this.cancelTitleText.setTextColor(Color.parseColor("#151c30"));
        this.marketClosedTitleText.setTextColor(Color.parseColor("#151c30"));
        this.cancelSuccessImage.setImageResource(R.drawable.baseline_cancel_black_48);
        this.cancelMarketClosedImage.setImageResource(R.drawable.baseline_cancel_black_48);
    }

    /**
     * Night colours for the same views as lightTheme. Several come from theme_night_* and
     * child_divider_night resources, the rest are literal hex colours.
     */
    private void darkTheme() {
        this.drawerLayout.setBackgroundColor(Q().getColor(R.color.black));
        this.errorLayout.setBackgroundColor(Q().getColor(R.color.black));
        this.errorText.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        this.errorText2.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        this.refreshButton.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        this.refreshButton.setBackgroundColor(Q().getColor(R.color.theme_night_background_primary));
        this.mainContent.setBackgroundColor(Q().getColor(R.color.theme_night_background_primary));
        this.headerLayout.setBackgroundColor(Q().getColor(R.color.theme_night_background_primary));
        this.favoriteHeaderScroll.setBackgroundColor(Q().getColor(R.color.theme_night_background_primary));
        this.firstDivider.setBackgroundColor(Q().getColor(R.color.child_divider_night));
        this.secondDivider.setBackgroundColor(Q().getColor(R.color.child_divider_night));
        this.descriptionText.setBackgroundColor(Color.parseColor("#191919"));
        this.descriptionText.setTextColor(Color.parseColor("#787878"));
        this.companyListView.setBackgroundColor(Q().getColor(R.color.black));
        this.companyListView.setDivider(new ColorDrawable(Q().getColor(R.color.child_divider_night)));
        this.companyListView.setDividerHeight(1);
        this.favoriteCompanyList.setBackgroundColor(Q().getColor(R.color.black));
        this.favoriteCompanyList.setDivider(new ColorDrawable(Q().getColor(R.color.child_divider_night)));
        this.favoriteCompanyList.setDividerHeight(1);
        this.favoriteDataList.setBackgroundColor(Q().getColor(R.color.black));
        this.favoriteDataList.setDivider(new ColorDrawable(Q().getColor(R.color.child_divider_night)));
        this.favoriteDataList.setDividerHeight(1);
        this.optionsListView.setBackgroundColor(Q().getColor(R.color.black));
        this.optionsListView.setDivider(new ColorDrawable(Q().getColor(R.color.child_divider_night)));
        this.optionsListView.setDividerHeight(1);
        this.bottomNavigationView.setItemBackgroundResource(R.color.bgBottomNavigation_night);
        tintBottomNavigation(this.bottomNavigationView, Q().getColor(R.color.bottom_nav_night_active),
                Q().getColor(R.color.bottom_nav_night_inactive));

        this.optionRelativeLayout.setBackgroundColor(Color.parseColor("#191919"));
        this.optionText.setTextColor(Color.parseColor("#aeaeae"));
        this.optionText.setBackgroundColor(Color.parseColor("#191919"));
        this.cancelCross.setTextColor(Color.parseColor("#aeaeae"));
        this.cancelCross.setBackgroundColor(Color.parseColor("#191919"));
        this.searchBar.setHintTextColor(Q().getColor(R.color.theme_night_text_primary));
        this.searchBar.setTextColor(Q().getColor(R.color.white));
        this.deleteLinearLayout.setBackgroundColor(Color.parseColor("#191919"));
        this.bottomSheetView.setBackgroundColor(Color.parseColor("#000000"));
        this.bottomSheetParent.setBackgroundColor(Color.parseColor("#000000"));
        this.listViewLayout.setBackgroundColor(Color.parseColor("#000000"));
        this.cancelCross.setTextColor(Color.parseColor("#ffffff"));
        i5.h(this.myfavVerticalScroll);
        this.cancelTitleText.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        this.marketClosedTitleText.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        this.cancelSuccessImage.setImageResource(R.drawable.baseline_cancel_white_48);
        this.cancelMarketClosedImage.setImageResource(R.drawable.baseline_cancel_white_48);
    }

    /**
     * True gives a white status bar, and on API 23 and later the decor view gets flag 8192. Below
     * 23 the white is immediately replaced with black, so a light theme there still has a black
     * bar. False sets black status and navigation bars and clears the flags to 0.
     */
    private void setStatusBarTheme(boolean themeMode) {
        if (themeMode) {
            int currentApi = Build.VERSION.SDK_INT;
            p().getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            if (currentApi >= 23) {
                p().getWindow().getDecorView().setSystemUiVisibility(8192);
            } else {
                p().getWindow().setStatusBarColor(Color.parseColor("#000000"));
            }
        } else {
            p().getWindow().setStatusBarColor(Color.parseColor("#000000"));
            p().getWindow().setNavigationBarColor(Q().getColor(R.color.black));
            p().getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Each sortByColumn* wrapper passes its header, its arrow and the row key of its slot: B to X
     * for slots 0 to 22, then X2 to X9 for slots 23 to 30. The View argument is unused.
     */
    private void sortByColumnB(View view) {
        sortList(this.firstYearHeader, this.arrowOne, "B");
    }

    private void sortByColumnC(View view) {
        sortList(this.secondYearHeader, this.arrowTwo, "C");
    }

    private void sortByColumnL(View view) {
        sortList(this.eleventhYearHeader, this.arrowEleven, "L");
    }

    private void sortByColumnM(View view) {
        sortList(this.twelfthYearHeader, this.arrowTwelve, "M");
    }

    private void sortByColumnN(View view) {
        sortList(this.thirteenthYearHeader, this.arrowThirteen, "N");
    }

    private void sortByColumnO(View view) {
        sortList(this.fourteenthYearHeader, this.arrowFourteen, "O");
    }

    private void sortByColumnP(View view) {
        sortList(this.fifteenthYearHeader, this.arrowFifteen, "P");
    }

    private void sortByColumnQ(View view) {
        sortList(this.sixteenthYearHeader, this.arrowSixteen, "Q");
    }

    private void sortByColumnR(View view) {
        sortList(this.seventeenthYearHeader, this.arrowSeventeen, "R");
    }

    private void sortByColumnS(View view) {
        sortList(this.eighteenthYearHeader, this.arrowEighteen, "S");
    }

    private void sortByColumnT(View view) {
        sortList(this.nineteenthYearHeader, this.arrowNineteen, "T");
    }

    private void sortByColumnU(View view) {
        sortList(this.twentiethYearHeader, this.arrowTwenty, "U");
    }

    private void sortByColumnD(View view) {
        sortList(this.thirdYearHeader, this.arrowThree, "D");
    }

    private void sortByColumnV(View view) {
        sortList(this.twentyFirstYearHeader, this.arrowTwentyOne, "V");
    }

    private void sortByColumnW(View view) {
        sortList(this.twentySecondYearHeader, this.arrowTwentyTwo, "W");
    }

    private void sortByColumnX(View view) {
        sortList(this.twentyThirdYearHeader, this.arrowTwentyThree, "X");
    }

    /**
     * Keys past X continue as X2, X3 and so on, matching the keys LoadWatchlistTask writes for
     * slots 23 onward.
     */
    private void sortByColumnX2(View view) {
        sortList(this.twentyFourthYearHeader, this.arrowTwentyFour, "X2");
    }

    private void sortByColumnX3(View view) {
        sortList(this.twentyFifthYearHeader, this.arrowTwentyFive, "X3");
    }

    private void sortByColumnX4(View view) {
        sortList(this.twentySixthYearHeader, this.arrowTwentySix, "X4");
    }

    private void sortByColumnX5(View view) {
        sortList(this.twentySeventhYearHeader, this.arrowTwentySeven, "X5");
    }

    private void sortByColumnX6(View view) {
        sortList(this.twentyEighthYearHeader, this.arrowTwentyEight, "X6");
    }

    private void sortByColumnX7(View view) {
        sortList(this.twentyNinthYearHeader, this.arrowTwentyNine, "X7");
    }

    private void sortByColumnX8(View view) {
        sortList(this.thirtiethYearHeader, this.arrowThirty, "X8");
    }

    private void sortByColumnE(View view) {
        sortList(this.fourthYearHeader, this.arrowFour, "E");
    }

    private void sortByColumnX9(View view) {
        sortList(this.thirtyFirstYearHeader, this.arrowThirtyOne, "X9");
    }

    private void sortByColumnF(View view) {
        sortList(this.fifthYearHeader, this.arrowFive, "F");
    }

    private void sortByColumnG(View view) {
        sortList(this.sixthYearHeader, this.arrowSix, "G");
    }

    private void sortByColumnH(View view) {
        sortList(this.seventhYearHeader, this.arrowSeven, "H");
    }

    private void sortByColumnI(View view) {
        sortList(this.eighthYearHeader, this.arrowEight, "I");
    }

    private void sortByColumnJ(View view) {
        sortList(this.ninthYearHeader, this.arrowNine, "J");
    }

    private void sortByColumnK(View view) {
        sortList(this.tenthYearHeader, this.arrowTen, "K");
    }

    /**
     * Sends one postStockReview request per row, collects a PortfolioReviewItem for each, and
     * starts PortfolioReviewResult once, on the last row. The requests are only queued, so the
     * screen opens without waiting for any reply. The caller guarantees at least one row.
     */
    private void openPortfolioReview() {
        ArrayList<PortfolioReviewItem> portfolioList = new ArrayList<>();
        int i = 0;
        this.currentIndex = 0;
        for (; i < this.watchlistRows.size(); i++) {
            this.currentIndex = i;
            // A row missing "A2" or "Z" would throw on contains below; these keys are written for
            // every row by LoadWatchlistTask.
            String scripCode = this.watchlistRows.get(i).get("A2");
            String stockName = this.watchlistRows.get(this.currentIndex).get("Z");
            String finCode = this.watchlistRows.get(this.currentIndex).get("Y");
            // Example: "A&B Ltd" becomes "A%26B Ltd", so a literal ampersand does not split the
            // review URL's query. The encoded name is also what goes into the review list.
            if (stockName.contains("&")) {
                stockName = stockName.replace("&", "%26");
            }
            // Any scrip code containing "N/A" is sent as "0"; every other value is sent unchanged.
            String compCode = scripCode.contains("N/A") ? "0" : scripCode;
            portfolioList.add(new PortfolioReviewItem(stockName, "0"));
            // Every row is sent with the same date, formatted as yyyy-MM-dd in the US locale,
            // along with "0" and "True".
            postStockReview(new SimpleDateFormat("yyyy-MM-dd",
                            Locale.US).format(new Date()), "0", compCode, stockName, finCode, "True");
            // Comparing with the last index starts the result screen exactly once, after every
            // item has been added.
            if (this.currentIndex == this.watchlistRows.size() - 1) {
                Intent intent = new Intent(w(), PortfolioReviewResult.class);
                intent.putExtra("CompanyList",portfolioList);
                startActivity(intent);
            }
        }
    }

    /**
     * Sorts watchlistRows in place by the row key colName. Columns whose header contains "Trend"
     * compare as text ignoring case; all others parse both values as doubles. It then sets this
     * column's arrow, flips sortAscending and ends delete mode.
     */
    private void sortList(TextView colHeader, TextView arrow, String colName) {
        this.progressBar.setVisibility(View.VISIBLE);
        // Replaces the spanned Company header with plain text, so the company indicator disappears
        // until the Company header is tapped again.
        this.descriptionText.setText("Company");
        // All 31 arrows are cleared first so only the column just sorted shows an indicator.
        this.arrowOne.setText("");
        this.arrowTwo.setText("");
        this.arrowThree.setText("");
        this.arrowFour.setText("");
        this.arrowFive.setText("");
        this.arrowSix.setText("");
        this.arrowSeven.setText("");
        this.arrowEight.setText("");
        this.arrowNine.setText("");
        this.arrowTen.setText("");
        this.arrowEleven.setText("");
        this.arrowTwelve.setText("");
        this.arrowThirteen.setText("");
        this.arrowFourteen.setText("");
        this.arrowFifteen.setText("");
        this.arrowSixteen.setText("");
        this.arrowSeventeen.setText("");
        this.arrowEighteen.setText("");
        this.arrowNineteen.setText("");
        this.arrowTwenty.setText("");
        this.arrowTwentyOne.setText("");
        this.arrowTwentyTwo.setText("");
        this.arrowTwentyThree.setText("");
        this.arrowTwentyFour.setText("");
        this.arrowTwentyFive.setText("");
        this.arrowTwentySix.setText("");
        this.arrowTwentySeven.setText("");
        this.arrowTwentyEight.setText("");
        this.arrowTwentyNine.setText("");
        this.arrowThirty.setText("");
        this.arrowThirtyOne.setText("");
        // Trend columns hold text, all other columns are compared as numbers ("N/A" counts as 0)
        final boolean finalName = !colHeader.getText().toString().contains("Trend");
        // Example with sortAscending true and values "12", "N/A", "5", "-2": N/A is compared as 0
        // and larger values go first, giving 12, 5, N/A, -2. The other branch gives -2, N/A, 5,
        // 12.
        if (sortAscending) {
            Comparator<Map<String, String>> comparator = new Comparator<Map<String, String>>() {
                public int compare(Map<String, String> c1, Map<String, String> c2) {
                    if (finalName) {
                        // When c2 is N/A and c1 is not, c2 counts as 0. With c1 "5", compare(0, 5)
                        // is negative, so "5" is placed before the N/A row.
                        if (c2.get(colName).equals("N/A") && !c1.get(colName).equals("N/A")) {
                            return Double.compare(Double.parseDouble("0"), Double.parseDouble(c1.get(colName)));
                        }
                        if (c1.get(colName).equals("N/A") && !c2.get(colName).equals("N/A")) {
                            return Double.compare(Double.parseDouble(c2.get(colName)), Double.parseDouble("0"));
                        }
                        if (c1.get(colName).equals("N/A") && c2.get(colName).equals("N/A")) {
                            return Double.compare(Double.parseDouble("0"), Double.parseDouble("0"));
                        }
                        // Arguments are reversed (c2, c1), which is what puts larger values first
                        // in this branch.
                        return Double.compare(Double.parseDouble(c2.get(colName)), Double.parseDouble(c1.get(colName)));
                    }
                    // Text columns, for example a "Long\nTrend" header, compare in reverse
                    // alphabetical order in this branch.
                    return ((String) c2.get(colName)).compareToIgnoreCase((String) c1.get(colName));
                }
            };
            // A value that is not a number and not "N/A", for example "12%", makes parseDouble
            // throw. The exception is printed here, but the arrow and flag below are still
            // updated.
            try {
                Collections.sort(this.watchlistRows, comparator);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null adapters before the first load with rows end up here, and the exception is only
            // printed.
            try {
                this.dataAdapter.notifyDataSetChanged();
                this.companyAdapter.notifyDataSetChanged();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            arrow.setText(Q().getString(R.string.UpIndicator));
            sortAscending = false;
        } else {
            Comparator<Map<String, String>> comparator2 = new Comparator<Map<String, String>>() {
                public int compare(Map<String, String> c1, Map<String, String> c2) {
                    if (finalName) {
                        if (c1.get(colName).equals("N/A") && !c2.get(colName).equals("N/A")) {
                            return Double.compare(Double.parseDouble("0"), Double.parseDouble(c2.get(colName)));
                        }
                        if (c2.get(colName).equals("N/A") && !c1.get(colName).equals("N/A")) {
                            return Double.compare(Double.parseDouble(c1.get(colName)), Double.parseDouble("0"));
                        }
                        if (c2.get(colName).equals("N/A") && c1.get(colName).equals("N/A")) {
                            return Double.compare(Double.parseDouble("0"), Double.parseDouble("0"));
                        }
                        // The arguments are in natural order here, so smaller values come first.
                        return Double.compare(Double.parseDouble(c1.get(colName)), Double.parseDouble(c2.get(colName)));
                    }
                    return ((String) c1.get(colName)).compareToIgnoreCase((String) c2.get(colName));
                }
            };
            try {
                Collections.sort(this.watchlistRows, comparator2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.dataAdapter.notifyDataSetChanged();
                this.companyAdapter.notifyDataSetChanged();
            } catch (Exception e22) {
                e22.printStackTrace();
            }
            arrow.setText(Q().getString(R.string.DownIndicator));
            sortAscending = true;
        }
        // Only the checked state is reset; boxes shown in delete mode stay visible while the
        // delete bar is hidden below.
        uncheckCheckBoxes(this.favoriteCompanyList);
        this.progressBar.setVisibility(View.GONE);
        if (this.bottomSheetBehavior.h0() == 3) {
            this.bottomSheetBehavior.E0(4);
        }
        this.deleteLinearLayout.setVisibility(View.GONE);
        requestGarbageCollection();
    }

    /**
     * Before the first non-empty load both adapters are null and the first call throws. The catch
     * prints it so the task calling this can carry on.
     */
    private void notifyWatchlistAdapters() {
        try {
            this.dataAdapter.notifyDataSetChanged();
            this.companyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks the runtime to finalize and collect; the calls return nothing used here. Called
     * after each sort and in O0.
     */
    public void requestGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * First step of every reload. It clears rows, column lists, slots and arrows, fetches the
     * member's column preference list, and fills columnNames, columnParams and the slots. It
     * starts LoadWatchlistTask only when at least one column came back.
     */
    public class LoadColumnPrefsTask extends AsyncTask<String, String, String> {
        String result = "";

        public LoadColumnPrefsTask() {
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            // Rows are cleared before the column slots change, so the adapters never draw old rows
            // with new column settings.
            MainActivity.this.watchlistRows.clear();
            MainActivity.this.notifyWatchlistAdapters();
            MainActivity.this.columnNames.clear();
            MainActivity.this.columnParams.clear();
            // Every slot is reset, because LoadWatchlistTask and the header pass treat any
            // non-empty slot as present. A stale name would add a cell and header that the new
            // preferences do not have.
            MainActivity.this.columnName0 = "";
            MainActivity.this.columnName1 = "";
            MainActivity.this.columnName2 = "";
            MainActivity.this.columnName3 = "";
            MainActivity.this.columnName4 = "";
            MainActivity.this.columnName5 = "";
            MainActivity.this.columnName6 = "";
            MainActivity.this.columnName7 = "";
            MainActivity.this.columnName8 = "";
            MainActivity.this.columnName9 = "";
            MainActivity.this.columnName10 = "";
            MainActivity.this.columnName11 = "";
            MainActivity.this.columnName12 = "";
            MainActivity.this.columnName13 = "";
            MainActivity.this.columnName14 = "";
            MainActivity.this.columnName15 = "";
            MainActivity.this.columnName16 = "";
            MainActivity.this.columnName17 = "";
            MainActivity.this.columnName18 = "";
            MainActivity.this.columnName19 = "";
            MainActivity.this.columnName20 = "";
            MainActivity.this.columnName21 = "";
            MainActivity.this.columnName22 = "";
            MainActivity.this.columnName23 = "";
            MainActivity.this.columnName24 = "";
            MainActivity.this.columnName25 = "";
            MainActivity.this.columnName26 = "";
            MainActivity.this.insertedPriceColumn = "";
            MainActivity.this.columnName27 = "";
            MainActivity.this.columnName28 = "";
            MainActivity.this.columnName29= "";
            MainActivity.this.columnName30 = "";
            MainActivity.this.insertedPriceIndex = "";
            MainActivity.this.arrowOne.setText("");
            MainActivity.this.arrowTwo.setText("");
            MainActivity.this.arrowThree.setText("");
            MainActivity.this.arrowFour.setText("");
            MainActivity.this.arrowFive.setText("");
            MainActivity.this.arrowSix.setText("");
            MainActivity.this.arrowSeven.setText("");
            MainActivity.this.arrowEight.setText("");
            MainActivity.this.arrowNine.setText("");
            MainActivity.this.arrowTen.setText("");
            MainActivity.this.arrowEleven.setText("");
            MainActivity.this.arrowTwelve.setText("");
            MainActivity.this.arrowThirteen.setText("");
            MainActivity.this.arrowFourteen.setText("");
            MainActivity.this.arrowFifteen.setText("");
            MainActivity.this.arrowSixteen.setText("");
            MainActivity.this.arrowSeventeen.setText("");
            MainActivity.this.arrowEighteen.setText("");
            MainActivity.this.arrowNineteen.setText("");
            MainActivity.this.arrowTwenty.setText("");
            MainActivity.this.arrowTwentyOne.setText("");
            MainActivity.this.arrowTwentyTwo.setText("");
            MainActivity.this.arrowTwentyThree.setText("");
            MainActivity.this.arrowTwentyFour.setText("");
            MainActivity.this.arrowTwentyFive.setText("");
            MainActivity.this.arrowTwentySix.setText("");
            MainActivity.this.arrowTwentySeven.setText("");
            MainActivity.this.arrowTwentyEight.setText("");
            MainActivity.this.arrowTwentyNine.setText("");
            MainActivity.this.arrowThirty.setText("");
            MainActivity.this.arrowThirtyOne.setText("");
            // The header and table hide while loading; LoadWatchlistTask shows them again only if
            // rows arrive.
            MainActivity.this.progressBar.setVisibility(View.VISIBLE);
            MainActivity.this.favoriteHeaderScroll.setVisibility(View.INVISIBLE);
            MainActivity.this.headerLayout.setVisibility(View.INVISIBLE);
            MainActivity.this.headerScrollView.setVisibility(View.INVISIBLE);
            MainActivity.this.firstDivider.setVisibility(View.INVISIBLE);
            MainActivity.this.recordsFoundText.setVisibility(View.INVISIBLE);
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... strings) {
            // With no memberId the task returns before setting columnsEmpty, so onPostExecute acts
            // on whatever value columnsEmpty held before.
            if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
                d.b(MainActivity.this.w());
                return this.result;
            }
            // The base URL is read from j10 under WATCHLIST_COL_PREF_VIEW_NEW and the memberId is
            // appended directly.
            String columnPrefUrl = new j10(MainActivity.this.w()).a("WATCHLIST_COL_PREF_VIEW_NEW", "");
            Log.d("watchList====>", columnPrefUrl + ActivityOnce.memberId);
            String response = new oc().b(columnPrefUrl + ActivityOnce.memberId);
            if (response != null) {
                try {
                    JSONArray rows = new JSONObject(response).getJSONArray("data");
                    // r walks the server array; i counts only kept entries, so it becomes the slot
                    // number and the position in columnNames.
                    for (int r = 0, i = 0; r < rows.length(); r++) {
                        JSONObject c = rows.getJSONObject(r);
                        String columnName = c.getString("Column");
                        // InsertedDate entries are dropped from both lists, and i does not count
                        // them. So slot N follows the position in columnNames, not the position
                        // in the server's array.
                        if (!columnName.equalsIgnoreCase("InsertedDate") && columnName != "InsertedDate") {
                            // Example: server columns [NetSales, InsertedDate, PBV, InsertedPrice]
                            // give columnName0 NetSales, columnName1 PBV and columnName2
                            // InsertedPrice. Names past position 30 still join both lists but get
                            // no slot, so no cell or header.
                            if (i == 0) {
                                MainActivity.this.columnName0 = c.getString("Column");
                            }
                            if (i == 1) {
                                MainActivity.this.columnName1 = c.getString("Column");
                            }
                            if (i == 2) {
                                MainActivity.this.columnName2 = c.getString("Column");
                            }
                            if (i == 3) {
                                MainActivity.this.columnName3 = c.getString("Column");
                            }
                            if (i == 4) {
                                MainActivity.this.columnName4 = c.getString("Column");
                            }
                            if (i == 5) {
                                MainActivity.this.columnName5 = c.getString("Column");
                            }
                            if (i == 6) {
                                MainActivity.this.columnName6 = c.getString("Column");
                            }
                            if (i == 7) {
                                MainActivity.this.columnName7 = c.getString("Column");
                            }
                            if (i == 8) {
                                MainActivity.this.columnName8 = c.getString("Column");
                            }
                            if (i == 9) {
                                MainActivity.this.columnName9 = c.getString("Column");
                            }
                            if (i == 10) {
                                MainActivity.this.columnName10 = c.getString("Column");
                            }
                            if (i == 11) {
                                MainActivity.this.columnName11 = c.getString("Column");
                            }
                            if (i == 12) {
                                MainActivity.this.columnName12 = c.getString("Column");
                            }
                            if (i == 13) {
                                MainActivity.this.columnName13 = c.getString("Column");
                            }
                            if (i == 14) {
                                MainActivity.this.columnName14 = c.getString("Column");
                            }
                            if (i == 15) {
                                MainActivity.this.columnName15 = c.getString("Column");
                            }
                            if (i == 16) {
                                MainActivity.this.columnName16 = c.getString("Column");
                            }
                            if (i == 17) {
                                MainActivity.this.columnName17 = c.getString("Column");
                            }
                            if (i == 18) {
                                MainActivity.this.columnName18 = c.getString("Column");
                            }
                            if (i == 19) {
                                MainActivity.this.columnName19 = c.getString("Column");
                            }
                            if (i == 20) {
                                MainActivity.this.columnName20 = c.getString("Column");
                            }
                            if (i == 21) {
                                MainActivity.this.columnName21 = c.getString("Column");
                            }
                            if (i == 22) {
                                MainActivity.this.columnName22 = c.getString("Column");
                            }
                            if (i == 23) {
                                MainActivity.this.columnName23 = c.getString("Column");
                            }
                            if (i == 24) {
                                MainActivity.this.columnName24 = c.getString("Column");
                            }
                            if (i == 25) {
                                MainActivity.this.columnName25 = c.getString("Column");
                            }
                            if (i == 26) {
                                MainActivity.this.columnName26 = c.getString("Column");
                            }
                            // Position 26 is written twice with the same value, so the second
                            // write changes nothing.
                            if (i == 26) {
                                MainActivity.this.columnName26 = c.getString("Column");
                            }
                            if (i == 27) {
                                MainActivity.this.columnName27 = c.getString("Column");
                            }
                            if (i == 28) {
                                MainActivity.this.columnName28 = c.getString("Column");
                            }
                            if (i == 29) {
                                MainActivity.this.columnName29 = c.getString("Column");
                            }
                            if (i == 30) {
                                MainActivity.this.columnName30 = c.getString("Column");
                            }
                            // InsertedPrice is added to both lists like any other column, but it
                            // also records its name and its position in columnNames. insertedPriceIndex
                            // goes to dataAdapter. A non-empty insertedPriceColumn makes
                            // LoadWatchlistTask store a formatted "InsertedPrice" cell for each
                            // row.
                            if (!c.getString("Column").equalsIgnoreCase("InsertedPrice") && c.getString("Column") != "InsertedPrice") {
                                MainActivity.this.columnNames.add(c.getString("Column"));
                                MainActivity.this.columnParams.add(c.getString("Column"));
                            } else {
                                MainActivity.this.insertedPriceColumn = c.getString("Column");
                                MainActivity.this.insertedPriceIndex = String.valueOf(i);
                                MainActivity.this.columnNames.add(c.getString("Column"));
                                MainActivity.this.columnParams.add(c.getString("Column"));
                            }
                            // Incremented only for kept entries, after the name is appended, so
                            // the slot just filled and the list index always agree.
                            i++;
                        }
                    }
                    // columnsEmpty is true for no kept columns, a parse failure or a null
                    // response; any of these stops the chain in onPostExecute.
                    if (MainActivity.this.columnNames.size() > 0) {
                        MainActivity.this.columnsEmpty = false;
                    } else {
                        MainActivity.this.columnsEmpty = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MainActivity.this.columnsEmpty = true;
                }
            } else {
                MainActivity.this.columnsEmpty = true;
            }

            return this.result;
        }

        /**
         * Runs on the main thread, so it can start the next task or change views directly.
         */
        @Override // android.os.AsyncTask
        public void onPostExecute(String result2) {
            // The watchlist is fetched only when at least one column came back. Otherwise the
            // progress bar is hidden and recordsFoundText is shown, with the header left hidden.
            if (!MainActivity.this.columnsEmpty) {
                new LoadWatchlistTask().execute(new String[0]);
            } else {
                MainActivity.this.progressBar.setVisibility(View.INVISIBLE);
                MainActivity.this.recordsFoundText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Second step of the reload. It fetches the member's rows, copies each row's fixed fields and
     * the value of each present slot into a map, swaps the maps into watchlistRows, builds both
     * adapters, relabels the column names and shows only the headers whose slots are filled.
     */
    public class LoadWatchlistTask extends AsyncTask<String, String, String> {
        String result = "";
        /**
         * Rows are gathered here off the main thread and moved into watchlistRows only in
         * onPostExecute, so the list the adapters read changes only on the main thread.
         */
        ArrayList<Map<String, String>> rowsLoaded = new ArrayList<>();

        public LoadWatchlistTask() {
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            MainActivity.this.watchlistRows.clear();
            MainActivity.this.notifyWatchlistAdapters();
            MainActivity.this.progressBar.setVisibility(View.VISIBLE);
            MainActivity.this.favoriteHeaderScroll.setVisibility(View.INVISIBLE);
            MainActivity.this.headerLayout.setVisibility(View.INVISIBLE);
            MainActivity.this.headerScrollView.setVisibility(View.INVISIBLE);
            MainActivity.this.firstDivider.setVisibility(View.INVISIBLE);
            MainActivity.this.recordsFoundText.setVisibility(View.INVISIBLE);
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... strings) {
            // As in LoadColumnPrefsTask, the early return leaves watchlistEmpty at its previous
            // value.
            if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
                d.b(MainActivity.this.w());
                return this.result;
            }
            new j10(MainActivity.this.w());
            // The request goes to a fixed URL with the memberId as cid; the j10 object built just
            // above is not used.
            String watchlistUrl = "https://service.example/Webservices/android/index.aspx?action=view&activity=watchlistv1&cid=" + ActivityOnce.memberId + "&BrokerName=NA";
            String response = new oc().b(watchlistUrl);
            Log.d("watchList====>3", watchlistUrl + ActivityOnce.memberId);
            if (response != null) {
                try {
                    // A missing "data" array or a row missing any fixed key or present column
                    // throws JSONException. That marks the watchlist empty even if some rows were
                    // already collected.
                    JSONArray rows = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject c = rows.getJSONObject(i);
                        Map<String, String> stock = new HashMap<>();
                        // These fixed keys are written for every row; openPortfolioReview and the
                        // company sort rely on "A", "A2", "Y" and "Z" being present.
                        stock.put("A", c.getString("ShortCode"));
                        stock.put("Y", c.getString("Fincode"));
                        stock.put("Z", c.getString("Company"));
                        stock.put("A1", c.getString("Ind_Code"));
                        stock.put("A2", c.getString("Scripcode"));
                        stock.put("TradeExchange", c.getString("TradeExchange"));
                        // A slot adds its cell only when filled, and reads the JSON key at the
                        // same position in columnNames. Slot 0 becomes key B, slot 1 becomes C,
                        // and so on up to X5 for slot 26.
                        if (MainActivity.this.columnName0.length() > 0) {
                            stock.put("B", c.getString((String) MainActivity.this.columnNames.get(0)));
                        }
                        if (MainActivity.this.columnName1.length() > 0) {
                            stock.put("C", c.getString((String) MainActivity.this.columnNames.get(1)));
                        }
                        if (MainActivity.this.columnName2.length() > 0) {
                            stock.put("D", c.getString((String) MainActivity.this.columnNames.get(2)));
                        }
                        if (MainActivity.this.columnName3.length() > 0) {
                            stock.put("E", c.getString((String) MainActivity.this.columnNames.get(3)));
                        }
                        if (MainActivity.this.columnName4.length() > 0) {
                            stock.put("F", c.getString((String) MainActivity.this.columnNames.get(4)));
                        }
                        if (MainActivity.this.columnName5.length() > 0) {
                            stock.put("G", c.getString((String) MainActivity.this.columnNames.get(5)));
                        }
                        if (MainActivity.this.columnName6.length() > 0) {
                            stock.put("H", c.getString((String) MainActivity.this.columnNames.get(6)));
                        }
                        if (MainActivity.this.columnName7.length() > 0) {
                            stock.put("I", c.getString((String) MainActivity.this.columnNames.get(7)));
                        }
                        if (MainActivity.this.columnName8.length() > 0) {
                            stock.put("J", c.getString((String) MainActivity.this.columnNames.get(8)));
                        }
                        if (MainActivity.this.columnName9.length() > 0) {
                            stock.put("K", c.getString((String) MainActivity.this.columnNames.get(9)));
                        }
                        if (MainActivity.this.columnName10.length() > 0) {
                            stock.put("L", c.getString((String) MainActivity.this.columnNames.get(10)));
                        }
                        if (MainActivity.this.columnName11.length() > 0) {
                            stock.put("M", c.getString((String) MainActivity.this.columnNames.get(11)));
                        }
                        if (MainActivity.this.columnName12.length() > 0) {
                            stock.put("N", c.getString((String) MainActivity.this.columnNames.get(12)));
                        }
                        if (MainActivity.this.columnName13.length() > 0) {
                            stock.put("O", c.getString((String) MainActivity.this.columnNames.get(13)));
                        }
                        if (MainActivity.this.columnName14.length() > 0) {
                            stock.put("P", c.getString((String) MainActivity.this.columnNames.get(14)));
                        }
                        if (MainActivity.this.columnName15.length() > 0) {
                            stock.put("Q", c.getString((String) MainActivity.this.columnNames.get(15)));
                        }
                        if (MainActivity.this.columnName16.length() > 0) {
                            stock.put("R", c.getString((String) MainActivity.this.columnNames.get(16)));
                        }
                        if (MainActivity.this.columnName17.length() > 0) {
                            stock.put("S", c.getString((String) MainActivity.this.columnNames.get(17)));
                        }
                        if (MainActivity.this.columnName18.length() > 0) {
                            stock.put("T", c.getString((String) MainActivity.this.columnNames.get(18)));
                        }
                        if (MainActivity.this.columnName19.length() > 0) {
                            stock.put("U", c.getString((String) MainActivity.this.columnNames.get(19)));
                        }
                        if (MainActivity.this.columnName20.length() > 0) {
                            stock.put("V", c.getString((String) MainActivity.this.columnNames.get(20)));
                        }
                        if (MainActivity.this.columnName21.length() > 0) {
                            stock.put("W", c.getString((String) MainActivity.this.columnNames.get(21)));
                        }
                        if (MainActivity.this.columnName22.length() > 0) {
                            stock.put("X", c.getString((String) MainActivity.this.columnNames.get(22)));
                        }
                        if (MainActivity.this.columnName23.length() > 0) {
                            stock.put("X2", c.getString((String) MainActivity.this.columnNames.get(23)));
                        }
                        if (MainActivity.this.columnName24.length() > 0) {
                            stock.put("X3", c.getString((String) MainActivity.this.columnNames.get(24)));
                        }
                        if (MainActivity.this.columnName25.length() > 0) {
                            stock.put("X4", c.getString((String) MainActivity.this.columnNames.get(25)));
                        }
                        if (MainActivity.this.columnName26.length() > 0) {
                            stock.put("X5", c.getString((String) MainActivity.this.columnNames.get(26)));
                        }
                        // With an InsertedPrice column, each row also gets a separate
                        // "InsertedPrice" cell: the price, formatted, then a newline and the row's
                        // InsertedDate. The raw value also sits under the slot key the column
                        // occupies.
                        if (MainActivity.this.insertedPriceColumn.length() > 0) {
                            // DecimalFormat groups by its last interval, three digits here, so
                            // 1234567.891 formats as "1,234,567.89" and 1234.5 as "1,234.50".
                            NumberFormat formatter = new DecimalFormat("##,##,##0.00");
                            String InsertedValue;
                            try {
                                InsertedValue = formatter.format(Double.parseDouble(c.getString("InsertedPrice")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                InsertedValue = c.getString("InsertedPrice");
                            }
                            String InsertedDate = "\n" + c.getString("InsertedDate");
                            stock.put("InsertedPrice", InsertedValue + InsertedDate);
                        }
                        // Slots 27 to 30 use keys X6 to X9, again reading the name at the same
                        // position in columnNames.
                        if (MainActivity.this.columnName27.length() > 0) {
                            stock.put("X6", c.getString((String) MainActivity.this.columnNames.get(27)));
                        }
                        if (MainActivity.this.columnName28.length() > 0) {
                            stock.put("X7", c.getString((String) MainActivity.this.columnNames.get(28)));
                        }
                        if (MainActivity.this.columnName29.length() > 0) {
                            stock.put("X8", c.getString((String) MainActivity.this.columnNames.get(29)));
                        }
                        if (MainActivity.this.columnName30.length() > 0) {
                            stock.put("X9", c.getString((String) MainActivity.this.columnNames.get(30)));
                        }
                        this.rowsLoaded.add(stock);
                    }
                    // An empty array gives watchlistEmpty true, so onPostExecute shows
                    // recordsFoundText instead of the table.
                    if (this.rowsLoaded.size() > 0) {
                        MainActivity.this.watchlistEmpty = false;
                    } else {
                        MainActivity.this.watchlistEmpty = true;
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    MainActivity.this.watchlistEmpty = true;
                }
            } else {
                MainActivity.this.watchlistEmpty = true;
            }
            return this.result;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String result2) {
            // Cleared again here, because the list could have changed since onPreExecute ran.
            MainActivity.this.watchlistRows.clear();
            MainActivity.this.watchlistRows.addAll(this.rowsLoaded);
            MainActivity.this.notifyWatchlistAdapters();
            // Adapters are built only when rows exist. An empty result leaves the previous
            // adapters attached to the now-empty list.
            if (!MainActivity.this.watchlistEmpty) {
                // Both adapters share watchlistRows, which keeps the company column and data rows
                // in the same order after a sort. k3 also gets the raw column names and the
                // InsertedPrice position as a string.
                MainActivity.this.companyAdapter = new h3(MainActivity.this.w(), MainActivity.this.watchlistRows);
                MainActivity.this.dataAdapter = new k3(MainActivity.this.w(), MainActivity.this.watchlistRows, MainActivity.this.columnParams, MainActivity.this.insertedPriceIndex);
                MainActivity.this.favoriteDataList.setAdapter(MainActivity.this.dataAdapter);
                MainActivity.this.favoriteCompanyList.setAdapter(MainActivity.this.companyAdapter);
                Log.d("prolist===>", String.valueOf(MainActivity.this.watchlistRows.size()));
                // Relabels columnNames for the headers after the JSON reads are done; columnParams
                // keeps the raw names. Example: "NetSalesGrowth" becomes "Net Sales\nGrowth %" and
                // "Trend" becomes "Long\nTrend", whose "Trend" text later makes sortList compare
                // that column as text.
                for (int i = 0; i < MainActivity.this.columnNames.size(); i++) {
                    String currentColumn = MainActivity.this.columnNames.get(i);
                    // Only this name is relabeled through currentColumn, which turns
                    // "Asset_Turnover_Ratio" into "Asset Turnover Ratio"; the later checks then
                    // see the relabeled text.
                    if (currentColumn.equalsIgnoreCase("Asset_Turnover_Ratio")) {
                        currentColumn = currentColumn.replace("_", " ");
                        MainActivity.this.columnNames.set(i, currentColumn);
                    }
                    if (currentColumn.equalsIgnoreCase("NetSalesGrowth")) {
                        MainActivity.this.columnNames.set(i, "Net Sales\nGrowth %");
                    }
                    if (currentColumn.equalsIgnoreCase("NetSales")) {
                        MainActivity.this.columnNames.set(i, "Net\nSales");
                    }
                    if (currentColumn.equalsIgnoreCase("PATGrowth")) {
                        MainActivity.this.columnNames.set(i, "PAT\nGrowth %");
                    }
                    if (currentColumn.equalsIgnoreCase("ROE")) {
                        MainActivity.this.columnNames.set(i, "ROE %");
                    }
                    if (currentColumn.equalsIgnoreCase("ROCE")) {
                        MainActivity.this.columnNames.set(i, "ROCE %");
                    }
                    if (currentColumn.equalsIgnoreCase("EBITDA_Margin")) {
                        MainActivity.this.columnNames.set(i, "EBITDA\nMargin %");
                    }
                    if (currentColumn.equalsIgnoreCase("Debt_Equity")) {
                        MainActivity.this.columnNames.set(i, "Debt/ \nEquity");
                    }
                    if (currentColumn.equalsIgnoreCase("EV_EBIDTA")) {
                        MainActivity.this.columnNames.set(i, "EV/ \nEBIDTA");
                    }
                    if (currentColumn.equalsIgnoreCase("PBV")) {
                        MainActivity.this.columnNames.set(i, "P/BV");
                    }
                    if (currentColumn.equalsIgnoreCase("Mcap_Sales")) {
                        MainActivity.this.columnNames.set(i, "MCap/ \nSales");
                    }
                    if (currentColumn.equalsIgnoreCase("PromoterHolding")) {
                        MainActivity.this.columnNames.set(i, "Promoter\nHolding %");
                    }
                    if (currentColumn.equalsIgnoreCase("Trend")) {
                        MainActivity.this.columnNames.set(i, "Long\nTrend");
                    }
                    if (currentColumn.equalsIgnoreCase("ShortTrend")) {
                        MainActivity.this.columnNames.set(i, "Short\nTrend");
                    }
                    if (currentColumn.equalsIgnoreCase("MidTrend")) {
                        MainActivity.this.columnNames.set(i, "Mid\nTrend");
                    }

                    if (currentColumn.equalsIgnoreCase("High")) {
                        MainActivity.this.columnNames.set(i, "52 Week\nHigh");
                    }
                    if (currentColumn.equalsIgnoreCase("Low")) {
                        MainActivity.this.columnNames.set(i, "52 Week\nLow");
                    }

                    if (currentColumn.equalsIgnoreCase("InsertedPrice")) {
                        MainActivity.this.columnNames.set(i, "Previous\nPrice");
                    }
                    if (currentColumn.equalsIgnoreCase("PL")) {
                        MainActivity.this.columnNames.set(i, "% P&L");
                    }
                    if (currentColumn.equalsIgnoreCase("TechRating")) {
                        MainActivity.this.columnNames.set(i, "Tech\nRating");
                    }
                    if (currentColumn.equalsIgnoreCase("FundamentalRating")) {
                        MainActivity.this.columnNames.set(i, "Funda\nRating");
                    }
                    if (currentColumn.equalsIgnoreCase("QualityRating")) {
                        MainActivity.this.columnNames.set(i, "Qlty\nRating");
                    }
                    if (currentColumn.equalsIgnoreCase("GrowthRating")) {
                        MainActivity.this.columnNames.set(i, "Grwth\nRating");
                    }
                }
                // Each header and its arrow are shown with their label when their slot is filled
                // and set to GONE otherwise. If a get reads past the end of columnNames it throws,
                // and the catch ends the pass with the remaining headers left as they were.
                try {
                    if (MainActivity.this.columnName0.length() > 0) {
                        MainActivity.this.arrowOne.setVisibility(View.VISIBLE);
                        MainActivity.this.firstYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.firstYearHeader.setText(MainActivity.this.columnNames.get(0));
                    } else {
                        MainActivity.this.arrowOne.setVisibility(View.GONE);
                        MainActivity.this.firstYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName1.length() > 0) {
                        MainActivity.this.arrowTwo.setVisibility(View.VISIBLE);
                        MainActivity.this.secondYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.secondYearHeader.setText(MainActivity.this.columnNames.get(1));
                    } else {
                        MainActivity.this.arrowTwo.setVisibility(View.GONE);
                        MainActivity.this.secondYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName2.length() > 0) {
                        MainActivity.this.arrowThree.setVisibility(View.VISIBLE);
                        MainActivity.this.thirdYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.thirdYearHeader.setText(MainActivity.this.columnNames.get(2));
                    } else {
                        MainActivity.this.arrowThree.setVisibility(View.GONE);
                        MainActivity.this.thirdYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName3.length() > 0 || !MainActivity.this.columnName3.equalsIgnoreCase("")) {
                        MainActivity.this.arrowFour.setVisibility(View.VISIBLE);
                        MainActivity.this.fourthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.fourthYearHeader.setText(MainActivity.this.columnNames.get(3));
                    } else {
                        MainActivity.this.arrowFour.setVisibility(View.GONE);
                        MainActivity.this.fourthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName4.length() > 0 || !MainActivity.this.columnName4.equalsIgnoreCase("")) {
                        MainActivity.this.arrowFive.setVisibility(View.VISIBLE);
                        MainActivity.this.fifthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.fifthYearHeader.setText(MainActivity.this.columnNames.get(4));
                    } else {
                        MainActivity.this.arrowFive.setVisibility(View.GONE);
                        MainActivity.this.fifthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName5.length() > 0 || !MainActivity.this.columnName5.equalsIgnoreCase("")) {
                        MainActivity.this.arrowSix.setVisibility(View.VISIBLE);
                        MainActivity.this.sixthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.sixthYearHeader.setText(MainActivity.this.columnNames.get(5));
                    } else {
                        MainActivity.this.arrowSix.setVisibility(View.GONE);
                        MainActivity.this.sixthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName6.length() > 0 || !MainActivity.this.columnName6.equalsIgnoreCase("")) {
                        MainActivity.this.arrowSeven.setVisibility(View.VISIBLE);
                        MainActivity.this.seventhYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.seventhYearHeader.setText(MainActivity.this.columnNames.get(6));
                    } else {
                        MainActivity.this.arrowSeven.setVisibility(View.GONE);
                        MainActivity.this.seventhYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName7.length() > 0 || !MainActivity.this.columnName7.equalsIgnoreCase("")) {
                        MainActivity.this.arrowEight.setVisibility(View.VISIBLE);
                        MainActivity.this.eighthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.eighthYearHeader.setText(MainActivity.this.columnNames.get(7));
                    } else {
                        MainActivity.this.arrowEight.setVisibility(View.GONE);
                        MainActivity.this.eighthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName8.length() > 0 || !MainActivity.this.columnName8.equalsIgnoreCase("")) {
                        MainActivity.this.arrowNine.setVisibility(View.VISIBLE);
                        MainActivity.this.ninthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.ninthYearHeader.setText(MainActivity.this.columnNames.get(8));
                    } else {
                        MainActivity.this.arrowNine.setVisibility(View.GONE);
                        MainActivity.this.ninthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName9.length() > 0 || !MainActivity.this.columnName9.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTen.setVisibility(View.VISIBLE);
                        MainActivity.this.tenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.tenthYearHeader.setText(MainActivity.this.columnNames.get(9));
                    } else {
                        MainActivity.this.arrowTen.setVisibility(View.GONE);
                        MainActivity.this.tenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName10.length() > 0 || !MainActivity.this.columnName10.equalsIgnoreCase("")) {
                        MainActivity.this.arrowEleven.setVisibility(View.VISIBLE);
                        MainActivity.this.eleventhYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.eleventhYearHeader.setText(MainActivity.this.columnNames.get(10));
                    } else {
                        MainActivity.this.arrowEleven.setVisibility(View.GONE);
                        MainActivity.this.eleventhYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName11.length() > 0 || !MainActivity.this.columnName11.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwelve.setVisibility(View.VISIBLE);
                        MainActivity.this.twelfthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twelfthYearHeader.setText(MainActivity.this.columnNames.get(11));
                    } else {
                        MainActivity.this.arrowTwelve.setVisibility(View.GONE);
                        MainActivity.this.twelfthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName12.length() > 0 || !MainActivity.this.columnName12.equalsIgnoreCase("")) {
                        MainActivity.this.arrowThirteen.setVisibility(View.VISIBLE);
                        MainActivity.this.thirteenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.thirteenthYearHeader.setText(MainActivity.this.columnNames.get(12));
                    } else {
                        MainActivity.this.arrowThirteen.setVisibility(View.GONE);
                        MainActivity.this.thirteenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName13.length() > 0 || !MainActivity.this.columnName13.equalsIgnoreCase("")) {
                        MainActivity.this.arrowFourteen.setVisibility(View.VISIBLE);
                        MainActivity.this.fourteenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.fourteenthYearHeader.setText(MainActivity.this.columnNames.get(13));
                    } else {
                        MainActivity.this.arrowFourteen.setVisibility(View.GONE);
                        MainActivity.this.fourteenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName14.length() > 0 || !MainActivity.this.columnName14.equalsIgnoreCase("")) {
                        MainActivity.this.arrowFifteen.setVisibility(View.VISIBLE);
                        MainActivity.this.fifteenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.fifteenthYearHeader.setText(MainActivity.this.columnNames.get(14));
                    } else {
                        MainActivity.this.arrowFifteen.setVisibility(View.GONE);
                        MainActivity.this.fifteenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName15.length() > 0 || !MainActivity.this.columnName15.equalsIgnoreCase("")) {
                        MainActivity.this.arrowSixteen.setVisibility(View.VISIBLE);
                        MainActivity.this.sixteenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.sixteenthYearHeader.setText(MainActivity.this.columnNames.get(15));
                    } else {
                        MainActivity.this.arrowSixteen.setVisibility(View.GONE);
                        MainActivity.this.sixteenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName16.length() > 0 || !MainActivity.this.columnName16.equalsIgnoreCase("")) {
                        MainActivity.this.arrowSeventeen.setVisibility(View.VISIBLE);
                        MainActivity.this.seventeenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.seventeenthYearHeader.setText(MainActivity.this.columnNames.get(16));
                    } else {
                        MainActivity.this.arrowSeventeen.setVisibility(View.GONE);
                        MainActivity.this.seventeenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName17.length() > 0 || !MainActivity.this.columnName17.equalsIgnoreCase("")) {
                        MainActivity.this.arrowEighteen.setVisibility(View.VISIBLE);
                        MainActivity.this.eighteenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.eighteenthYearHeader.setText(MainActivity.this.columnNames.get(17));
                    } else {
                        MainActivity.this.arrowEighteen.setVisibility(View.GONE);
                        MainActivity.this.eighteenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName18.length() > 0 || !MainActivity.this.columnName18.equalsIgnoreCase("")) {
                        MainActivity.this.arrowNineteen.setVisibility(View.VISIBLE);
                        MainActivity.this.nineteenthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.nineteenthYearHeader.setText(MainActivity.this.columnNames.get(18));
                    } else {
                        MainActivity.this.arrowNineteen.setVisibility(View.GONE);
                        MainActivity.this.nineteenthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName19.length() > 0 || !MainActivity.this.columnName19.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwenty.setVisibility(View.VISIBLE);
                        MainActivity.this.twentiethYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentiethYearHeader.setText(MainActivity.this.columnNames.get(19));
                    } else {
                        MainActivity.this.arrowTwenty.setVisibility(View.GONE);
                        MainActivity.this.twentiethYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName20.length() > 0 || !MainActivity.this.columnName20.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentyOne.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyFirstYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyFirstYearHeader.setText(MainActivity.this.columnNames.get(20));
                    } else {
                        MainActivity.this.arrowTwentyOne.setVisibility(View.GONE);
                        MainActivity.this.twentyFirstYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName21.length() > 0 || !MainActivity.this.columnName21.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentyTwo.setVisibility(View.VISIBLE);
                        MainActivity.this.twentySecondYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentySecondYearHeader.setText(MainActivity.this.columnNames.get(21));
                    } else {
                        MainActivity.this.arrowTwentyTwo.setVisibility(View.GONE);
                        MainActivity.this.twentySecondYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName22.length() > 0 || !MainActivity.this.columnName22.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentyThree.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyThirdYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyThirdYearHeader.setText(MainActivity.this.columnNames.get(22));
                    } else {
                        MainActivity.this.arrowTwentyThree.setVisibility(View.GONE);
                        MainActivity.this.twentyThirdYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName23.length() > 0 || !MainActivity.this.columnName23.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentyFour.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyFourthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyFourthYearHeader.setText(MainActivity.this.columnNames.get(23));
                    } else {
                        MainActivity.this.arrowTwentyFour.setVisibility(View.GONE);
                        MainActivity.this.twentyFourthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName24.length() > 0 || !MainActivity.this.columnName24.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentyFive.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyFifthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyFifthYearHeader.setText(MainActivity.this.columnNames.get(24));
                    } else {
                        MainActivity.this.arrowTwentyFive.setVisibility(View.GONE);
                        MainActivity.this.twentyFifthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName25.length() > 0 || !MainActivity.this.columnName25.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentySix.setVisibility(View.VISIBLE);
                        MainActivity.this.twentySixthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentySixthYearHeader.setText(MainActivity.this.columnNames.get(25));
                    } else {
                        MainActivity.this.arrowTwentySix.setVisibility(View.GONE);
                        MainActivity.this.twentySixthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName26.length() > 0 || !MainActivity.this.columnName26.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentySeven.setVisibility(View.VISIBLE);
                        MainActivity.this.twentySeventhYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentySeventhYearHeader.setText(MainActivity.this.columnNames.get(26));
                    } else {
                        MainActivity.this.arrowTwentySeven.setVisibility(View.GONE);
                        MainActivity.this.twentySeventhYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.insertedPriceColumn.length() > 0 || !MainActivity.this.insertedPriceColumn.equalsIgnoreCase("")) {
                        MainActivity.this.twentyEighthYearHeader.setText(MainActivity.this.columnNames.get(27));
                        MainActivity.this.arrowTwentyEight.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyEighthYearHeader.setVisibility(View.VISIBLE);
                    } else {
                        MainActivity.this.arrowTwentyEight.setVisibility(View.GONE);
                        MainActivity.this.twentyEighthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName27.length() > 0 || !MainActivity.this.columnName27.equalsIgnoreCase("")) {
                        MainActivity.this.arrowTwentyNine.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyNinthYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.twentyNinthYearHeader.setText(MainActivity.this.columnNames.get(28));
                    } else {
                        MainActivity.this.arrowTwentyNine.setVisibility(View.GONE);
                        MainActivity.this.twentyNinthYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName28.length() > 0 || !MainActivity.this.columnName28.equalsIgnoreCase("")) {
                        MainActivity.this.arrowThirty.setVisibility(View.VISIBLE);
                        MainActivity.this.thirtiethYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.thirtiethYearHeader.setText(MainActivity.this.columnNames.get(29));
                    } else {
                        MainActivity.this.arrowThirty.setVisibility(View.GONE);
                        MainActivity.this.thirtiethYearHeader.setVisibility(View.GONE);
                    }
                    if (MainActivity.this.columnName29.length() > 0 || !MainActivity.this.columnName29.equalsIgnoreCase("")) {
                        MainActivity.this.arrowThirtyOne.setVisibility(View.VISIBLE);
                        MainActivity.this.thirtyFirstYearHeader.setVisibility(View.VISIBLE);
                        MainActivity.this.thirtyFirstYearHeader.setText(MainActivity.this.columnNames.get(30));
                    } else {
                        MainActivity.this.arrowThirtyOne.setVisibility(View.GONE);
                        MainActivity.this.thirtyFirstYearHeader.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The header, its scroll view and the divider reappear only on this branch, after
                // headers and adapters are ready.
                MainActivity.this.favoriteHeaderScroll.setVisibility(View.VISIBLE);
                MainActivity.this.headerLayout.setVisibility(View.VISIBLE);
                MainActivity.this.headerScrollView.setVisibility(View.VISIBLE);
                MainActivity.this.firstDivider.setVisibility(View.VISIBLE);
                MainActivity.this.progressBar.setVisibility(View.INVISIBLE);
                MainActivity.this.recordsFoundText.setVisibility(View.INVISIBLE);
                try {
                    MainActivity.this.dataAdapter.notifyDataSetChanged();
                    MainActivity.this.companyAdapter.notifyDataSetChanged();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // cf.a is applied to both watchlist lists after every load with rows; the return
                // ends onPostExecute on either path.
                try {
                    cf.a(MainActivity.this.favoriteCompanyList);
                    cf.a(MainActivity.this.favoriteDataList);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            } else {
                // The empty branch leaves the header hidden and shows recordsFoundText, the same
                // state the search bar watcher restores when the watchlist is empty.
                MainActivity.this.favoriteHeaderScroll.setVisibility(View.INVISIBLE);
                MainActivity.this.headerLayout.setVisibility(View.INVISIBLE);
                MainActivity.this.firstDivider.setVisibility(View.INVISIBLE);
                MainActivity.this.headerScrollView.setVisibility(View.INVISIBLE);
                MainActivity.this.progressBar.setVisibility(View.INVISIBLE);
                MainActivity.this.recordsFoundText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends one request that removes every code in removeFinCodes. Afterwards it clears the
     * selection, passes a removal message to fl.a and restarts the reload chain. The request's
     * reply is not read, so the message and reload happen whatever the server returned.
     */
    public class DeleteFavouriteTask extends AsyncTask<String, String, String> {

        String result = "";

        public DeleteFavouriteTask() {
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... strings) {
            // With no memberId nothing is sent, but onPostExecute still clears the selection,
            // shows the removal message and reloads.
            if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
                d.b(MainActivity.this.w());
                return this.result;
            }
            String deleteUrl = new j10(MainActivity.this.w()).a("DELETE_FAV", "");
            // The base URL from j10 under DELETE_FAV is followed by the memberId and the encoded
            // code list, for example "&fincode=100%2C200".
            new oc().b(deleteUrl + ActivityOnce.memberId + "&fincode=" + MainActivity.this.removeFinCodes);
            return this.result;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String result2) {
            MainActivity.this.selectedFinCodes.clear();
            MainActivity.this.removeFinCodes = "";
            fl.a(MainActivity.this.w(), "The stock has been removed from your Watchlist", false);
            // A full reload rather than removing rows locally, so the table reflects the server's
            // list.
            new LoadColumnPrefsTask().execute(new String[]{""});
        }
    }

    /**
     * Searches companies by the text in the search bar and lists each match's name. A tap adds the
     * chosen company through AddFavouriteTask. The query is read when the task is created, so
     * later typing does not change this task's request.
     */
    public class SearchCompanyTask extends AsyncTask<String, String, String> {
        String result = "";
        String query;
        List<Map<String, String>> companies;

        public SearchCompanyTask() {
            this.query = MainActivity.this.searchBar.getText().toString();
            this.companies = new ArrayList<>();
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            // The query is percent-encoded before the URL is built: "A&B Co" becomes
            // "A%26B%20Co".
            this.query = Uri.encode(this.query);
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... strings) {
            // The encoded query is appended to the SEARCH_COMPANY URL from j10. The space
            // replacement then affects only spaces in the base URL, because the encoded query has
            // none left.
            String response = new oc().b((new j10(MainActivity.this.w()).a("SEARCH_COMPANY", "") + this.query).replace(" ", "%20"));
            if (response != null) {
                try {
                    JSONArray rows = new JSONObject(response).getJSONArray("data");
                    // Each match keeps Compname as B, FINCODE as C and IND_CODE as D. A parse
                    // failure keeps the matches read so far.
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject c = rows.getJSONObject(i);
                        Map<String, String> searchResult = new HashMap<>();
                        searchResult.put("B", c.getString("Compname"));
                        searchResult.put("C", c.getString("FINCODE"));
                        searchResult.put("D", c.getString("IND_CODE"));
                        this.companies.add(searchResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this.result;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(String result) {
            MainActivity.this.footerProgressBar.setVisibility(View.GONE);
            // SimpleAdapter binds as many fields as there are view ids, so only "B", the company
            // name, is drawn into lblcompname. C and D stay in the map for the click handler.
            String[] viewFields = {"B", "C", "D"};
            int[] viewIDs = {R.id.lblcompname};
            // The row layout follows the saved theme at the time the results arrive.
            SimpleAdapter searchAdapter = new SimpleAdapter(MainActivity.this.w(), this.companies, MainActivity.this.w().getSharedPreferences("myprefrences", 0).getBoolean("app_light_theme_mode", true) ? R.layout.trendtemplate : R.layout.trendtemplate_night, viewFields, viewIDs);
            MainActivity.this.companyListView.setAdapter(searchAdapter);
            MainActivity.this.companyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                    try {
                        MainActivity.this.connectionDetector = new g2(MainActivity.this.w().getApplicationContext());
                        MainActivity.this.isOnline = MainActivity.this.connectionDetector.a();
                        if (MainActivity.this.isOnline) {
                            MainActivity.this.companyListView.setVisibility(View.GONE);
                            // getItemAtPosition returns the map built in doInBackground, from
                            // which the name and fincode are taken.
                            HashMap<String, Object> item = (HashMap) MainActivity.this.companyListView.getItemAtPosition(position);
                            MainActivity.this.selectedCompanyName = (String) item.get("B");
                            MainActivity.this.selectedFinCode = (String) item.get("C");
                            MainActivity.this.progressBar.setVisibility(View.VISIBLE);
                            // Clearing the text fires the watcher with length 0, which restores
                            // the table or the empty text while AddFavouriteTask runs.
                            MainActivity.this.searchBar.setText("");
                            MainActivity.this.searchBar.setCursorVisible(false);
                            ((AppCompatActivity) MainActivity.this.p()).O().r(true);
                            ((InputMethodManager) MainActivity.this.w().getSystemService("input_method")).hideSoftInputFromWindow(MainActivity.this.searchBar.getWindowToken(), 0);
                            new AddFavouriteTask().execute(new String[0]);
                            return;
                        }
                        // Offline, the tap only switches to the error layout, with a white status
                        // bar; nothing is added.
                        MainActivity.this.p().getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
                        MainActivity.this.mainContent.setVisibility(View.INVISIBLE);
                        MainActivity.this.errorLayout.setVisibility(View.VISIBLE);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Saves selectedFinCode to the member's watchlist through a fixed URL, with a quantity and
     * average price of 0, then restarts the reload chain. The reply is not read.
     */
    public class AddFavouriteTask extends AsyncTask<String, String, String> {

        String result = "";

        public AddFavouriteTask() {
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
        }

        @Override // android.os.AsyncTask
        public String doInBackground(String... strings) {
            // With no memberId or no selected code nothing is sent, yet onPostExecute still
            // reloads.
            if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("") || MainActivity.this.selectedFinCode == null) {
                d.b(MainActivity.this.w());
                return this.result;
            }
            new j10(MainActivity.this.w());
            String saveUrl = "https://service.example/Webservices/android/index.aspx?action=save&activity=favouritesv1&cid=" + ActivityOnce.memberId + "&fincode=" + MainActivity.this.selectedFinCode + "&AddType=Mannual&BrokerName=NA&Refer=Android&Qty=0&AvgPrice=0";
            new oc().b(saveUrl);
            Log.d("AddtoFavourites===>", saveUrl + ActivityOnce.memberId + "&fincode=" + MainActivity.this.selectedFinCode);
            return this.result;
        }

        /**
         * A full reload, so the new stock appears in the server's order with the current column
         * preferences.
         */
        @Override // android.os.AsyncTask
        public void onPostExecute(String result2) {
            new LoadColumnPrefsTask().execute(new String[0]);
        }
    }

    /**
     * The unchecked state is listed first, so unchecked items get inactiveColor and the checked
     * item gets activeColor. The same list tints both item text and icons.
     */
    void tintBottomNavigation(BottomNavigationView navigationView, int activeColor, int inactiveColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // Inactive
                new int[]{android.R.attr.state_checked}   // Active
        };

        int[] colors = new int[]{
                inactiveColor, // Inactive color
                activeColor    // Active color
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        navigationView.setItemTextColor(colorStateList);
        navigationView.setItemIconTintList(colorStateList);
    }

    /**
     * Logs the reply to postLeadRequest.
     */
    private static void logResponse(JSONObject response) {
        Log.d("InsertInMstLeadPackage", "url " + response.toString());
    }

    /**
     * Logs the error message from a failed postLeadRequest.
     */
    private static void logError(u volleyError) {
        v.b("InsertInMstLeadPackage", "Error: url " + volleyError.getMessage());
    }

    /**
     * Looks up the member by phone number and keeps the MemType of the last entry in the reply in
     * memberType. An error reply is ignored, so memberType stays at its previous value.
     */
    private void fetchMemberType() {
        String mobileno;
        // When g40.e is "+91", g40.c is sent as it is. Otherwise g40.e is put in front unless
        // g40.c already starts with "+", for example e "+1" and c "2345" give "+12345".
        if (g40.e.equals("+91") || g40.e == "+91") {
            mobileno = g40.c;
        } else if (!g40.c.startsWith("+")) {
            mobileno = g40.e + g40.c;
        } else {
            mobileno = g40.c;
        }
        g40.j = false;
        String checkMobileUrl = new j10(w()).a("CHECK_MOBILE", "");
        // The same value is sent both as the number and as the Email parameter.
        m memberTypeRequest = new m(0, checkMobileUrl + mobileno + "&Email=" + mobileno, new p.b<String>() {
            @Override
            public void a(String response) {
                // Anything from the first "<!DOCTYPE...>" on is cut off and the rest trimmed, for
                // example "{\"data\":[]} <!DOCTYPE html>" becomes "{\"data\":[]}".
                if (response.contains("<!DOCTYPE")) {
                    response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                }
                if (response != null && !response.equalsIgnoreCase("")) {
                    try {
                        JSONArray dataArray = new JSONObject(response).getJSONArray("data");
                        // Every entry overwrites memberType, so the last one wins; the other
                        // getString calls only require the Status and RCBStatus keys, and a
                        // missing key throws JSONException.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject member = dataArray.getJSONObject(i);
                            member.getString("MemType");
                            MainActivity.this.memberType = member.getString("MemType");
                            member.getString("Status");
                            member.getString("RCBStatus");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new p.a() {
            @Override
            public void a(u error) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(memberTypeRequest);
    }

    /**
     * Fetches the relationship manager for the member. It saves the last entry's caller number and
     * name to preferences, copies all five fields into HomeScreen's static fields, then posts the
     * lead request. The URL is built before the memberId check, so a null memberId becomes the
     * text "null" in a URL that is then not sent.
     */
    private void fetchRelationshipManager() {
        String url = new j10(w()).a("GET_RM", "") + ActivityOnce.memberId;
        if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
            d.b(w());
        } else {
            m managerRequest = new m(0, url, new p.b<String>() {
                @Override
                public void a(String response) {
                    // Same doctype trimming as in fetchMemberType.
                    if (response.contains("<!DOCTYPE")) {
                        response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                    }
                    if (response != null) {
                        String callerNo = "";
                        if (!response.equalsIgnoreCase("")) {
                            try {
                                JSONArray dataArray = new JSONObject(response).getJSONArray("data");
                                String fName = "";
                                String userID = "";
                                String whatsappNo = "";
                                String email = "";
                                // Only the last entry's values survive the loop; an empty array
                                // saves empty strings.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject manager = dataArray.getJSONObject(i);
                                    userID = manager.getString("UserID");
                                    callerNo = manager.getString("CallerNo");
                                    fName = manager.getString("Fname");
                                    whatsappNo = manager.getString("WhatsappNo");
                                    email = manager.getString("Email");
                                }
                                // Two separate edits, each applied on its own; the name and number
                                // are written independently.
                                SharedPreferences sharedpreferences = MainActivity.this.w().getSharedPreferences("myprefrences", 0);
                                sharedpreferences.edit().putString("rmno", callerNo).apply();
                                sharedpreferences.edit().putString("rmname", fName).apply();
                                HomeScreen.rmCallerNo = callerNo;
                                HomeScreen.rmName = fName;
                                HomeScreen.rmUserId = userID;
                                HomeScreen.rmWhatsappNo = whatsappNo;
                                HomeScreen.rmEmail = email;
                                // The lead is posted only after a reply that parses; a parse
                                // failure or an error reply sends no lead.
                                MainActivity.this.postLeadRequest();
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
            MyApplication.getInstance().addToRequestQueue(managerRequest);
        }
    }

    /**
     * Sends one stock review request built from the member's details and the given stock. The
     * progress bar is shown while it runs and hidden on reply or error. With several requests in
     * flight, the first one to finish hides the bar. Offline, only the bar is hidden and nothing
     * is sent.
     */
    private void postStockReview(String date, String quantity, String code, String companyName, String finCode, String buySellStatus) {

        if (!new g2(w()).a()) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            // The ampersand is encoded here too, so an already encoded name passes through
            // unchanged.
            if (companyName != null && companyName.contains("&")) {
                companyName = companyName.replace("&", "%26");
            }
            if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
                d.b(w());
            } else {
                // After building, every space becomes "%20" and every "+" becomes "%2B" across the
                // whole URL, so "A B" is sent as "A%20B" and "+1" as "%2B1". The quantity argument
                // is unused; Qty is always 0.
                String url = (new j10(w()).a("STOCK_REVIEW_2", "") + g40.a + "&Email=" + g40.b + "&Mobile=" + g40.c + "&CompCode=" + code + "&Compname=" + companyName + "&UserID=" + HomeScreen.rmUserId + "&Qty=0&Refer=Android&Fincode=" + finCode + "&CID=" + ActivityOnce.memberId + "&StockType=" + memberType + "&Date=" + date + "&Status=" + buySellStatus).replace(" ", "%20").replace("+", "%2B");
                progressBar.setVisibility(View.VISIBLE);
                m stockReviewRequest = new m(0, url, new p.b<String>() {
                    @Override
                    public void a(String response) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, new p.a() {
                    @Override
                    public void a(u error) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
                MyApplication.getInstance().addToRequestQueue(stockReviewRequest);
            }
        }
    }

    /**
     * Posts a fixed Watchlist lead for the member as a JSON body and only logs the reply or error.
     * If building the body fails, the exception is printed and the request is still queued with
     * the fields put so far.
     */
    private void postLeadRequest() {
        JSONObject requestBody = null;
        try {
            requestBody = new JSONObject();
            requestBody.put("CID", ActivityOnce.memberId);
            requestBody.put("intrest", "Watchlist");
            requestBody.put("isDisplay", 1);
            requestBody.put("platforms", "Android");
            requestBody.put("channel", "Auto");
            requestBody.put("isNotify", 0);
            requestBody.put("remarks", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.service.example/api/v1/Lead/Add";
        com.microsoft.clarity.p2.i jsonObjectRequest = new com.microsoft.clarity.p2.i(1,
                url,
                requestBody,
                response -> logResponse(response),
                error -> logError(error)) {
            // The overridden v() returns a single header so the body is sent as application/json.
            @Override
            public Map<String, String> v() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }

}
