/*
 * Shows a card for the "MB" package. When the isMbActive value read in t0 is "yes", the card is a
 * portfolio summary filled from a server report; otherwise it is a card that opens ServiceScreen.
 * onCreateView binds every view, styles the views from the stored theme flag, wires the two click
 * handlers and, for an active package, calls fetchPortfolioData. The response listener in
 * fetchPortfolioData resets and refills the fragment's numeric and date fields from the "data"
 * array. Only after at least one row is read does updateSubscriptionUi turn those shared fields
 * into rupee amounts, a return percentage and a renewal notice.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold views and state shared by onCreateView, the theme methods, the response
 * listener and updateSubscriptionUi. Every view must be bound before any of those methods touch
 * it.
 */
public class MbCardFragment extends Fragment {
    TextView mbTitleView;
    TextView descriptionView;
    TextView advisoryStatusView;
    TextView infoView;

    TextView corpusAmountView;
    TextView currentPortfolioValueAmountView;

    TextView profitLossPercentView;
    TextView inceptionDateView;
    TextView endingDateValueView;
    TextView equitiesCashAmount;
    TextView renewButton;

    RelativeLayout logoLayout;

    /**
     * These hold the totals and per-row figures from the last parsed response. The response
     * listener sets them back to zero before each parse, and profitDistributed starts at Java's
     * default of 0.0.
     */
    double totalInvPrice = 0.00, totalMarketPrice = 0.00, marginCash = 0.00, profitDistributed, reservedAmount = 0.00, valueDifference = 0.00, returnPercent = 0.00, investedPercent = 0.00, cashPercent = 0.00;

    RelativeLayout portfolioInfoPaidLayout, profitLossLayout;

    CardView infoCard, serviceCard;
    ShimmerFrameLayout shimmerLayout;

    TextView corpusLabel;
    TextView currentPortfolioValueLabel;
    TextView portfolioReturnLabel;
    TextView inceptionDateLabel;
    TextView endingDateLabel;
    TextView equitiesCashLabel;

    TextView logoIcon, paidLogoIcon;

    /**
     * corpus and strTotalPV hold amounts as text: they are shown as received after a "Rs. " prefix
     * and also parsed with Double.parseDouble in updateSubscriptionUi. inceptionDate and
     * endingDate are expected in dd/MM/yyyy form, the pattern used when counting days to the end
     * date.
     */
    String corpus = "0", strTotalPV = "0", inceptionDate = "", endingDate = "";
    /**
     * df formats the return percentage with two decimals, so 15 becomes "15.00".
     */
    DecimalFormat df = new DecimalFormat("##,##,##0.00");
    DecimalFormat df1 = new DecimalFormat("##,##,##0");

    /**
     * Read from preferences in onCreateView. updateSubscriptionUi checks it again to pick black or
     * white for a negative return.
     */
    boolean isLightTheme = true;
    /**
     * Only the exact, case-sensitive value "yes" shows the portfolio card and starts the fetch.
     * Any other value, including this empty initial string, shows the service card.
     */
    String isMbActive="";

    @Override
    public void t0(Bundle savedInstanceState) {
        // When u() returns null, isMbActive keeps its empty initial value, so onCreateView shows
        // the service card.
        if (u() != null) {

            isMbActive = u().getString("isMbActive");

        }
        super.t0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_mb_card_fragment, container, false);


        // Every view lookup has to happen before the theme methods run, because those methods
        // dereference these fields.
        infoCard = view.findViewById(R.id.cv_MBInfo);
        serviceCard = view.findViewById(R.id.cv_MBService);
        mbTitleView = view.findViewById(R.id.tv_MB);
        descriptionView = view.findViewById(R.id.tv_discriptionTextMB);
        advisoryStatusView = view.findViewById(R.id.tv_portfolioAdvisoryCV1PaidMB);
        infoView = view.findViewById(R.id.tv_MBInfo);
        corpusAmountView = view.findViewById(R.id.tv_investmentCorpusAmtMB);
        corpusLabel = view.findViewById(R.id.tv_investmentCorpusMB);
        currentPortfolioValueLabel = view.findViewById(R.id.tv_currentPortfolioValueMB);
        currentPortfolioValueAmountView = view.findViewById(R.id.tv_currentPortfolioValueAmtMB);
        profitLossPercentView = view.findViewById(R.id.profitlosspercentMB);
        portfolioReturnLabel = view.findViewById(R.id.tv_portfolioReturnMB);
        inceptionDateView = view.findViewById(R.id.tv_inceptionDateMB);
        inceptionDateLabel = view.findViewById(R.id.tv_inceptionDateTextMB);
        endingDateValueView = view.findViewById(R.id.tv_endingDateMB);
        endingDateLabel = view.findViewById(R.id.tv_endingDateTextMB);
        equitiesCashAmount = view.findViewById(R.id.tv_equitiesCashAmtMB);
        equitiesCashLabel = view.findViewById(R.id.tv_equitiesCashMB);
        renewButton = view.findViewById(R.id.tv_renew);

