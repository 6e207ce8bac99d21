/*
 * Shows a product screen for the LCF package: static offer and feature cards styled for a light or
 * dark theme, plus five tabs that swap one content area between a stock performance list, a sector
 * pie chart, a market-cap bar chart, a web-rendered absolute-return chart and a static
 * current-portfolio panel. onCreateView binds every view, picks the theme from shared preferences,
 * wires the clicks and starts network requests. Their callbacks fill the shared lists
 * performanceList, industryList and mcapList and the running totalAllocation. The sector and
 * market-cap tab handlers only redraw from those lists, so those charts stay unchanged until a
 * response has filled them. Each panel switch hides the other panels first, and updateTabColors
 * then marks the chosen tab and its indicator view.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.a5;
import com.microsoft.clarity.oc.b5;
import com.microsoft.clarity.oc.d0;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.pc.p;
import com.microsoft.clarity.wc.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field stays null until onCreateView binds it, so the network callbacks and tab
 * handlers below assume that method has already run; the list fields outlive a single response and
 * are cleared at the start of each successful parse.
 */
public class LCFFragmentNew extends Fragment {

    BarChart barChart;
    TextView characteristicsIcon, visionIcon, rightForYouIcon, youGetIcon, currentPortfolioText;
    Context context;
    TextView characteristics1Text, characteristics2Text, characteristics3Text, characteristics4Text, characteristics5Text, characteristics6Text;
    TextView rightForYou1Text, rightForYou2Text, rightForYou3Text, rightForYou4Text, rightForYou5Text, rightForYou6Text, rightForYou7Text, rightForYou8Text;
    TextView rightForYou2DotText, rightForYou3BulletText, rightForYou4BulletText;
    TextView youGet1Text, youGet2Text, youGet3Text, youGet4Text, youGet5Text, youGet6Text, youGet7Text, youGet8Text;
    /**
     * Set once in onCreateView from new g2(context).a(); only the stock list and membership
     * requests depend on it, while the sector and market-cap requests are sent either way.
     */
    Boolean internetAvailable = false;
    TextView absolutePerformanceTab, sectorAllocationTab, marketCapWeightTab, stocksPerformanceTab, currentPortfolioTab, currentPortfolioButton,  autoScrollText, applyText;
    View performanceView, niftyView, nifty500View, niftyMidCapView, niftySmallCapView;
    RelativeLayout currentPortfolioLayout, viewMoreLayout, parentBackgroundLayout,  getStartedLayout,getStartedBackgroundLayout, presentationLayout, autoScrollLayout, card1Layout;
    LinearLayout barTitleLayout, stockPerformanceLayout, chartTitleLayout;
    ProgressBar progressBar;

    TextView titleText, subTitleText, characteristicsTitle, rightForYouTitle, youGetTitle, card1Button, presentationText, limitedOfferIcon, explorePerformanceButton, explorePerformanceIcon;
    TextView greatChoiceTitle;
    TextView greatChoiceDescription;
    TextView informationTitleText;
    ImageView videoThumbnail, playButtonImage, arrowImage, fullScreenImage;
    CardView card1, card2, card3, card4, card5, portfolioInformationCard, currentPortfolioCard;

    /**
     * Read from the "app_light_theme_mode" preference in onCreateView, defaulting to true;
     * updateTabColors and buildMcapBarChart read it later to choose colors, so it must be set
     * before the first tab is marked.
     */
    boolean lightTheme = true;
    PieChart pieChart;
    g2 connectionChecker1;
    RecyclerView legendRecyclerView;
    LinearLayoutManager legendLayoutManager;
    RecyclerView performanceRecyclerView;
    d0 performanceAdapter;
    /**
     * Created empty in onCreateView, then cleared and refilled by each stock performance response;
     * this same list object is passed to every new d0 instance.
     */
    List<Map<String, String>> performanceList;
    /**
     * One map per sector row with the text keys "Industry", "IND_CODE" and "Allocation"; cleared
     * at the start of each sector parse.
     */
    ArrayList<Map<String,String>> industryList = new ArrayList<Map<String,String>>();
    /**
     * One map per market-cap row with the keys "MCapClass" and "Allocation"; prepareMcapData may
     * append zero-allocation placeholder rows, so it can hold more rows than the last reply had.
     */
    ArrayList<Map<String,String>> mcapList = new ArrayList<Map<String,String>>();
    /**
     * Sum of the parsed sector allocations, reset together with industryList; buildSectorPieChart
     * divides each allocation by it, and it is 0 when there are no rows or every allocation is 0.
     */
    double totalAllocation =0.0;
    String className = null, planType = null;
    /**
     * Parallel to industryList: entry i is row i's share of totalAllocation in percent.
     */
    ArrayList<Double> industryPercents = new ArrayList<Double>();
    /**
     * Distinct industry names in first-seen order; industryTotals and sectorColors use the same
     * indexes, so name i, total i and color i always describe one slice.
     */
    ArrayList<String> industryNames = new ArrayList<String>();
    ArrayList<Double> industryTotals = new ArrayList<Double>();
    ArrayList<Integer> sectorColors = new ArrayList<Integer>();
    /**
     * Rebuilt from industryNames and industryTotals on every sector redraw, one entry per distinct
     * name.
     */
    ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();

    /**
     * Parallel to mcapList: the raw allocation of each row, not divided by any total.
     */
    ArrayList<Double> mcapAllocations = new ArrayList<Double>();
    /**
     * Distinct market-cap class names in first-seen order; the bar at x position i is labelled
     * with name i.
     */
    ArrayList<String> mcapNames = new ArrayList<String>();
    ArrayList<Double> mcapTotals = new ArrayList<Double>();
    /**
     * Bar colors; only the build that creates the first bar data set applies them to the chart.
     */
    ArrayList<Integer> mcapColors = new ArrayList<Integer>();
    WebView webView;
    RelativeLayout graphLayout;

