/*
 * Shows either a portfolio summary card or a service card for the "ST" package, chosen by the
 * "stActive" fragment argument that onCreate reads. onCreateView binds the views, sets fonts and
 * light or night colors from shared preferences, and wires two click handlers. For an active
 * subscription it calls fetchPortfolioData, which queues a network request. The response callback
 * parses a "data" JSON array into the fragment's fields and then calls updateSubscriptionStatus.
 * That method turns the fields into amounts, a gain percentage and a renewal notice, and hides the
 * shimmer placeholder.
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
 * Both cards live in one layout, and onCreateView makes exactly one of stInfoCard and
 * stServiceCard visible while setting the other to GONE.
 */
public class StCardFragment extends Fragment             {

        CardView stInfoCard,stServiceCard;
        ShimmerFrameLayout shimmerLayout;
        /**
         * The amount, date and advisory views are written only by updateSubscriptionStatus after a
         * parse yields at least one row; the remaining labels get only fonts and colors in
         * onCreateView.
         */
        TextView st,descriptionText,advisoryText,stInfo,investmentCorpusAmt,investmentCorpus,currentPortfolioValueAmt,
                currentPortfolioValue,profitLossPercent,portfolioReturn,inceptionDate,inceptionDateText,endingDate,endingDateText,
                equitiesCashAmt,equitiesCash,renew,stLogo,stLogoPaid;
        RelativeLayout portfolioInfoPaidLayout,profitLossPercentLayout,logoLayout;
        /**
         * Sums of InvPrice and InvMarketPrice over every row of the response; the response
         * callback resets them to zero first, so a repeated fetch does not add to older totals.
         */
        double totalInvPrice = 0;
        double totalMarketPrice = 0;
        /**
         * Holds the Corpus text of the last row parsed and is read back with Double.parseDouble in
         * updateSubscriptionStatus, so it must hold a number by then.
         */
        String  corpus = "0";
        /**
         * Each parsed row overwrites these, so after the loop they hold the last row's values.
         */
        double profitDistributed = 0, spareAmount = 0, marginCash = 0;
        /**
         * TotalPV text of the last row; it is the divisor for marketPercent and the base of the
         * gain shown as currentPortfolioValueAmt.
         */
        String totalPV = "0";
        /**
         * Derived in updateSubscriptionStatus from totalPV, corpus, totalMarketPrice and
         * profitDistributed.
         */
        double difference = 0, gainPercent = 0, marketPercent = 0, remainingPercent = 0;
        /**
         * Dates in dd/MM/yyyy form as sent by the server, or "-" when the inception date is JSON
         * null or never present.
         */
        String inceptionDateValue = "", endingDateValue = "";
        /**
         * Set from the "stActive" argument; onCreateView compares it with "yes".
         */
        String activeState = "";
        /**
         * With several grouping separators in a pattern, Java's DecimalFormat uses only the last
         * interval, so this groups in threes: 1234567.5 formats as "1,234,567.50" and 15 as
         * "15.00".
         */
        DecimalFormat decimalFormat = new DecimalFormat("##,##,##0.00");
        DecimalFormat wholeNumberFormat = new DecimalFormat("##,##,##0");
        /**
         * Chosen in onCreateView and read again in updateSubscriptionStatus to pick the text color
         * of a negative gain.
         */
        boolean lightTheme=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments activeState stays "", so onCreateView shows the service card and makes
        // no request.
        if(getArguments()!=null) {
            activeState = getArguments().getString("stActive");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_st_card_fragment, container, false);


