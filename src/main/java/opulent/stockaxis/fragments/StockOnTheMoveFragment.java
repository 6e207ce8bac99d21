/*
 * Shows a promotional page for a stock package. The page binds and styles many labels and cards,
 * sends taps to pricing, web, performance-report and video screens, and fills an offer card and a
 * list of performance records from the network. onCreateView must run before anything else,
 * because it binds every view field, sets context and applies the light or dark palette chosen by
 * a saved preference. When F1 receives true, an OfferFetchTask is posted. Its background step
 * queues an offer request whose reply fills the scrolling strip and the offer card, and its
 * onPostExecute calls fetchPerformance. fetchPerformance refills performanceList, the list shared
 * with the recycler's adapter, and then calls saveSomLead, which queues a lead request only when a
 * member id is known.
 */
package opulent.stockaxis.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.d0;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.wc.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.HomeScreen;
import opulent.stockaxis.MyApplication;
import opulent.stockaxis.PerformanceReport;
import opulent.stockaxis.PricingPageEquityResearchCombo;
import opulent.stockaxis.PricingWebView;
import opulent.stockaxis.R;
import opulent.stockaxis.YouTubePlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one field per styled view so that both theme methods and the network callbacks can reach
 * the views after onCreateView binds them; every view field is null until then.
 */
public class StockOnTheMoveFragment extends Fragment
{
    ImageView thumbnailImage;
    ProgressBar progressBar;
    TextView card1ButtonText,title1Text,characteristicsTitle, characteristicsTitle2,rightForYouTitle,youGetTitle,
            explorePerformanceText,characteristicsIcon,rightForYouIcon,youGetIcon,
            characteristics1Text,characteristics2Text,characteristics3Text,
            characteristics4Text,characteristics5Text,characteristics6Text,
            rightForYou1Text,rightForYou2Text,rightForYou3Text,rightForYou4Text,rightForYou5Text,
            rightForYou6Text,rightForYou7Text,rightForYou8Text,youGet1Text,youGet2Text,
            youGet5Text,youGet3Text,youGet4Text,youGet6Text,youGet7Text,youGet8Text,autoScrollText,
            subTitle1Text,explorePerformanceIcon,greatChoiceTitle,greatChoiceDescription,
            limitedPeriodClockIcon,rightForYou2Dot,rightForYou3Bullet,rightForYou4Bullet,applyText,informationTitle;


    RelativeLayout parentBackground,card1Layout,viewMoreLayout, performanceLayout,presentationLayout,
            getStartedLayout,getStartedBackground,autoScrollLayout;
    CardView card1,card2,card3,card4,card5,portfolioInfoCard;
    ImageView playButton,arrowIcon;
    /**
     * Starts as true and is overwritten in onCreateView from the saved preference before either
     * theme method runs.
     */
    boolean isLightTheme=true;
    /**
     * Assigned in onCreateView after the views are bound and before the theme is applied; both
     * theme methods read colours through it, so it must be set first.
     */
    Context context;
    RecyclerView performanceRecycler;
    /**
     * Created once per view creation and then reused: each successful performance reply clears it
     * and refills it, and the same list object is passed to every new d0 adapter.
     */
    List<Map<String, String>> performanceList;
    d0 adapter;
    g2 userSession;
    /**
     * Captured once from userSession.a() when the view is created; the thumbnail tap builds its
     * own g2 instead of reading this value.
     */
    Boolean connected = false;
    /**
     * Both are filled in t0 from the "classname" and "planType" entries and stay null when u()
     * returns null.
     */
    String className=null,planType=null;



