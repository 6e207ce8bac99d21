/*
 * Shows an advisory service's information page inside a fragment. onCreateView binds and styles
 * the views, picks a light or dark palette from a saved preference, and wires taps to the pricing,
 * presentation, performance and video screens. Each time the fragment is marked visible,
 * fetchOffers loads the offer banner. Its success and error listeners both call
 * fetchPerformanceData, whose listeners in turn call saveEmlInterest, so the three requests run
 * one after another, each started from the previous one's listener. Those listeners write into
 * views assigned in onCreateView, so that method must have run before a visibility callback starts
 * the chain.
 */
package opulent.stockaxis.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.microsoft.clarity.volley.Response;
import com.microsoft.clarity.volley.VolleyError;
import com.microsoft.clarity.common.PerformanceAdapter;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.common.UserSession;
import com.microsoft.clarity.oc.g40;
import com.microsoft.clarity.common.FontLoader;
import com.microsoft.clarity.toolbox.StringRequest;
import com.microsoft.clarity.util.SessionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.AdvisoryServices;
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
 * Keeps a reference to each view it restyles or fills. All of them are assigned in onCreateView
 * and reused later by the two theme methods and the network listeners.
 */
public class EmergingMarketLeadersFragment extends Fragment {
    TextView title1, subTitle1, cardButton1, characteristicsIcon, rightForYouIcon, youGetIcon, characteristics, rightForYou, youGet, presentationText, greatChoiceTitle, greatChoiceDescription, applyText, characteristics1, characteristics2, characteristics3, characteristics4, rightForYou1Text, rightForYou2Text, rightForYou3Text, rightForYou4Text, rightForYou5Text, rightForYou6Text, youGet1Text, youGet2Text,
            youGet5Text, youGet3Text, youGet4Text, youGet6Text, youGet7Text, youGet8Text, explorePerformanceText, informationTitle,thumbIcon,explorePerformanceIcon;
    /**
     * Assigned in onCreateView before either theme method runs. Both theme methods read colours
     * through this field, so moving that assignment below the theme branch would leave it null
     * when they use it.
     */
    Context context;
    ImageView videoThumbnail,playButton,arrowIcon;
    RelativeLayout parentBackground, viewMoreLayout, stockPerformanceLayout, autoScrollLayout, getStartedLayout, getStartedBackground, presentationLayout, cardButtonLayout;
    Boolean isConnected = false;
    UserSession connectionChecker;
    /**
     * Replaced with a new adapter on every non-empty performance response rather than updated in
     * place.
     */
    PerformanceAdapter performanceAdapter;
    ProgressBar progressBar;
    CardView card1, card2, card3, card4,card5, portfolioInformationCard;
    //Preferences
    boolean lightThemeMode = true;
    RecyclerView performanceList;
    /**
     * Rows for the performance list, one map per JSON object. It is cleared before each refill, so
     * a repeated response replaces the rows instead of appending duplicates.
     */
    List<Map<String, String>> performanceItems;
    TextView autoScrollText;