        stInfoCard = view.findViewById(R.id.cv_STInfo);
        stServiceCard = view.findViewById(R.id.cv_STService);
        st = view.findViewById(R.id.tv_ST);
        descriptionText = view.findViewById(R.id.tv_discriptionTextST);
        advisoryText = view.findViewById(R.id.tv_portfolioAdvisoryCV1PaidST);
        stInfo = view.findViewById(R.id.tv_STInfo);
        investmentCorpusAmt = view.findViewById(R.id.tv_investmentCorpusAmtST);
        investmentCorpus = view.findViewById(R.id.tv_investmentCorpusST);
        currentPortfolioValue = view.findViewById(R.id.tv_currentPortfolioValueST);
        currentPortfolioValueAmt = view.findViewById(R.id.tv_currentPortfolioValueAmtST);
        profitLossPercent = view.findViewById(R.id.profitlosspercentST);
        portfolioReturn = view.findViewById(R.id.tv_portfolioReturnST);
        inceptionDate = view.findViewById(R.id.tv_inceptionDateST);
        inceptionDateText = view.findViewById(R.id.tv_inceptionDateTextST);
        endingDate = view.findViewById(R.id.tv_endingDateST);
        endingDateText= view.findViewById(R.id.tv_endingDateTextST);
        equitiesCashAmt = view.findViewById(R.id.tv_equitiesCashAmtST);
        equitiesCash = view.findViewById(R.id.tv_equitiesCashST);
        renew = view.findViewById(R.id.tv_renew);
        stLogo = view.findViewById(R.id.tv_STLogo);
        stLogoPaid = view.findViewById(R.id.tv_STLogoPaid);
        shimmerLayout = view.findViewById(R.id.shimmerLayoutSTInfo);
        portfolioInfoPaidLayout = view.findViewById(R.id.rl_STPortfolioInfoPaid);
        profitLossPercentLayout = view.findViewById(R.id.rl_profitlosspercentST);
        logoLayout = view.findViewById(R.id.rl_logo);

        // Both typefaces come from the same asset; the bold look comes from passing Typeface.BOLD
        // to setTypeface, not from a separate font file.
        Typeface myfont2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dmsans_regular.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dmsans_regular.ttf");

        st.setTypeface(myfont2,Typeface.BOLD);
        descriptionText.setTypeface(typeface1);
        advisoryText.setTypeface(typeface1);
        stInfo.setTypeface(myfont2,Typeface.BOLD);
        investmentCorpusAmt.setTypeface(myfont2,Typeface.BOLD);
        currentPortfolioValueAmt.setTypeface(myfont2,Typeface.BOLD);
        investmentCorpus.setTypeface(typeface1);
        currentPortfolioValue.setTypeface(typeface1);
        portfolioReturn.setTypeface(typeface1);
        profitLossPercent.setTypeface(myfont2,Typeface.BOLD);
        inceptionDate.setTypeface(myfont2,Typeface.BOLD);
        endingDate.setTypeface(myfont2,Typeface.BOLD);
        equitiesCashAmt.setTypeface(myfont2,Typeface.BOLD);
        inceptionDateText.setTypeface(typeface1);
        endingDateText.setTypeface(typeface1);
        equitiesCash.setTypeface(typeface1);
        renew.setTypeface(typeface1);
        // Both logo views show the R.string.BlueChip text in the Typeface returned by s7.a for the
        // asset path "fonts/Pe-icon-7-stroke.ttf".
        stLogo.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", getActivity()));
        stLogo.setText(getResources().getString(R.string.BlueChip));
        stLogoPaid.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", getActivity()));
        stLogoPaid.setText(getResources().getString(R.string.BlueChip));

        // When the key is unset the default true selects the light palette. lightTheme is set
        // here, before fetchPortfolioData is called below, and its response path reads it later.
        SharedPreferences prefs = getActivity().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        lightTheme = prefs.getBoolean("app_light_theme_mode", true);
        if(lightTheme==true){
            applyLightTheme();
        }else{
            applyNightTheme();
        }