    /**
     * Gives every themed view its light colours or drawable. applyDarkTheme styles exactly the
     * same set of views, so a view added to one method needs a matching entry in the other, or it
     * keeps its layout colours in that theme. The parameter is the inflated root and is searched
     * only for the parent background; every other view comes from a field, so the fields must be
     * bound first or these calls throw NullPointerException.
     */
    private void applyLightTheme(View toolbar) {
        RelativeLayout parentRelativeLayout = toolbar.findViewById(R.id.rlParentBG);
        parentRelativeLayout.setBackgroundColor(Color.parseColor("#f2f2f6"));

        // Cards 1 to 4 and the portfolio card share the white curved drawable, while card5 gets
        // the yellow offer drawable; in the dark theme all six cards share one gray drawable.
        card1.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        portfolioInfoCard.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card2.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card3.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card4.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card5.setBackground(Q().getDrawable(R.drawable.limited_period_offer_yellow_card));


        title1Text.setTextColor(Color.parseColor("#000000"));
        informationTitle.setTextColor(Color.parseColor("#000000"));
        characteristicsTitle2.setTextColor(Color.parseColor("#000000"));
        rightForYouTitle.setTextColor(Color.parseColor("#000000"));
        youGetTitle.setTextColor(Color.parseColor("#000000"));
        subTitle1Text.setTextColor(Color.parseColor("#000000"));

        card1Layout.setBackground(Q().getDrawable(R.drawable.rect_blue_filled_curved));

        getStartedBackground.setBackgroundColor(Color.parseColor("#ffffff"));
        card1ButtonText.setTextColor(Color.parseColor("#ffffff"));

        autoScrollLayout.setBackgroundColor(Q().getColor(R.color.blue_0b2239));

        presentationLayout.setBackground(Q().getDrawable(R.drawable.presentation_btn_blue));
        // characteristicsTitle is bound to the tv_presentation view, so this colours the
        // presentation button's label; the characteristics heading is characteristicsTitle2,
        // coloured above.
        characteristicsTitle.setTextColor(context.getResources().getColor(R.color.blue_2));

        characteristicsIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        rightForYouIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        youGetIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        characteristics1Text.setTextColor(Color.parseColor("#000000"));
        characteristics2Text.setTextColor(Color.parseColor("#000000"));
        characteristics3Text.setTextColor(Color.parseColor("#000000"));
        characteristics4Text.setTextColor(Color.parseColor("#000000"));
        characteristics5Text.setTextColor(Color.parseColor("#000000"));
        characteristics6Text.setTextColor(Color.parseColor("#000000"));
        rightForYou1Text.setTextColor(Color.parseColor("#000000"));
        rightForYou2Text.setTextColor(Color.parseColor("#000000"));
        rightForYou3Text.setTextColor(Color.parseColor("#000000"));
        rightForYou4Text.setTextColor(Color.parseColor("#000000"));
        rightForYou5Text.setTextColor(Color.parseColor("#000000"));
        rightForYou6Text.setTextColor(Color.parseColor("#000000"));
        rightForYou7Text.setTextColor(Color.parseColor("#000000"));
        rightForYou8Text.setTextColor(Color.parseColor("#000000"));
        rightForYou2Dot.setTextColor(Color.parseColor("#000000"));
        rightForYou3Bullet.setTextColor(Color.parseColor("#000000"));
        rightForYou4Bullet.setTextColor(Color.parseColor("#000000"));
        applyText.setTextColor(Color.parseColor("#000000"));
        arrowIcon.setColorFilter(Color.parseColor("#000000"));
        youGet1Text.setTextColor(Color.parseColor("#000000"));
        youGet2Text.setTextColor(Color.parseColor("#000000"));
        youGet5Text.setTextColor(Color.parseColor("#000000"));
        youGet3Text.setTextColor(Color.parseColor("#000000"));
        youGet4Text.setTextColor(Color.parseColor("#000000"));
        youGet6Text.setTextColor(Color.parseColor("#000000"));
        youGet7Text.setTextColor(Color.parseColor("#000000"));
        youGet8Text.setTextColor(Color.parseColor("#000000"));

        explorePerformanceText.setTextColor(Q().getColor(R.color.blue_2));
        explorePerformanceIcon.setTextColor(Q().getColor(R.color.blue_2));
        greatChoiceTitle.setTextColor(Q().getColor(R.color.black));
        greatChoiceDescription.setTextColor(Q().getColor(R.color.black));
        limitedPeriodClockIcon.setTextColor(Q().getColor(R.color.black));
        // The play button image is switched per theme, and applyDarkTheme sets the grey variant.
        playButton.setImageResource(R.drawable.play_button_blue);

    }