        logoIcon=view.findViewById(R.id.tv_MBLogo);
        paidLogoIcon=view.findViewById(R.id.tv_MBLogoPaid);

        shimmerLayout = view.findViewById(R.id.shimmerLayoutMBInfo);

        portfolioInfoPaidLayout = view.findViewById(R.id.rl_MBPortfolioInfoPaid);

        profitLossLayout = view.findViewById(R.id.rl_profitlosspercentMB);

        logoLayout=view.findViewById(R.id.rl_logo);

        // Both typefaces load the same asset. The bold look comes from the Typeface.BOLD style
        // passed to setTypeface, which synthesises bold from the regular font.
        Typeface boldTypeface = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        Typeface regularTypeface = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");

        mbTitleView.setTypeface(boldTypeface, Typeface.BOLD);

        descriptionView.setTypeface(regularTypeface);
        advisoryStatusView.setTypeface(regularTypeface);
        infoView.setTypeface(boldTypeface, Typeface.BOLD);

        corpusAmountView.setTypeface(boldTypeface, Typeface.BOLD);

        currentPortfolioValueAmountView.setTypeface(boldTypeface, Typeface.BOLD);

        corpusLabel.setTypeface(regularTypeface);
        currentPortfolioValueLabel.setTypeface(regularTypeface);
        portfolioReturnLabel.setTypeface(regularTypeface);

        profitLossPercentView.setTypeface(boldTypeface, Typeface.BOLD);
        inceptionDateView.setTypeface(boldTypeface, Typeface.BOLD);
        endingDateValueView.setTypeface(boldTypeface, Typeface.BOLD);
        equitiesCashAmount.setTypeface(boldTypeface, Typeface.BOLD);

        inceptionDateLabel.setTypeface(regularTypeface);
        endingDateLabel.setTypeface(regularTypeface);
        equitiesCashLabel.setTypeface(regularTypeface);
        renewButton.setTypeface(regularTypeface);

        logoIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf",w()));
        logoIcon.setText(Q().getString(R.string.Multibagger));
        paidLogoIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf",w()));
        paidLogoIcon.setText(Q().getString(R.string.Multibagger));

        // A missing "app_light_theme_mode" key defaults to true, so the light theme is used until
        // a preference is stored.
        SharedPreferences prt = w().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        isLightTheme = prt.getBoolean("app_light_theme_mode", true);

        if (isLightTheme)
            applyLightTheme();
        else
            applyNightTheme();