        // The service screen is started with "ST" under the "parameter" extra, the same tag the
        // renew button passes.
        stServiceCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ServiceScreen.class);
                intent.putExtra("parameter", "ST");
                startActivity(intent);
            }
        });

        // Only the exact lowercase "yes" shows the info card and starts the fetch. Any other
        // value, such as "Yes" or "no", shows the service card and sends no request.
        if(activeState.equals("yes")){
            stInfoCard.setVisibility(View.VISIBLE);
            stServiceCard.setVisibility(View.GONE);
            fetchPortfolioData();
        }else{
            stServiceCard.setVisibility(View.VISIBLE);
            stInfoCard.setVisibility(View.GONE);
        }

        // The renew view opens PricingPageMilers tagged "ST"; updateSubscriptionStatus makes it
        // visible only when ten days or fewer remain.
        renew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PricingPageMilers.class);
                intent.putExtra("parameter", "ST");
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Night palette: cards use the night background resource and values turn white. stLogoPaid
     * keeps #e2b4b5, as in the light palette.
     */
    private void applyNightTheme()
    {
        stInfoCard.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        stServiceCard.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        st.setTextColor(Color.parseColor("#ffffff"));
        descriptionText.setTextColor(Color.parseColor("#ffffff"));
        stInfo.setTextColor(Color.parseColor("#ffffff"));
        investmentCorpusAmt.setTextColor(getResources().getColor(R.color.white));
        currentPortfolioValueAmt.setTextColor(getResources().getColor(R.color.white));
        inceptionDate.setTextColor(getResources().getColor(R.color.white));
        endingDate.setTextColor(getResources().getColor(R.color.white));
        equitiesCashAmt.setTextColor(getResources().getColor(R.color.white));
        profitLossPercent.setTextColor(getResources().getColor(R.color.white));
        stLogo.setTextColor(Color.parseColor("#939393"));
        stLogoPaid.setTextColor(Color.parseColor("#e2b4b5"));
        portfolioInfoPaidLayout.setBackgroundColor(Color.parseColor("#2a2a2a"));
        shimmerLayout.setBackgroundColor(getResources().getColor(R.color.grey_5d5d5d));
    }

    /**
     * Light palette, the counterpart of applyNightTheme, covering the same views so switching
     * modes leaves no view with the other mode's color.
     */
    private void applyLightTheme()
    {
        stInfoCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        stServiceCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        st.setTextColor(getResources().getColor(R.color.black));
        descriptionText.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        stInfo.setTextColor(getResources().getColor(R.color.black));
        investmentCorpusAmt.setTextColor(getResources().getColor(R.color.black));
        currentPortfolioValueAmt.setTextColor(getResources().getColor(R.color.black));
        inceptionDate.setTextColor(getResources().getColor(R.color.black));
        endingDate.setTextColor(getResources().getColor(R.color.black));
        equitiesCashAmt.setTextColor(getResources().getColor(R.color.black));
        profitLossPercent.setTextColor(getResources().getColor(R.color.black));
        stLogo.setTextColor(Color.parseColor("#36BED4"));
        stLogoPaid.setTextColor(Color.parseColor("#e2b4b5"));
        portfolioInfoPaidLayout.setBackgroundColor(getResources().getColor(R.color.pink_ffdfe0));
        shimmerLayout.setBackgroundColor(getResources().getColor(R.color.white_fafafa));
    }

    /**
     * Runs on the response path once at least one row is parsed, and expects corpus and totalPV to
     * be numeric text. For example, with totalPV "110000", corpus "100000" and profitDistributed
     * 5000, the card shows "Rs. 100000", "Rs. 110000", "Rs. 10000" and "15.00%".
     */
    private void updateSubscriptionStatus()
    {
        investmentCorpusAmt.setText("Rs. "+corpus);
        inceptionDate.setText(inceptionDateValue);
        endingDate.setText(endingDateValue);
        currentPortfolioValueAmt.setText("Rs. "+totalPV);
        // For example, a totalMarketPrice of 80000 against a totalPV of 100000 gives a
        // marketPercent of 80 and a remainingPercent of 20.
        marketPercent = ((totalMarketPrice / Double.parseDouble(totalPV)) * 100);
        remainingPercent = 100 - marketPercent ;
        // difference is the current value minus the corpus, so with the numbers above it is 10000.
        difference = Double.parseDouble(totalPV)-Double.parseDouble(corpus);
        // Distributed profit counts toward the gain: (10000 + 5000) / 100000 * 100 = 15.
        gainPercent = (difference+profitDistributed)/Double.parseDouble(corpus)*100;
        // totalPV and corpus may carry a decimal part; the difference is truncated to whole
        // rupees. For example, "110000" and "100000" show as "Rs. 10000".
        int target=(int) (Double.parseDouble(totalPV)-Double.parseDouble(corpus));
        String targetGain= String.valueOf(target);
        profitLossPercent.setText("Rs. "+targetGain);
        equitiesCashAmt.setText(decimalFormat.format(gainPercent) +"%");
        // Negative gains take the theme's plain text color and positive gains turn green. An
        // exactly zero gain keeps the color set by applyLightTheme or applyNightTheme.
        if(gainPercent<0)
        {
            if(lightTheme)
            {
                equitiesCashAmt.setTextColor(Color.parseColor("#000000"));
            }else{
                equitiesCashAmt.setTextColor(Color.parseColor("#ffffff"));
            }
        }else if(gainPercent>0)
        {
            equitiesCashAmt.setTextColor(Color.parseColor("#008800"));
        }

        // shimmerLayout.a() is called and the placeholder is hidden, uncovering the values filled
        // in above.
        shimmerLayout.a();
        shimmerLayout.setVisibility(View.GONE);
        // Today's date is formatted as dd/MM/yyyy so it matches the pattern of EndingDate passed
        // alongside it.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => "+currentTime);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(currentTime);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // The result of MilersCardFragment.daysBetween, given today's date and endingDateValue, is
        // cast to int and drives the notice below.
        int dateDifference = (int) MilersCardFragment.daysBetween(dateFormat, formattedDate, endingDateValue);
        Log.d("dateDifference=====>", String.valueOf(dateDifference));

        // Ten days or fewer swaps the logo for the advisory text and the renew button. For
        // example, 3 gives "Subscription ending in 3 days", 0 gives "Subscription ending in 0
        // days" and -2 gives "Subscription ended".
        if(dateDifference<=10)
        {
            advisoryText.setVisibility(View.VISIBLE);
            renew.setVisibility(View.VISIBLE);
            logoLayout.setVisibility(View.GONE);

            if(dateDifference<0)
            {
                advisoryText.setText("Subscription ended");
            }else{
                advisoryText.setText("Subscription ending in "+dateDifference+" days");
            }

        }else{
            advisoryText.setVisibility(View.GONE);
            renew.setVisibility(View.GONE);
            logoLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the request only when a() on the g2 instance returns true and ActivityOnce.memberId is
     * non-empty; otherwise nothing is queued and the placeholder stays as the layout left it.
     */
    private  void fetchPortfolioData(){
        g2 sessionManager=new g2(getActivity());
        if(sessionManager.a()) {

            if(ActivityOnce.memberId!=null&&!ActivityOnce.memberId.equalsIgnoreCase("")){
                j10 preferenceReader = new j10(getActivity());
                String baseUrl = preferenceReader.a("BASE_URL", "");
                // The query is appended straight to the stored BASE_URL value. When that value is
                // unset the default "" leaves only the query text.
                String portfolio_data_url = baseUrl+"view&activity=ViewPBReportsV1&CID="+ActivityOnce.memberId+"&PKGName=ST&Fincode=0";
                // method 0 is GET
                m strReq = new m(0,
                        portfolio_data_url, new p.b<String>() {

                    // Success callback that receives the response body as a string. It resets the
                    // shared fields, parses the rows, and updates the card only if some row
                    // exists.
                    @Override
                    public void a(String response1) {
                        boolean dataExist=false;
                            // Resetting before parsing stops a second response from adding its
                            // InvPrice and InvMarketPrice to the totals of the first.
                            totalInvPrice = 0;
                             totalMarketPrice = 0;
                             corpus = "0.0";
                             profitDistributed = 0;
                             spareAmount = 0;
                             marginCash = 0;
                             totalPV = "0.0";
                             difference = 0;
                             gainPercent = 0;
                             marketPercent = 0;
                             remainingPercent = 0;

                            String response = response1;

                            // drop any HTML page the server appends after the JSON
                            if(response.contains("<!DOCTYPE")) response = response.split("<!DOCTYPE.*>", -1)[0].trim();

                            // An empty body skips parsing entirely. The placeholder then stays
                            // visible, because only the JSONException branch, the error listener
                            // and updateSubscriptionStatus hide it.
                            if (response != null && !response.equalsIgnoreCase("")) {
                                try {
                                    // Malformed JSON or a missing "data" array throws
                                    // JSONException, which is caught at the end of this block.
                                    JSONObject jsnobject = new JSONObject(response);
                                    JSONArray jsonArray = jsnobject.getJSONArray("data");

                                    // These are declared outside the loop, but each row sets
                                    // invPrice and invMarketPrice itself, falling back to "0", so
                                    // they never carry over between rows.
                                    String invPrice = null;
                                    String invMarketPrice = null;
                                    // The two dates have no fallback in their catch blocks. A row
                                    // without the key keeps the previous row's value, and on the
                                    // first row the value stays null.
                                    String inceptiondate = null, endingdate=null;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        dataExist=true;
                                        JSONObject jsnobject1 = jsonArray.getJSONObject(i);

                                        // Each key is read in its own try block, so one missing
                                        // key prints a stack trace without aborting the row. Keys
                                        // without a fallback stay as empty text.
                                        String scCode = "" , scFinCode = "" , scName = "" , quantity = "" , price = "" , close = "" ,
                                                unrealisedpl = "" , unrealisedplpercentage = "" , marginCashValue = "" , corpusValue = "" , profitDistributedValue = "" , cid = "" ,
                                                fullName = "" , sumMarInv = "" , totalPVValue = "" , allocation = "" , resrep = "";
                                        String inceptionDate = "", endingDate = "";
                                        try {
                                            scCode = jsnobject1.getString("SC_CODE");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            scFinCode = jsnobject1.getString("fincode");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            scName = jsnobject1.getString("SC_NAME");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            quantity = jsnobject1.getString("Quantity");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            price = jsnobject1.getString("Price");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            close = jsnobject1.getString("CLOSE");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // The "0" fallback makes a row that lacks InvPrice add
                                        // nothing to totalInvPrice.
                                        try {
                                            invPrice = jsnobject1.getString("InvPrice");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            invPrice="0";
                                        }
                                        try {
                                            invMarketPrice = jsnobject1.getString("InvMarketPrice");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            invMarketPrice="0";
                                        }
                                        try {
                                            unrealisedpl = jsnobject1.getString("UnRealisedPL");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            unrealisedplpercentage = jsnobject1.getString("UnRealisedPLPercentage");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // MarginCash, Corpus, ProfitDistributed and TotalPV also
                                        // fall back to "0" when missing, so corpus and totalPV
                                        // stay numeric for updateSubscriptionStatus.
                                        try {
                                            marginCashValue = jsnobject1.getString("MarginCash");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            marginCashValue="0";
                                        }
                                        try {
                                            corpusValue = jsnobject1.getString("Corpus");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            corpusValue="0";
                                        }
                                        try {
                                            profitDistributedValue = jsnobject1.getString("ProfitDistributed");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            profitDistributedValue="0";
                                        }
                                        try {
                                            cid = jsnobject1.getString("CID");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            fullName = jsnobject1.getString("Fullname");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            sumMarInv = jsnobject1.getString("SumMarInv");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            totalPVValue = jsnobject1.getString("TotalPV");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            totalPVValue="0";
                                        }
                                        try {
                                            allocation = jsnobject1.getString("Allocation");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            inceptiondate = jsnobject1.getString("InceptionDate");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            resrep = jsnobject1.getString("ResRep");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            endingdate = jsnobject1.getString("EndingDate");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // These plain assignments make the last row decide
                                        // totalPV, marginCash, profitDistributed and corpus, while
                                        // the two totals below add up every row.
                                        totalPV = totalPVValue;
                                        marginCash = MbCardFragment.parseAmount(marginCashValue);
                                        profitDistributed = MbCardFragment.parseAmount(profitDistributedValue);
                                        corpus = corpusValue;
                                        // The amount strings go through MbCardFragment.parseAmount
                                        // before being summed.
                                        totalInvPrice += MbCardFragment.parseAmount(invPrice);
                                        totalMarketPrice += MbCardFragment.parseAmount(invMarketPrice);
                                        // A JSON null read through getString comes back as the
                                        // text "null", and it is shown as "-", as is a missing key
                                        // on the first row.
                                        inceptionDate = (inceptiondate == null || inceptiondate.equals("null")) ? "-" : inceptiondate;
                                        inceptionDateValue = inceptionDate;
                                        // endingdate is stored unchanged and can still be null if
                                        // no row carried EndingDate. updateSubscriptionStatus
                                        // passes it to daysBetween.
                                        endingDateValue = endingdate;
                                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");

                                        // The dates are parsed with dd/MM/yyyy. A "-" inception
                                        // date raises a ParseException, which is printed and
                                        // leaves the stored strings as they were.
                                        try {
                                            Date d1 = inputFormat.parse(inceptionDate);
                                            Date d2 = endingdate == null ? null : inputFormat.parse(endingdate);

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy");
                                        } catch (Exception e) {
                                            inceptionDate = "-";
                                            endingDate = "-";
                                            inceptionDateValue = inceptionDate;
                                            endingDateValue = endingDate;
                                        }

                                    }
                                    // dataExist is set only inside the loop, so an empty "data"
                                    // array skips the update and leaves the placeholder visible.
                                    if(dataExist) updateSubscriptionStatus();
                                } catch (JSONException e) {
                                    // A parse failure hides the placeholder without filling any
                                    // values, so the info card shows whatever the layout holds.
                                    e.printStackTrace();
                                    shimmerLayout.a();
                                    shimmerLayout.setVisibility(View.GONE);
                                }
                            }

                    }
                }, new p.a() {
                    // A failed request hides the loading placeholder.
                    @Override
                    public void a(u error) {
                        shimmerLayout.a();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                });
                // Adding request to request queue
                MyApplication.getInstance().addToRequestQueue(strReq);
            }

        }

    }

}
