/*
 * Shows the ML package card. When the mlActive argument is "yes", it loads the member's report and
 * fills in the portfolio card; otherwise it shows a service card that opens ServiceScreen.
 * onCreateView binds the views, applies light or dark colours from the saved theme flag, then
 * starts fetchMillersData. That method's response callback resets and fills the instance fields
 * and hands them to updateSubscriptionInfo for display. The instance fields carry the parsed
 * values from the network callback to the display code, so updateSubscriptionInfo must run after
 * the callback has set them. The remaining subscription days, from daysBetween, decide whether the
 * renew prompt replaces the logo.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MilersCardFragment extends Fragment {

    CardView infoCard, serviceCard;
    TextView millersTitle, descriptionText, renewText;
    TextView millersInfoText;
    TextView portfolioValueLabel, portfolioValueAmount, corpusLabel, corpusAmount;
    TextView profitLossPercent, portfolioReturn;
    ShimmerFrameLayout loadingShimmer;
    TextView inceptionDate, inceptionDateLabel, endingDate, endingDateLabel;
    TextView equitiesCashLabel, equitiesCashAmount;
    TextView advisoryText;
    ImageView logo, serviceImage, paidLogo;
    RelativeLayout portfolioInfoLayout,profitLossLayout,logoLayout;
    /**
     * Running sums over every row of the response's data array; the callback zeroes them before
     * each parse so a second response does not add onto the first.
     */
    double totalInvPrice = 0;
    double totalMarketPrice = 0;
    /**
     * Corpus and total portfolio value stay as the server's strings because they are shown
     * verbatim after "Rs. " and also parsed with Double.parseDouble for the gain maths, so they
     * must hold plain numbers.
     */
    String corpus = "0";
    /**
     * profitDistributed is taken from the last data row, not summed, and is added to the portfolio
     * gain before the percentage is worked out.
     */
    double profitDistributed = 0,extraAmount =0;
    double marginCash = 0;
    String totalPortfolioValue = "0";
    double portfolioGain = 0;
    double gainPercent = 0;
    double returnPercent = 0, remainingPercent = 0;
    /**
     * Both hold the dd/MM/yyyy text from the response; endingDateText is also parsed by
     * daysBetween, while inceptionDateText becomes "-" when the server sends none.
     */
    String inceptionDateText = "", endingDateText = "";
    /**
     * Formats with two decimal places, so a gain of 15.0 prints as 15.00.
     */
    DecimalFormat amountFormat = new DecimalFormat("##,##,##0.00");
    /**
     * Set from the mlActive argument; only the exact, case-sensitive text "yes" shows the
     * portfolio card and starts the fetch, while any other value or no arguments at all shows the
     * service card.
     */
    String mlActiveFlag = "";
    /**
     * Read from the app_light_theme_mode preference in onCreateView, defaulting to true, and
     * checked again when colouring a negative gain.
     */
    boolean lightTheme = true;

    public MilersCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments, when present, need an mlActive string: a missing key would leave mlActiveFlag
        // null, and the equals call in onCreateView would then throw.
        if (getArguments() != null) {
            mlActiveFlag = getArguments().getString("mlActive");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_milers_card_fragment, container, false);
        infoCard = v.findViewById(R.id.cv_MILARSInfo);
        serviceCard = v.findViewById(R.id.cv_millersService);
        millersTitle = v.findViewById(R.id.tv_millers);
        descriptionText = v.findViewById(R.id.tv_discriptionText);
        advisoryText = v.findViewById(R.id.tv_portfolioAdvisoryCV1Paid);
        millersInfoText = v.findViewById(R.id.tv_millersInfo);
        corpusAmount = v.findViewById(R.id.tv_investmentCorpusAmt);
        corpusLabel = v.findViewById(R.id.tv_investmentCorpus);
        portfolioValueLabel = v.findViewById(R.id.tv_currentPortfolioValue);
        portfolioValueAmount = v.findViewById(R.id.tv_currentPortfolioValueAmt);
        profitLossPercent = v.findViewById(R.id.profitlosspercent);
        portfolioReturn = v.findViewById(R.id.tv_portfolioReturn);
        inceptionDate = v.findViewById(R.id.tv_inceptionDate);
        inceptionDateLabel = v.findViewById(R.id.tv_inceptionDateText);
        endingDate = v.findViewById(R.id.tv_endingDate);
        endingDateLabel = v.findViewById(R.id.tv_endingDateText);
        equitiesCashAmount = v.findViewById(R.id.tv_equitiesCashAmt);
        equitiesCashLabel = v.findViewById(R.id.tv_equitiesCash);
        renewText = v.findViewById(R.id.tv_renew);
        loadingShimmer = v.findViewById(R.id.shimmerLayoutMLInfo);
        logo = v.findViewById(R.id.millersLogo);
        serviceImage = v.findViewById(R.id.iv_millersImageService);
        paidLogo = v.findViewById(R.id.millersLogoPaid);
        portfolioInfoLayout = v.findViewById(R.id.rl_milarsPortfolioInfoPaid);
        profitLossLayout = v.findViewById(R.id.rl_profitlosspercent);
        logoLayout = v.findViewById(R.id.rl_logo);

        Typeface tfMain = Typeface.createFromAsset(getContext().getAssets(), "fonts/dmsans_regular.ttf");
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/dmsans_regular.ttf");

        millersTitle.setTypeface(tfMain, Typeface.BOLD);
        descriptionText.setTypeface(tf);
        advisoryText.setTypeface(tf);
        millersInfoText.setTypeface(tfMain, Typeface.BOLD);
        corpusAmount.setTypeface(tfMain, Typeface.BOLD);
        portfolioValueAmount.setTypeface(tfMain, Typeface.BOLD);
        corpusLabel.setTypeface(tf);
        portfolioValueLabel.setTypeface(tf);
        portfolioReturn.setTypeface(tf);
        profitLossPercent.setTypeface(tfMain, Typeface.BOLD);
        inceptionDate.setTypeface(tfMain, Typeface.BOLD);
        endingDate.setTypeface(tfMain, Typeface.BOLD);
        equitiesCashAmount.setTypeface(tfMain, Typeface.BOLD);
        inceptionDateLabel.setTypeface(tf);
        endingDateLabel.setTypeface(tf);
        equitiesCashLabel.setTypeface(tf);
        renewText.setTypeface(tf);

        // The theme is applied only after every view above is bound, since both apply methods set
        // colours on most of them.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        lightTheme = sharedPreferences.getBoolean("app_light_theme_mode", true);
        if (lightTheme) {
            applyLightTheme();
        } else {
            applyDarkTheme();
        }
        // The service card and the renew link both start screens with parameter ML; which of them
        // the user can reach depends on the visibility chosen below.
        serviceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ServiceScreen.class);
                i.putExtra("parameter", "ML");
                startActivity(i);
            }
        });
        // Only the portfolio card path sends a request; hiding the shimmer is left to
        // updateSubscriptionInfo and the callback's error paths.
        if (mlActiveFlag.equals("yes")) {
            infoCard.setVisibility(View.VISIBLE);
            serviceCard.setVisibility(View.GONE);
            fetchMillersData();
        } else {
            serviceCard.setVisibility(View.VISIBLE);
            infoCard.setVisibility(View.GONE);
        }
        renewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PricingPageMilers.class);
                intent.putExtra("parameter", "ML");
                startActivity(intent);
            }
        });

        return v;
    }

    /**
     * Dark colours; this method also swaps serviceImage to its dark drawable, which
     * applyLightTheme leaves at the layout's image.
     */
    private void applyDarkTheme() {
        infoCard.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        serviceCard.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        millersTitle.setTextColor(Color.parseColor("#ffffff"));
        descriptionText.setTextColor(Color.parseColor("#ffffff"));
        millersInfoText.setTextColor(Color.parseColor("#ffffff"));
        corpusAmount.setTextColor(getResources().getColor(R.color.white));
        portfolioValueAmount.setTextColor(getResources().getColor(R.color.white));
        inceptionDate.setTextColor(getResources().getColor(R.color.white));
        endingDate.setTextColor(getResources().getColor(R.color.white));
        equitiesCashAmount.setTextColor(getResources().getColor(R.color.white));
        profitLossPercent.setTextColor(getResources().getColor(R.color.white));
        logo.setColorFilter(Color.parseColor("#939393"));
        serviceImage.setImageResource(R.drawable.milers_service_img_darkmode);
        paidLogo.setColorFilter(Color.parseColor("#8cc5d5"));
        portfolioInfoLayout.setBackgroundColor(Color.parseColor("#2a2a2a"));
        loadingShimmer.setBackgroundColor(getResources().getColor(R.color.grey_5d5d5d));
    }

    /**
     * Mirrors applyDarkTheme for light mode; the paid logo tint is the same in both modes.
     */
    private void applyLightTheme() {
        infoCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        serviceCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        millersTitle.setTextColor(getResources().getColor(R.color.black));
        descriptionText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        millersInfoText.setTextColor(getResources().getColor(R.color.black));
        corpusAmount.setTextColor(getResources().getColor(R.color.black));
        portfolioValueAmount.setTextColor(getResources().getColor(R.color.black));
        inceptionDate.setTextColor(getResources().getColor(R.color.black));
        endingDate.setTextColor(getResources().getColor(R.color.black));
        equitiesCashAmount.setTextColor(getResources().getColor(R.color.black));
        profitLossPercent.setTextColor(getResources().getColor(R.color.black));
        logo.setColorFilter(Color.parseColor("#36BED4"));
        paidLogo.setColorFilter(Color.parseColor("#8cc5d5"));
        portfolioInfoLayout.setBackgroundColor(getResources().getColor(R.color.blue_cfe8ef));
        loadingShimmer.setBackgroundColor(getResources().getColor(R.color.white_fafafa));
    }

    /**
     * Puts the fetched values on screen and works out the gain. Example: TotalPV 110000, Corpus
     * 100000 and ProfitDistributed 5000 give portfolioGain 10000 and gainPercent (10000 + 5000) /
     * 100000 * 100 = 15, shown as "Rs. 10000" and "15.00%".
     */
    private void updateSubscriptionInfo() {
        corpusAmount.setText("Rs. "+corpus);
        inceptionDate.setText(inceptionDateText);
        endingDate.setText(endingDateText);
        portfolioValueAmount.setText("Rs. "+totalPortfolioValue);
        // returnPercent is the summed market price as a share of total portfolio value: 80000 of
        // 100000 gives 80, and remainingPercent 20. A TotalPV of 0 makes the double division yield
        // Infinity or NaN rather than throw.
        returnPercent = (totalMarketPrice / Double.parseDouble(totalPortfolioValue)) * 100;
        remainingPercent = 100 - returnPercent;
        portfolioGain = Double.parseDouble(totalPortfolioValue) - Double.parseDouble(corpus);
        gainPercent = ((portfolioGain + profitDistributed) / Double.parseDouble(corpus)) * 100;
        // TotalPV and Corpus may carry a decimal part; the difference is truncated to whole
        // rupees.
        int l = (int) (Double.parseDouble(totalPortfolioValue) - Double.parseDouble(corpus));
        // The cast cuts toward zero on both sides, so a difference of -250.75 shows as "Rs. -250"
        // and 10000.9 as "Rs. 10000".
        String remainingAmount = String.valueOf(l);
        profitLossPercent.setText("Rs. "+remainingAmount);
        equitiesCashAmount.setText(amountFormat.format(gainPercent) + "%");
        // Negative gains get the theme's plain text colour and positive ones green. Exactly zero,
        // or NaN from a zero corpus, fails both tests and keeps the colour set by the apply
        // method; positive Infinity counts as positive.
        if (gainPercent < 0) {
            if (lightTheme) {
                equitiesCashAmount.setTextColor(Color.parseColor("#000000"));
            } else {
                equitiesCashAmount.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if (gainPercent > 0){
            equitiesCashAmount.setTextColor(Color.parseColor("#008800"));
        }

        loadingShimmer.a();
        // The shimmer is hidden here, on an unreadable response and on a failed request, so it
        // stays visible only when the data array is empty.
        loadingShimmer.setVisibility(View.GONE);

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // Today is written in the same dd/MM/yyyy text as the ending date, so daysBetween compares
        // two midnights and gets whole days.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        int dateDifference = (int) daysBetween(new SimpleDateFormat("dd/MM/yyyy"), formattedDate, endingDateText);
        Log.d("dateDifference=====>", String.valueOf(dateDifference));
        // Ten days or fewer shows the advisory and renew link in place of the logo: 10 gives
        // "Subscription ending in 10 days", 11 keeps the logo and -1 gives "Subscription ended".
        // An ending date daysBetween cannot parse yields 0 and so reads as "ending in 0 days".
        if (dateDifference <= 10){
            advisoryText.setVisibility(View.VISIBLE);
            renewText.setVisibility(View.VISIBLE);
            logoLayout.setVisibility(View.GONE);
            if (dateDifference < 0){
                advisoryText.setText("Subscription ended");
            }else {
                advisoryText.setText("Subscription ending in "+dateDifference+" days");
            }
        }else {
            advisoryText.setVisibility(View.GONE);
            renewText.setVisibility(View.GONE);
            logoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses both strings with the given format and returns end minus start in days.
     * TimeUnit.convert truncates toward zero, so a 36-hour difference gives 1 and minus 36 hours
     * gives -1. Any exception while parsing is printed and the method returns 0, the same value an
     * ending date of today produces.
     */
    public static long daysBetween(SimpleDateFormat dateFormat, String startDate, String endDate) {
        Date start, end;
        try {
            start = dateFormat.parse(startDate);
            end = dateFormat.parse(endDate);
            long difference = end.getTime() - start.getTime();
            return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The report request is sent only when sessionMaintain.a() is true and ActivityOnce.memberId
     * is non-empty; otherwise the method returns early and nothing hides the shimmer.
     */
    private void fetchMillersData() {
        g2 sessionMaintain = new g2(getContext());
        boolean isLoggedIn = sessionMaintain.a();
        if (isLoggedIn) {
            if (ActivityOnce.memberId == null || ActivityOnce.memberId.equalsIgnoreCase("")) {
                return;
            }
        } else {
            return;
        }

        j10 reader = new j10(getContext());
        // The URL is the value reader.a returns for BASE_URL, followed by the report query with
        // the member id as CID, package ML and Fincode 0; with no stored value it begins at
        // "view&".
        String url = reader.a("BASE_URL", "")
                + "view&activity=ViewPBReportsV1&CID=" + ActivityOnce.memberId + "&PKGName=ML&Fincode=" + 0;


        m stringRequest = new m(0, url, new com.microsoft.clarity.o2.p.b<String>() {
            @Override
            public void a(String s) {
                // Every total is reset before parsing so values from an earlier response never
                // carry into this one.
                totalInvPrice = 0;
                totalMarketPrice = 0;
                corpus = "0.0";
                profitDistributed = 0;
                extraAmount = 0;
                marginCash = 0;
                totalPortfolioValue = "0.0";
                portfolioGain = 0;
                gainPercent = 0;
                returnPercent = 0;
                remainingPercent = 0;
                // loaded turns true only after a data row has been read, so an empty array skips
                // the display update entirely.
                boolean loaded = false;
                JSONArray jsonArray = null;
                JSONObject jsonObject, jsonValueObject= null;
                // Keep only the JSON part when an HTML page is appended to the response
                if (s.contains("<!DOCTYPE")) {
                    // split takes a regex whose .* stops at a line end, and split[0] is whatever
                    // came before the first <!DOCTYPE: a JSON body followed by a newline and an
                    // HTML page leaves only the JSON once trimmed.
                    String[] split = s.split("<!DOCTYPE.*>", -1);
                    String cleanedResponse = split[0].trim();
                    s = cleanedResponse;
                }
                    if (s != null) {
                        if (!s.equalsIgnoreCase("")) {
                            try {
                                jsonObject =  new JSONObject(s);
                                // A body that is not JSON, or has no data array, throws
                                // JSONException and ends in the catch below that hides the
                                // shimmer.
                                jsonArray = jsonObject.getJSONArray("data");
                                // Declared outside the loop, so a row missing either date keeps
                                // the previous row's value, unlike the amount strings, which reset
                                // to "0" for each row.
                                String stringInceptionDate = null,
                                        stringEndingDate = null;

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonValueObject = jsonArray.getJSONObject(i);
                                    String stringInvPrice = "0", stringInvMarketPrice = "0", stringMarginCash = "0",
                                            stringCorpus = "0", stringProfitDistributed = "0", stringTotalPV = "0";
                                    // Each key is read in its own try, so one missing key leaves
                                    // only that value at its default instead of dropping the whole
                                    // row.
                                    try {
                                        stringInvPrice = jsonValueObject.getString("InvPrice");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        stringInvMarketPrice = jsonValueObject.getString("InvMarketPrice");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        stringMarginCash = jsonValueObject.getString("MarginCash");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        stringCorpus = jsonValueObject.getString("Corpus");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        stringProfitDistributed = jsonValueObject.getString("ProfitDistributed");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        stringTotalPV = jsonValueObject.getString("TotalPV");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        stringInceptionDate = jsonValueObject.getString("InceptionDate");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        stringEndingDate = jsonValueObject.getString("EndingDate");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Portfolio value, corpus, margin cash, profit distributed and
                                    // both dates come from the last row only; invested and market
                                    // prices are summed across all rows.
                                    totalPortfolioValue = stringTotalPV;
                                    marginCash = MbCardFragment.parseAmount(stringMarginCash);
                                    profitDistributed = MbCardFragment.parseAmount(stringProfitDistributed);
                                    corpus = stringCorpus;
                                    totalInvPrice = totalInvPrice + MbCardFragment.parseAmount(stringInvPrice);
                                    totalMarketPrice = totalMarketPrice + MbCardFragment.parseAmount(stringInvMarketPrice);

                                    // A missing or JSON-null inception date shows as "-"; the
                                    // ending date has no such fallback and reaches daysBetween
                                    // exactly as received.
                                    if (stringInceptionDate == null || stringInceptionDate.equals("null")) {
                                        stringInceptionDate = "-";
                                    }
                                    inceptionDateText = stringInceptionDate;
                                    endingDateText = stringEndingDate;

                                    DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");

                                    try {
                                        Date inceptionDate = inputFormat.parse(stringInceptionDate);
                                        Date endingDate = stringEndingDate == null ? null : inputFormat.parse(stringEndingDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        SimpleDateFormat dt = new SimpleDateFormat("MMM dd, yyyy");
                                    } catch (Exception ex) {
                                        inceptionDateText = "-";
                                        endingDateText = "-";
                                    }
                                    loaded = true;
                                }
                                // Called once after the loop, so the card shows the final totals
                                // rather than being redrawn for each row.
                                if (loaded) {
                                    updateSubscriptionInfo();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadingShimmer.a();
                                loadingShimmer.setVisibility(View.GONE);
                            }
                        }
                    }
            }
        }, new p.a() {
            // A failed request hides the shimmer.
            @Override
            public void a(u volleyError) {
                loadingShimmer.a();
                loadingShimmer.setVisibility(View.GONE);
            }
        });

        // The response listener writes to the views bound in onCreateView, so the fragment's view
        // must still exist when the reply arrives.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
