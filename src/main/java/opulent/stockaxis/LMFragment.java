/*
 * Builds a scrolling screen for the LM service. It inflates one layout, binds dozens of views,
 * styles them with two bundled fonts and a light or dark palette chosen from shared preferences,
 * and wires up expanding FAQ rows, read-more paragraphs and buttons that open other activities.
 * Data arrives through a chain of three GET requests on the application's shared request queue:
 * offers fill a marquee and an offer card, stock performance fills a RecyclerView, and a lead
 * record is sent last. Each request starts from the callbacks of the one before it, so a request
 * error or a JSON parse error still moves the chain on. View fields assigned in bindViews are
 * shared by every later method.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.d0;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LMFragment extends Fragment {

    /**
     * Error listener for the lead request. It writes the error's string form to the info log and
     * does nothing else, so a failed lead record leaves the screen as it was.
     */
    private static void logError(u volleyError) {
        Log.i("Milars", volleyError.toString());
    }

    /**
     * Success listener for the lead request. The body is discarded because nothing on screen is
     * built from it.
     */
    private static void ignoreResponse(String response) { }

    BarChart barChart;
    RecyclerView stockPerformanceList;
    RecyclerView legendList;
    TextView currentPortfolioIcon;
    TextView currentPortfolioText;
    TextView explorePerformanceText;
    TextView explorePerformanceIcon;
    TextView currentPortfolioButton;
    LinearLayoutManager layoutManager;
    LinearLayoutManager graphLayoutManager;
    ProgressBar progressBar3;
    ProgressBar progressBar;
    ProgressBar progressBar2;
    private TextView responseText;
    private TextView responseText2;
    ImageView tickIcon;
    ImageView tickIcon2;
    ImageView arrowIcon;
    LinearLayout chartTitleLayout;
    LinearLayout barTitleLayout;
    LinearLayout stockPerformanceLayout;
    RelativeLayout currentPortfolioLayout;
    RelativeLayout viewMoreLayout;
    ArrayList<PieEntry> pieEntries = new ArrayList<>();
    ArrayList<Map<String, String>> stockHistoryList = new ArrayList<Map<String, String>>();
    ArrayList<String> tickerList = new ArrayList<>();
    ArrayList<Integer> colorList = new ArrayList<>();
    ArrayList<Double> weightList = new ArrayList<>();
    ArrayList<Double> returnList = new ArrayList<>();
    ArrayList<Double> valueList = new ArrayList<>();
    ArrayList<String> labelList = new ArrayList<>();
    ArrayList<Double> percentList = new ArrayList<>();
    ArrayList<Integer> indexList = new ArrayList<>();
    ArrayList<Map<String, String>> portfolioList = new ArrayList<>();
    PieChart pieChart;
    TextView greatChoice;
    TextView greatChoiceDescription;
    double totalAmount = 0.0;
    WebView webView;
    ImageView videoThumbnail;
    ImageView fullScreenButton;
    ImageView playButton;
    TextView autoScrollText;
    RelativeLayout autoScrollLayout;
    RelativeLayout presentationButton;
    RelativeLayout card1Button;
    RelativeLayout graphLayout;
    CardView portfolioInfoCard;
    CardView currentPortfolioCard;
    TextView card1Text;
    TextView card2Button;
    TextView presentationText;
    NestedScrollView scrollView;
    TextView title11;
    TextView title1;
    TextView thumbIcon;
    TextView applyText;
    CardView offerCard;
    TextView subTitle11;
    TextView title31;
    TextView faq1Arrow;
    TextView faq1SubTitle;
    TextView faq2Arrow;
    TextView faq2SubTitle;
    TextView faq3Arrow;
    TextView faq3SubTitle;
    TextView faq4Arrow;
    TextView faq4SubTitle;
    TextView faq5Arrow;
    TextView faq5SubTitle;
    TextView faq6Arrow;
    TextView faq6SubTitle;
    TextView faq7Arrow;
    TextView faq7Title;
    TextView vasIcon1;
    TextView vasIcon2;
    TextView vasIcon3;
    TextView vasIcon4;
    TextView vasIcon5;
    TextView vasIconText1;
    TextView vasIconText2;
    TextView vasIconText3;
    TextView vasIconText4;
    TextView vasIconText5;
    TextView faq1Title;
    TextView faq2Title;
    TextView faq3Title;
    TextView faq4Title;
    TextView faq5Title;
    TextView title51;
    TextView subTitle51;
    TextView subTitle511;
    TextView subTitle51ReadMore;
    TextView subTitle52;
    TextView subTitle521;
    TextView subTitle52ReadMore;
    TextView subTitle53;
    TextView subTitle531;
    TextView subTitle53ReadMore;
    TextView subTitle54;
    TextView subTitle541;
    TextView subTitle54ReadMore;
    TextView title61;
    TextView mfaq1Title;
    TextView mfaq2Title;
    TextView mfaq3Title;
    TextView mfaq4Title;
    TextView mfaq5Title;
    TextView mfaq6Title;
    TextView faq6Title;
    CardView card1;
    CardView card3;
    CardView card5;
    CardView card6;
    LinearLayout vasLayout;
    TextView mfaq1Arrow;
    TextView mfaq1SubTitle;
    TextView mfaq2Arrow;
    TextView mfaq2SubTitle;
    TextView mfaq3Arrow;
    TextView mfaq3SubTitle;
    TextView mfaq4Arrow;
    TextView mfaq4SubTitle;
    TextView mfaq5Arrow;
    TextView mfaq5SubTitle;
    TextView mfaq6Arrow;
    TextView mfaq6SubTitle;
    TextView absolutePerformanceText;
    /**
     * bindViews overwrites this with the stored preference before either theme method runs. In the
     * shown code it is read only to choose between applyLightTheme and applyDarkTheme.
     */
    boolean lightTheme = true; // Default to day theme
    String selectedName = null;
    String selectedCode = null;
    private TextView title41;
    private TextView sectorAllocationText;
    private TextView marketCapWeightText;
    private TextView stocksPerformanceText;
    private TextView currentPortfolioTitle;
    View niftyView;
    View nifty500View;
    View niftyMidCapView;
    View niftySmallCapView;
    View performanceView;
    /**
     * A new adapter is created on each stock-performance load that yields at least one row, and it
     * is then set on stockPerformanceList in place of the previous one.
     */
    d0 stockPerformanceAdapter;
    /**
     * Created empty in bindViews and cleared before each parse, so rows from an earlier load are
     * not carried into a new one.
     */
    List<Map<String, String>> stockPerformanceData;

    /**
     * Factory that builds the fragment with no arguments bundle. Nothing in this class reads
     * arguments, so plain construction is enough.
     */
    public static LMFragment newInstance() {
        LMFragment fragment = new LMFragment();
        return fragment;
    }

    /**
     * Adds nothing to the superclass behaviour. All setup happens when the view is created.
     */
    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);
    }

    /**
     * The layout is inflated without attaching it to container, because the fragment host adds the
     * returned view itself. bindViews must run before setClickListeners, because every listener is
     * set on a field that bindViews assigns, and those fields are null until it runs.
     */
    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_l_m_fragment, container, false);
        bindViews(view);
        setClickListeners();
        return view;
    }

    /**
     * Each time the fragment is reported visible, the whole load chain starts again: offers, then
     * stock performance, then the lead record, in that order. A false value does nothing and
     * leaves earlier results on screen. The pager reports a page shown before it adds the page,
     * so the chain starts on the next turn of the main thread, once the page has its activity.
     */
    @Override
    public void F1(boolean visible) {
        super.F1(visible);
        if (visible) {
            new Handler().post(this::fetchOffers);
        }
    }

    /**
     * Looks up every view field, applies fonts and icon glyphs, applies the stored theme and
     * schedules the subscription-based visibility check. A null view skips all of this and leaves
     * every view field null.
     */
    private void bindViews(View view) {
        if (view != null) {
            presentationButton = view.findViewById(R.id.rl_presentation);
            card1Button = view.findViewById(R.id.rl_btCard1);
            videoThumbnail = view.findViewById(R.id.iv1_1);
            playButton = view.findViewById(R.id.iv_playButton);
            fullScreenButton = view.findViewById(R.id.iv_fullScreen);
            // Glide fetches the video thumbnail from a remote address into videoThumbnail. This
            // does not wait for any of the three data requests.
            com.bumptech.glide.Glide.with(w())
                    .load("https://www.advisory.example/images/little_masters_video_thumb.png").into(videoThumbnail);
            webView = view.findViewById(R.id.webView);
            // ws and webView.getSettings() refer to the same settings object of this WebView, so
            // the two styles of call below configure one instance.
            WebSettings ws = webView.getSettings();
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(false);
            // Caching is switched off, and clearCache(true) also deletes disk files. The WebView
            // cache is shared across the application, so any other WebView in the app loses its
            // cached content as well.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
            ws.setTextSize(WebSettings.TextSize.NORMAL);
            autoScrollLayout = view.findViewById(R.id.rl_autoScrollText);
            graphLayout = view.findViewById(R.id.rl_graph);
            offerCard = view.findViewById(R.id.cv7);
            portfolioInfoCard = view.findViewById(R.id.cvPortfolioInformation);
            currentPortfolioCard = view.findViewById(R.id.cvCurrentPortfolio);
            title41 = view.findViewById(R.id.tvTitle4_1);
            sectorAllocationText = view.findViewById(R.id.tvSectorAllocation);
            marketCapWeightText = view.findViewById(R.id.tvMarketCapWeight);
            stocksPerformanceText = view.findViewById(R.id.tvStocksPerformance);
            currentPortfolioTitle = view.findViewById(R.id.tvCurrentPortfolio);
            niftyView = view.findViewById(R.id.viewNifty);
            nifty500View = view.findViewById(R.id.viewNifty500);
            niftyMidCapView = view.findViewById(R.id.viewNiftyMidCap);
            niftySmallCapView = view.findViewById(R.id.viewNiftySmallCap);
            performanceView = view.findViewById(R.id.viewPerformance);
            // Created here rather than at declaration, so each freshly bound view starts with an
            // empty row list before the first load.
            stockPerformanceData = new ArrayList<>();
            pieChart = view.findViewById(R.id.piechart);
            legendList = view.findViewById(R.id.legendListView);
            stockPerformanceList = view.findViewById(R.id.rvStockPerformance);
            // Each RecyclerView gets its own LinearLayoutManager, because one manager can be
            // attached to only one RecyclerView at a time. layoutManager is read again by both
            // theme methods when they decorate legendList, so it must be assigned before they run.
            layoutManager = new LinearLayoutManager(w());
            legendList.setLayoutManager(layoutManager);
            graphLayoutManager = new LinearLayoutManager(w());
            stockPerformanceList.setLayoutManager(graphLayoutManager);
            barChart = view.findViewById(R.id.barChart);
            barTitleLayout = view.findViewById(R.id.llBarTitle);
            chartTitleLayout = view.findViewById(R.id.llChartTitle);
            stockPerformanceLayout = view.findViewById(R.id.llStockPerformance);
            currentPortfolioLayout = view.findViewById(R.id.llCurrentPortfolio);
            currentPortfolioIcon = view.findViewById(R.id.tvCurrentPortfolioIcon);
            currentPortfolioText = view.findViewById(R.id.tvCurrentPortfolioText);
            currentPortfolioButton = view.findViewById(R.id.btCurrentPortfolio);
            progressBar3 = view.findViewById(R.id.progressBar3);
            responseText = view.findViewById(R.id.tvResponse);
            responseText2 = view.findViewById(R.id.tvResponse2);
            tickIcon = view.findViewById(R.id.ivTick);
            tickIcon2 = view.findViewById(R.id.ivTick2);
            arrowIcon = view.findViewById(R.id.iv_arrow);
            progressBar = view.findViewById(R.id.progressBar);
            progressBar2 = view.findViewById(R.id.progressBar2);
            vasIcon1 = view.findViewById(R.id.tvVASIcon1);
            vasIcon2 = view.findViewById(R.id.tvVASIcon2);
            vasIcon3 = view.findViewById(R.id.tvVASIcon3);
            vasIcon4 = view.findViewById(R.id.tvVASIcon4);
            vasIcon5 = view.findViewById(R.id.tvVASIcon5);
            vasIconText1 = view.findViewById(R.id.tvVASIconText1);
            vasIconText2 = view.findViewById(R.id.tvVASIconText2);
            vasIconText3 = view.findViewById(R.id.tvVASIconText3);
            vasIconText4 = view.findViewById(R.id.tvVASIconText4);
            vasIconText5 = view.findViewById(R.id.tvVASIconText5);
            title61 = view.findViewById(R.id.tvTitle6_1);
            scrollView = view.findViewById(R.id.scrollView);
            title11 = view.findViewById(R.id.tvTitle1_1);
            title1 = view.findViewById(R.id.tvTitle1);
            subTitle11 = view.findViewById(R.id.tvSubTitle1_1);
            card1Text = view.findViewById(R.id.btCard1);
            card2Button = view.findViewById(R.id.btCard2);
            presentationText = view.findViewById(R.id.tv_presentation);
            card1 = view.findViewById(R.id.cv1);
            card3 = view.findViewById(R.id.cv3);
            card5 = view.findViewById(R.id.cv5);
            card6 = view.findViewById(R.id.cv6);
            title31 = view.findViewById(R.id.tvTitle3_1);
            faq1Arrow = view.findViewById(R.id.tvFAQExp1Arrow);
            faq1SubTitle = view.findViewById(R.id.tvFAQExp1SubTitle);
            faq2Arrow = view.findViewById(R.id.tvFAQExp2Arrow);
            faq2SubTitle = view.findViewById(R.id.tvFAQExp2SubTitle);
            faq3Arrow = view.findViewById(R.id.tvFAQExp3Arrow);
            faq3SubTitle = view.findViewById(R.id.tvFAQExp3SubTitle);
            faq4Arrow = view.findViewById(R.id.tvFAQExp4Arrow);
            faq4SubTitle = view.findViewById(R.id.tvFAQExp4SubTitle);
            faq6Arrow = view.findViewById(R.id.tvFAQExp6Arrow);
            faq6Title = view.findViewById(R.id.tvFAQExp6Title);
            faq6SubTitle = view.findViewById(R.id.tvFAQExp6SubTitle);
            faq7Arrow = view.findViewById(R.id.tvFAQExp7Arrow);
            faq7Title = view.findViewById(R.id.tvFAQExp7Title);
            vasLayout = view.findViewById(R.id.llVAS);
            faq5Arrow = view.findViewById(R.id.tvFAQExp5Arrow);
            faq5SubTitle = view.findViewById(R.id.tvFAQExp5SubTitle);
            faq1Title = view.findViewById(R.id.tvFAQExp1Title);
            faq2Title = view.findViewById(R.id.tvFAQExp2Title);
            faq3Title = view.findViewById(R.id.tvFAQExp3Title);
            faq4Title = view.findViewById(R.id.tvFAQExp4Title);
            faq5Title = view.findViewById(R.id.tvFAQExp5Title);
            title51 = view.findViewById(R.id.tvTitle5_1);
            subTitle51 = view.findViewById(R.id.tvSubTitle5_1);
            subTitle511 = view.findViewById(R.id.tvSubTitle5_1_1);
            subTitle51ReadMore = view.findViewById(R.id.tvSubTitle5_1ReadMore);
            subTitle52 = view.findViewById(R.id.tvSubTitle5_2);
            subTitle521 = view.findViewById(R.id.tvSubTitle5_2_1);
            subTitle52ReadMore = view.findViewById(R.id.tvSubTitle5_2ReadMore);
            subTitle53 = view.findViewById(R.id.tvSubTitle5_3);
            subTitle531 = view.findViewById(R.id.tvSubTitle5_3_1);
            subTitle53ReadMore = view.findViewById(R.id.tvSubTitle5_3ReadMore);
            subTitle54 = view.findViewById(R.id.tvSubTitle5_4);
            subTitle541 = view.findViewById(R.id.tvSubTitle5_4_1);
            subTitle54ReadMore = view.findViewById(R.id.tvSubTitle5_4ReadMore);
            mfaq1Title = view.findViewById(R.id.tvMFAQExp1Title);
            mfaq2Title = view.findViewById(R.id.tvMFAQExp2Title);
            mfaq3Title = view.findViewById(R.id.tvMFAQExp3Title);
            mfaq4Title = view.findViewById(R.id.tvMFAQExp4Title);
            mfaq5Title = view.findViewById(R.id.tvMFAQExp5Title);
            mfaq6Title = view.findViewById(R.id.tvMFAQExp6Title);
            autoScrollText = view.findViewById(R.id.tv_autoScrollText);
            // A TextView scrolls as a marquee only while it is selected, so it is selected as soon
            // as it is bound. fetchOffers selects it again whenever it sets new marquee text.
            autoScrollText.setSelected(true);
            greatChoice = view.findViewById(R.id.tv_greatChoice);
            thumbIcon = view.findViewById(R.id.tv_thumbIcon);
            greatChoiceDescription = view.findViewById(R.id.tv_discriptionTextGreatChoice);
            applyText = view.findViewById(R.id.tv_apply);
            // Icon views receive the typeface that s7.a returns for the icon-font asset, together
            // with a glyph string from resources, so they draw a symbol rather than letters.
            thumbIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
            thumbIcon.setText(Q().getString(R.string.limitedPeriodClock));
            mfaq1Arrow = view.findViewById(R.id.tvMFAQExp1Arrow);
            mfaq1SubTitle = view.findViewById(R.id.tvMFAQExp1SubTitle);
            mfaq2Arrow = view.findViewById(R.id.tvMFAQExp2Arrow);
            mfaq2SubTitle = view.findViewById(R.id.tvMFAQExp2SubTitle);
            mfaq3Arrow = view.findViewById(R.id.tvMFAQExp3Arrow);
            mfaq3SubTitle = view.findViewById(R.id.tvMFAQExp3SubTitle);
            mfaq4Arrow = view.findViewById(R.id.tvMFAQExp4Arrow);
            mfaq4SubTitle = view.findViewById(R.id.tvMFAQExp4SubTitle);
            mfaq5Arrow = view.findViewById(R.id.tvMFAQExp5Arrow);
            mfaq5SubTitle = view.findViewById(R.id.tvMFAQExp5SubTitle);
            mfaq6Arrow = view.findViewById(R.id.tvMFAQExp6Arrow);
            mfaq6SubTitle = view.findViewById(R.id.tvMFAQExp6SubTitle);
            absolutePerformanceText = view.findViewById(R.id.tvAbsolutePerformance);
            viewMoreLayout = view.findViewById(R.id.rl_viewMore);
            explorePerformanceText = view.findViewById(R.id.tv_explorePerformance);
            explorePerformanceIcon = view.findViewById(R.id.tv_explorePerformanceIcon);
            explorePerformanceIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
            explorePerformanceIcon.setText(Q().getString(R.string.viewMoreIcon));
            // Everything inside this block is skipped when w() returns null. That covers fonts,
            // glyphs, the theme and the subscription check, so in that case the views keep their
            // layout defaults.
            if (w() != null) {
                // One regular face is loaded from assets and shared by all text views.
                // setTypeface(typeface, Typeface.BOLD) produces the bold titles, and Android
                // synthesizes bold when the font file has no bold face.
                Typeface typeface = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
                Typeface fontFamilyIcon = s7.a("fonts/Pe-icon-7-stroke.ttf", w());
                responseText.setTypeface(typeface);
                responseText2.setTypeface(typeface);
                title61.setTypeface(typeface, Typeface.BOLD);
                title51.setTypeface(typeface, Typeface.BOLD);
                subTitle51.setTypeface(typeface, Typeface.BOLD);
                subTitle52.setTypeface(typeface, Typeface.BOLD);
                subTitle53.setTypeface(typeface, Typeface.BOLD);
                subTitle54.setTypeface(typeface, Typeface.BOLD);
                subTitle511.setTypeface(typeface);
                subTitle51ReadMore.setTypeface(typeface);
                subTitle521.setTypeface(typeface);
                subTitle52ReadMore.setTypeface(typeface);
                subTitle531.setTypeface(typeface);
                subTitle53ReadMore.setTypeface(typeface);
                subTitle541.setTypeface(typeface);
                subTitle54ReadMore.setTypeface(typeface);
                autoScrollText.setTypeface(typeface);
                greatChoice.setTypeface(typeface, Typeface.BOLD);
                greatChoiceDescription.setTypeface(typeface);
                applyText.setTypeface(typeface, Typeface.BOLD);
                explorePerformanceText.setTypeface(typeface);
                absolutePerformanceText.setTypeface(typeface);
                title11.setTypeface(typeface, Typeface.BOLD);
                title1.setTypeface(typeface, Typeface.BOLD);
                subTitle11.setTypeface(typeface);
                card1Text.setTypeface(typeface);
                presentationText.setTypeface(typeface);
                card2Button.setTypeface(typeface);
                title31.setTypeface(typeface, Typeface.BOLD);
                faq1Title.setTypeface(typeface, Typeface.BOLD);
                faq1SubTitle.setTypeface(typeface);
                faq2Title.setTypeface(typeface, Typeface.BOLD);
                faq2SubTitle.setTypeface(typeface);
                faq3Title.setTypeface(typeface, Typeface.BOLD);
                faq3SubTitle.setTypeface(typeface);
                faq4Title.setTypeface(typeface, Typeface.BOLD);
                faq4SubTitle.setTypeface(typeface);
                faq6Title.setTypeface(typeface, Typeface.BOLD);
                faq6SubTitle.setTypeface(typeface);
                faq7Title.setTypeface(typeface, Typeface.BOLD);
                vasIconText1.setTypeface(typeface);
                vasIconText2.setTypeface(typeface);
                vasIconText3.setTypeface(typeface);
                vasIconText4.setTypeface(typeface);
                vasIconText5.setTypeface(typeface);
                faq5Title.setTypeface(typeface, Typeface.BOLD);
                faq5SubTitle.setTypeface(typeface);
                // Each FAQ arrow starts with the same down glyph that the toggle handlers set
                // whenever they hide an answer. Opening an answer replaces it with the up glyph.
                faq1Arrow.setTypeface(fontFamilyIcon);
                faq1Arrow.setText(Q().getString(R.string.DownIndicator));
                faq2Arrow.setTypeface(fontFamilyIcon);
                faq2Arrow.setText(Q().getString(R.string.DownIndicator));
                faq3Arrow.setTypeface(fontFamilyIcon);
                faq3Arrow.setText(Q().getString(R.string.DownIndicator));
                faq4Arrow.setTypeface(fontFamilyIcon);
                faq4Arrow.setText(Q().getString(R.string.DownIndicator));
                faq5Arrow.setTypeface(fontFamilyIcon);
                faq5Arrow.setText(Q().getString(R.string.DownIndicator));
                faq6Arrow.setTypeface(fontFamilyIcon);
                faq6Arrow.setText(Q().getString(R.string.DownIndicator));
                faq7Arrow.setTypeface(fontFamilyIcon);
                faq7Arrow.setText(Q().getString(R.string.DownIndicator));
                // The five vasIcon views get the GreaterThanArrow glyph. No later code in this
                // class changes their text, only their colour.
                vasIcon1.setTypeface(fontFamilyIcon);
                vasIcon1.setText(Q().getString(R.string.GreaterThanArrow));
                vasIcon2.setTypeface(fontFamilyIcon);
                vasIcon2.setText(Q().getString(R.string.GreaterThanArrow));
                vasIcon3.setTypeface(fontFamilyIcon);
                vasIcon3.setText(Q().getString(R.string.GreaterThanArrow));
                vasIcon4.setTypeface(fontFamilyIcon);
                vasIcon4.setText(Q().getString(R.string.GreaterThanArrow));
                vasIcon5.setTypeface(fontFamilyIcon);
                vasIcon5.setText(Q().getString(R.string.GreaterThanArrow));
                mfaq1Arrow.setTypeface(fontFamilyIcon);
                mfaq1Arrow.setText(Q().getString(R.string.DownIndicator));
                mfaq2Arrow.setTypeface(fontFamilyIcon);
                mfaq2Arrow.setText(Q().getString(R.string.DownIndicator));
                mfaq3Arrow.setTypeface(fontFamilyIcon);
                mfaq3Arrow.setText(Q().getString(R.string.DownIndicator));
                mfaq4Arrow.setTypeface(fontFamilyIcon);
                mfaq4Arrow.setText(Q().getString(R.string.DownIndicator));
                mfaq5Arrow.setTypeface(fontFamilyIcon);
                mfaq5Arrow.setText(Q().getString(R.string.DownIndicator));
                mfaq6Arrow.setTypeface(fontFamilyIcon);
                mfaq6Arrow.setText(Q().getString(R.string.DownIndicator));
                mfaq1Title.setTypeface(typeface, Typeface.BOLD);
                mfaq2Title.setTypeface(typeface, Typeface.BOLD);
                mfaq3Title.setTypeface(typeface, Typeface.BOLD);
                mfaq4Title.setTypeface(typeface, Typeface.BOLD);
                mfaq5Title.setTypeface(typeface, Typeface.BOLD);
                mfaq6Title.setTypeface(typeface, Typeface.BOLD);
                mfaq1SubTitle.setTypeface(typeface);
                mfaq2SubTitle.setTypeface(typeface);
                mfaq3SubTitle.setTypeface(typeface);
                mfaq4SubTitle.setTypeface(typeface);
                mfaq5SubTitle.setTypeface(typeface);
                mfaq6SubTitle.setTypeface(typeface);
                title41.setTypeface(typeface, Typeface.BOLD);
                sectorAllocationText.setTypeface(typeface);
                marketCapWeightText.setTypeface(typeface);
                stocksPerformanceText.setTypeface(typeface);
                currentPortfolioTitle.setTypeface(typeface);
                currentPortfolioIcon.setTypeface(fontFamilyIcon);
                currentPortfolioIcon.setText(w().getResources().getString(R.string.SmallCapCoreIcon));
                currentPortfolioText.setTypeface(typeface);
                currentPortfolioButton.setTypeface(typeface);
                // The theme flag is read from the private preferences file under
                // app_light_theme_mode. A missing key yields true, so the light palette is applied
                // until the stored value becomes false.
                SharedPreferences sharedPref = w().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
                lightTheme = sharedPref.getBoolean("app_light_theme_mode", true);
                if (lightTheme) {
                    applyLightTheme(view);
                } else {
                    applyDarkTheme(view);
                }
                // After a 1200 ms delay, AdvisoryServices.isSubscribed is read once. Subscribed
                // users lose the current-portfolio title, niftySmallCapView and card1Button, and
                // everyone else sees all three. A later change to the flag is not reflected until
                // the view is bound again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AdvisoryServices.isSubscribed) {
                            // The runnable already runs on the main thread's looper, because the
                            // Handler was created there. The two posted changes therefore land one
                            // message later than the direct card1Button change, but all three
                            // happen on the UI thread.
                            currentPortfolioTitle.post(() -> currentPortfolioTitle.setVisibility(View.GONE));
                            niftySmallCapView.post(() -> niftySmallCapView.setVisibility(View.GONE));
                            card1Button.setVisibility(View.GONE);
                        } else {
                            currentPortfolioTitle.post(() -> currentPortfolioTitle.setVisibility(View.VISIBLE));
                            niftySmallCapView.post(() -> niftySmallCapView.setVisibility(View.VISIBLE));
                            card1Button.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1200);
            }
        }
    }


    /**
     * Attaches every click handler by dereferencing fields that bindViews assigns, so this must
     * run after bindViews has received a non-null view. FAQ arrows and titles keep no open flag of
     * their own: each handler reads the answer view's live visibility, so tapping either target
     * keeps the pair in step.
     */
    private void setClickListeners() {
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FullScreenGraph is told where it was opened from through the comeFrom extra, set
                // to ST.
                Intent intent = new Intent(w(), FullScreenGraph.class);
                intent.putExtra("comeFrom", "ST");
                startActivity(intent);
            }
        });
        videoThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video id is passed unchanged to the player activity as the vdoId extra.
                String videoURL = "1gEuboQU6ms";
                g2 userSession = new g2(w());
                boolean isUserLoggedIn = userSession.a();
                // The player opens only when the value from userSession.a() is true. Otherwise the
                // message string and false are handed to fl.a, and no activity starts.
                if (isUserLoggedIn) {
                    Intent intent = new Intent(w(), YouTubePlayerActivity.class);
                    intent.putExtra("vdoId", videoURL);
                    startActivity(intent);
                } else {
                    fl.a(w(), "Please check your Internet Connection", false);
                }
            }
        });

        // This text and the icon below open the same PerformanceReport with parameter LM, so
        // either tap target gives the same result.
        explorePerformanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(w(), PerformanceReport.class);
                intent.putExtra("parameter", "LM");
                startActivity(intent);
            }
        });
        explorePerformanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(w(), PerformanceReport.class);
                intent.putExtra("parameter", "LM");
                startActivity(intent);
            }
        });

        // The offer card opens the same pricing screen as openPricing, but it goes there directly
        // and logs no analytics event.
        offerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(w(), PricingPageEquityResearchCombo.class);
                intent.putExtra("serviceName", "lm");
                startActivity(intent);
            }
        });
        // These three buttons share openPricing, so each of them logs the same event and opens the
        // same screen.
        card1Button.setOnClickListener((View.OnClickListener) (view) -> openPricing(view));
        card2Button.setOnClickListener((View.OnClickListener) (view) -> openPricing(view));
        currentPortfolioButton.setOnClickListener((View.OnClickListener) (view) -> openPricing(view));
        // Opens PricingWebView with parameter LearnLM.
        presentationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(w(), PricingWebView.class);
                intent.putExtra("parameter", "LearnLM");
                startActivity(intent);
            }
        });
        // The mfaq6 arrow and title call two separately named methods with identical bodies.
        // Because both read mfaq6SubTitle's visibility, a tap on either one toggles the same
        // answer.
        mfaq6Arrow.setOnClickListener((View.OnClickListener) (view) -> toggleMfaq6Section(view));
        mfaq6Title.setOnClickListener((View.OnClickListener) (view) -> toggleMfaq6(view));
        // The mfaq5 pair follows the same pattern: toggleMfaq5 is bound to the arrow and
        // toggleMfaq5Detail to the title.
        mfaq5Arrow.setOnClickListener((View.OnClickListener) (view) -> toggleMfaq5(view));
        mfaq5Title.setOnClickListener((View.OnClickListener) (view) -> toggleMfaq5Detail(view));
        // An answer counts as open only when it is exactly VISIBLE. GONE and INVISIBLE both take
        // the else branch, which sets VISIBLE and the up glyph.
        mfaq4Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq4SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq4SubTitle.setVisibility(View.GONE);
                    mfaq4Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq4SubTitle.setVisibility(View.VISIBLE);
                    mfaq4Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Same body as the arrow handler above. For example, tapping the title and then the arrow
        // opens mfaq4 and then closes it, because the second tap sees the VISIBLE state the first
        // tap left.
        mfaq4Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq4SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq4SubTitle.setVisibility(View.GONE);
                    mfaq4Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq4SubTitle.setVisibility(View.VISIBLE);
                    mfaq4Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Toggles mfaq3SubTitle and flips mfaq3Arrow between the down and up glyphs.
        mfaq3Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq3SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq3SubTitle.setVisibility(View.GONE);
                    mfaq3Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq3SubTitle.setVisibility(View.VISIBLE);
                    mfaq3Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Title copy of the mfaq3 arrow handler. Keep the two bodies identical, or one tap target
        // will show a glyph that disagrees with the answer.
        mfaq3Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq3SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq3SubTitle.setVisibility(View.GONE);
                    mfaq3Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq3SubTitle.setVisibility(View.VISIBLE);
                    mfaq3Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Toggles mfaq2SubTitle; the glyph reads up while the answer is shown.
        mfaq2Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq2SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq2SubTitle.setVisibility(View.GONE);
                    mfaq2Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq2SubTitle.setVisibility(View.VISIBLE);
                    mfaq2Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Title copy of the mfaq2 arrow handler, sharing state through mfaq2SubTitle's visibility.
        mfaq2Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq2SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq2SubTitle.setVisibility(View.GONE);
                    mfaq2Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq2SubTitle.setVisibility(View.VISIBLE);
                    mfaq2Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Toggles mfaq1SubTitle and its arrow glyph.
        mfaq1Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq1SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq1SubTitle.setVisibility(View.GONE);
                    mfaq1Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq1SubTitle.setVisibility(View.VISIBLE);
                    mfaq1Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Title copy of the mfaq1 arrow handler.
        mfaq1Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfaq1SubTitle.getVisibility() == View.VISIBLE) {
                    mfaq1SubTitle.setVisibility(View.GONE);
                    mfaq1Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    mfaq1SubTitle.setVisibility(View.VISIBLE);
                    mfaq1Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Each faq1 to faq3 tap target calls its own named method, but within each pair the two
        // methods have the same body, so the arrow and the title toggle the same answer.
        faq1Arrow.setOnClickListener((View.OnClickListener) (view) -> toggleFaq1(view));
        faq1Title.setOnClickListener((View.OnClickListener) (view) -> toggleFaq1Detail(view));
        faq2Arrow.setOnClickListener((View.OnClickListener) (view) -> toggleFaq2(view));
        faq2Title.setOnClickListener((View.OnClickListener) (view) -> toggleFaq2Section(view));
        faq3Arrow.setOnClickListener((View.OnClickListener) (view) -> toggleFaq3(view));
        faq3Title.setOnClickListener((View.OnClickListener) (view) -> toggleFaq3Section(view));
        faq4Arrow.setOnClickListener((View.OnClickListener) (view) -> toggleFaq4(view));
        // faq4 mixes styles: the arrow calls toggleFaq4, while the title uses this inline copy of
        // that body.
        faq4Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faq4SubTitle.getVisibility() == View.VISIBLE) {
                    faq4SubTitle.setVisibility(View.GONE);
                    faq4Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    faq4SubTitle.setVisibility(View.VISIBLE);
                    faq4Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // faq7 has no subtitle of its own. Its title and arrow show or hide the whole vasLayout
        // group and flip faq7Arrow.
        faq7Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vasLayout.getVisibility() == View.VISIBLE) {
                    vasLayout.setVisibility(View.GONE);
                    faq7Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    vasLayout.setVisibility(View.VISIBLE);
                    faq7Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Arrow copy of the faq7 title handler. It also decides by vasLayout's visibility, so the
        // two stay in step.
        faq7Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vasLayout.getVisibility() == View.VISIBLE) {
                    vasLayout.setVisibility(View.GONE);
                    faq7Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    vasLayout.setVisibility(View.VISIBLE);
                    faq7Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // faq5 reverses the usual pairing: the title calls toggleFaq5, and the arrow uses an
        // inline copy further down.
        faq5Title.setOnClickListener((View.OnClickListener) (view) -> toggleFaq5(view));
        // faq6 uses two inline listeners with the same body, one on the arrow and one on the
        // title.
        faq6Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faq6SubTitle.getVisibility() == View.VISIBLE) {
                    faq6SubTitle.setVisibility(View.GONE);
                    faq6Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    faq6SubTitle.setVisibility(View.VISIBLE);
                    faq6Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        faq6Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faq6SubTitle.getVisibility() == View.VISIBLE) {
                    faq6SubTitle.setVisibility(View.GONE);
                    faq6Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    faq6SubTitle.setVisibility(View.VISIBLE);
                    faq6Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Inline faq5 arrow handler, with the same logic as toggleFaq5 on the title.
        faq5Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faq5SubTitle.getVisibility() == View.VISIBLE) {
                    faq5SubTitle.setVisibility(View.GONE);
                    faq5Arrow.setText(Q().getString(R.string.DownIndicator));
                } else {
                    faq5SubTitle.setVisibility(View.VISIBLE);
                    faq5Arrow.setText(Q().getString(R.string.UpIndicator));
                }
            }
        });
        // Each read-more link changes the line cap of its own paragraph through the matching
        // toggleSubTitle5xText method.
        subTitle51ReadMore.setOnClickListener((View.OnClickListener) (view) -> toggleSubTitle51Text(view));
        subTitle52ReadMore.setOnClickListener((View.OnClickListener) (view) -> toggleSubTitle52Text(view));
        subTitle53ReadMore.setOnClickListener((View.OnClickListener) (view) -> toggleSubTitle53Text(view));
        subTitle54ReadMore.setOnClickListener((View.OnClickListener) (view) -> toggleSubTitle54Text(view));
    }

    /**
     * Logs the analytics event when w() is non-null and then opens the pricing screen with
     * serviceName lm, whether or not the event was logged. Any exception from the analytics calls
     * is printed and swallowed, so logging can never stop the screen from opening.
     */
    private void openPricing(View view) {

        if (w() != null) {
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(w());
                Bundle bundle = new Bundle();
                // The event also carries one bundle parameter whose name and value are both the
                // event name.
                bundle.putString("signup_start_get_st_services", "signup_start_get_st_services");
                firebaseAnalytics.logEvent("signup_start_get_st_services", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(w(), PricingPageEquityResearchCombo.class);
        intent.putExtra("serviceName", "lm");
        startActivity(intent);
    }

    /**
     * A cap above 2 lines means the paragraph is expanded. In that case it collapses to 2 lines
     * and the link reads read more . . ; otherwise it grows to 10 lines and the link text is
     * cleared. Starting from a cap of 2, the first tap sets 10 and the next tap sets 2 again. Text
     * longer than 10 lines stays cut at 10.
     */
    private void toggleSubTitle54Text(View view) {
        if (subTitle541.getMaxLines() > 2) {
            subTitle54ReadMore.setText("read more . .");
            subTitle541.setMaxLines(2);
        } else {
            subTitle54ReadMore.setText("");
            subTitle541.setMaxLines(10);
        }
    }

    /**
     * Same two-state switch for subTitle531. Any cap of 3 or more counts as expanded, so a cap of
     * 5 from the layout would collapse to 2 on the first tap.
     */
    private void toggleSubTitle53Text(View view) {
        if (subTitle531.getMaxLines() > 2) {
            subTitle53ReadMore.setText("read more . .");
            subTitle531.setMaxLines(2);
        } else {
            subTitle53ReadMore.setText("");
            subTitle531.setMaxLines(10);
        }
    }

    /**
     * Same switch for subTitle521, driven only by its current max-lines value rather than a stored
     * flag.
     */
    private void toggleSubTitle52Text(View view) {
        if (subTitle521.getMaxLines() > 2) {
            subTitle52ReadMore.setText("read more . .");
            subTitle521.setMaxLines(2);
        } else {
            subTitle52ReadMore.setText("");
            subTitle521.setMaxLines(10);
        }
    }

    /**
     * Same switch for subTitle511. The link text is emptied while the paragraph is expanded and
     * restored when it collapses.
     */
    private void toggleSubTitle51Text(View view) {
        if (subTitle511.getMaxLines() > 2) {
            subTitle51ReadMore.setText("read more . .");
            subTitle511.setMaxLines(2);
        } else {
            subTitle51ReadMore.setText("");
            subTitle511.setMaxLines(10);
        }
    }

    /**
     * Bound to faq5Title. The faq5 arrow runs an inline copy of this body, so both decide from
     * faq5SubTitle's visibility.
     */
    private void toggleFaq5(View view) {
        if (faq5SubTitle.getVisibility() == View.VISIBLE) {
            faq5SubTitle.setVisibility(View.GONE);
            faq5Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq5SubTitle.setVisibility(View.VISIBLE);
            faq5Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to faq4Arrow. faq4Title runs an inline copy, so the pair stays in step through
     * faq4SubTitle.
     */
    private void toggleFaq4(View view) {
        if (faq4SubTitle.getVisibility() == View.VISIBLE) {
            faq4SubTitle.setVisibility(View.GONE);
            faq4Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq4SubTitle.setVisibility(View.VISIBLE);
            faq4Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to faq3Title, with the same body as toggleFaq3.
     */
    private void toggleFaq3Section(View view) {
        if (faq3SubTitle.getVisibility() == View.VISIBLE) {
            faq3SubTitle.setVisibility(View.GONE);
            faq3Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq3SubTitle.setVisibility(View.VISIBLE);
            faq3Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to faq3Arrow. Reading the visibility on every call means there is no separate open
     * flag that could drift out of step.
     */
    private void toggleFaq3(View view) {
        if (faq3SubTitle.getVisibility() == View.VISIBLE) {
            faq3SubTitle.setVisibility(View.GONE);
            faq3Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq3SubTitle.setVisibility(View.VISIBLE);
            faq3Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to faq2Title, with the same body as toggleFaq2.
     */
    private void toggleFaq2Section(View view) {
        if (faq2SubTitle.getVisibility() == View.VISIBLE) {
            faq2SubTitle.setVisibility(View.GONE);
            faq2Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq2SubTitle.setVisibility(View.VISIBLE);
            faq2Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to faq2Arrow. The glyph is set from resources on every toggle, so it always reflects
     * the state just applied.
     */
    private void toggleFaq2(View view) {
        if (faq2SubTitle.getVisibility() == View.VISIBLE) {
            faq2SubTitle.setVisibility(View.GONE);
            faq2Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq2SubTitle.setVisibility(View.VISIBLE);
            faq2Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to faq1Title, with the same body as toggleFaq1.
     */
    private void toggleFaq1Detail(View view) {
        if (faq1SubTitle.getVisibility() == View.VISIBLE) {
            faq1SubTitle.setVisibility(View.GONE);
            faq1Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq1SubTitle.setVisibility(View.VISIBLE);
            faq1Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to faq1Arrow. Shows faq1SubTitle unless it is exactly VISIBLE, in which case it hides
     * it.
     */
    private void toggleFaq1(View view) {
        if (faq1SubTitle.getVisibility() == View.VISIBLE) {
            faq1SubTitle.setVisibility(View.GONE);
            faq1Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            faq1SubTitle.setVisibility(View.VISIBLE);
            faq1Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to mfaq5Title, with the same body as toggleMfaq5.
     */
    private void toggleMfaq5Detail(View view) {
        if (mfaq5SubTitle.getVisibility() == View.VISIBLE) {
            mfaq5SubTitle.setVisibility(View.GONE);
            mfaq5Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            mfaq5SubTitle.setVisibility(View.VISIBLE);
            mfaq5Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to mfaq5Arrow. Shows or hides mfaq5SubTitle and sets the matching glyph.
     */
    private void toggleMfaq5(View view) {
        if (mfaq5SubTitle.getVisibility() == View.VISIBLE) {
            mfaq5SubTitle.setVisibility(View.GONE);
            mfaq5Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            mfaq5SubTitle.setVisibility(View.VISIBLE);
            mfaq5Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to mfaq6Title, with the same body as toggleMfaq6Section.
     */
    private void toggleMfaq6(View view) {
        if (mfaq6SubTitle.getVisibility() == View.VISIBLE) {
            mfaq6SubTitle.setVisibility(View.GONE);
            mfaq6Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            mfaq6SubTitle.setVisibility(View.VISIBLE);
            mfaq6Arrow.setText(Q().getString(R.string.UpIndicator));
        }
    }

    /**
     * Bound to mfaq6Arrow. Shows or hides mfaq6SubTitle and sets the matching glyph.
     */
    private void toggleMfaq6Section(View view) {
        if (mfaq6SubTitle.getVisibility() == View.VISIBLE) {
            mfaq6SubTitle.setVisibility(View.GONE);
            mfaq6Arrow.setText(Q().getString(R.string.DownIndicator));
        } else {
            mfaq6SubTitle.setVisibility(View.VISIBLE);
            mfaq6Arrow.setText(Q().getString(R.string.UpIndicator));

        }
    }

    /**
     * Sets light-palette colours and drawables on the themed views, then adds one decoration to
     * legendList. It is called from bindViews only, once per bound view, so a view gets at most
     * one decoration. fullScreenButton is left untouched here, while applyDarkTheme tints it.
     */
    private void applyLightTheme(View view) {
        playButton.setImageResource(R.drawable.play_button_blue);
        autoScrollLayout.setBackgroundColor(Q().getColor(R.color.blue_0b2239));
        offerCard.setBackground(Q().getDrawable(R.drawable.limited_period_offer_yellow_card));
        greatChoice.setTextColor(Color.parseColor("#000000"));
        thumbIcon.setTextColor(Color.parseColor("#000000"));
        greatChoiceDescription.setTextColor(Color.parseColor("#000000"));
        applyText.setTextColor(Color.parseColor("#000000"));
        arrowIcon.setColorFilter(Color.parseColor("#000000"));
        explorePerformanceText.setTextColor(Q().getColor(R.color.blue_2));
        explorePerformanceIcon.setTextColor(Q().getColor(R.color.blue_2));
        // rlParentBG is looked up here rather than kept in a field, so view must be the inflated
        // root that bindViews received.
        view.findViewById(R.id.rlParentBG).setBackgroundColor(Color.parseColor("#f2f2f6"));
        card1.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card3.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card5.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card6.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        title51.setTextColor(Color.parseColor("#151c30"));
        subTitle51.setTextColor(Color.parseColor("#151c30"));
        subTitle52.setTextColor(Color.parseColor("#151c30"));
        subTitle53.setTextColor(Color.parseColor("#151c30"));
        subTitle54.setTextColor(Color.parseColor("#151c30"));
        title61.setTextColor(Color.parseColor("#151c30"));
        title11.setTextColor(Color.parseColor("#151c30"));
        title1.setTextColor(Color.parseColor("#151c30"));
        subTitle11.setTextColor(Color.parseColor("#000000"));
        title31.setTextColor(Color.parseColor("#151c30"));
        faq1Title.setTextColor(Color.parseColor("#4f5050"));
        faq1SubTitle.setTextColor(Color.parseColor("#4f5050"));
        faq2Title.setTextColor(Color.parseColor("#4f5050"));
        faq2SubTitle.setTextColor(Color.parseColor("#4f5050"));
        faq3Title.setTextColor(Color.parseColor("#4f5050"));
        faq3SubTitle.setTextColor(Color.parseColor("#4f5050"));
        faq4Title.setTextColor(Color.parseColor("#4f5050"));
        faq4SubTitle.setTextColor(Color.parseColor("#4f5050"));
        faq5Title.setTextColor(Color.parseColor("#4f5050"));
        faq5SubTitle.setTextColor(Color.parseColor("#4f5050"));
        faq7Title.setTextColor(Color.parseColor("#4f5050"));
        vasIcon1.setTextColor(Color.parseColor("#4f5050"));
        vasIconText1.setTextColor(Color.parseColor("#4f5050"));
        vasIcon2.setTextColor(Color.parseColor("#4f5050"));
        vasIconText2.setTextColor(Color.parseColor("#4f5050"));
        vasIcon3.setTextColor(Color.parseColor("#4f5050"));
        vasIconText3.setTextColor(Color.parseColor("#4f5050"));
        vasIcon4.setTextColor(Color.parseColor("#4f5050"));
        vasIconText4.setTextColor(Color.parseColor("#4f5050"));
        vasIcon5.setTextColor(Color.parseColor("#4f5050"));
        vasIconText5.setTextColor(Color.parseColor("#4f5050"));
        mfaq1Title.setTextColor(Color.parseColor("#212121"));
        mfaq1SubTitle.setTextColor(Color.parseColor("#7a7a7a"));
        mfaq2Title.setTextColor(Color.parseColor("#212121"));
        mfaq2SubTitle.setTextColor(Color.parseColor("#7a7a7a"));
        mfaq3Title.setTextColor(Color.parseColor("#212121"));
        mfaq3SubTitle.setTextColor(Color.parseColor("#7a7a7a"));
        mfaq4Title.setTextColor(Color.parseColor("#212121"));
        mfaq4SubTitle.setTextColor(Color.parseColor("#7a7a7a"));
        mfaq5Title.setTextColor(Color.parseColor("#212121"));
        mfaq5SubTitle.setTextColor(Color.parseColor("#7a7a7a"));
        mfaq6Title.setTextColor(Color.parseColor("#212121"));
        mfaq6SubTitle.setTextColor(Color.parseColor("#7a7a7a"));
        card1Button.setBackground(Q().getDrawable(R.drawable.rect_blue_filled_curved));
        card1Text.setTextColor(Color.parseColor("#ffffff"));
        presentationButton.setBackground(Q().getDrawable(R.drawable.presentation_btn_blue));
        presentationText.setTextColor(Q().getColor(R.color.blue_2));
        card2Button.setBackground(Q().getDrawable(R.drawable.rect_blue_filled_curved));
        card2Button.setTextColor(Color.parseColor("#ffffff"));
        title41.setTextColor(Color.parseColor("#151c30"));
        portfolioInfoCard.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        currentPortfolioCard.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        pieChart.setBackgroundColor(Color.parseColor("#ffffff"));
        currentPortfolioButton.setBackground(Q().getDrawable(R.drawable.rect_blue_filled_curved));
        currentPortfolioButton.setTextColor(Color.parseColor("#ffffff"));
        currentPortfolioIcon.setTextColor(Color.parseColor("#f5811f"));
        currentPortfolioText.setTextColor(Color.parseColor("#000000"));
        // This background is read through w().getResources(), which is safe only because bindViews
        // calls this method inside its w() != null check.
        currentPortfolioLayout.setBackground(w().getResources().getDrawable(R.drawable.img_bg_light));
        // The d instance is built from legendList's context and layoutManager.m2(), so
        // layoutManager must already be assigned. A Resources.NotFoundException from the drawable
        // lookup is printed, and legendList is then left without the decoration.
        try {
            d dividerItemDecoration;
            dividerItemDecoration = new d(legendList.getContext(), (layoutManager.m2()));
            dividerItemDecoration.l(Q().getDrawable(R.drawable.recycler_horizontal_divider_day_1));
            legendList.h(dividerItemDecoration);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Night counterpart of applyLightTheme. It also tints fullScreenButton and sets several
     * buttons by resource id instead of by drawable object. Both methods should cover the same
     * views, or a view keeps whatever the other theme or the layout gave it.
     */
    private void applyDarkTheme(View view) {
        playButton.setImageResource(R.drawable.play_button_grey);
        autoScrollLayout.setBackgroundColor(Q().getColor(R.color.theme_night_text_primary));
        offerCard.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        greatChoice.setTextColor(Color.parseColor("#ffffff"));
        thumbIcon.setTextColor(Color.parseColor("#aeaeae"));
        fullScreenButton.setColorFilter(Q().getColor(R.color.theme_night_text_primary));
        greatChoiceDescription.setTextColor(Color.parseColor("#aeaeae"));
        applyText.setTextColor(Color.parseColor("#aeaeae"));
        arrowIcon.setColorFilter(Color.parseColor("#aeaeae"));
        explorePerformanceText.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        explorePerformanceIcon.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        // Here the root background comes from a colour resource, while the light theme uses a
        // literal colour.
        view.findViewById(R.id.rlParentBG).setBackgroundColor(Q().getColor(R.color.black));
        card1.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card3.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card5.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card6.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        title11.setTextColor(Q().getColor(R.color.white));
        title1.setTextColor(Q().getColor(R.color.white));
        subTitle11.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        title31.setTextColor(Q().getColor(R.color.white));
        title51.setTextColor(Q().getColor(R.color.white));
        subTitle51.setTextColor(Q().getColor(R.color.white));
        subTitle52.setTextColor(Q().getColor(R.color.white));
        subTitle53.setTextColor(Q().getColor(R.color.white));
        subTitle54.setTextColor(Q().getColor(R.color.white));
        title61.setTextColor(Q().getColor(R.color.white));
        faq7Title.setTextColor(Q().getColor(R.color.white));
        vasIcon1.setTextColor(Color.parseColor("#aeaeae"));
        vasIconText1.setTextColor(Color.parseColor("#aeaeae"));
        vasIcon2.setTextColor(Color.parseColor("#aeaeae"));
        vasIconText2.setTextColor(Color.parseColor("#aeaeae"));
        vasIcon3.setTextColor(Color.parseColor("#aeaeae"));
        vasIconText3.setTextColor(Color.parseColor("#aeaeae"));
        vasIcon4.setTextColor(Color.parseColor("#aeaeae"));
        vasIconText4.setTextColor(Color.parseColor("#aeaeae"));
        vasIcon5.setTextColor(Color.parseColor("#aeaeae"));
        vasIconText5.setTextColor(Color.parseColor("#aeaeae"));
        mfaq1Title.setTextColor(Q().getColor(R.color.grey_959595));
        mfaq1SubTitle.setTextColor(Q().getColor(R.color.grey_c1c1c1));
        mfaq2Title.setTextColor(Q().getColor(R.color.grey_959595));
        mfaq2SubTitle.setTextColor(Q().getColor(R.color.grey_c1c1c1));
        mfaq3Title.setTextColor(Q().getColor(R.color.grey_959595));
        mfaq3SubTitle.setTextColor(Q().getColor(R.color.grey_c1c1c1));
        mfaq4Title.setTextColor(Q().getColor(R.color.grey_959595));
        mfaq4SubTitle.setTextColor(Q().getColor(R.color.grey_c1c1c1));
        mfaq5Title.setTextColor(Q().getColor(R.color.grey_959595));
        mfaq5SubTitle.setTextColor(Q().getColor(R.color.grey_c1c1c1));
        mfaq6Title.setTextColor(Q().getColor(R.color.grey_959595));
        mfaq6SubTitle.setTextColor(Q().getColor(R.color.grey_c1c1c1));
        faq1Title.setTextColor(Color.parseColor("#ffffff"));
        faq1SubTitle.setTextColor(Color.parseColor("#aeaeae"));
        faq2Title.setTextColor(Color.parseColor("#ffffff"));
        faq2SubTitle.setTextColor(Color.parseColor("#aeaeae"));
        faq3Title.setTextColor(Color.parseColor("#ffffff"));
        faq3SubTitle.setTextColor(Color.parseColor("#aeaeae"));
        faq4Title.setTextColor(Color.parseColor("#ffffff"));
        faq4SubTitle.setTextColor(Color.parseColor("#aeaeae"));
        faq5Title.setTextColor(Color.parseColor("#ffffff"));
        faq5SubTitle.setTextColor(Color.parseColor("#aeaeae"));
        card1Button.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        card1Text.setTextColor(Color.parseColor("#191919"));
        card2Button.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        card2Button.setTextColor(Color.parseColor("#191919"));
        presentationButton.setBackgroundResource(R.drawable.presntation_btn_greay);
        presentationText.setTextColor(Color.parseColor("#aeaeae"));
        portfolioInfoCard.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        currentPortfolioCard.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        title41.setTextColor(Q().getColor(R.color.white));
        currentPortfolioButton.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        currentPortfolioButton.setTextColor(Color.parseColor("#191919"));
        currentPortfolioIcon.setTextColor(Color.parseColor("#ffffff"));
        currentPortfolioText.setTextColor(Color.parseColor("#aeaeae"));
        pieChart.setBackgroundColor(Color.parseColor("#000000"));
        currentPortfolioLayout.setBackground(w().getResources().getDrawable(R.drawable.img_bg_dark));
        // Only the drawable differs from the light theme's decoration; construction and attachment
        // are the same.
        try {
            d dividerItemDecoration;
            dividerItemDecoration = new d(legendList.getContext(), (layoutManager.m2()));
            dividerItemDecoration.l(Q().getDrawable(R.drawable.recycler_horizontal_divider));
            legendList.h(dividerItemDecoration);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of the chain. It switches the performance area to list mode, requests the LM
     * rows, rebuilds the adapter from them and then calls recordLeadInsert on success or error.
     * Any item missing one of the eight JSON keys it reads throws, which ends parsing and hides
     * the list. Rows parsed before that item stay in stockPerformanceData.
     */
    private void fetchStockPerformance() {
        // Within this area only stockPerformanceLayout stays visible. The WebView, graph, chart
        // titles and current-portfolio layout are hidden before the request is sent.
        webView.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        stockPerformanceLayout.setVisibility(View.VISIBLE);
        chartTitleLayout.setVisibility(View.GONE);
        barTitleLayout.setVisibility(View.GONE);
        currentPortfolioLayout.setVisibility(View.GONE);
        String serviceURL = "https://api.advisory.example/api/v1/StockPerformance/Search?PKGName=LM";
        m serviceValue = new m(0, serviceURL, new p.b<String>() {
            @Override
            public void a(String response) {
                String validText;
                // Drop any HTML page that follows the JSON payload
                if (response.contains("<!DOCTYPE")) {
                    // Example: a body holding a JSON array, then a newline, then a doctype line,
                    // keeps only the array. Without a DOTALL flag, .* stops at a line end, and
                    // only the text before the first match is kept. A body that starts with the
                    // doctype therefore leaves an empty string, which takes the empty branch
                    // below.
                    validText = response.split("<!DOCTYPE.*>", -1)[0].trim();
                } else {
                    validText = response;
                }
                // An empty string means no rows. The list and spinner are hidden, and the chain
                // still continues to the lead record.
                if (validText != null && !validText.equalsIgnoreCase("")) {
                    stockPerformanceData.clear();
                    try {
                        JSONArray jsonArray = new JSONArray(validText);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Map<String, String> map = new HashMap<>();
                            // Some keys share a source field. B and J both take recoDate, and E
                            // joins recoPrice and recoDate with the literal on and no spaces, so a
                            // price of 120 and a date string S become 120onS.
                            map.put("B", jsonObject.getString("recoDate"));
                            map.put("D", jsonObject.getString("recoPrice"));
                            map.put("E", jsonObject.getString("recoPrice") + "on" + jsonObject.getString("recoDate"));
                            map.put("F", jsonObject.getString("profitLoss"));
                            map.put("H", jsonObject.getString("companyName"));
                            map.put("I", jsonObject.getString("researchReport"));
                            map.put("J", jsonObject.getString("recoDate"));
                            map.put("durations", jsonObject.getString("durations"));
                            map.put("stoploss", jsonObject.getString("companyLogo"));
                            map.put("companySymbol", jsonObject.getString("symbol"));
                            stockPerformanceData.add(map);
                        }
                        // viewMoreLayout is only ever made visible here, so a later empty result
                        // does not hide it again.
                        if (stockPerformanceData.size() > 0) {
                            viewMoreLayout.setVisibility(View.VISIBLE);
                            stockPerformanceAdapter = new d0(w(), stockPerformanceData);
                            stockPerformanceList.setAdapter(stockPerformanceAdapter);
                            stockPerformanceList.setVisibility(View.VISIBLE);
                            progressBar3.setVisibility(View.GONE);
                            stockPerformanceAdapter.k();
                        } else {
                            stockPerformanceList.setVisibility(View.GONE);
                            progressBar3.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        stockPerformanceList.setVisibility(View.GONE);
                        progressBar3.setVisibility(View.GONE);
                    }
                } else {
                    stockPerformanceList.setVisibility(View.GONE);
                    progressBar3.setVisibility(View.GONE);
                }
                // Runs once per response, after the list has been updated, so the lead record
                // always follows the stock-performance result.
                recordLeadInsert();
            }
        }, new p.a() {
            // A failed request hides the list and spinner and still moves on, so the lead record
            // does not depend on this request succeeding.
            @Override
            public void a(u error) {
                stockPerformanceList.setVisibility(View.GONE);
                progressBar3.setVisibility(View.GONE);
                recordLeadInsert();
            }
        });
        // Queued on the application-wide queue. The callbacks above arrive later, so no code after
        // this call sees the result.
        MyApplication.getInstance().addToRequestQueue(serviceValue);
    }


    /**
     * First step of the chain. When userSession.a() gives false it returns without a request, so
     * stock performance and the lead record are not loaded either. The member type sent is Paid
     * when g40.i is true and Free otherwise. After a response or an error, it calls
     * fetchStockPerformance next.
     */
    private void fetchOffers() {
        String memberType = g40.i ? "Paid" : "Free";
        g2 userSession = new g2(w());
        boolean isUserLoggedIn = userSession.a();
        if (isUserLoggedIn) {
            String url10;
            url10 = "https://advisory.example/Webservices/android/index.aspx?action=view&activity=viewoffersv1&DisType=services&Advisory=RA&MemType=" + memberType;
            Log.d("====>OfferAPiLM", url10);
            m request10 = new m(0, url10, new p.b<String>() {
                @Override
                public void a(String response) {
                    // A null body skips parsing but still continues the chain. The marquee and
                    // offer card keep whatever state they had.
                    if (response != null) {
                        JSONObject jsonObject;
                        ArrayList<String> offerList = new ArrayList<>();
                        try {
                            jsonObject = new JSONObject(response);
                            // A body without a data array throws here; the catch prints the
                            // exception and no view changes. An empty array also changes nothing,
                            // so the marquee and card keep their earlier state.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject childObj = jsonArray.getJSONObject(i);
                                // The marquee text is always taken from the first offer
                                String marqueeText = "";
                                // This check runs on every pass, so each pass sets the same
                                // first-offer text again. The test uses the trimmed value but the
                                // untrimmed value is shown, so a text of spaces hides the marquee
                                // while padded text keeps its spaces. When the first offer's text
                                // is not blank, item i's MarqueeText is also read, and an item
                                // without that key throws and ends the loop there.
                                if (!(jsonArray.getJSONObject(0).getString("MarqueeText").trim()).equals("")) {
                                    if (jsonArray.getJSONObject(0).getString("MarqueeText").trim() != null) {
                                        if (!(jsonArray.getJSONObject(i).getString("MarqueeText").trim()).equals(null)) {
                                            marqueeText = jsonArray.getJSONObject(0).getString("MarqueeText");
                                        }
                                    }
                                }
                                if (!marqueeText.isEmpty()) {
                                    autoScrollText.setSelected(true);
                                    autoScrollLayout.setVisibility(View.VISIBLE);
                                    autoScrollText.setText(marqueeText);
                                } else {
                                    autoScrollLayout.setVisibility(View.GONE);
                                }
                                String code = jsonArray.getJSONObject(i).getString("Code");
                                String offerQuery = jsonArray.getJSONObject(i).getString("Description");
                                String offerTitle = jsonArray.getJSONObject(i).getString("TagLine");
                                // Each offer with a non-empty Code shows the card and overwrites
                                // its texts, so the last such offer wins. With codes X, empty and
                                // Y, the card shows the third offer's TagLine and Description,
                                // followed by a bold Y. An offer with an empty code never hides
                                // the card.
                                if (!code.isEmpty()) {
                                    offerCard.setVisibility(View.VISIBLE);
                                    // Description is parsed as HTML with the code appended inside
                                    // bold tags, so any markup in Description is rendered as well.
                                    greatChoiceDescription.setText(Html.fromHtml(offerQuery + "<font><b>" + code + "</b></font>"));
                                    greatChoice.setText(offerTitle);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Called after the try block, so neither a null body nor a parse error stops
                    // the chain.
                    fetchStockPerformance();
                }
            }, new p.a() {
                @Override
                public void a(u error) {
                    // A failed offers request goes straight to the next step, with no change to
                    // the offer views.
                    fetchStockPerformance();
                }
            });
            MyApplication.getInstance().addToRequestQueue(request10);
        }
    }


    /**
     * Final step of the chain. When ActivityOnce.memberId is non-empty, it sends a GET that
     * records interest LMService-Android for that member with UniqueID 0, and neither outcome
     * changes the screen. With a null or empty member id, no request is made and w() is passed to
     * d.b instead.
     */
    private void recordLeadInsert() {
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            final String leadURL = "https://www.advisory.example/Webservices/android/index.aspx?action=save&activity=insertmstleadV1&CID=" + ActivityOnce.memberId + "&Intrest=LMService-Android" + "&UniqueID=0";
            // The logged URL is the form before the escaping below.
            Log.d("InsertIn", leadURL);
            // Spaces become %20 and plus signs become %2B, so a member id holding either character
            // arrives intact in the query string. Other characters are sent as they are; for
            // example, a b+c becomes a%20b%2Bc.
            String NewsURLs = leadURL.replace(" ", "%20").replace("+", "%2B");
            m mstLogoNewsService = new m(0, NewsURLs, new p.b<String>() {
                @Override
                public void a(String response) {
                    ignoreResponse(response);
                }
            }, new p.a() {
                @Override
                public void a(u error) {
                    logError(error);
                }
            });
            // Queued on the same application-wide queue as the two earlier requests. Nothing in
            // this class waits for its result.
            MyApplication.getInstance().addToRequestQueue(mstLogoNewsService);
        } else {
            com.microsoft.clarity.wc.d.b(w());
        }
    }


}