    /**
     * Sets fixed light colours and drawables on the same views, in the same order, as
     * applyDarkTheme, so whichever one runs leaves no view with the other palette's colours. It
     * reads some colours through the context field, so it must run after that field is set.
     */
    private void applyLightTheme(View view) {
        autoScrollLayout.setBackgroundColor(getResources().getColor(R.color.blue_0b2239));
        view.findViewById(R.id.rlParentBG).setBackgroundColor(Color.parseColor("#f2f2f6"));
        card1.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        portfolioInformationCard.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        card2.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        card3.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        card4.setBackground(getResources().getDrawable(R.drawable.rect_white_filled_curved_3));
        card5.setBackground(getResources().getDrawable(R.drawable.limited_period_offer_yellow_card));
        title1.setTextColor(Color.parseColor("#000000"));
        informationTitle.setTextColor(Color.parseColor("#000000"));
        characteristics.setTextColor(Color.parseColor("#000000"));
        rightForYou.setTextColor(Color.parseColor("#000000"));
        youGet.setTextColor(Color.parseColor("#000000"));
        subTitle1.setTextColor(Color.parseColor("#000000"));
        cardButtonLayout.setBackground(getResources().getDrawable(R.drawable.rect_blue_filled_curved));
        getStartedBackground.setBackgroundColor(Color.parseColor("#ffffff"));
        cardButton1.setTextColor(Color.parseColor("#ffffff"));
        presentationLayout.setBackground(getResources().getDrawable(R.drawable.presentation_btn_blue));
        presentationText.setTextColor(context.getResources().getColor(R.color.blue_2));
        characteristicsIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        rightForYouIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        youGetIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        characteristics1.setTextColor(Color.parseColor("#000000"));
        characteristics2.setTextColor(Color.parseColor("#000000"));
        characteristics3.setTextColor(Color.parseColor("#000000"));
        characteristics4.setTextColor(Color.parseColor("#000000"));
        rightForYou1Text.setTextColor(Color.parseColor("#000000"));
        rightForYou2Text.setTextColor(Color.parseColor("#000000"));
        rightForYou3Text.setTextColor(Color.parseColor("#000000"));
        rightForYou4Text.setTextColor(Color.parseColor("#000000"));
        rightForYou5Text.setTextColor(Color.parseColor("#000000"));
        rightForYou6Text.setTextColor(Color.parseColor("#000000"));
        youGet1Text.setTextColor(Color.parseColor("#000000"));
        youGet2Text.setTextColor(Color.parseColor("#000000"));
        youGet5Text.setTextColor(Color.parseColor("#000000"));
        youGet3Text.setTextColor(Color.parseColor("#000000"));
        youGet4Text.setTextColor(Color.parseColor("#000000"));
        youGet6Text.setTextColor(Color.parseColor("#000000"));
        youGet7Text.setTextColor(Color.parseColor("#000000"));
        youGet8Text.setTextColor(Color.parseColor("#000000"));
        explorePerformanceText.setTextColor(getResources().getColor(R.color.blue_2));
        explorePerformanceIcon.setTextColor(getResources().getColor(R.color.blue_2));
        greatChoiceTitle.setTextColor(getResources().getColor(R.color.black));
        greatChoiceDescription.setTextColor(getResources().getColor(R.color.black));
        thumbIcon.setTextColor(getResources().getColor(R.color.black));
        applyText.setTextColor(getResources().getColor(R.color.black));
        arrowIcon.setColorFilter(getResources().getColor(R.color.black));
        playButton.setImageResource(R.drawable.play_button_blue);
    }

    /**
     * Returns a new fragment with no arguments bundle; all of its content comes from resources,
     * preferences and the network.
     */
    public static EmergingMarketLeadersFragment newInstance() {
        return new EmergingMarketLeadersFragment();
    }