    /**
     * No argument Bundle is attached here, so t0 finds classname and planType only if a caller
     * supplies arguments some other way.
     */
    public static StockOnTheMoveFragment newInstance()
    {
        StockOnTheMoveFragment myFragment = new StockOnTheMoveFragment();

        return myFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing false for attachToRoot lets the container supply only layout parameters; the
        // fragment returns the view, and the framework adds it.
        View rootView = inflater.inflate(R.layout.activity_stock_on_the_move_fragment, container, false);

        characteristicsIcon = rootView.findViewById (R.id.tv_characteristicsIcon);
        rightForYouIcon = rootView.findViewById (R.id.tv_rightForYouIcon);
        youGetIcon = rootView.findViewById (R.id.tv_youGetIcon);

        title1Text = rootView.findViewById (R.id.tvTitle1);
        informationTitle= rootView.findViewById (R.id.tv_informationTitle);
        subTitle1Text = rootView.findViewById (R.id.tvSubTitle1_1);
        characteristicsTitle2 = rootView.findViewById (R.id.tv_characteristics);
        rightForYouTitle = rootView.findViewById (R.id.tv_rightForYou);
        youGetTitle = rootView.findViewById (R.id.tv_youGet);
        card1ButtonText = rootView.findViewById (R.id.btCard1);
        characteristicsTitle = rootView.findViewById (R.id.tv_presentation);
        explorePerformanceText = rootView.findViewById (R.id.tv_explorePerformance);
        greatChoiceTitle= rootView.findViewById (R.id.tv_greatChoice);
        greatChoiceDescription= rootView.findViewById (R.id.tv_discriptionTextGreatChoice);
        limitedPeriodClockIcon= rootView.findViewById (R.id.tv_thumbIcon);
        explorePerformanceIcon = rootView.findViewById (R.id.tv_explorePerformanceIcon);
        // The view-more glyph comes from a string resource and is drawn in this icon font; the
        // text and the typeface must both be set for the glyph to show as intended.
        explorePerformanceIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
        explorePerformanceIcon.setText(Q().getString(R.string.viewMoreIcon));
        progressBar = rootView.findViewById (R.id.progressBar3);
        viewMoreLayout = rootView.findViewById (R.id.rl_viewMore);

        characteristics1Text = rootView.findViewById (R.id.tv_characteristics1);
        characteristics2Text = rootView.findViewById (R.id.tv_characteristics2);
        characteristics3Text = rootView.findViewById (R.id.tv_characteristics3);
        characteristics4Text = rootView.findViewById (R.id.tv_characteristics4);
        characteristics5Text = rootView.findViewById (R.id.tv_characteristics5);
        characteristics6Text = rootView.findViewById (R.id.tv_characteristics6);
        rightForYou1Text = rootView.findViewById (R.id.tv_rightForYou1);
        rightForYou2Text = rootView.findViewById (R.id.tv_rightForYou2);
        rightForYou3Text = rootView.findViewById (R.id.tv_rightForYou3);
        rightForYou4Text = rootView.findViewById (R.id.tv_rightForYou4);
        rightForYou5Text = rootView.findViewById (R.id.tv_rightForYou5);
        rightForYou6Text = rootView.findViewById (R.id.tv_rightForYou6);
        rightForYou7Text = rootView.findViewById (R.id.tv_rightForYou7);
        rightForYou8Text = rootView.findViewById (R.id.tv_rightForYou8);
        rightForYou2Dot= rootView.findViewById (R.id.tv_rightForYou2Dot);
        rightForYou3Bullet= rootView.findViewById (R.id.tv_rightForYou3Bullet);
        rightForYou4Bullet= rootView.findViewById (R.id.tv_rightForYou4Bullet);
        autoScrollText= rootView.findViewById (R.id.tv_autoScrollText);
        applyText = rootView.findViewById (R.id.tv_apply);
        // A marquee TextView scrolls only while it is selected; the offer reply selects it again
        // when it replaces the text.
        autoScrollText.setSelected(true);


        youGet1Text = rootView.findViewById (R.id.tv_youGet1);
        youGet2Text = rootView.findViewById (R.id.tv_youGet2);
        youGet5Text = rootView.findViewById (R.id.tv_youGet5);
        youGet3Text = rootView.findViewById (R.id.tv_youGet3);
        youGet4Text = rootView.findViewById (R.id.tv_youGet4);
        youGet6Text = rootView.findViewById (R.id.tv_youGet6);
        youGet7Text = rootView.findViewById (R.id.tv_youGet7);
        youGet8Text = rootView.findViewById (R.id.tv_youGet8);

        parentBackground = rootView.findViewById(R.id.rlParentBG);
        getStartedLayout = rootView.findViewById(R.id.rl_getStarted);
        getStartedBackground = rootView.findViewById(R.id.rl_getStartedBackground);
        autoScrollLayout = rootView.findViewById(R.id.rl_autoScrollText);
        presentationLayout = rootView.findViewById(R.id.rl_presentation);
        card1Layout = rootView.findViewById(R.id.rl_btCard1);

        thumbnailImage = rootView.findViewById(R.id.iv1_1);
        playButton = rootView.findViewById(R.id.iv_playButton);
        arrowIcon = rootView.findViewById(R.id.iv_arrow);

        card1 = rootView.findViewById (R.id.cv1);
        card2 = rootView.findViewById (R.id.cv2);
        card3 = rootView.findViewById (R.id.cv3);
        card4 = rootView.findViewById (R.id.cv4);
        card5 = rootView.findViewById (R.id.cv5);
        portfolioInfoCard = rootView.findViewById (R.id.cvPortfolioInformation);
        performanceLayout = rootView.findViewById (R.id.llStockPerformance);
        performanceRecycler = (RecyclerView) rootView.findViewById (R.id.rvStockPerformance);
        // A RecyclerView draws nothing without a layout manager; this one gives a vertical list in
        // the fragment's context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(w());
        performanceRecycler.setLayoutManager(layoutManager);
        performanceList = new ArrayList<Map<String, String>>();
        // Must come before the theme calls below, because applyLightTheme and applyDarkTheme call
        // context.getResources().
        context = w();
        userSession = new g2(context);
        // Read once at creation; later taps and the offer task each create a fresh g2 and call a()
        // again.
        connected = userSession.a();

        Typeface face;
    //define font

        face = Typeface.createFromAsset(w().getAssets(),
                "fonts/dmsans_regular.ttf");
        s7.a("fonts/Pe-icon-7-stroke.ttf", w());

        //setting icon
        characteristicsIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        rightForYouIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        youGetIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        //apply font
        title1Text.setTypeface(face,Typeface.BOLD);
        informationTitle.setTypeface(face,Typeface.BOLD);
        subTitle1Text.setTypeface(face);
        characteristicsTitle2.setTypeface(face,Typeface.BOLD);
        rightForYouTitle.setTypeface(face,Typeface.BOLD);
        youGetTitle.setTypeface(face,Typeface.BOLD);
        card1ButtonText.setTypeface(face);
        characteristicsTitle.setTypeface(face);
        explorePerformanceText.setTypeface(face);
        greatChoiceTitle.setTypeface(face,Typeface.BOLD);
        greatChoiceDescription.setTypeface(face);
        characteristics1Text.setTypeface(face,Typeface.BOLD);
        characteristics2Text.setTypeface(face,Typeface.BOLD);
        characteristics3Text.setTypeface(face,Typeface.BOLD);
        characteristics4Text.setTypeface(face,Typeface.BOLD);
        characteristics5Text.setTypeface(face,Typeface.BOLD);
        characteristics6Text.setTypeface(face,Typeface.BOLD);
        rightForYou1Text.setTypeface(face,Typeface.BOLD);
        rightForYou2Text.setTypeface(face,Typeface.BOLD);
        rightForYou3Text.setTypeface(face,Typeface.BOLD);
        rightForYou4Text.setTypeface(face,Typeface.BOLD);
        rightForYou5Text.setTypeface(face,Typeface.BOLD);
        rightForYou6Text.setTypeface(face,Typeface.BOLD);
        rightForYou7Text.setTypeface(face,Typeface.BOLD);
        youGet1Text.setTypeface(face,Typeface.BOLD);
        youGet2Text.setTypeface(face,Typeface.BOLD);
        youGet5Text.setTypeface(face,Typeface.BOLD);
        youGet3Text.setTypeface(face,Typeface.BOLD);
        youGet4Text.setTypeface(face,Typeface.BOLD);
        youGet6Text.setTypeface(face,Typeface.BOLD);
        youGet7Text.setTypeface(face,Typeface.BOLD);
        rightForYou2Dot.setTypeface(face,Typeface.BOLD);
        rightForYou3Bullet.setTypeface(face,Typeface.BOLD);
        rightForYou4Bullet.setTypeface(face,Typeface.BOLD);
        autoScrollText.setTypeface(face);
        applyText.setTypeface((face),Typeface.BOLD);

        characteristicsIcon.setText(context.getResources().getString(R.string.Multibagger));
        rightForYouIcon.setText(context.getResources().getString(R.string.MyFavourite));
        youGetIcon.setText(context.getResources().getString(R.string.performanceReportHome));

        SharedPreferences sharedPreferences = w().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        // When the "app_light_theme_mode" key has never been written, the default of true selects
        // the light palette.
        isLightTheme = sharedPreferences.getBoolean("app_light_theme_mode", true);
        if (isLightTheme) {
            applyLightTheme(rootView);
        }else {
            applyDarkTheme(rootView);
        }

        // Builds the same pricing Intent, with serviceName "lcf", as the card5 listener below, so
        // both taps lead to the same screen.
        card1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent assesmentActivity = new Intent (w(), PricingPageEquityResearchCombo.class);
                assesmentActivity.putExtra("serviceName","lcf");
                M1(assesmentActivity);
            }
        });
        presentationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent webviewActivity = new Intent (w(), PricingWebView.class);
                webviewActivity.putExtra("parameter","LearnSOM");
                M1(webviewActivity);
            }
        });
        // The text and the icon next to it each get an identical listener that passes parameter
        // "SOM", so a tap on either behaves the same.
        explorePerformanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent assesmentActivity = new Intent (w(), PerformanceReport.class);
                assesmentActivity.putExtra("parameter","SOM");
                M1(assesmentActivity);
            }
        });

        explorePerformanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent assesmentActivity = new Intent (w(), PerformanceReport.class);
                assesmentActivity.putExtra("parameter","SOM");
                M1(assesmentActivity);
            }
        });

        // Glide loads the thumbnail asynchronously into the image view, so the rest of
        // onCreateView does not wait for the download.
        Glide.with(w())
                .load("https://www.equityapp.example/images/Stocks-on-The-Move-thumb.png")
                .into(thumbnailImage);

        // A new g2 is built at tap time, so the check uses the state when the user taps rather
        // than the connected value from view creation. When a() is false, only the
        // internet-connection message is shown and no Intent is passed to M1.
        thumbnailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                g2 userSession=new g2(w());
                if (userSession.a()){
                    Intent m = new Intent(w(), YouTubePlayerActivity.class);
                    m.putExtra("vdoId", "6psVJhLFh-A");
                    M1(m);
                } else {
                    fl.a(w(), "Please check your Internet Connection", false);
                }
            }
        });
        // Default offer copy shown until an offer reply holds an entry with a non-empty Code,
        // which replaces this text and the title. Html.fromHtml renders the coupon code in bold.
        String offerText ="Save Rs. 3,000 on the annual subscription with a 30-day 100% subscription fee-back guarantee. Apply coupon: "+"<font><b>WELCOME</b></font>";
        greatChoiceDescription.setText(Html.fromHtml(offerText));

        limitedPeriodClockIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
        limitedPeriodClockIcon.setText(Q().getString(R.string.limitedPeriodClock));

        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent assesmentActivity = new Intent (w(), PricingPageEquityResearchCombo.class);
                assesmentActivity.putExtra("serviceName","lcf");
                M1(assesmentActivity);
            }
        });
        return rootView;
    }

    /**
     * Reads two strings from u() when it is not null; when u() is null, className and planType
     * keep their initial null.
     */
    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);
        if(u() != null){
            className = u().getString("classname");
            planType = u().getString("planType");
        }
    }
    private static void onInsertResponse(String params) {

    }
    /**
     * Only a true flag starts a fetch, and each time a new OfferFetchTask is created, because an
     * AsyncTask instance can be executed only once and a second execute throws
     * IllegalStateException. Every change to true therefore refetches both the offer and the
     * performance list.
     */
    @Override
    public void F1(boolean isVisibleToUser) {
        super.F1(isVisibleToUser);
        if (isVisibleToUser){
            OfferFetchTask task = new OfferFetchTask();
            // A page made current by its tab is reported shown before the pager adds it, so the
            // task starts on the next turn of the main thread, once the page has its activity.
            new Handler().post(() -> task.execute());
        }
    }

    /**
     * The layout is shown before the request, and the list and progress bar are settled in either
     * callback.
     */
    private void fetchPerformance() {
        performanceLayout.setVisibility(View.VISIBLE);

        final String url = "https://api.equityapp.example/api/v1/StockPerformance/Search?PKGName=SOM";

        Log.d("=====>performancelayout",url);
        // The success handler and the error handler both end with saveSomLead, so the lead request
        // is queued whether or not the performance data arrives.
        m stringRequest = new m(0, url, new p.b<String>() {
            @Override
            public void a(String response) {
                // strip any HTML page that follows the JSON body
                if (response.contains("<!DOCTYPE")) {
                    // Splitting with limit -1 keeps the text before the first match as txt[0]. For
                    // example, "[{...}]\n<!DOCTYPE html><html>..." gives "[{...}]\n", which trim
                    // turns into "[{...}]".
                    String[] txt = response.split("<!DOCTYPE.*>", -1);
                    response = txt[0];
                    response = response.trim();
                }
                Log.d("=====>performancelayout",response);
                // An empty body is handled like a failure: the recycler and the progress bar are
                // hidden, and performanceList is not cleared, so it keeps any earlier rows.
                if (response != null && !response.equalsIgnoreCase("")) {
                    // Clearing before parsing stops a repeat fetch, started each time F1 receives
                    // true, from appending duplicate rows to the shared list.
                    performanceList.clear();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            Map<String, String> m_li;
                            m_li = new HashMap<String, String>();
                            // Keys B and J both hold recoDate. E joins recoPrice and recoDate with
                            // "on" and no spaces, so recoPrice "250" with recoDate "X" gives
                            // "250onX". The "stoploss" key holds the companyLogo field. If any of
                            // these fields is missing, a JSONException skips to the catch, and the
                            // rows parsed before it stay in performanceList.
                            m_li.put("B", jsonObj.getString("recoDate"));
                            m_li.put("D",jsonObj.getString("recoPrice"));
                            m_li.put("E", jsonObj.getString("recoPrice") + "on" + jsonObj.getString("recoDate"));
                            m_li.put("F", jsonObj.getString("profitLoss"));
                            m_li.put("H",jsonObj.getString("companyName"));
                            m_li.put("I", jsonObj.getString("researchReport"));
                            m_li.put("J",jsonObj.getString("recoDate"));
                            m_li.put("durations",jsonObj.getString("durations"));
                            m_li.put("stoploss",jsonObj.getString("companyLogo"));
                            m_li.put("companySymbol",jsonObj.getString("symbol"));

                            performanceList.add(m_li);
                        }

                        if (performanceList.size() > 0) {
                            // With at least one row, the view-more link is shown and a new d0 is
                            // built over the same list object, replacing any earlier adapter.
                            viewMoreLayout.setVisibility(View.VISIBLE);
                            adapter = new d0(w(), performanceList);
                            performanceRecycler.setAdapter(adapter);
                            performanceRecycler.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            adapter.k();
                        } else {
                            // An empty array hides the list and the progress bar; viewMoreLayout
                            // keeps whatever visibility it had.
                            performanceRecycler.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        // Malformed JSON or a missing field lands here; no new adapter is set, so
                        // the recycler is hidden even though performanceList may already hold
                        // partial rows.
                        e.printStackTrace();
                        performanceRecycler.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
                else {
                    performanceRecycler.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
                saveSomLead();
            }
        }, new p.a() {
            @Override
            public void a(u error) {
                // A failed request gets the same hiding as an empty body before the lead request
                // is attempted.
                performanceRecycler.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                saveSomLead();
            }
        });


        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Queues a lead request only when ActivityOnce.memberId is non-null and not empty; otherwise
     * it hands control to d.b with w(). The handlers are static method references, so the queued
     * request holds no reference to this fragment.
     */
    private void saveSomLead() {
        //InsertIntoSom
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            // The member id is joined into the query without encoding. The Intrest value is fixed,
            // and UniqueID is always 0.
            String stUrl = "https://www.equityapp.example/Webservices/android/index.aspx?action=save&" +
                    "activity=insertmstleadV1&CID=" + ActivityOnce.memberId + "&Intrest=SOMService-Android" + "&UniqueID=" + 0;
            // Only spaces and plus signs are escaped, and nothing else. For example, a memberId of
            // "AB 1+2" becomes "AB%201%2B2" in the query.
            stUrl = stUrl.replace(" ", "%20").replace("+", "%2B");
            Log.d("InsertInSOM",stUrl);
            m primeLogoUrl = new m(0, stUrl + "",
                    StockOnTheMoveFragment::onInsertResponse, StockOnTheMoveFragment::logVolleyError);
            MyApplication.getInstance().addToRequestQueue(primeLogoUrl);
        } else {
            d.b(w());
        }
    }

    /**
     * Logs the error's toString at info level; the request is not retried.
     */
    private static void logVolleyError(u error) {
        Log.i("Milars",error.toString());
    }
    /**
     * Mirrors applyLightTheme over exactly the same views, using white text, night-theme colour
     * resources and the gray card drawable. It has the same requirement that onCreateView has
     * already bound the fields and set context.
     */
    private void applyDarkTheme(View toolbar) {
        RelativeLayout parentRelativeLayout = toolbar.findViewById(R.id.rlParentBG);
        parentRelativeLayout.setBackgroundColor(Q().getColor(R.color.black));

        card1.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        portfolioInfoCard.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card2.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card3.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card4.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card5.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));


        title1Text.setTextColor(Q().getColor(R.color.white));
        informationTitle.setTextColor(Q().getColor(R.color.white));
        characteristicsTitle2.setTextColor(Q().getColor(R.color.white));
        rightForYouTitle.setTextColor(Q().getColor(R.color.white));
        youGetTitle.setTextColor(Q().getColor(R.color.white));
        subTitle1Text.setTextColor((Q().getColor(R.color.theme_night_text_primary)));


        // Uses setBackgroundResource where the light theme uses setBackground with a drawable from
        // Q(); the visible effect in both cases is a new background for the buy button.
        card1Layout.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        getStartedBackground.setBackgroundColor(Color.parseColor("#191919"));
        card1ButtonText.setTextColor(Color.parseColor("#191919"));
        autoScrollLayout.setBackgroundColor(Q().getColor(R.color.theme_night_text_primary));


        presentationLayout.setBackground(Q().getDrawable(R.drawable.presntation_btn_greay));
        characteristicsTitle.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));

         characteristicsIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        rightForYouIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        youGetIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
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
        rightForYou2Dot.setTextColor(Color.parseColor("#ffffff"));
        rightForYou3Bullet.setTextColor(Color.parseColor("#ffffff"));
        rightForYou4Bullet.setTextColor(Color.parseColor("#ffffff"));
        applyText.setTextColor(Color.parseColor("#ffffff"));
        arrowIcon.setColorFilter(Color.parseColor("#ffffff"));

        youGet1Text.setTextColor(Color.parseColor("#ffffff"));
        youGet2Text.setTextColor(Color.parseColor("#ffffff"));
        youGet5Text.setTextColor(Color.parseColor("#ffffff"));
        youGet3Text.setTextColor(Color.parseColor("#ffffff"));
        youGet4Text.setTextColor(Color.parseColor("#ffffff"));
        youGet6Text.setTextColor(Color.parseColor("#ffffff"));
        youGet7Text.setTextColor(Color.parseColor("#ffffff"));
        youGet8Text.setTextColor(Color.parseColor("#ffffff"));
        playButton.setImageResource(R.drawable.play_button_grey);

        explorePerformanceText.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        explorePerformanceIcon.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        greatChoiceTitle.setTextColor(Q().getColor(R.color.white));
        greatChoiceDescription.setTextColor(Q().getColor(R.color.white));
        limitedPeriodClockIcon.setTextColor(Q().getColor(R.color.white));
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * doInBackground only builds and queues the offer request, then returns at once, so
     * onPostExecute and its fetchPerformance call do not wait for the offer reply, and the two
     * requests run independently.
     */
    public class OfferFetchTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // When g40.i is true, the shared HomeScreen.defaultMemberType becomes "Paid";
            // otherwise it is left unchanged.
            if (g40.i) {
                HomeScreen.defaultMemberType = "Paid";
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays "" in every path and becomes the argument of onPostExecute, which does not
            // read it.
            String result = "";
            g2 userSession1 = new g2(w());
            // When a() is false, no offer request is queued, but onPostExecute still runs and
            // starts the performance fetch.
            if (userSession1.a()) {
                // Fixed at "Free", so the query always sends MemType=Free, whatever onPreExecute
                // set on HomeScreen.
                String memType = "Free";
                final String url = "https://equityapp.example/Webservices/android/index.aspx?action=view&activity=viewoffersv1&DisType=services&Advisory=RA&MemType=" + memType;
                Log.d("====>OfferAPiSOM",url);
                m getPackages = new m(0, url,
                        new p.b<String>() {
                            @Override
                            public void a(String stringResponse) {
                                if (stringResponse != null) {
                                    JSONObject jsonObj = null;
                                    JSONArray li_ObjectD;
                                    ArrayList<String> stringArrayList = new ArrayList<>();

                                    try {
                                        // The reply must be an object with a "data" array;
                                        // anything else throws into the catch, and the strip and
                                        // the offer card stay as they were. A null reply is
                                        // skipped entirely.
                                        jsonObj = new JSONObject(stringResponse);
                                        li_ObjectD = jsonObj.getJSONArray("data");

                                        for (int i = 0; i < li_ObjectD.length(); i++) {

                                            JSONObject anObjectInArray = li_ObjectD.getJSONObject(i);

                                            // The text and the emptiness check always come from
                                            // element 0, so each pass of the loop shows or hides
                                            // the strip with the same value. Element i must still
                                            // have a MarqueeText key, or getString throws. The
                                            // trimmed text is checked, but the untrimmed text is
                                            // displayed, so an element-0 value of "  " hides the
                                            // strip.
                                            String MarqueeText = (!li_ObjectD.getJSONObject(0).getString("MarqueeText").trim().equals("") && !li_ObjectD.getJSONObject(i).getString("MarqueeText").trim().equals(null) && li_ObjectD.getJSONObject(0).getString("MarqueeText").trim() != null) ? li_ObjectD.getJSONObject(0).getString("MarqueeText") : "";
                                            if (!MarqueeText.isEmpty())
                                            {
                                                autoScrollText.setSelected(true);
                                                autoScrollLayout.setVisibility(View.VISIBLE);
                                                autoScrollText.setText(MarqueeText);

                                            }else {

                                                autoScrollLayout.setVisibility(View.GONE);

                                            }
                                            // Each element must have Code, Description and
                                            // TagLine; a missing key throws and ends the loop,
                                            // keeping the updates made so far. When several
                                            // elements have a non-empty Code, the last one wins.
                                            // For data [{Code ""}, {Code "X"}], the card shows the
                                            // second element's text.
                                            String Code = li_ObjectD.getJSONObject(i).getString("Code");
                                            String Description = li_ObjectD.getJSONObject(i).getString("Description");
                                            String TagLine = li_ObjectD.getJSONObject(i).getString("TagLine");
                                            if (!Code.isEmpty()) {
                                                card5.setVisibility(View.VISIBLE);
                                                // Description is parsed as HTML together with the
                                                // bolded code, so any markup in Description is
                                                // rendered rather than shown as text.
                                                greatChoiceDescription.setText(Html.fromHtml(Description + "<font><b>" + Code+ "</b></font>"));
                                                greatChoiceTitle.setText(TagLine);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        },
                        new p.a() {
                            @Override
                            public void a(u error) {
                                // On an offer failure, the performance fetch is also started here,
                                // in addition to the call in onPostExecute.
                                fetchPerformance();
                            }
                        }

                );
                MyApplication.getInstance().addToRequestQueue(getPackages);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs as soon as doInBackground has queued its request, or at once when no request
            // was queued, so the performance list always loads after each execute.
            fetchPerformance();
        }
    }


}