    /**
     * Arguments are attached only when param1 is non-null; otherwise setArguments(null) is used
     * and onCreate leaves className and planType null. param2 is stored as given, even when null.
     */
    public static LCFFragmentNew newInstance(String param1, String param2) {
        LCFFragmentNew fragment = new LCFFragmentNew();
        Bundle args = null;
        if (param1 != null) {
            args = new Bundle();
            args.putString("classname", param1);
            args.putString("planType", param2);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds no behavior and only delegates to the superclass.
     */
    @Override
    public void F1(boolean value) {
        super.F1(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the factory arguments into fields before onCreateView reads className and
        // planType.
        if (getArguments() != null) {
            className = getArguments().getString("classname");
            planType = getArguments().getString("planType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_l_c_f_fragment_new, container, false);

        // Runs only for classname "Notification" with plan type "SOM", both compared ignoring
        // case; when new g2(...).a() returns false, fl.a is called with the message text. Nothing
        // later in the method depends on this branch.
        if (className != null && className.equalsIgnoreCase("Notification")) {
            if (planType != null && planType.equalsIgnoreCase("SOM")) {
                if (getContext() != null && !new g2(getContext()).a()) {
                    fl.a(getContext(), "Please check your Internet Connection", false);
                }
            }
        }
        characteristicsIcon = view.findViewById(R.id.tv_characteristicsIcon);
        visionIcon = view.findViewById(R.id.tvCurrentPortfolioIcon);
        rightForYouIcon = view.findViewById(R.id.tv_rightForYouIcon);
        youGetIcon = view.findViewById(R.id.tv_youGetIcon);
        currentPortfolioText = view.findViewById(R.id.tvCurrentPortfolioText);
        currentPortfolioButton = view.findViewById(R.id.btCurrentPortfolio);
        titleText = view.findViewById(R.id.tvTitle1);
        informationTitleText = view.findViewById(R.id.tv_informationTitle);
        subTitleText = view.findViewById(R.id.tvSubTitle1_1);
        characteristicsTitle = view.findViewById(R.id.tv_characteristics);
        rightForYouTitle = view.findViewById(R.id.tv_rightForYou);
        youGetTitle = view.findViewById(R.id.tv_youGet);
        card1Button = view.findViewById(R.id.btCard1);
        presentationText = view.findViewById(R.id.tv_presentation);
        explorePerformanceButton = view.findViewById(R.id.tv_explorePerformance);
        greatChoiceTitle = view.findViewById(R.id.tv_greatChoice);
        greatChoiceDescription = view.findViewById(R.id.tv_discriptionTextGreatChoice);
        limitedOfferIcon = view.findViewById(R.id.tv_thumbIcon);
        explorePerformanceIcon = view.findViewById(R.id.tv_explorePerformanceIcon);

        // The icon font from s7.a must be set before the viewMoreIcon string is shown, since that
        // string is meant to render as a glyph in this font.
        Typeface face = s7.a("fonts/Pe-icon-7-stroke.ttf", getContext());
        explorePerformanceIcon.setTypeface(face);
        String faIcon = getResources().getString(R.string.viewMoreIcon);
        explorePerformanceIcon.setText(faIcon);

        absolutePerformanceTab = view.findViewById(R.id.tvAbsolutePerformance);
        sectorAllocationTab = view.findViewById(R.id.tvSectorAllocation);
        marketCapWeightTab = view.findViewById(R.id.tvMarketCapWeight);
        stocksPerformanceTab = view.findViewById(R.id.tvStocksPerformance);
        currentPortfolioTab = view.findViewById(R.id.tvCurrentPortfolio);

        performanceView = view.findViewById(R.id.viewPerformance);
        niftyView = view.findViewById(R.id.viewNifty);
        nifty500View = view.findViewById(R.id.viewNifty500);
        niftyMidCapView = view.findViewById(R.id.viewNiftyMidCap);
        niftySmallCapView = view.findViewById(R.id.viewNiftySmallCap);

        progressBar = view.findViewById(R.id.progressBar3);
        barChart = view.findViewById(R.id.barChart);
        currentPortfolioLayout = view.findViewById(R.id.llCurrentPortfolio);

        barTitleLayout = view.findViewById(R.id.llBarTitle);
        chartTitleLayout = view.findViewById(R.id.llChartTitle);
        graphLayout = view.findViewById(R.id.rl_graph);
        viewMoreLayout = view.findViewById(R.id.rl_viewMore);

        webView = view.findViewById(R.id.webView);
        pieChart = view.findViewById(R.id.piechart);
        legendRecyclerView = view.findViewById(R.id.legendListView);

        // The legend list gets its own vertical layout manager here; a RecyclerView lays out no
        // rows without one, and buildSectorPieChart only sets its adapter.
        legendLayoutManager = new LinearLayoutManager(getContext());
        legendRecyclerView.setLayoutManager(legendLayoutManager);

        // The page is fitted to the view width through overview mode plus a wide viewport, zoom
        // controls stay hidden, and the cache is bypassed and cleared so the scripts referenced by
        // the absolute-return page are fetched fresh.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);

        characteristics1Text = view.findViewById(R.id.tv_characteristics1);
        characteristics2Text = view.findViewById(R.id.tv_characteristics2);
        characteristics3Text = view.findViewById(R.id.tv_characteristics3);
        characteristics4Text = view.findViewById(R.id.tv_characteristics4);
        characteristics5Text = view.findViewById(R.id.tv_characteristics5);
        characteristics6Text = view.findViewById(R.id.tv_characteristics6);

        rightForYou1Text = view.findViewById(R.id.tv_rightForYou1);
        rightForYou2Text = view.findViewById(R.id.tv_rightForYou2);
        rightForYou3Text = view.findViewById(R.id.tv_rightForYou3);
        rightForYou4Text = view.findViewById(R.id.tv_rightForYou4);
        rightForYou5Text = view.findViewById(R.id.tv_rightForYou5);
        rightForYou6Text = view.findViewById(R.id.tv_rightForYou6);
        rightForYou7Text = view.findViewById(R.id.tv_rightForYou7);
        rightForYou8Text = view.findViewById(R.id.tv_rightForYou8);

        rightForYou2DotText = view.findViewById(R.id.tv_rightForYou2Dot);
        rightForYou3BulletText = view.findViewById(R.id.tv_rightForYou3Bullet);
        rightForYou4BulletText = view.findViewById(R.id.tv_rightForYou4Bullet);

        autoScrollText = view.findViewById(R.id.tv_autoScrollText);
        applyText = view.findViewById(R.id.tv_apply);
        // A TextView marquee only moves while the view is selected, which is why this flag is set
        // here and set again in loadOffers.
        autoScrollText.setSelected(true);

        youGet1Text = view.findViewById(R.id.tv_youGet1);
        youGet2Text = view.findViewById(R.id.tv_youGet2);
        youGet5Text = view.findViewById(R.id.tv_youGet5);
        youGet3Text = view.findViewById(R.id.tv_youGet3);
        youGet4Text = view.findViewById(R.id.tv_youGet4);
        youGet6Text = view.findViewById(R.id.tv_youGet6);
        youGet7Text = view.findViewById(R.id.tv_youGet7);
        youGet8Text = view.findViewById(R.id.tv_youGet8);

        parentBackgroundLayout = view.findViewById(R.id.rlParentBG);
        getStartedLayout = view.findViewById(R.id.rl_getStarted);
        getStartedBackgroundLayout = view.findViewById(R.id.rl_getStartedBackground);
        autoScrollLayout = view.findViewById(R.id.rl_autoScrollText);
        presentationLayout = view.findViewById(R.id.rl_presentation);
        card1Layout = view.findViewById(R.id.rl_btCard1);

        videoThumbnail = view.findViewById(R.id.iv1_1);
        playButtonImage = view.findViewById(R.id.iv_playButton);
        arrowImage = view.findViewById(R.id.iv_arrow);
        fullScreenImage = view.findViewById(R.id.iv_fullScreen);

        card1 = view.findViewById(R.id.cv1);
        card2 = view.findViewById(R.id.cv2);
        card3 = view.findViewById(R.id.cv3);
        card4 = view.findViewById(R.id.cv4);
        card5 = view.findViewById(R.id.cv5);
        portfolioInformationCard = view.findViewById(R.id.cvPortfolioInformation);
        currentPortfolioCard = view.findViewById(R.id.cvCurrentPortfolio);

        stockPerformanceLayout = view.findViewById(R.id.llStockPerformance);

        // The stock list gets a vertical layout manager now; its adapter arrives later with each
        // stock performance response.
        performanceRecyclerView = view.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        performanceRecyclerView.setLayoutManager(linearLayoutManager);
        performanceList = new ArrayList<>();

        // context must be assigned here, because the font setup below reads it; moving this
        // assignment lower would pass null to s7.a.
        context = getContext();
        connectionChecker1 = new g2(context);
        internetAvailable = connectionChecker1.a();
        // With a connection, the stock list request and the membership check start immediately.
        // Without one only a log line is written, though the stock list can still be filled later
        // because the sector and market-cap parsers also call loadStockPerformance.
        if (internetAvailable) {
            loadStockPerformance();
            checkMembershipType();
        } else {
            Log.d("====>internet", "not avaiable");
        }

        // One asset font is loaded here and shared by all the text views below; bold text comes
        // from the style argument rather than from a second font file.
        Typeface titleText_typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/dmsans_regular.ttf");

        Typeface face1 = s7.a("fonts/Pe-icon-7-stroke.ttf", getContext());
        characteristicsIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        visionIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        rightForYouIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        youGetIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        titleText.setTypeface(titleText_typeface, Typeface.BOLD);
        informationTitleText.setTypeface(titleText_typeface, Typeface.BOLD);
        subTitleText.setTypeface(titleText_typeface);
        characteristicsTitle.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYouTitle.setTypeface(titleText_typeface, Typeface.BOLD);
        youGetTitle.setTypeface(titleText_typeface, Typeface.BOLD);
        card1Button.setTypeface(titleText_typeface);
        presentationText.setTypeface(titleText_typeface);
        explorePerformanceButton.setTypeface(titleText_typeface);
        greatChoiceTitle.setTypeface(titleText_typeface, Typeface.BOLD);
        greatChoiceDescription.setTypeface(titleText_typeface);

        characteristics1Text.setTypeface(titleText_typeface, Typeface.BOLD);
        characteristics2Text.setTypeface(titleText_typeface, Typeface.BOLD);
        characteristics3Text.setTypeface(titleText_typeface, Typeface.BOLD);
        characteristics4Text.setTypeface(titleText_typeface, Typeface.BOLD);
        characteristics5Text.setTypeface(titleText_typeface, Typeface.BOLD);
        characteristics6Text.setTypeface(titleText_typeface, Typeface.BOLD);

        rightForYou1Text.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou2Text.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou3Text.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou4Text.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou5Text.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou6Text.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou7Text.setTypeface(titleText_typeface, Typeface.BOLD);

        youGet1Text.setTypeface(titleText_typeface, Typeface.BOLD);
        youGet2Text.setTypeface(titleText_typeface, Typeface.BOLD);
        youGet5Text.setTypeface(titleText_typeface, Typeface.BOLD);
        youGet3Text.setTypeface(titleText_typeface, Typeface.BOLD);
        youGet4Text.setTypeface(titleText_typeface, Typeface.BOLD);
        youGet6Text.setTypeface(titleText_typeface, Typeface.BOLD);
        youGet7Text.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou2DotText.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou3BulletText.setTypeface(titleText_typeface, Typeface.BOLD);
        rightForYou4BulletText.setTypeface(titleText_typeface, Typeface.BOLD);
        autoScrollText.setTypeface(titleText_typeface);
        applyText.setTypeface(titleText_typeface, Typeface.BOLD);
        absolutePerformanceTab.setTypeface(titleText_typeface);
        sectorAllocationTab.setTypeface(titleText_typeface);
        marketCapWeightTab.setTypeface(titleText_typeface);
        stocksPerformanceTab.setTypeface(titleText_typeface);
        currentPortfolioTab.setTypeface(titleText_typeface);
        currentPortfolioText.setTypeface(titleText_typeface);
        currentPortfolioButton.setTypeface(titleText_typeface);

        // Each icon view gets its glyph string after the icon font has been set on it, so the text
        // renders as a symbol.
        String faIcon1 = context.getResources().getString(R.string.Multibagger);
        characteristicsIcon.setText(faIcon1);
        faIcon1 = context.getResources().getString(R.string.Vision10x);
        visionIcon.setText(faIcon1);
        faIcon1 = context.getResources().getString(R.string.MyFavourite);
        rightForYouIcon.setText(faIcon1);
        faIcon1 = context.getResources().getString(R.string.performanceReportHome);
        youGetIcon.setText(faIcon1);

        // The theme is applied only after every view has been bound, because both applyLightTheme
        // and applyDarkTheme write straight into the bound fields.
        SharedPreferences pref = getContext().getSharedPreferences("myprefrences",
                Context.MODE_PRIVATE);

        lightTheme = pref.getBoolean("app_light_theme_mode", true);

        if (lightTheme) {
            applyLightTheme(view);
        } else {
            applyDarkTheme(view);
        }

        // Opens PricingPageLCF without extras; the card5 click below does the same.
        currentPortfolioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(getContext(), PricingPageLCF.class);
                startActivity(detailIntent);
            }
        });
        // The full-screen chart screen is told where it came from through the "comeFrom" extra,
        // here "SOM".
        fullScreenImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(getContext(), FullScreenGraph.class);
                detailIntent.putExtra("comeFrom", "SOM");
                startActivity(detailIntent);
            }
        });