        // Tapping the service card opens ServiceScreen with "parameter" set to "MB". The card is
        // visible only when the package is not active.
        serviceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(w(), ServiceScreen.class);
                intent.putExtra("parameter", "MB");
                startActivity(intent);
            }
        });

        // updateSubscriptionUi shows the renew label only when ten or fewer days remain. The label
        // opens PricingPageMilers with the same "MB" parameter.
        renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(w(), PricingPageMilers.class);
                intent.putExtra("parameter", "MB");
                startActivity(intent);
            }
        });

        // The fetch starts only after the theme and listeners are in place. The info card is made
        // visible before any data arrives, so it is shown while the request is pending.
        if (isMbActive.equals("yes")) {
            infoCard.setVisibility(View.VISIBLE);
            serviceCard.setVisibility(View.GONE);

            fetchPortfolioData();
        } else {
            serviceCard.setVisibility(View.VISIBLE);
            infoCard.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Sets colours only. It runs once from onCreateView, so a changed theme preference takes
     * effect the next time the view is created.
     */
    private void applyNightTheme() {
        infoCard.setCardBackgroundColor(Q().getColor(R.color.theme_night_background_primary));
        serviceCard.setCardBackgroundColor(Q().getColor(R.color.theme_night_background_primary));

        mbTitleView.setTextColor(Color.parseColor("#ffffff"));
        descriptionView.setTextColor(Color.parseColor("#ffffff"));
        infoView.setTextColor(Color.parseColor("#ffffff"));

        corpusAmountView.setTextColor(Q().getColor(R.color.white));
        currentPortfolioValueAmountView.setTextColor(Q().getColor(R.color.white));

        inceptionDateView.setTextColor(Q().getColor(R.color.white));
        endingDateValueView.setTextColor(Q().getColor(R.color.white));

        equitiesCashAmount.setTextColor(Q().getColor(R.color.white));
        profitLossPercentView.setTextColor(Q().getColor(R.color.white));

        logoIcon.setTextColor(Color.parseColor("#939393"));
        paidLogoIcon.setTextColor(Color.parseColor("#cba9c9"));

        portfolioInfoPaidLayout.setBackgroundColor(Color.parseColor("#2a2a2a"));

        shimmerLayout.setBackgroundColor(Q().getColor(R.color.grey_5d5d5d));
    }

    /**
     * Light counterpart of applyNightTheme. equitiesCashAmount keeps the black set here unless
     * updateSubscriptionUi recolours it for a non-zero return.
     */
    private void applyLightTheme() {
        infoCard.setCardBackgroundColor(Q().getColor(R.color.white));
        serviceCard.setCardBackgroundColor(Q().getColor(R.color.white));

        mbTitleView.setTextColor(Q().getColor(R.color.black));
        descriptionView.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        infoView.setTextColor(Q().getColor(R.color.black));

        corpusAmountView.setTextColor(Q().getColor(R.color.black));
        currentPortfolioValueAmountView.setTextColor(Q().getColor(R.color.black));

        inceptionDateView.setTextColor(Q().getColor(R.color.black));
        endingDateValueView.setTextColor(Q().getColor(R.color.black));

        equitiesCashAmount.setTextColor(Q().getColor(R.color.black));
        profitLossPercentView.setTextColor(Q().getColor(R.color.black));

        logoIcon.setTextColor(Color.parseColor("#36BED4"));
        paidLogoIcon.setTextColor(Color.parseColor("#cba9c9"));

        portfolioInfoPaidLayout.setBackgroundColor(Q().getColor(R.color.purple_eddfec));

        shimmerLayout.setBackgroundColor(Q().getColor(R.color.white_fafafa));
    }

    /**
     * Reads the shared fields filled by the response listener, so it must run only after a parse
     * that produced at least one row. It formats the amounts, computes the return, hides the
     * placeholder and decides whether to show the renewal notice.
     */
    private void updateSubscriptionUi() {
        corpusAmountView.setText("Rs. " + corpus);
        inceptionDateView.setText(inceptionDate);
        endingDateValueView.setText(endingDate);
        currentPortfolioValueAmountView.setText("Rs. " + strTotalPV);

        investedPercent = totalMarketPrice / Double.parseDouble(strTotalPV) * 100;
        cashPercent = 100 - investedPercent;

        // Worked example: corpus "100000", strTotalPV "112000" and profitDistributed 3000 give
        // valueDifference 12000 and returnPercent (12000 + 3000) / 100000 * 100 = 15. A corpus of
        // "0" parses to 0.0, and double division by zero gives an infinite or NaN percentage
        // instead of throwing.
        valueDifference = Double.parseDouble(strTotalPV) - Double.parseDouble(corpus);
        returnPercent = (valueDifference + profitDistributed) / Double.parseDouble(corpus) * 100;

        // The difference is truncated to whole rupees. With the figures above, this shows
        // "Rs. 12000".
        int corpusAndPvDider = (int) (Double.parseDouble(strTotalPV) - Double.parseDouble(corpus));
        String strCPD = String.valueOf(corpusAndPvDider);
        profitLossPercentView.setText("Rs. " + strCPD);

        // This uses the field df; a local df declared further down hides it from that point on. A
        // return of 15 shows as "15.00%" and -3.456 as "-3.46%".
        equitiesCashAmount.setText(df.format(returnPercent) + "%");

        // A return of exactly zero keeps the colour set by the theme method. A negative return
        // gets the theme's normal text colour, and a positive return gets green.
        if (returnPercent < 0) {
            if (isLightTheme) {
                equitiesCashAmount.setTextColor(Color.parseColor("#000000"));
            } else {
                equitiesCashAmount.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if (returnPercent > 0) {
            equitiesCashAmount.setTextColor(Color.parseColor("#008800"));
        }

        // The placeholder is stopped and hidden here after a response with at least one row was
        // parsed, and also when the request or its parsing fails.
        shimmerLayout.a();
        shimmerLayout.setVisibility(View.GONE);

        // The println and Log.d calls only write the current time and the day count to the logs.
        Date currentDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentDate);

        // Today's date is formatted with the same dd/MM/yyyy pattern as endingDate, so
        // MilersCardFragment.daysBetween receives two strings in one format.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String dateNow = df.format(currentDate);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        long difference = MilersCardFragment.daysBetween(dateFormat, dateNow, endingDate);
        // The long result is narrowed to int for the threshold checks below.
        int ED = (int) difference;

        Log.d("dateDifference=====>", String.valueOf(ED));

        // Example: ED 15 hides the notice and shows the logo. ED 7 shows "Subscription ending in 7
        // days" with the renew label, ED 0 shows "Subscription ending in 0 days", and ED -2 shows
        // "Subscription ended". The logo layout and the notice are never visible together.
        if (ED <= 10) {
            advisoryStatusView.setVisibility(View.VISIBLE);
            renewButton.setVisibility(View.VISIBLE);

            logoLayout.setVisibility(View.GONE);

            if (ED < 0) {
                advisoryStatusView.setText("Subscription ended");
            } else {
                advisoryStatusView.setText("Subscription ending in " + ED + " days");
            }
        } else {
            advisoryStatusView.setVisibility(View.GONE);
            renewButton.setVisibility(View.GONE);

            logoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns amount text into a double, returning 0 for text that is not a number, such as "null"
     * or "1,200". Double.parseDouble trims surrounding whitespace, so " 12.5 " gives 12.5. A null
     * argument would throw NullPointerException, which is not caught here, but every caller passes
     * either a getString result or "0".
     */
    static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends one report request for the member's "MB" package and handles its answer in the two
     * listeners below. The success listener fills the shared fields and calls
     * updateSubscriptionUi; both failure paths hide the placeholder.
     */
    private void fetchPortfolioData() {
        g2 userSession=new g2(w());

        // No request is made unless userSession.a() is true and ActivityOnce.memberId is
        // non-empty. Otherwise nothing on the info card is updated.
        if (userSession.a()) {

            if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
                j10 pr = new j10(w());
                String BaseURL = pr.a("BASE_URL", "");

                // The URL is BaseURL followed by the report query, with memberId inserted directly
                // into the CID parameter.
                String URL = BaseURL + "view&activity=ViewPBReportsV1&CID=" + ActivityOnce.memberId + "&PKGName=MB&Fincode=0";

                m stringRequest = new m(0, URL, new p.b<String>() {

                    @Override
                    public void a(String response) {
                        // The fragment's fields outlive a single response, so each parse starts
                        // from zero. Without the reset, totalMarketPrice and totalInvPrice would
                        // keep growing if another response were handled.
                        totalInvPrice = 0.00;
                        totalMarketPrice = 0.00;
                        corpus = "0.0";
                        profitDistributed = 0.0;
                        reservedAmount = 0.00;
                        marginCash = 0.00;
                        strTotalPV = "0.0";
                        valueDifference = 0.00;
                        returnPercent = 0.00;
                        investedPercent = 0.00;
                        cashPercent = 0.00;

                        boolean isValueFetched = false;

                        // Drop any HTML page appended after the JSON payload
                        if (response.contains("<!DOCTYPE")) {
                            // split keeps the text before the first match of the pattern, so
                            // "{"data":[]}\n<!DOCTYPE html>" leaves "{"data":[]}" after trim.
                            // Because "." does not cross line breaks, the match stops at the last
                            // ">" on the DOCTYPE line.
                            String jsonOutput = response.split("<!DOCTYPE.*>", -1)[0].trim();
                            response = jsonOutput;
                        }
                        // An empty body skips parsing, so neither updateSubscriptionUi nor any
                        // placeholder-hiding code runs for it.
                        if (response != null && !response.equalsIgnoreCase("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                String strInceptionDate = null;
                                String strEndingDate = null;
                                boolean hasEntries = false;

                                // Each row overwrites the single-value fields, so the last row
                                // decides corpus, strTotalPV, margin cash, profit distributed and
                                // the dates. Only InvPrice and InvMarketPrice are summed across
                                // rows. An empty array leaves hasEntries false, so the card is not
                                // updated.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    try {
                                        obj.getString("SC_CODE");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("fincode");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("SC_NAME");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("Quantity");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("Price");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("CLOSE");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // A missing key falls back to "0", which parseAmount turns
                                    // into 0.0, so one incomplete row does not abort the whole
                                    // list.
                                    String strInvPrice;
                                    try {
                                        strInvPrice = obj.getString("InvPrice");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        strInvPrice = "0";
                                    }

                                    String strInvMarketPrice;
                                    try {
                                        strInvMarketPrice = obj.getString("InvMarketPrice");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        strInvMarketPrice = "0";
                                    }

                                    try {
                                        obj.getString("UnRealisedPL");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("UnRealisedPLPercentage");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    String strMarginCash;
                                    try {
                                        strMarginCash = obj.getString("MarginCash");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        strMarginCash = "0";
                                    }

                                    // A missing "Corpus" resets corpus to "0" even if an earlier
                                    // row had a value.
                                    try {
                                        corpus = obj.getString("Corpus");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        corpus = "0";
                                    }

                                    String strProfitDistributed;
                                    try {
                                        strProfitDistributed = obj.getString("ProfitDistributed");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        strProfitDistributed = "0";
                                    }

                                    try {
                                        obj.getString("CID");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("Fullname");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("SumMarInv");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // updateSubscriptionUi parses strTotalPV and corpus with
                                    // Double.parseDouble directly, so both must hold numeric text.
                                    try {
                                        strTotalPV = obj.getString("TotalPV");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        strTotalPV = "0";
                                    }

                                    try {
                                        obj.getString("Allocation");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // strInceptionDate and strEndingDate are declared outside the
                                    // loop, so a row without these keys keeps the previous row's
                                    // dates.
                                    try {
                                        strInceptionDate = obj.getString("InceptionDate");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        obj.getString("ResRep");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        strEndingDate = obj.getString("EndingDate");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The last row wins for these two: rows with MarginCash "500"
                                    // and then "800" leave marginCash at 800.
                                    marginCash = parseAmount(strMarginCash);
                                    profitDistributed = parseAmount(strProfitDistributed);

                                    // Example: InvMarketPrice "5000" and "7000" on two rows give
                                    // totalMarketPrice 12000.
                                    totalInvPrice += parseAmount(strInvPrice);
                                    totalMarketPrice += parseAmount(strInvMarketPrice);

                                    // On Android, org.json's getString returns a JSON null as the
                                    // text "null". That text is shown as "-" rather than printed
                                    // literally. A missing key on the first row is also shown as "-".
                                    if (strInceptionDate == null || strInceptionDate.equals("null"))
                                        strInceptionDate = "-";

                                    // endingDate can still be null here if no row carried
                                    // "EndingDate".
                                    inceptionDate = strInceptionDate;
                                    endingDate = strEndingDate;

                                    DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");

                                    try {
                                        originalFormat.parse(strInceptionDate);
                                        if (strEndingDate != null)
                                            originalFormat.parse(strEndingDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        new SimpleDateFormat("MMM dd, yyyy");
                                    } catch (Exception e) {
                                        inceptionDate = "-";
                                        endingDate = "-";
                                    }

                                    hasEntries = true;
                                }

                                // Only a fully parsed list counts as fetched
                                isValueFetched = hasEntries;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not a JSON object, has no "data" array, or has a
                                // row that is not an object lands here. isValueFetched stays
                                // false, so the card keeps whatever it showed before.
                                shimmerLayout.a();
                                shimmerLayout.setVisibility(View.GONE);
                            }

                            if (isValueFetched) {
                                updateSubscriptionUi();
                            }
                        }
                    }
                }, new p.a() {
                    @Override
                    public void a(u error) {
                        // On a failed request no field or text is changed.
                        shimmerLayout.a();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                });

                // The request is handed to the queue that MyApplication exposes, and the listeners
                // above handle its result.
                MyApplication.getInstance().addToRequestQueue(stringRequest);
            }
        }
    }
}