    /**
     * Hides the purchase button when the static AdvisoryServices.isEmlActive flag is true and
     * shows it otherwise. It is only scheduled from onCreateView, 1200 ms after the view is built,
     * so a later change of the flag shows only when the view is created again.
     */
    private void updateActiveState(){
        Log.d("isEMLActive",String.valueOf(AdvisoryServices.isEmlActive));

        if (AdvisoryServices.isEmlActive)
            cardButtonLayout.setVisibility(View.GONE);
        else
            cardButtonLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Each time the pager marks this fragment visible, the whole offers, performance and interest
     * chain runs again. Becoming hidden starts nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            fetchOffers();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Logs only the error's text under a fixed tag at info level; the failed interest request is
     * not retried.
     */
    private static void logVolleyError(VolleyError error) {
        Log.i("Milars", error.toString());
    }

    /**
     * Inflates the layout, binds the views, applies fonts and the theme, attaches click handlers
     * and schedules the active-state check. It starts no network request itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false keeps the inflated tree detached; the fragment manager adds the returned
        // view to the container.
        View view = inflater.inflate(R.layout.activity_emerging_market_leaders_fragment, container, false);

        characteristicsIcon = view.findViewById(R.id.tv_characteristicsIcon);
        playButton = view.findViewById(R.id.iv_playButton);
        arrowIcon = view.findViewById(R.id.iv_arrow);
        rightForYouIcon = view.findViewById(R.id.tv_rightForYouIcon);
        youGetIcon = view.findViewById(R.id.tv_youGetIcon);
        explorePerformanceText = view.findViewById(R.id.tv_explorePerformance);
        greatChoiceTitle = view.findViewById(R.id.tv_greatChoice);
        greatChoiceDescription = view.findViewById(R.id.tv_discriptionTextGreatChoice);
        applyText = view.findViewById(R.id.tv_apply);
        thumbIcon = view.findViewById(R.id.tv_thumbIcon);
        explorePerformanceIcon = view.findViewById(R.id.tv_explorePerformanceIcon);
        // The icon view gets the icon font before its text is set, so the string resource is drawn
        // with that font.
        explorePerformanceIcon.setTypeface(FontLoader.load("fonts/Pe-icon-7-stroke.ttf", w()));
        explorePerformanceIcon.setText(getResources().getString(R.string.viewMoreIcon));
        autoScrollText = view.findViewById(R.id.tv_autoScrollText);
        // A TextView marquee only scrolls while the view is selected, so the banner text is marked
        // selected here and again when offer text arrives.
        autoScrollText.setSelected(true);
        title1 = view.findViewById(R.id.tvTitle1);
        subTitle1 = view.findViewById(R.id.tvSubTitle1_1);
        characteristics = view.findViewById(R.id.tv_characteristics);
        rightForYou = view.findViewById(R.id.tv_rightForYou);
        youGet = view.findViewById(R.id.tv_youGet);
        cardButton1 = view.findViewById(R.id.btCard1);
        presentationText = view.findViewById(R.id.tv_presentation);
        informationTitle = view.findViewById(R.id.tv_informationTitle);
        progressBar = view.findViewById(R.id.progressBar3);

        characteristics1 = view.findViewById(R.id.tv_characteristics1);
        characteristics2 = view.findViewById(R.id.tv_characteristics2);
        characteristics3 = view.findViewById(R.id.tv_characteristics3);
        characteristics4 = view.findViewById(R.id.tv_characteristics4);
        rightForYou1Text = view.findViewById(R.id.tv_rightForYou1);
        rightForYou2Text = view.findViewById(R.id.tv_rightForYou2);
        rightForYou3Text = view.findViewById(R.id.tv_rightForYou3);
        rightForYou4Text = view.findViewById(R.id.tv_rightForYou4);
        rightForYou5Text = view.findViewById(R.id.tv_rightForYou5);
        rightForYou6Text = view.findViewById(R.id.tv_rightForYou6);
        youGet1Text = view.findViewById(R.id.tv_youGet1);
        youGet2Text = view.findViewById(R.id.tv_youGet2);
        youGet5Text = view.findViewById(R.id.tv_youGet5);
        youGet3Text = view.findViewById(R.id.tv_youGet3);
        youGet4Text = view.findViewById(R.id.tv_youGet4);
        youGet6Text = view.findViewById(R.id.tv_youGet6);
        youGet7Text = view.findViewById(R.id.tv_youGet7);
        youGet8Text = view.findViewById(R.id.tv_youGet8);

        parentBackground = view.findViewById(R.id.rlParentBG);
        getStartedLayout = view.findViewById(R.id.rl_getStarted);
        getStartedBackground = view.findViewById(R.id.rl_getStartedBackground);
        autoScrollLayout = view.findViewById(R.id.rl_autoScrollText);
        presentationLayout = view.findViewById(R.id.rl_presentation);
        cardButtonLayout = view.findViewById(R.id.rl_btCard1);
        videoThumbnail = view.findViewById(R.id.iv1_1);
        viewMoreLayout = view.findViewById(R.id.rl_viewMore);
        card1 = view.findViewById(R.id.cv1);
        card2 = view.findViewById(R.id.cv2);
        card3 = view.findViewById(R.id.cv3);
        card4 = view.findViewById(R.id.cv4);
        card5 = view.findViewById(R.id.cv5);
        portfolioInformationCard = view.findViewById(R.id.cvPortfolioInformation);
        stockPerformanceLayout = view.findViewById(R.id.llStockPerformance);
        performanceList = view.findViewById(R.id.rvStockPerformance);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(w());
        performanceList.setLayoutManager(linearLayoutManager);
        performanceItems = new ArrayList<>();

        //Check for internet Connection
        context = w();
        connectionChecker = new UserSession(context);
        isConnected = connectionChecker.isConnected();
        // One regular face is loaded once and shared by all text views. Passing Typeface.BOLD as
        // the second argument gives the bold style on top of it.
        Typeface mTypeface = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        FontLoader.load("fonts/Pe-icon-7-stroke.ttf", w());

        // The three section icons use the icon font, and their texts below come from string
        // resources drawn in that font.
        characteristicsIcon.setTypeface(FontLoader.load("fonts/Pe-icon-7-stroke.ttf", context));
        rightForYouIcon.setTypeface(FontLoader.load("fonts/Pe-icon-7-stroke.ttf", context));
        youGetIcon.setTypeface(FontLoader.load("fonts/Pe-icon-7-stroke.ttf", context));
        title1.setTypeface(mTypeface, Typeface.BOLD);
        subTitle1.setTypeface(mTypeface);
        characteristics.setTypeface(mTypeface, Typeface.BOLD);
        rightForYou.setTypeface(mTypeface, Typeface.BOLD);
        youGet.setTypeface(mTypeface, Typeface.BOLD);
        cardButton1.setTypeface(mTypeface);
        explorePerformanceText.setTypeface(mTypeface);
        presentationText.setTypeface(mTypeface);
        greatChoiceTitle.setTypeface(mTypeface, Typeface.BOLD);
        greatChoiceDescription.setTypeface(mTypeface);
        applyText.setTypeface(mTypeface, Typeface.BOLD);
        characteristics1.setTypeface(mTypeface, Typeface.BOLD);
        characteristics2.setTypeface(mTypeface, Typeface.BOLD);
        characteristics3.setTypeface(mTypeface, Typeface.BOLD);
        characteristics4.setTypeface(mTypeface, Typeface.BOLD);
        rightForYou1Text.setTypeface(mTypeface, Typeface.BOLD);
        rightForYou2Text.setTypeface(mTypeface, Typeface.BOLD);
        rightForYou3Text.setTypeface(mTypeface, Typeface.BOLD);
        rightForYou4Text.setTypeface(mTypeface, Typeface.BOLD);
        rightForYou5Text.setTypeface(mTypeface, Typeface.BOLD);
        rightForYou6Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet1Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet2Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet5Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet3Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet4Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet6Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet7Text.setTypeface(mTypeface, Typeface.BOLD);
        youGet8Text.setTypeface(mTypeface, Typeface.BOLD);
        autoScrollText.setTypeface(mTypeface);
        informationTitle.setTypeface(mTypeface, Typeface.BOLD);

        characteristicsIcon.setText(context.getResources().getString(R.string.Multibagger));
        rightForYouIcon.setText(context.getResources().getString(R.string.MyFavourite));
        youGetIcon.setText(context.getResources().getString(R.string.performanceReportHome));

        //GET SHARED PREFERENCES
        lightThemeMode = w().getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getBoolean("app_light_theme_mode", true);

        if (lightThemeMode) {
            applyLightTheme(view);
        } else {
            applyDarkTheme(view);
        }


        // The purchase button and card5 open the same pricing screen with serviceName "eml". card5
        // is made visible only by fetchOffers, when an offer with a non-empty code arrives.
        cardButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(w(), PricingPageEquityResearchCombo.class);
                intent.putExtra("serviceName", "eml");
                startActivity(intent);
            }
        });

        presentationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(w(), PricingWebView.class);
                intent.putExtra("parameter", "LearnEML");
                startActivity(intent);
            }
        });

        // The performance text and its icon share one action, so tapping either opens the
        // performance report with parameter "EML".
        explorePerformanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(w(), PerformanceReport.class);
                intent.putExtra("parameter", "EML");
                startActivity(intent);
            }
        });

        explorePerformanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(w(), PerformanceReport.class);
                intent.putExtra("parameter", "EML");
                startActivity(intent);
            }
        });

        // Connectivity is checked again at tap time instead of reusing the value read at view
        // creation, so going offline afterwards shows a toast instead of opening the player.
        videoThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new UserSession(w()).isConnected()) {
                    Intent intent = new Intent(w(), YouTubePlayerActivity.class);
                    intent.putExtra("vdoId", "gyUNr5WFbho");
                    startActivity(intent);
                } else {
                    ToastHelper.show(w(), "Please check your Internet Connection", false);
                }
            }
        });

        // Default offer text, shown until fetchOffers replaces the description and title with
        // values from the server. Html.fromHtml renders the coupon part in bold.
        String text = "Save Rs. 3,000 on the annual subscription with a 30-day 100% subscription fee-back guarantee. Apply coupon: ";
        String coupon = "<font><b>" + "WELCOME" + "</b></font>";

        greatChoiceDescription.setText(Html.fromHtml(text+coupon));
        thumbIcon.setTypeface(FontLoader.load("fonts/Pe-icon-7-stroke.ttf", w()));
        thumbIcon.setText(getResources().getString(R.string.limitedPeriodClock));
        // Glide loads the bundled thumbnail drawable into the video image view.
        Glide.with(w()).load(R.drawable.eml_thumbnail).into(videoThumbnail);

        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(w(), PricingPageEquityResearchCombo.class);
                intent.putExtra("serviceName", "eml");
                startActivity(intent);
            }
        });

        // new Handler() binds to the calling thread's looper, here the main thread, so
        // updateActiveState changes the button's visibility on the UI thread.
        new Handler().postDelayed(EmergingMarketLeadersFragment.this::updateActiveState,1200);



        return view;
    }

    /**
     * Dark counterpart of applyLightTheme: it covers the same views in the same order. It also
     * reads colours through the context field, so the same ordering rule applies.
     */
    private void applyDarkTheme(View view) {
        autoScrollLayout.setBackgroundColor(getResources().getColor(R.color.theme_night_text_primary));
        view.findViewById(R.id.rlParentBG).setBackgroundColor(getResources().getColor(R.color.black));
        card1.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        portfolioInformationCard.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card2.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card3.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card4.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        card5.setBackground(getResources().getDrawable(R.drawable.shadowdrawable_gray));
        title1.setTextColor(getResources().getColor(R.color.white));
        informationTitle.setTextColor(getResources().getColor(R.color.white));
        characteristics.setTextColor(getResources().getColor(R.color.white));
        rightForYou.setTextColor(getResources().getColor(R.color.white));
        youGet.setTextColor(getResources().getColor(R.color.white));
        subTitle1.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        cardButtonLayout.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        getStartedBackground.setBackgroundColor(Color.parseColor("#191919"));
        cardButton1.setTextColor(Color.parseColor("#191919"));
        presentationLayout.setBackground(getResources().getDrawable(R.drawable.presntation_btn_greay));
        presentationText.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        characteristicsIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        rightForYouIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        youGetIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        characteristics1.setTextColor(Color.parseColor("#ffffff"));
        characteristics2.setTextColor(Color.parseColor("#ffffff"));
        characteristics3.setTextColor(Color.parseColor("#ffffff"));
        characteristics4.setTextColor(Color.parseColor("#ffffff"));
        rightForYou1Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou2Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou3Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou4Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou5Text.setTextColor(Color.parseColor("#ffffff"));
        rightForYou6Text.setTextColor(Color.parseColor("#ffffff"));
        youGet1Text.setTextColor(Color.parseColor("#ffffff"));
        youGet2Text.setTextColor(Color.parseColor("#ffffff"));
        youGet5Text.setTextColor(Color.parseColor("#ffffff"));
        youGet3Text.setTextColor(Color.parseColor("#ffffff"));
        youGet4Text.setTextColor(Color.parseColor("#ffffff"));
        youGet6Text.setTextColor(Color.parseColor("#ffffff"));
        youGet7Text.setTextColor(Color.parseColor("#ffffff"));
        youGet8Text.setTextColor(Color.parseColor("#ffffff"));
        explorePerformanceText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        explorePerformanceIcon.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        greatChoiceTitle.setTextColor(getResources().getColor(R.color.white));
        greatChoiceDescription.setTextColor(getResources().getColor(R.color.white));
        thumbIcon.setTextColor(getResources().getColor(R.color.white));
        applyText.setTextColor(getResources().getColor(R.color.white));
        arrowIcon.setColorFilter(getResources().getColor(R.color.white));
        playButton.setImageResource(R.drawable.play_button_grey);
    }



    /**
     * Requests the offer list for the member type chosen below and, on either outcome, moves on to
     * fetchPerformanceData. When offline it returns without sending anything, so on that visit
     * neither the performance list nor the interest record is requested.
     */
    private void fetchOffers() {

        String memberType;

        // g40.i picks the MemType query value: "Paid" when true, otherwise "Free".
        if (g40.i)
            memberType = "Paid";
        else
            memberType = "Free";

        // The address is built only after the connectivity check, with the member type as its last
        // query parameter.
        if (new UserSession(w()).isConnected()) {
            String MOOffersURLNew = "https://marketdesk.example/Webservices/android/index.aspx?action=view&activity=viewoffersv1&DisType=services&Advisory=RA&MemType=" + memberType;
            Log.d("====>OfferAPiEML", MOOffersURLNew);

            // Method 0 is GET in Volley's Request.Method constants.
            StringRequest moOfferVolleyRequest = new StringRequest(0, MOOffersURLNew,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // These locals start empty for every response, so values from an
                            // earlier response never leak into this one.
                            String autoScrollStatus = "";
                            List<String> arrayListMarqueeText_MRe = new ArrayList<>();
                            String serviceCode = "", serviceDescription = "", serviceTagLine = "";
                            // A null response skips parsing but still reaches fetchPerformanceData
                            // below.
                            if (response != null) {

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    // Every element is visited, but the banner text always comes
                                    // from element 0, so it gets the same value on every pass. The
                                    // offer card instead takes the code, description and tag line
                                    // of the last element whose Code is non-empty. Example: codes
                                    // "A" then "" leave the card showing A; codes "A" then "B"
                                    // leave it showing B.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataobj = dataArray.getJSONObject(i);

                                        // Trimming means whitespace-only MarqueeText counts as
                                        // blank and hides the strip, while the text actually shown
                                        // below keeps its original spacing.
                                        if (!dataArray.getJSONObject(0).getString("MarqueeText").trim().equals("") && !dataArray.getJSONObject(i).getString("MarqueeText").trim().equals(null) && dataArray.getJSONObject(0).getString("MarqueeText").trim() != null) {

                                            autoScrollStatus = dataArray.getJSONObject(0).getString("MarqueeText");
                                        } else {
                                            autoScrollStatus = "";
                                        }

                                        if(!autoScrollStatus.isEmpty()) {
                                            autoScrollText.setSelected(true);
                                            autoScrollLayout.setVisibility(View.VISIBLE);
                                            autoScrollText.setText(autoScrollStatus);
                                        }
                                        else {
                                            autoScrollLayout.setVisibility(View.GONE);
                                        }

                                        // With org.json, getString throws JSONException when a key
                                        // is missing. That ends the loop at the catch, and views
                                        // already changed by earlier elements keep their new
                                        // values.
                                        serviceCode = dataArray.getJSONObject(i).getString("Code");
                                        serviceDescription = dataArray.getJSONObject(i).getString("Description");
                                        serviceTagLine = dataArray.getJSONObject(i).getString("TagLine");

                                        // An empty Code leaves card5 and its texts untouched, so a
                                        // response with no codes does not hide a card shown
                                        // before.
                                        if(!serviceCode.isEmpty()){
                                            card5.setVisibility(View.VISIBLE);

                                            // The code is appended in bold after the description,
                                            // giving the same shape as the default text set in
                                            // onCreateView.
                                            greatChoiceDescription.setText(Html.fromHtml(serviceDescription + "<font><b>" + serviceCode + "</b></font>"));
                                            greatChoiceTitle.setText(serviceTagLine);
                                        }

                                    }

                                } catch (JSONException e) {
                                    // After a parse failure the code still falls through to
                                    // fetchPerformanceData, so the chain continues.
                                    e.printStackTrace();

                                }

                            }
                            fetchPerformanceData();
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed offers request still starts the performance request, with
                            // the banner and card left as they were.
                            fetchPerformanceData();
                        }
                    }
            );
            MyApplication.getInstance().addToRequestQueue(moOfferVolleyRequest);
        }
    }

    /**
     * Shows the performance section, fetches the stock list and fills the recycler. Every listener
     * path ends in saveEmlInterest unless the w() check returns early.
     */
    private void fetchPerformanceData() {
        // A page that left its activity before the offers answered goes no further
        if (w() == null) {
            return;
        }

        // The section is made visible before the request completes; each listener path later hides
        // progressBar.
        stockPerformanceLayout.setVisibility(View.VISIBLE);
        String URLMoNew2 = "https://api.marketdesk.example/api/v1/StockPerformance/Search?PKGName=EML";
        Log.d("=====>performancelayout", URLMoNew2);
        StringRequest moVolleyRequest = new StringRequest(0, URLMoNew2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String moResponse) {
                        if (w() == null) {
                            return;
                        }

                        // drop any HTML page appended after the JSON payload
                        if (moResponse.contains("<!DOCTYPE")) {
                            // Example: a body made of a JSON array followed by a line starting
                            // with <!DOCTYPE html> splits at the first match, and element 0 is the
                            // array text before it, trimmed of the trailing newline. Only element
                            // 0 is used, whatever the limit keeps after it.
                            moResponse = moResponse.split("<!DOCTYPE.*>", -1)[0].trim();
                        }
                        Log.d("=====>performancelayout", moResponse);

                        // An empty body skips parsing and hides the list and progress bar, then
                        // still reaches saveEmlInterest.
                        if (moResponse != null && !moResponse.equalsIgnoreCase("")) {
                            performanceItems.clear();
                            try {
                                // The body must be a top-level JSON array. An object or leftover
                                // text throws JSONException and takes the catch path, which hides
                                // the list.
                                JSONArray moArray = new JSONArray(moResponse);
                                for (int i = 0; i < moArray.length(); i++) {
                                    JSONObject moObject = moArray.getJSONObject(i);
                                    Map<String, String> m_li = new HashMap<>();

                                    // The adapter reads rows by these keys. B and J both hold
                                    // recoDate, and E joins price and date with "on" and no
                                    // spaces, so a price of 250 gives "250on" followed by the date
                                    // text.
                                    m_li.put("B", moObject.getString("recoDate"));
                                    m_li.put("D", moObject.getString("recoPrice"));
                                    m_li.put("E", moObject.getString("recoPrice") + "on" + moObject.getString("recoDate"));
                                    m_li.put("F", moObject.getString("profitLoss"));
                                    m_li.put("H", moObject.getString("companyName"));
                                    m_li.put("I", moObject.getString("researchReport"));
                                    m_li.put("J", moObject.getString("recoDate"));
                                    m_li.put("durations", moObject.getString("durations"));
                                    // The "stoploss" key carries the companyLogo field, so any
                                    // reader of that key receives the logo value.
                                    m_li.put("stoploss", moObject.getString("companyLogo"));
                                    m_li.put("companySymbol", moObject.getString("symbol"));

                                    performanceItems.add(m_li);

                                }
                                // viewMoreLayout is only ever made visible here. The empty and
                                // failure paths leave it as an earlier success set it.
                                if (performanceItems.size() > 0) {
                                    viewMoreLayout.setVisibility(View.VISIBLE);
                                    // A fresh adapter wraps the same performanceItems list, so the
                                    // rows it shows are the ones just parsed.
                                    performanceAdapter = new PerformanceAdapter(w(), performanceItems);

                                    performanceList.setAdapter(performanceAdapter);
                                    performanceList.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    performanceAdapter.notifyDataSetChanged();
                                } else {
                                    // handle case where no items are available
                                    performanceList.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                // handle JSON exception
                                e.printStackTrace();
                                // A parse failure clears nothing already shown except by hiding
                                // the list; performanceItems may hold rows parsed before the
                                // failing element.
                                performanceList.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }

                        } else {
                            // handle case where moResponse is null or empty
                            performanceList.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                        // This runs after every performance response, whatever its content, and
                        // the error listener calls it too. So each visit while online ends with
                        // either the interest request or a login prompt, unless the page left its
                        // activity first.
                        saveEmlInterest();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (w() == null) {
                            return;
                        }
                        // handle volley error
                        saveEmlInterest();
                        // Only the list and progress bar are hidden on failure; viewMoreLayout
                        // keeps whatever visibility it had.
                        performanceList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );
        // Queued on the application-wide request queue, the same one used for the offers and
        // interest requests.
        MyApplication.getInstance().addToRequestQueue(moVolleyRequest);

    }



    /**
     * Sends the interest record for the current member. A null or empty memberId calls SessionChecker
     * instead of sending, so logged-out users get that prompt on every visit that reaches this
     * point.
     */
    private void saveEmlInterest(){
        if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            // UniqueID is always sent as 0 and the interest label is fixed, so only the member id
            // varies between requests.
            String saveMyIntUrl = "https://www.marketdesk.example/Webservices/android/index.aspx?action=save&activity=insertmstleadV1&CID=" + ActivityOnce.memberId + "&Intrest=EMLService-Android&UniqueID=" + 0;
            // Only spaces and plus signs are escaped. For example, an id "A B+1" becomes
            // "A%20B%2B1", while any other reserved characters in memberId pass through unchanged.
            saveMyIntUrl = saveMyIntUrl.replace(" ", "%20").replace("+", "%2B");
            Log.d("InsertInEML", saveMyIntUrl);
            StringRequest moOfferVolleyRequest = new StringRequest(0, saveMyIntUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            onSaveResponse(response);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed save is only logged; nothing on screen changes and no retry
                            // is queued.
                            logVolleyError(error);
                        }
                    }
            );
            MyApplication.getInstance().addToRequestQueue(moOfferVolleyRequest);

        } else {
            SessionChecker.check(w());
        }
    }

    private static void onSaveResponse(String response) {
    }
}