        // On start the stocks tab is marked, matching the panel loadStockPerformance shows; the
        // indicator paired with this tab is niftyMidCapView, the sixth argument.
        updateTabColors(stocksPerformanceTab, sectorAllocationTab, marketCapWeightTab, absolutePerformanceTab, currentPortfolioTab, niftyMidCapView, niftyView, nifty500View, niftySmallCapView, performanceView);
        // Both allocation requests start whether or not internetAvailable is true. Each successful
        // non-empty parse ends in loadStockPerformance, so the stock panel is shown again and
        // refetched after each reply, whichever tab is active at that moment.
        loadSectorAllocation();
        loadMcapAllocation();
        // The sector and market-cap tabs redraw from lists already loaded, the stocks tab
        // refetches, the absolute tab loads the web chart, and the portfolio tab only reveals a
        // static panel.
        sectorAllocationTab.setOnClickListener(v -> showSectorTab(v));
        marketCapWeightTab.setOnClickListener(v -> showMcapTab(v));
        stocksPerformanceTab.setOnClickListener(v -> showStocksTab(v));
        absolutePerformanceTab.setOnClickListener(v -> showAbsoluteTab(v));
        currentPortfolioTab.setOnClickListener(v -> showPortfolioTab(v));

        // Opens the combo pricing page with serviceName "lcf"; whether this button is visible at
        // all is decided later by updateCard1Visibility.
        card1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(getContext(), PricingPageEquityResearchCombo.class);
                detailIntent.putExtra("serviceName", "lcf");
                startActivity(detailIntent);
            }
        });
        // Opens PricingWebView with the parameter "LearnLCF".
        presentationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(getContext(), PricingWebView.class);
                detailIntent.putExtra("parameter", "LearnLCF");
                startActivity(detailIntent);
            }
        });


        // The button and the icon next to it start the same PerformanceReport screen with the
        // parameter "SOM", so either one can be tapped.
        explorePerformanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goWithoutLogin = new Intent(getContext(), PerformanceReport.class);
                goWithoutLogin.putExtra("parameter", "SOM");
                startActivity(goWithoutLogin);
            }
        });
        explorePerformanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goWithoutLogin = new Intent(getContext(), PerformanceReport.class);
                goWithoutLogin.putExtra("parameter", "SOM");
                startActivity(goWithoutLogin);
            }
        });


        // Glide loads the thumbnail asynchronously into videoThumbnail, bound to the fragment's
        // context.
        com.bumptech.glide.Glide.with(getContext()).load("https://research-portal.example/images/LCF-Video-thumb-App.png").into(videoThumbnail);
        videoThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs again at click time instead of reading internetAvailable, so a
                // connection gained or lost since creation is taken into account; on false, fl.a
                // receives the message instead of starting the player.
                if (new g2(getContext()).a()) {
                    Intent videoIntent = new Intent(getContext(), YouTubePlayerActivity.class);
                    videoIntent.putExtra("vdoId", "e24NYxXywbg");
                    startActivity(videoIntent);

                } else {
                    fl.a(getContext(),"Please check your Internet Connection",false);
                }
            }
        });

        // Default offer text, with the coupon made bold through Html.fromHtml; loadOffers later
        // replaces both this description and the title when an offer with a non-empty Code
        // arrives.
        final String couponCode = "WELCOME";
        String offerText = "Save Rs. 3,000 on the annual subscription " +
                "with a 30-day 100% subscription fee-back guarantee." +
                " Apply coupon: <font><b>" +
                couponCode + "</b></font>";
        greatChoiceDescription.setText(Html.fromHtml(offerText));
        limitedOfferIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", getContext()));
        String faIcon2 = getResources().getString(R.string.limitedPeriodClock);
        limitedOfferIcon.setText(faIcon2);
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PricingPageLCF.class));
            }
        });
        // Update the card visibility after a short delay
        new Handler().postDelayed(this::updateCard1Visibility, 1200);
        // The view is returned before any request has finished; the callbacks later write into its
        // children through the fields bound above.
        return view;
    }

    /**
     * With no ActivityOnce.memberId (null or empty) no request is sent: the progress bar is
     * hidden, d.b is called with the context, and mcapList stays empty, so the market-cap tab then
     * does nothing.
     */
    private void loadMcapAllocation() {
        if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
            progressBar.setVisibility(View.GONE);
            d.b(getContext());
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String mcapApi = "https://api.research-portal.example/api/v1/McapAllocation/Search?PKGName=LCF";
        // The first callback passes the response body to parseMcapResponse and the second routes
        // any failure to onMcapError; the object is only queued here, so the parse happens later.
        m stringRequest = new m(0, mcapApi,
                response -> {
                    parseMcapResponse(response);
                },
                error -> onMcapError(error)
        );
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void parseMcapResponse(String responseStr) {
        // Keeps only the text before the first "<!DOCTYPE...>" match; for example
        // "[{...}]\n<!DOCTYPE html><html>" becomes "[{...}]". Because "." does not cross a line
        // end, the match stops at the last ">" on that line, but only the part before it is used
        // anyway.
        if (responseStr.contains("<!DOCTYPE")) {
            responseStr = responseStr.split("<!DOCTYPE.*>", -1)[0].trim();
        }
        // A body that is empty after stripping leaves mcapList untouched; the list is not even
        // cleared.
        if (responseStr != null && !responseStr.equalsIgnoreCase("")) {
            try {
                // The list is cleared before parsing. A body that is not a JSON array leaves it
                // empty, and a missing key in row n keeps rows 0 to n-1, because the JSONException
                // ends the whole loop.
                mcapList.clear();
                JSONArray jsonArray = new JSONArray(responseStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Map<String, String> fps = new HashMap<String, String>();

                    // A JSON null read through getString arrives as the text "null"; that, or a
                    // single space, is stored as "N/A" so later code never meets a missing class
                    // name.
                    if (jsonObject.getString("mcap").equals("null") || jsonObject.getString("mcap").equals(" ") || jsonObject.getString("mcap") == null)
                        fps.put("MCapClass", "N/A");
                    else
                        fps.put("MCapClass", jsonObject.getString("mcap"));

                    // "null" or " " becomes "0", so Double.parseDouble in buildMcapBarChart always
                    // receives a number for these rows.
                    if (jsonObject.getString("allocation").equals("null") || jsonObject.getString("allocation").equals(" ") || jsonObject.getString("allocation") == null) {
                        fps.put("Allocation", "0");
                    } else {
                        fps.put("Allocation", jsonObject.getString("allocation"));
                        // An allocation that is not a number is stored as 0, as in the sector rows.
                        try {
                            Double.parseDouble(jsonObject.getString("allocation"));
                        } catch (NumberFormatException e) {
                            fps.put("Allocation", "0");
                        }
                    }
                    mcapList.add(fps);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each parsed reply triggers loadStockPerformance, which switches the content area to
            // the stock list and sends another request.
            loadStockPerformance();

        }
    }

    /**
     * Only the progress bar is hidden; mcapList keeps whatever rows an earlier reply left in it.
     */
    private void onMcapError(u error) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same guard as loadMcapAllocation: without a member id there is no request, the progress bar
     * is hidden and d.b is called, leaving industryList empty.
     */
    private void loadSectorAllocation() {
        if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
            progressBar.setVisibility(View.GONE);
            d.b(getContext());
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String sectorApi = "https://api.research-portal.example/api/v1/SectorAllocation/Search?PKGName=LCF";
        Log.d("PieChart===>", sectorApi);
        m stringRequest = new m(0, sectorApi,
                response -> {
                    parseSectorResponse(response);
                },
                error -> onSectorError(error)
        );
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void parseSectorResponse(String responseStr) {

        // Same trailing-HTML strip as the market-cap parser, keeping only the text before the
        // first "<!DOCTYPE" match.
        if (responseStr.contains("<!DOCTYPE")) {
            responseStr = responseStr.split("<!DOCTYPE.*>", -1)[0].trim();
        }
        if (responseStr != null && !responseStr.equalsIgnoreCase("")) {
            try {
                industryList.clear();
                // The total is reset with the list, so allocations from an earlier reply are never
                // counted a second time.
                totalAllocation = 0.0;
                JSONArray jsonArray = new JSONArray(responseStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Map<String, String> fps = new HashMap<String, String>();

                    if (jsonObject.getString("industry").equals("null") || jsonObject.getString("industry").equals(" ") || jsonObject.getString("industry") == null)
                        fps.put("Industry", "N/A");
                    else
                        fps.put("Industry", jsonObject.getString("industry"));

                    // Every row gets IND_CODE "0", so the sort in styleIndustryPieChart finds all
                    // rows equal.
                    fps.put("IND_CODE", "0");

                    // An allocation that fails to parse is stored as 0 in the row and counts 0
                    // toward the total.
                    double allocation = 0;
                    if (jsonObject.getString("allocation").equals("null") || jsonObject.getString("allocation").equals(" ") || jsonObject.getString("allocation") == null) {
                        fps.put("Allocation", "0");
                    } else {
                        fps.put("Allocation", jsonObject.getString("allocation"));
                        try {
                            allocation = Double.parseDouble(jsonObject.getString("allocation"));
                        } catch (NumberFormatException e) {
                            fps.put("Allocation", "0");
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // For example, rows with allocations "30", "abc" and "20" are stored as "30",
                    // "0" and "20", and totalAllocation ends at 50.
                    totalAllocation += allocation;
                    industryList.add(fps);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // As in the market-cap parser, a parsed reply switches the panel to the stock list and
            // refetches it.
            loadStockPerformance();

        }

    }

    /**
     * Only the progress bar is hidden; industryList and totalAllocation keep their previous
     * values.
     */
    private void onSectorError(u error) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The chart is redrawn only when rows exist; with an empty list the indicator still moves to
     * this tab, but whichever panel was showing stays visible.
     */
    private void showSectorTab(View v) {
        if (industryList.size() > 0) {
            styleIndustryPieChart();
        }
        // The sixth argument is the indicator view lit for this tab, here niftyView; each show
        // method pairs its tab with one fixed indicator view.
        updateTabColors(sectorAllocationTab, marketCapWeightTab, stocksPerformanceTab, absolutePerformanceTab, currentPortfolioTab, niftyView, nifty500View, niftyMidCapView, niftySmallCapView, performanceView);
    }

    /**
     * Same rule as the sector tab: with no rows only the tab marking changes. The indicator for
     * this tab is nifty500View.
     */
    private void showMcapTab(View v) {
        if (mcapList.size() > 0) {
            prepareMcapData();
        }
        updateTabColors(marketCapWeightTab, sectorAllocationTab, stocksPerformanceTab, absolutePerformanceTab, currentPortfolioTab, nifty500View, niftyView, niftyMidCapView, niftySmallCapView, performanceView);
    }


    /**
     * No request is made: the other panels are hidden and the static currentPortfolioLayout is
     * shown, with niftySmallCapView as the indicator.
     */
    private void showPortfolioTab(View v) {
        webView.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        stockPerformanceLayout.setVisibility(View.GONE);
        chartTitleLayout.setVisibility(View.GONE);
        barTitleLayout.setVisibility(View.GONE);
        currentPortfolioLayout.setVisibility(View.VISIBLE);
        updateTabColors(currentPortfolioTab, stocksPerformanceTab, sectorAllocationTab, marketCapWeightTab, absolutePerformanceTab, niftySmallCapView, niftyMidCapView, niftyView, nifty500View, performanceView);
    }

    /**
     * Lowercases each stored class and tests it as a substring, so the argument must already be
     * lower case; "Large Cap Stocks" matches "large cap", while "LargeCap" does not.
     */
    private boolean hasMcapClass(String name) {
        for (Map<String, String> row : mcapList) {
            if (row.get("MCapClass").toLowerCase().contains(name)) return true;
        }
        return false;
    }

    /**
     * The list is fetched again on every click, replacing performanceList with the new reply.
     */
    private void showStocksTab(View v) {
        updateTabColors(stocksPerformanceTab, sectorAllocationTab, marketCapWeightTab, absolutePerformanceTab, currentPortfolioTab, niftyMidCapView, niftyView, nifty500View, niftySmallCapView, performanceView);
        loadStockPerformance();
    }

    /**
     * performanceView is the indicator for this tab, and the web chart request starts at once.
     */
    private void showAbsoluteTab(View v) {
        updateTabColors(absolutePerformanceTab, stocksPerformanceTab, sectorAllocationTab, marketCapWeightTab, currentPortfolioTab, performanceView, niftyMidCapView, niftyView, nifty500View, niftySmallCapView);
        loadAbsoluteReturnGraph();
    }

    /**
     * The first tab and the first view are the selected pair; the other four of each are greyed
     * with "#aeaeae". In the light theme the selected indicator gets the custom_round_ui_shape
     * drawable and the text "#18388f"; in the dark theme both are white.
     */
    private void updateTabColors(TextView selectedTab, TextView tab2, TextView tab3, TextView tab4, TextView tab5, View selectedView, View view2, View view3, View view4, View view5) {
        if (lightTheme) {
            selectedTab.setTextColor(Color.parseColor("#18388f"));
            tab2.setTextColor(Color.parseColor("#aeaeae"));
            tab3.setTextColor(Color.parseColor("#aeaeae"));
            tab5.setTextColor(Color.parseColor("#aeaeae"));
            tab4.setTextColor(Color.parseColor("#aeaeae"));
            selectedView.setBackground(getResources().getDrawable(R.drawable.custom_round_ui_shape));
            view2.setBackgroundColor(Color.parseColor("#aeaeae"));
            view3.setBackgroundColor(Color.parseColor("#aeaeae"));
            view5.setBackgroundColor(Color.parseColor("#aeaeae"));
            view4.setBackgroundColor(Color.parseColor("#aeaeae"));
        } else {
            selectedTab.setTextColor(Color.parseColor("#ffffff"));
            tab2.setTextColor(Color.parseColor("#aeaeae"));
            tab3.setTextColor(Color.parseColor("#aeaeae"));
            tab5.setTextColor(Color.parseColor("#aeaeae"));
            tab4.setTextColor(Color.parseColor("#aeaeae"));
            selectedView.setBackgroundColor(Color.parseColor("#ffffff"));
            view2.setBackgroundColor(Color.parseColor("#aeaeae"));
            view3.setBackgroundColor(Color.parseColor("#aeaeae"));
            view5.setBackgroundColor(Color.parseColor("#aeaeae"));
            view4.setBackgroundColor(Color.parseColor("#aeaeae"));
        }

        // Layout heights are raw pixels, not dp: the selected indicator becomes 4 px tall and the
        // other four 1 px, whatever the screen density.
        ViewGroup.LayoutParams paramsNifty = selectedView.getLayoutParams();
        paramsNifty.height = 4;
        selectedView.setLayoutParams(paramsNifty);

        ViewGroup.LayoutParams paramsMid = view2.getLayoutParams();
        ViewGroup.LayoutParams paramsSmall = view3.getLayoutParams();
        ViewGroup.LayoutParams paramsNifty500 = view5.getLayoutParams();
        ViewGroup.LayoutParams paramsPerformance = view4.getLayoutParams();
        paramsMid.height = 1;
        paramsSmall.height = 1;
        paramsNifty500.height = 1;
        paramsPerformance.height = 1;
        view2.setLayoutParams(paramsMid);
        view3.setLayoutParams(paramsSmall);
        view5.setLayoutParams(paramsNifty500);
        view4.setLayoutParams(paramsPerformance);
    }

    /**
     * Runs once, 1200 ms after onCreateView, reading the static AdvisoryServices.isAdvisoryHidden
     * at that moment; a later change to the flag has no effect until the view is created again.
     */
    private void updateCard1Visibility() {
        if (AdvisoryServices.isAdvisoryHidden) {
            card1Layout.setVisibility(View.GONE);
        } else {
            card1Layout.setVisibility(View.VISIBLE);
        }
    }

    private void styleIndustryPieChart() {
        // Font loading and the density lookup below both need a context, so a detached fragment
        // returns before any view is changed.
        if (getContext() == null) return;

        webView.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        barTitleLayout.setVisibility(View.GONE);
        stockPerformanceLayout.setVisibility(View.GONE);
        chartTitleLayout.setVisibility(View.VISIBLE);
        currentPortfolioLayout.setVisibility(View.GONE);

        Typeface titleText_typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/dmsans_regular.ttf");
        // Converts 10 dp to whole pixels, with the +0.5 rounding before the int cast truncates;
        // density 2.0 gives 20.5 and so 20 px, and density 1.5 gives 15.5 and so 15 px.
        float padding = (int) (10.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);
        pieChart.setExtraOffsets(padding, 0f, padding, 0f);
        pieChart.getLegend().setEnabled(false); // Hide default legend
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTypeface(titleText_typeface);
        // Values are formatted as a share of the whole pie, and the description text is set empty
        // so no corner caption is drawn.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setRotationEnabled(false);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);

        // Sorts by IND_CODE as integers. Every row holds "0", and Collections.sort is stable, so
        // rows keep the order they arrived in; a non-numeric code would throw
        // NumberFormatException.
        Collections.sort(industryList, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> stringStringMap, Map<String, String> t1) {
                return Integer.compare(Integer.parseInt(stringStringMap.get("IND_CODE")), Integer.parseInt(t1.get("IND_CODE")));
            }
        });

        // The chart is built synchronously on this thread, so the progress bar is shown and hidden
        // within this single call.
        buildSectorPieChart();

        progressBar.setVisibility(View.GONE);
    }

    private void buildSectorPieChart() {
        // All derived lists are cleared first, so repeated tab clicks rebuild from industryList
        // alone instead of appending to the last build.
        industryPercents.clear();
        industryNames.clear();
        industryTotals.clear();
        sectorColors.clear();
        pieEntries.clear();

        for (int i = 0; i < industryList.size(); i++) {
            // For allocations 30, 20 and 50 with a total of 100 the shares are 30.0, 20.0 and
            // 50.0; when totalAllocation is 0, each share is 0/0 and becomes NaN.
            double percent = Double.parseDouble(industryList.get(i).get("Allocation")) / totalAllocation;
            percent *= 100;
            industryPercents.add(percent);
        }

        for (int i = 0; i < industryList.size(); i++) {
            // Rows with the same industry name are merged into one slice; for example "Banks" 10
            // and 15 out of a total of 50 become a single entry of 20 + 30 = 50 percent.
            if (industryNames.contains(industryList.get(i).get("Industry"))) {
                int index = industryNames.indexOf(industryList.get(i).get("Industry"));
                double presentValue = industryTotals.get(index);
                presentValue += industryPercents.get(i);
                industryTotals.set(index, presentValue);
            } else {
                // Each new name gets a random RGB color at alpha 200 of 255; because a fresh
                // Random is used, colors change on every redraw.
                Random rnd = new Random();
                int color = Color.argb(200, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                industryNames.add(industryList.get(i).get("Industry"));
                industryTotals.add(industryPercents.get(i));
                sectorColors.add(color);
            }
        }

        for (int i = 0; i < industryNames.size(); i++) {
            // One PieEntry per distinct name, with the double converted to float through its text
            // form and the name used as the label.
            pieEntries.add(new PieEntry(Float.parseFloat(String.valueOf(industryTotals.get(i))), industryNames.get(i)));
        }
        // The b5 marker, inflated from custompiemarkerviewlayout, is attached before the data is
        // set.
        b5 markerView = new b5(getContext(), R.layout.custompiemarkerviewlayout);
        pieChart.setMarker(markerView);


        // p receives the same name and color lists that the data set uses, so legend row i and
        // slice i share one color.
        p legendAdapter = new p(getContext(), industryNames, sectorColors);

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "Sectors");
        pieDataSet.setColors(sectorColors);
        pieDataSet.setValueTextColor(Color.parseColor("#000000"));

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(13f);
        pieData.setValueFormatter(new PercentFormatter());
        // Value text and entry labels become fully transparent, overriding the black set on the
        // data set, so slices carry no visible text and names appear only in the legend list and
        // the marker.
        pieData.setValueTextColor(Color.parseColor("#00000000"));
        pieChart.setEntryLabelColor(Color.parseColor("#00000000"));
        // setData followed by invalidate redraws the chart with the new entries.
        pieChart.setData(pieData);
        pieChart.invalidate();

        legendRecyclerView.setAdapter(legendAdapter);
    }

    /**
     * Called once from onCreateView; the inflated view is passed in because the root background is
     * looked up by id from it rather than taken from a field.
     */
    private void applyLightTheme(View view) {

        view.findViewById(R.id.rlParentBG).setBackgroundColor(Color.parseColor("#f2f2f6"));
        currentPortfolioLayout.setBackground(getContext().getResources().getDrawable(R.drawable.img_bg_light));
        currentPortfolioButton.setBackground(getResources().getDrawable(R.drawable.rect_blue_filled_curved));
        currentPortfolioButton.setTextColor(Color.parseColor("#ffffff"));


        card1.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        currentPortfolioCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        portfolioInformationCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        card2.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        card3.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        card4.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        // Only in the light theme does card5 get its own yellow offer background; the dark theme
        // gives it the same grey as the other cards.
        card5.setBackground(getResources().getDrawable(R.drawable.limited_period_offer_yellow_card));

        youGetTitle.setTextColor(Color.parseColor("#000000"));
        rightForYouTitle.setTextColor(Color.parseColor("#000000"));
        characteristicsTitle.setTextColor(Color.parseColor("#000000"));
        subTitleText.setTextColor(Color.parseColor("#000000"));
        titleText.setTextColor(Color.parseColor("#000000"));
        informationTitleText.setTextColor(Color.parseColor("#000000"));

        card1Layout.setBackground(getResources().getDrawable(R.drawable.rect_blue_filled_curved));
        getStartedBackgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        card1Button.setTextColor(Color.parseColor("#ffffff"));

        autoScrollLayout.setBackgroundColor(getResources().getColor(R.color.blue_0b2239));
        presentationLayout.setBackground(getResources().getDrawable(R.drawable.presentation_btn_blue));
        presentationText.setTextColor(getContext().getResources().getColor(R.color.blue_2));

        characteristicsIcon.setTextColor(getContext().getResources().getColor(R.color.orange_theme_light));
        visionIcon.setTextColor(getContext().getResources().getColor(R.color.orange_theme_light));
        rightForYouIcon.setTextColor(getContext().getResources().getColor(R.color.orange_theme_light));
        youGetIcon.setTextColor(getContext().getResources().getColor(R.color.orange_theme_light));
        characteristics1Text.setTextColor(Color.parseColor("#000000"));
        characteristics2Text.setTextColor(Color.parseColor("#000000"));
        characteristics3Text.setTextColor(Color.parseColor("#000000"));
        characteristics4Text.setTextColor(Color.parseColor("#000000"));
        characteristics5Text.setTextColor(Color.parseColor("#000000"));
        characteristics6Text.setTextColor(Color.parseColor("#000000"));
        currentPortfolioText.setTextColor(Color.parseColor("#000000"));
        rightForYou1Text.setTextColor(Color.parseColor("#000000"));
        rightForYou2Text.setTextColor(Color.parseColor("#000000"));
        rightForYou3Text.setTextColor(Color.parseColor("#000000"));
        rightForYou4Text.setTextColor(Color.parseColor("#000000"));
        rightForYou5Text.setTextColor(Color.parseColor("#000000"));
        rightForYou6Text.setTextColor(Color.parseColor("#000000"));
        rightForYou7Text.setTextColor(Color.parseColor("#000000"));
        rightForYou8Text.setTextColor(Color.parseColor("#000000"));
        rightForYou2DotText.setTextColor(Color.parseColor("#000000"));
        rightForYou3BulletText.setTextColor(Color.parseColor("#000000"));
        rightForYou4BulletText.setTextColor(Color.parseColor("#000000"));
        applyText.setTextColor(Color.parseColor("#000000"));
        arrowImage.setColorFilter(Color.parseColor("#000000"));

        youGet1Text.setTextColor(Color.parseColor("#000000"));
        youGet2Text.setTextColor(Color.parseColor("#000000"));
        youGet5Text.setTextColor(Color.parseColor("#000000"));
        youGet3Text.setTextColor(Color.parseColor("#000000"));
        youGet4Text.setTextColor(Color.parseColor("#000000"));
        youGet6Text.setTextColor(Color.parseColor("#000000"));
        youGet7Text.setTextColor(Color.parseColor("#000000"));
        youGet8Text.setTextColor(Color.parseColor("#000000"));

        explorePerformanceButton.setTextColor(getResources().getColor(R.color.blue_2));
        explorePerformanceIcon.setTextColor(getResources().getColor(R.color.blue_2));
        greatChoiceTitle.setTextColor(getResources().getColor(R.color.black));
        greatChoiceDescription.setTextColor(getResources().getColor(R.color.black));
        limitedOfferIcon.setTextColor(getResources().getColor(R.color.black));

        // The play button image differs per theme; the dark theme uses play_button_grey.
        playButtonImage.setImageResource(R.drawable.play_button_blue);

    }

    /**
     * Mirrors applyLightTheme for the same views, and additionally tints fullScreenImage, which
     * the light theme leaves alone.
     */
    private void applyDarkTheme(View view) {
        view.findViewById(R.id.rlParentBG).setBackgroundColor(getResources().getColor(R.color.black));
        currentPortfolioLayout.setBackground(getContext().getResources().getDrawable(R.drawable.img_bg_dark));
        currentPortfolioButton.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        currentPortfolioButton.setTextColor(Color.parseColor("#191919"));

        card1.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        currentPortfolioCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        portfolioInformationCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card2.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card3.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card4.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card5.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        fullScreenImage.setColorFilter(getResources().getColor(R.color.theme_night_text_primary));

        youGetTitle.setTextColor(this.getResources().getColor(R.color.white));
        rightForYouTitle.setTextColor(this.getResources().getColor(R.color.white));
        characteristicsTitle.setTextColor(this.getResources().getColor(R.color.white));
        subTitleText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        titleText.setTextColor(this.getResources().getColor(R.color.white));
        informationTitleText.setTextColor(this.getResources().getColor(R.color.white));

        card1Layout.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        getStartedBackgroundLayout.setBackgroundColor(Color.parseColor("#191919"));
        card1Button.setTextColor(Color.parseColor("#191919"));

        autoScrollLayout.setBackgroundColor(getResources().getColor(R.color.theme_night_text_primary));
        presentationLayout.setBackground(getResources().getDrawable(R.drawable.presntation_btn_greay));
        presentationText.setTextColor(getContext().getResources().getColor(R.color.theme_night_text_primary));

        characteristicsIcon.setTextColor(getContext().getResources().getColor(R.color.theme_night_text_primary));
        visionIcon.setTextColor(getContext().getResources().getColor(R.color.theme_night_text_primary));
        rightForYouIcon.setTextColor(getContext().getResources().getColor(R.color.theme_night_text_primary));
        youGetIcon.setTextColor(getContext().getResources().getColor(R.color.theme_night_text_primary));
        currentPortfolioText.setTextColor(getContext().getResources().getColor(R.color.theme_night_text_primary));

        characteristics1Text.setTextColor(Color.parseColor("#ffffff"));
        characteristics2Text.setTextColor(Color.parseColor("#ffffff"));
        characteristics3Text.setTextColor(Color.parseColor("#ffffff"));
        characteristics4Text.setTextColor(Color.parseColor("#ffffff"));
        characteristics5Text.setTextColor(Color.parseColor("#ffffff"));
        characteristics6Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou1Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou2Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou3Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou4Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou5Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou6Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou7Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou8Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou2DotText.setTextColor(Color.parseColor("#ffffff"));
        rightForYou3BulletText.setTextColor(Color.parseColor("#ffffff"));
        rightForYou4BulletText.setTextColor(Color.parseColor("#ffffff"));
        applyText.setTextColor(Color.parseColor("#ffffff"));
        arrowImage.setColorFilter(Color.parseColor("#ffffff"));

        youGet1Text.setTextColor(Color.parseColor("#ffffff"));
        youGet2Text.setTextColor(Color.parseColor("#ffffff"));
        youGet5Text.setTextColor(Color.parseColor("#ffffff"));
        youGet3Text.setTextColor(Color.parseColor("#ffffff"));
        youGet4Text.setTextColor(Color.parseColor("#ffffff"));
        youGet6Text.setTextColor(Color.parseColor("#ffffff"));
        youGet7Text.setTextColor(Color.parseColor("#ffffff"));
        youGet8Text.setTextColor(Color.parseColor("#ffffff"));

        playButtonImage.setImageResource(R.drawable.play_button_grey);
        explorePerformanceButton.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        explorePerformanceIcon.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        greatChoiceTitle.setTextColor(getResources().getColor(R.color.white));
        greatChoiceDescription.setTextColor(getResources().getColor(R.color.white));
        limitedOfferIcon.setTextColor(getResources().getColor(R.color.white));

    }

    private void prepareMcapData() {
        // Without a context the bar chart cannot load its axis font, so a detached fragment
        // returns before any panel is switched.
        if (getContext() == null) {
            return;
        }
        webView.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        barTitleLayout.setVisibility(View.VISIBLE);
        chartTitleLayout.setVisibility(View.GONE);
        stockPerformanceLayout.setVisibility(View.GONE);
        currentPortfolioLayout.setVisibility(View.GONE);

        // Defensive copy to avoid concurrent modifications
        List<Map<String, String>> snapshot = new java.util.ArrayList<>(mcapList);
        // The loop count is fixed at the original size while placeholders are appended. On the
        // first pass each missing class among mid, large and small cap is added with allocation
        // "0", and later passes find all three and add nothing; for example a reply with only
        // "Large Cap" 60 gains "Mid Cap" 0 and "Small Cap" 0. Placeholders stay in mcapList until
        // the next parse clears it.
        for (int i = 0; i < snapshot.size(); i++) {
            if (hasMcapClass("mid cap")) {
            } else {
                Map<String, String> obj = new HashMap<>();
                obj.put("MCapClass", "Mid Cap");
                obj.put("Allocation", "0");
                mcapList.add(obj);
            }
            if (hasMcapClass("large cap")) {
            } else {
                Map<String, String> obj = new HashMap<>();
                obj.put("MCapClass", "Large Cap");
                obj.put("Allocation", "0");
                mcapList.add(obj);
            }
            if (hasMcapClass("small cap")) {
            } else {
                Map<String, String> obj = new HashMap<>();
                obj.put("MCapClass", "Small Cap");
                obj.put("Allocation", "0");
                mcapList.add(obj);
            }
        }
        // Orders rows alphabetically ignoring case, for example "Large Cap", "Mid Cap", "N/A",
        // "Small Cap"; this order fixes each bar's x position.
        Comparator<Map<String, String>> compareString = new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                String f1 = o1.get("MCapClass");
                String f2 = o2.get("MCapClass");
                return f1.compareToIgnoreCase(f2);
            }

        };
        Collections.sort(mcapList, compareString);

        buildMcapBarChart();

        progressBar.setVisibility(View.GONE);
    }

    private void buildMcapBarChart() {

        // The value and name lists are cleared so each build reflects mcapList alone.
        mcapAllocations.clear();
        mcapNames.clear();
        mcapTotals.clear();

        for (int i = 0; i < mcapList.size(); i++) {
            // parseMcapResponse has already replaced "null", a blank or a non-numeric allocation
            // with "0", so parseDouble receives a number for every parsed row and for every
            // placeholder.
            double percent = Double.parseDouble(mcapList.get(i).get("Allocation"));
            mcapAllocations.add(percent);
        }

        // Names are merged by exact, case-sensitive match, so "Mid Cap" and "mid cap" remain two
        // bars even though hasMcapClass treats them as the same class.
        for (int i = 0; i < mcapList.size(); i++) {
            if (mcapNames.contains(mcapList.get(i).get("MCapClass"))) {
                int index = mcapNames.indexOf(mcapList.get(i).get("MCapClass"));
                double presentValue = mcapTotals.get(index);
                presentValue += mcapAllocations.get(i);
                mcapTotals.set(index, presentValue);
            } else {
                mcapNames.add(mcapList.get(i).get("MCapClass"));
                mcapTotals.add(mcapAllocations.get(i));
                Random rnd = new Random();
                int color = Color.argb(200, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                mcapColors.add(color);
            }
        }

        // Each bar's x value is its index in mcapNames, which the axis formatter uses to map a
        // position back to its label.
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < mcapNames.size(); i++) {
            float value = Float.parseFloat(String.valueOf(mcapTotals.get(i)));
            entries.add(new BarEntry(i, value));
        }

        BarDataSet dataSet;
        // After the first build, the existing data set is updated in place and both the data and
        // the chart are told to recompute; the colors and label chosen at the first build are
        // kept.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            dataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            dataSet.setValues(entries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {

            dataSet = new BarDataSet(entries, "");
            dataSet.setColors(mcapColors);
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData data = new BarData(dataSets);
            barChart.setData(data);
        }
        barChart.setHighlightPerTapEnabled(true);

        barChart.getDescription().setEnabled(false);
        barChart.getXAxis().setAvoidFirstLastClipping(true);
        barChart.setNoDataTextColor(Color.parseColor("#ececec"));
        // Zoom is capped at 8x on each axis, while pinch zoom, which scales both axes together, is
        // turned off below.
        barChart.getViewPortHandler().setMaximumScaleX(8f);

        barChart.getViewPortHandler().setMaximumScaleY(8f);
        barChart.setHighlightPerDragEnabled(true);
        barChart.getLegend().setEnabled(false);
        barChart.setHighlightPerTapEnabled(true);
        barChart.setDrawBarShadow(false);

        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        YAxis yAxisLeft = barChart.getAxisLeft();
        YAxis yAxisRight = barChart.getAxisRight();
        try {
            // Maps an axis value to mcapNames at the index (int) value; with one name or none it
            // returns "", so a lone bar has no label, and an out-of-range index is caught and also
            // yields "".
            IAxisValueFormatter formatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        if (mcapNames.size() > 1)
                            return mcapNames.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return "";
                }
            };

            barChart.getXAxis().setValueFormatter(formatter);
            // The a5 marker is built from custommarkerviewlayout_barchart and given mcapNames.
            a5 markerView = new a5(getContext(), R.layout.custommarkerviewlayout_barchart, mcapNames);
            Typeface titleText_typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/dmsans_regular.ttf");
            // The label count is forced to the number of names, giving one label per bar; the same
            // setting is applied again through xAxis, which is the same axis object.
            barChart.getXAxis().setLabelCount(mcapNames.size(), true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(titleText_typeface);
            xAxis.setDrawGridLines(false);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setLabelCount(mcapNames.size(), true);

            barChart.getAxisRight().setMinWidth(35f);
            barChart.setExtraBottomOffset(4f);
            // The left axis draws no labels and is squeezed to zero width, leaving the right axis,
            // with a minimum width of 35, as the only labelled value axis.
            yAxisLeft.setDrawLabels(false);
            yAxisLeft.setMaxWidth(0f);
            dataSet.setDrawValues(false);
            // Axis colors follow lightTheme: near-white lines with black text in the light theme,
            // and grey lines with grey text in the dark theme.
            if (lightTheme) {
                xAxis.setAxisLineColor(Color.parseColor("#ececec"));
                xAxis.setGridColor(Color.parseColor("#ececec"));
                barChart.getAxisRight().setAxisLineColor(Color.parseColor("#ececec"));
                barChart.getAxisRight().setGridColor(Color.parseColor("#ececec"));
                yAxisLeft.setAxisLineColor(Color.parseColor("#ececec"));
                yAxisLeft.setGridColor(Color.parseColor("#ececec"));
                xAxis.setTextColor(Color.parseColor("#000000"));
                yAxisLeft.setTextColor(Color.parseColor("#000000"));
                yAxisRight.setTextColor(Color.parseColor("#000000"));
            } else {
                xAxis.setAxisLineColor(Color.parseColor("#aeaeae"));
                xAxis.setGridColor(Color.parseColor("#aeaeae"));
                xAxis.setTextColor(Color.parseColor("#aeaeae"));
                barChart.getAxisRight().setAxisLineColor(Color.parseColor("#aeaeae"));
                barChart.getAxisRight().setGridColor(Color.parseColor("#aeaeae"));
                yAxisLeft.setAxisLineColor(Color.parseColor("#aeaeae"));
                yAxisLeft.setTextColor(Color.parseColor("#aeaeae"));
                yAxisLeft.setGridColor(Color.parseColor("#aeaeae"));
                barChart.getAxisLeft().setTextColor(Color.parseColor("#aeaeae"));
                barChart.getAxisLeft().setAxisLineColor(Color.parseColor("#aeaeae"));
                yAxisRight.setTextColor(Color.parseColor("#aeaeae"));
                yAxisRight.setZeroLineColor(Color.parseColor("#aeaeae"));
            }
            barChart.setMarker(markerView);
            barChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAbsoluteReturnGraph() {
        // The web panel and the full-screen icon are shown before the request is sent, so the
        // previous chart, or a blank view, shows until the reply arrives.
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        graphLayout.setVisibility(View.VISIBLE);
        fullScreenImage.setVisibility(View.VISIBLE);
        stockPerformanceLayout.setVisibility(View.GONE);
        chartTitleLayout.setVisibility(View.GONE);
        barTitleLayout.setVisibility(View.GONE);
        currentPortfolioLayout.setVisibility(View.GONE);

        // The first listener's a(String) receives the body and the second's a(u) receives
        // failures; both run later, after the request is queued at the end of this method.
        m stringRequest = new m(0, "https://www.research-portal.example/webservices/android/index.aspx?action=view&activity=GetAbsReturn&PKGName=LCF",
                new com.microsoft.clarity.o2.p.b<String>() {

                    @Override
                    public void a(String response) {

                        // Same strip of a trailing "<!DOCTYPE" section as the other handlers.
                        if (response.contains("<!DOCTYPE")) {
                            response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                        }
                        if (response != null && !response.equalsIgnoreCase("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Expects an object holding a "data" array; every element rebuilds
                                // and reloads the page, so the chart of the last element is the
                                // one left showing.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject success = jsonArray.getJSONObject(i);
                                    Log.d("Success====>", success.getString("success"));

                                    String startCountry = "datareplace";
                                    // The head loads jQuery and the highstock script, and the body
                                    // declares a 400 px high container that the script below turns
                                    // into a stock chart.
                                    final String widgetTemp = "<html>" + "<head>" +
                                            "<title>" + "Highcharts Sample" + "</title>" +
                                            "<script src=\"https://code.jquery.com/jquery-3.1.1.min.js\"></script>" +
                                            "<script src=\"https://www.research-portal.example/js/highstock.js\"></script>" +
                                            "</head>" + "<body>" + "<div id=\"container\" " +
                                            "style=\"min-width: 310px; height: 400px; margin: 10px 5px 10px 5px; padding: 0\"></div> ";

                                    final String widgetHtml = "<script>" + "$(function(){" + "$('#container').highcharts('StockChart',{" +
                                            "exporting:{enabled:false}," +
                                            "rangeSelector:{enabled:false,selected:0,inputEnabled:false},title:{text:''}," +
                                            "scrollbar:{enabled:false},navigator:{enabled:false},series:[{name:'close'," +
                                            "data:[datareplace]," +
                                            "type:" + "'" + "spline" + "'," +
                                            "tooltip:{valueDecimals:2}}]});});</script></body></html>";
                                    // Replaces the "datareplace" token with the element's
                                    // "success" text; for example "[1,5],[2,7]" makes the series
                                    // data "[[1,5],[2,7]]".
                                    final String widgetEnd = widgetHtml.replace(startCountry, success.getString("success"));
                                    String graphHtml = widgetTemp + widgetEnd;
                                    Log.d("=====>graphHtml", graphHtml);
                                    // JavaScript is enabled before the page is loaded; without it
                                    // the scripts would not run and the container would stay
                                    // empty.
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    // The base URL is empty and the scripts use absolute
                                    // addresses, so they load without a base.
                                    webView.loadDataWithBaseURL("", graphHtml, "text/html", "utf-8", "");
                                    progressBar.setVisibility(View.GONE);

                                }

                            } catch (JSONException e) {
                                // A parse failure, like an empty body, only hides the progress
                                // bar, and the web view keeps its previous content.
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                    }
                }, new com.microsoft.clarity.o2.p.a() {

            @Override
            public void a(u error) {
                // On failure only the progress bar is hidden, leaving the web panel visible with
                // whatever it showed before.
                progressBar.setVisibility(View.GONE);

            }
        });
        MyApplication.getInstance().addToRequestQueue(stringRequest);


    }

    private void checkMembershipType() {
        String phoneNo;
        // When g40.e equals "+91", g40.c is used alone; otherwise g40.e is put in front of g40.c
        // unless g40.c already starts with "+". For example g40.e "+44" with g40.c "123" gives
        // "+44123", while g40.c "+44123" stays as it is.
        if (g40.e.equals("+91") || g40.e == "+91") {
            phoneNo = g40.c;
        } else if (!g40.c.startsWith("+")) {
            String temp = g40.e;
            phoneNo = temp + g40.c;
        } else {
            phoneNo = g40.c;
        }
        // The static flag g40.j is cleared before the request is queued.
        g40.j = false;
        j10 readerPreference = new j10(getContext());
        String baseUrl = readerPreference.a("CHECK_MOBILE", "");
        // The URL is the text returned by readerPreference.a for "CHECK_MOBILE", with "" as
        // fallback, followed by phoneNo, then "&Email=" and phoneNo again, so the same value fills
        // both places.
        m stringRequestJson = new m(0, baseUrl + phoneNo + "&Email=" + phoneNo,
                new com.microsoft.clarity.o2.p.b<String>() {

                    @Override

                    public void a(String response) {
                        // memType starts as "Free" and takes the MemType of each element in turn,
                        // so the last element decides. A JSONException keeps whatever value was
                        // reached and loadOffers is still called, but an empty body skips
                        // loadOffers entirely.
                        String memType = "Free";
                        if (response.contains("<!DOCTYPE")) {
                            response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                        }
                        if (response != null && !response.equalsIgnoreCase("")) {
                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject userjsonObject = jsonArray.getJSONObject(i);
                                    memType = userjsonObject.getString("MemType");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d("===>memtype", memType);
                            loadOffers(memType);

                        }

                    }
                },
                new com.microsoft.clarity.o2.p.a() {
                    // Failures are ignored: no offers request follows, and card5 keeps its default
                    // text.
                    @Override
                    public void a(u error) {

                    }
                });

        MyApplication.getInstance().addToRequestQueue(stringRequestJson);
    }

    private void loadOffers(String memType) {
        // Only the exact, case-sensitive "Paid" is kept; "paid" or any other value is sent as
        // "Free".
        if (!memType.equals("Paid")) {
            memType = "Free";
        }
        g2 connectionChecker = new g2(getContext());
        // The check runs again here; when it returns false no request is sent and nothing on
        // screen changes.
        if (connectionChecker.a()) {

            new j10(getContext());
            String url = "https://research-portal.example/Webservices/android/index.aspx?action=view&activity=viewoffersv1&DisType=services&Advisory=RA&MemType=" + memType;
            Log.d("====>OfferAPi", url);
            m stringRequest = new m(0, url,
                    new com.microsoft.clarity.o2.p.b<String>() {

                        @Override

                        public void a(String response) {
                            if (response != null) {
                                JSONObject jsonObject;
                                ArrayList<JSONObject> jObjectArray = new ArrayList<JSONObject>();
                                try {
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        jsonObject = jsonArray.getJSONObject(i);
                                        String marqueeText = "";

                                        // The marquee text is always read from element 0, so every
                                        // pass of the loop sets the same text; a blank trimmed
                                        // value hides the scrolling strip.
                                        if (!(jsonArray.getJSONObject(0).getString("MarqueeText").trim().equals("")) && !(jsonArray.getJSONObject(i).getString("MarqueeText").trim().equals(null)) && (jsonArray.getJSONObject(0).getString("MarqueeText").trim() != null)) {
                                            marqueeText = jsonArray.getJSONObject(0).getString("MarqueeText");
                                        }
                                        if (!marqueeText.isEmpty()) {
                                            autoScrollText.setSelected(true);
                                            autoScrollLayout.setVisibility(View.VISIBLE);
                                            autoScrollText.setText(marqueeText);
                                        } else {
                                            autoScrollLayout.setVisibility(View.GONE);
                                        }
                                        // Code, Description and TagLine must exist in every
                                        // element; a missing key throws, ends processing of the
                                        // remaining offers and keeps the changes already made.
                                        String code = jsonArray.getJSONObject(i).getString("Code");
                                        String desc = jsonArray.getJSONObject(i).getString("Description");
                                        String tag = jsonArray.getJSONObject(i).getString("TagLine");

                                        // A non-empty code shows card5, sets the description to
                                        // the offer text followed by the bold code, and sets the
                                        // tag line as the title; with several such offers the last
                                        // one wins, and an empty code leaves the default offer
                                        // text in place.
                                        if (!code.isEmpty()) {
                                            card5.setVisibility(View.VISIBLE);
                                            greatChoiceDescription.setText(Html.fromHtml(desc + "<font><b>" + code + "</b></font>"));
                                            greatChoiceTitle.setText(tag);
                                        }

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new com.microsoft.clarity.o2.p.a() {

                        // Failures are ignored, so the marquee and offer card keep their current
                        // state.
                        @Override

                        public void a(u error) {


                        }

                    });

            MyApplication.getInstance().addToRequestQueue(stringRequest);
        }

    }

    private void loadStockPerformance() {
        // The content area switches to the stock panel at once, before the reply arrives, hiding
        // the web chart, both chart titles and the portfolio panel.
        webView.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        stockPerformanceLayout.setVisibility(View.VISIBLE);
        chartTitleLayout.setVisibility(View.GONE);
        barTitleLayout.setVisibility(View.GONE);
        currentPortfolioLayout.setVisibility(View.GONE);
        new j10(getContext());

        m stringRequest = new m(0, "https://api.research-portal.example/api/v1/StockPerformance/Search?PKGName=LCF",
        response -> {

                // Same strip of a trailing "<!DOCTYPE" section as the other handlers.
                if (response.contains("<!DOCTYPE")) {
                    response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                }
                Log.d("=====>performancelayout", response);
                // An empty body hides the list and the progress bar without clearing
                // performanceList.
                if (response != null && !response.equalsIgnoreCase("")) {
                    // The list is cleared before parsing, so a JSONException part way through
                    // leaves only the rows read so far, and the list view is hidden in that case.
                    performanceList.clear();
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Map<String, String> fps = new HashMap<String, String>();
                            // Each row is stored under short keys, plus "durations", "stoploss"
                            // (taken from companyLogo) and "companySymbol"; renaming a key changes
                            // what the d0 instance receives. "E" joins price, "on" and date, so a
                            // price of 120 with date X gives "120onX".
                            fps.put("B", jsonObject.getString("recoDate"));
                            fps.put("D", jsonObject.getString("recoPrice"));
                            fps.put("E", jsonObject.getString("recoPrice") + "on" + jsonObject.getString("recoDate"));
                            fps.put("F", jsonObject.getString("profitLoss"));
                            fps.put("H", jsonObject.getString("companyName"));
                            fps.put("I", jsonObject.getString("researchReport"));
                            fps.put("J", jsonObject.getString("recoDate"));
                            fps.put("durations", jsonObject.getString("durations"));
                            fps.put("stoploss", jsonObject.getString("companyLogo"));
                            fps.put("companySymbol", jsonObject.getString("symbol"));

                            performanceList.add(fps);
                        }
                        // With rows present, a new d0 instance is built around performanceList,
                        // set as the adapter, and k() is called on it, and the view-more link is
                        // shown; with no rows the list is hidden while viewMoreLayout keeps its
                        // earlier visibility.
                        if (performanceList.size() > 0) {
                            viewMoreLayout.setVisibility(View.VISIBLE);
                            performanceAdapter = new d0(getContext(), performanceList);
                            performanceRecyclerView.setAdapter(performanceAdapter);
                            performanceRecyclerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            performanceAdapter.k();
                        } else {
                            performanceRecyclerView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        performanceRecyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }

                } else {
                    performanceRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
        }, error -> {
            // A failed request hides the list and the progress bar, while performanceList keeps
            // its previous rows.
            performanceRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        });
        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }

}
