/*
 * Shows one of two cards depending on the "mlActive" argument: a paid card filled with the latest
 * recommendation, or a service card. onCreateView finds every view, sets fonts, colours the views
 * from the stored "app_light_theme_mode" preference, and makes the view-all row open
 * RecommendedPortfolio. When the paid card is shown, loadLatestRecommendation builds a request URL
 * carrying ActivityOnce.memberId and hands the request to MyApplication's queue. Its callbacks
 * then write prices, a logo and subscription dates into the views found earlier. The view fields
 * are shared state: onCreateView must assign them before the theme methods or any callback touch
 * them.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.microsoft.clarity.n3.e;
import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o3.h;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.s7;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.x2.q;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmlCardFragment extends Fragment {

    /**
     * These references stay null until onCreateView looks them up. The theme methods and the
     * response callbacks dereference them without checks, so the lookups must come first.
     */
    RelativeLayout performanceLayout, viewAllLayout;
    ImageView companyLogo, serviceCardImage;
    TextView recommendationsTitle, emlText, paidLogo, inceptionDate, inceptionDateLabel, endingDate, endingDateLabel, latestRecommendations, companyInitials, viewAll,
            recoPrice, recoPriceLabel, targetPrice, targetPriceLabel, emlTitle, emlLogo, description;
    CardView paidCard, serviceCard;
    /**
     * Holds the raw "mlActive" argument. In onCreateView only the exact, case-sensitive value
     * "yes" selects the paid card; any other string selects the service card.
     */
    String mlActive;
    ShimmerFrameLayout shimmerLayout;
    View divider;

    @Override
    public void t0(Bundle savedInstanceState) {
        // Without an arguments bundle the field keeps its default. The value is read before the
        // super call, and onCreateView later branches on whatever was stored here.
        if (getArguments() != null) {
            mlActive = getArguments().getString("mlActive");
        }
        super.t0(savedInstanceState);
    }


    /**
     * Sets night colours on the same views the light method colours, using a mix of colour
     * resources and hex strings parsed by Color.parseColor. It also swaps the service card image,
     * which the light method never sets, so in light mode that image comes from the layout.
     */
    private void applyNightTheme(){

        paidCard.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        serviceCard.setCardBackgroundColor(getResources().getColor(R.color.theme_night_background_primary));
        performanceLayout.setBackgroundColor(Color.parseColor("#2a2a2a"));

        recommendationsTitle.setTextColor(Color.parseColor("#939393"));
        emlText.setTextColor(Color.parseColor("#ffffff"));
        paidLogo.setTextColor(getResources().getColor(R.color.yellow_edd9a3));
        inceptionDate.setTextColor(getResources().getColor(R.color.white));
        endingDate.setTextColor(getResources().getColor(R.color.white));
        latestRecommendations.setTextColor(getResources().getColor(R.color.white));
        recoPrice.setTextColor(getResources().getColor(R.color.white));
        targetPrice.setTextColor(getResources().getColor(R.color.white));
        emlTitle.setTextColor(getResources().getColor(R.color.white));
        emlLogo.setTextColor(Color.parseColor("#939393"));
        description.setTextColor(Color.parseColor("#ffffff"));


        // The divider gets a drawable resource rather than a flat colour, so its dotted pattern
        // comes from that drawable in both themes.
        divider.setBackgroundResource(R.drawable.doted_line_2f2f2f);

        serviceCardImage.setImageResource(R.drawable.eml_service_card_img);

    }
    /**
     * Light counterpart of the night method, with white card backgrounds and the yellow_faf0d5
     * strip. paidLogo gets the same colour in both themes.
     */
    private void applyLightTheme(){
        paidCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        serviceCard.setCardBackgroundColor(getResources().getColor(R.color.white));
        performanceLayout.setBackgroundColor(getResources().getColor(R.color.yellow_faf0d5));

        recommendationsTitle.setTextColor(getResources().getColor(R.color.black));
        emlText.setTextColor(getResources().getColor(R.color.black));
        paidLogo.setTextColor(getResources().getColor(R.color.yellow_edd9a3));
        inceptionDate.setTextColor(getResources().getColor(R.color.black));
        endingDate.setTextColor(getResources().getColor(R.color.black));
        latestRecommendations.setTextColor(getResources().getColor(R.color.black));
        recoPrice.setTextColor(getResources().getColor(R.color.black));
        targetPrice.setTextColor(getResources().getColor(R.color.black));
        emlTitle.setTextColor(getResources().getColor(R.color.black));
        description.setTextColor(getResources().getColor(R.color.theme_night_text_primary));
        emlLogo.setTextColor(Color.parseColor("#f57e20"));

        divider.setBackgroundResource(R.drawable.dotted_line_horizontal_1);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters. The inflated
        // view is returned instead of being added to the container here.
        View view = inflater.inflate(R.layout.activity_eml_card_fragment, container, false);

        paidCard = view.findViewById(R.id.cv_emlPaid);
        serviceCard = view.findViewById(R.id.cv_emlService);
        performanceLayout = view.findViewById(R.id.rl_stockPerformanceEml);
        viewAllLayout = view.findViewById(R.id.rl_viewAll);

        recommendationsTitle = view.findViewById(R.id.tv_stockRecommendations);
        emlText = view.findViewById(R.id.tv_emlText);
        paidLogo = view.findViewById(R.id.tv_emlLogoPaid);
        inceptionDate = view.findViewById(R.id.tv_inceptionDateEml);
        inceptionDateLabel = view.findViewById(R.id.tv_inceptionDateTextEml);
        endingDate = view.findViewById(R.id.tv_endingDateEml);
        endingDateLabel = view.findViewById(R.id.tv_endingDateEmlText);
        latestRecommendations = view.findViewById(R.id.tv_latestRecommendationsEML);
        companyInitials = view.findViewById(R.id.tv_companyInitials);
        recoPrice = view.findViewById(R.id.tv_RecoPriceEml);
        recoPriceLabel = view.findViewById(R.id.tv_RecoPriceEmlText);
        targetPrice = view.findViewById(R.id.tv_TargetPriceEml);
        targetPriceLabel = view.findViewById(R.id.tv_targetPriceEmlText);
        emlTitle = view.findViewById(R.id.tv_eml);
        emlLogo = view.findViewById(R.id.tv_emlLogo);
        description = view.findViewById(R.id.tv_discriptionTextCV2);
        viewAll = view.findViewById(R.id.tv_viewAllEml);
        divider = view.findViewById(R.id.divider);

        companyLogo = view.findViewById(R.id.ivCompanyLogo);
        shimmerLayout = view.findViewById(R.id.shimmerLayoutEmlPaid);
        serviceCardImage = view.findViewById(R.id.iv_emlServiceCard);

        // Both typefaces are created from the same font file. The bold look of the second group
        // comes from the Typeface.BOLD style argument passed with each setTypeface call below.
        Typeface roboto_regular = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        Typeface roboto_bold = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");


        recommendationsTitle.setTypeface(roboto_regular);
        inceptionDateLabel.setTypeface(roboto_regular);
        endingDateLabel.setTypeface(roboto_regular);
        recoPriceLabel.setTypeface(roboto_regular);
        targetPriceLabel.setTypeface(roboto_regular);
        description.setTypeface(roboto_regular);

        emlText.setTypeface(roboto_bold, Typeface.BOLD);
        inceptionDate.setTypeface(roboto_bold, Typeface.BOLD);
        endingDate.setTypeface(roboto_bold, Typeface.BOLD);
        latestRecommendations.setTypeface(roboto_bold, Typeface.BOLD);
        companyInitials.setTypeface(roboto_bold, Typeface.BOLD);
        recoPrice.setTypeface(roboto_bold, Typeface.BOLD);
        targetPrice.setTypeface(roboto_bold, Typeface.BOLD);
        emlTitle.setTypeface(roboto_bold, Typeface.BOLD);

        // Both logo views draw the emergingMarketLeaders string with the font returned by s7.a, so
        // the glyphs they show depend on that font file rather than on ordinary text.
        paidLogo.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
        paidLogo.setText(getResources().getString(R.string.emergingMarketLeaders));
        emlLogo.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
        emlLogo.setText(getResources().getString(R.string.emergingMarketLeaders));
        // apply shared preferences
        SharedPreferences sharedPreferences = w().getSharedPreferences("myprefrences", 0);
        // The default of true means that with no stored preference the light theme is used. The
        // theme is applied once, when the view is created.
        if(sharedPreferences.getBoolean("app_light_theme_mode", true))
        {
            applyLightTheme();
        }else{

            applyNightTheme();

        }

        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inside onClick, this local Intent named viewAll hides the TextView field of the
                // same name. RecommendedPortfolio receives the value "EML" under the "parameter"
                // extra.
                Intent viewAll = new Intent(w(), RecommendedPortfolio.class);
                viewAll.putExtra("parameter", "EML");
                startActivity(viewAll);
            }
        });

        // Only the paid branch starts a request. The service-card branch makes no network call and
        // leaves the recommendation views untouched.
        if (mlActive.equals("yes")) {
            paidCard.setVisibility(View.VISIBLE);
            serviceCard.setVisibility(View.GONE);

            loadLatestRecommendation();

        } else {
            paidCard.setVisibility(View.GONE);
            serviceCard.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * Two gates come first: checker.a() must return true, and memberId must be non-null and
     * non-empty. If either fails, no request is built, no callback ever runs, and shimmerLayout
     * stays as the layout inflated it.
     */
    private void loadLatestRecommendation() {
        g2 checker = new g2(w());
        if (checker.a()) {
            if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {

                // memberId is appended as the CID query value without encoding. The activity name
                // is concatenated exactly as written.
                String url = "https://www.brokerage.example/webservices/android/index.aspx?action=view&activity="
                        + "LastestRecomInPortfolioRAByCID" + "&" + "CID=" + ActivityOnce.memberId;

                Log.d("webAPIFOWatchlistEML==>", url);

                // The request is built with the number 0, the URL and two anonymous callbacks. The
                // first receives the response body as s; the second receives a u value and only
                // touches shimmerLayout.
                m stringRequest = new m(0, url, new p.b<String>() {
                    @Override
                    public void a(String s) {

                        // A card closed before the answer has no activity to load the logo with
                        if (p() == null) {
                            return;
                        }

                        // drop any HTML page that follows the JSON payload
                        if (s.contains("<!DOCTYPE")) {
                            // In the regex, the dot does not cross line breaks, so the match runs
                            // greedily to the last '>' on the DOCTYPE line. The limit of -1 keeps
                            // trailing empty pieces, and only element 0, the text before the first
                            // match, survives. For example, a body of {"data":[]} followed by a
                            // newline and <!DOCTYPE html> becomes {"data":[]}.
                            String[] split = s.split("<!DOCTYPE.*>", -1);
                            s = split[0].trim();
                        }
                        // After trimming, a body that held only the HTML page becomes empty and is
                        // skipped without parsing.
                        if (s != null && !s.equalsIgnoreCase("")) {

                            try {
                                // The body must be a JSON object holding a "data" array. Anything
                                // else throws JSONException into the outer catch.
                                JSONObject mObject = new JSONObject(s);
                                JSONArray jArray = mObject.getJSONArray("data");

                                // There is no break, so every entry whose PKGName is exactly "EML"
                                // is applied in array order. With two matches, the later entry's
                                // prices, logo and dates win. An entry without PKGName throws and
                                // ends the loop.
                                for (int i = 0; i < jArray.length(); i++) {
                                    if (jArray.getJSONObject(i).getString("PKGName").equals("EML")){

                                        // Prices are shown as the server sent them, after "Rs. ",
                                        // with no number formatting. A missing field throws here,
                                        // outside the inner try, so the outer catch abandons the
                                        // remaining entries and hides the shimmer.
                                        recoPrice.setText("Rs. " + jArray.getJSONObject(i).getString("Price"));
                                        targetPrice.setText("Rs. " + jArray.getJSONObject(i).getString("TGTPrice"));



                                        // Glide is given the fragment's p() and the CompanyLogo
                                        // string, and the chain ends by targeting companyLogo. One
                                        // of the two listener methods below then decides whether
                                        // the image view or the initials view is shown.
                                        com.bumptech.glide.Glide.u(p())
                                                .t(jArray.getJSONObject(i).getString("CompanyLogo"))
                                                .x0(new e<Drawable>() {
                                                    @Override
                                                    public boolean a(q e, Object model, h<Drawable> target, boolean isFirstResource) {

                                                        companyInitials.setVisibility(View.VISIBLE);
                                                        companyLogo.setVisibility(View.GONE);
                                                        companyInitials.setText("A");

                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean b(Drawable resource, Object model, h<Drawable> target, com.microsoft.clarity.u2.a dataSource, boolean isFirstResource) {
                                                        companyInitials.setVisibility(View.GONE);
                                                        companyLogo.setVisibility(View.VISIBLE);
                                                        companyInitials.setText("");

                                                        return false;
                                                    }
                                                }).v0(companyLogo);

                                        try {

                                            // A missing SubsFrom or SubsTo throws here and is
                                            // caught by the inner catch. The date views keep their
                                            // earlier text, and execution still reaches the
                                            // shimmerLayout calls after this block.
                                            String inceptionDates = jArray.getJSONObject(i).getString("SubsFrom");
                                            String endingDates = jArray.getJSONObject(i).getString("SubsTo");

                                            // Input is day/month/four-digit year with slashes.
                                            // Output is the abbreviated month name, a two-digit
                                            // day, a comma and the year. No locale is given, so
                                            // month names follow the device's default locale.
                                            // SimpleDateFormat is lenient by default, so a day
                                            // past the month's end rolls into the next month
                                            // instead of failing.
                                            DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                                            DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");


                                            try {
                                                // Both strings are parsed before either view is set.
                                                // A bad ending date therefore leaves the inception
                                                // date unchanged as well.
                                                Date inceptionDateParsed = inputFormat.parse(inceptionDates);
                                                Date endingDateParsed = inputFormat.parse(endingDates);

                                                String formattedInceptionDate = outputFormat.format(inceptionDateParsed);
                                                String formattedEndingDate = outputFormat.format(endingDateParsed);

                                                inceptionDate.setText(formattedInceptionDate);
                                                endingDate.setText(formattedEndingDate);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }catch (JSONException e){

                                            e.printStackTrace();
                                        }

                                        // The shimmer stops here, after an entry with PKGName
                                        // "EML" has been applied, and on a parse error or a failed
                                        // request. An empty body or no matching entry leaves it
                                        // running.
                                        shimmerLayout.a();
                                        shimmerLayout.setVisibility(View.GONE);
                                    }


                                }
                            } catch (JSONException e) {
                                // Prices, logos or dates already applied from earlier matching
                                // entries stay on screen. Only the remaining entries are
                                // abandoned.
                                e.printStackTrace();
                                shimmerLayout.a();
                                shimmerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new p.a() {
                    @Override
                    public void a(u volleyError) {
                        // On a failed request, only the two shimmerLayout calls run. The price,
                        // date and logo views keep whatever the layout or an earlier response gave
                        // them.
                        shimmerLayout.a();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                });
                // The request is handed to the queue held by MyApplication.getInstance(), and this
                // fragment keeps no reference to it.
                MyApplication.getInstance().addToRequestQueue(stringRequest);

            }
        }

    }


}
