/*
 * Shows a stock-recommendation screen with one of two cards: a paid card filled from a web
 * service, or a service card shown instead. t0 stores the "mlActive" argument. x0 then inflates
 * the layout, binds every view field, sets fonts, and applies a light or night colour scheme read
 * from shared preferences. If mlActive is "yes", x0 shows the paid card and calls
 * loadLatestRecommendation; otherwise it shows the service card. The request's response callback
 * fills in the prices, the logo, the subscription dates and the shimmer state. Both theme methods
 * and the callback use the view fields, so they depend on x0 having bound them first.
 */
package opulent.stockaxis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

public class SomFragment extends Fragment {
    CardView paidCard, serviceCard;
    RelativeLayout performanceLayout, viewAllLayout;
    TextView recommendationsTitle, somText, paidLogo, inceptionDate, inceptionDateLabel, endingDate, endingDateLabel;
    TextView latestRecommendationsTitle, companyInitials, recoPrice, recoPriceLabel, targetPrice, targetPriceLabel;
    TextView somTitle, somLogoIcon, description, viewAllLink;
    View divider;
    ImageView companyLogo, serviceCardImage;
    /**
     * Holds the "mlActive" argument copied in t0. Only the exact string "yes" selects the paid
     * card; null or any other value selects the service card.
     */
    String mlActive;
    /**
     * Placeholder on the paid card. It is stopped and hidden only after a response entry with
     * PKGName "SOM" has been processed, so it stays visible when no request is sent or no entry
     * matches.
     */
    ShimmerFrameLayout shimmerLayout;

    /**
     * Dark palette, mixing resource colours and hex literals. Unlike the light palette, it also
     * replaces the service card image. The paid logo keeps the same green in both themes.
     */
    private void applyNightTheme() {
        paidCard.setCardBackgroundColor(Q().getColor(R.color.theme_night_background_primary));
        serviceCard.setCardBackgroundColor(Q().getColor(R.color.theme_night_background_primary));
        performanceLayout.setBackgroundColor(Color.parseColor("#2a2a2a"));
        recommendationsTitle.setTextColor(Color.parseColor("#939393"));
        somText.setTextColor(Color.parseColor("#ffffff"));
        paidLogo.setTextColor(Q().getColor(R.color.green_99d49a));
        inceptionDate.setTextColor(Q().getColor(R.color.white));
        endingDate.setTextColor(Q().getColor(R.color.white));
        latestRecommendationsTitle.setTextColor(Q().getColor(R.color.white));
        recoPrice.setTextColor(Q().getColor(R.color.white));
        targetPrice.setTextColor(Q().getColor(R.color.white));
        somTitle.setTextColor(Q().getColor(R.color.white));
        somLogoIcon.setTextColor(Color.parseColor("#939393"));
        description.setTextColor(Color.parseColor("#ffffff"));
        divider.setBackgroundResource(R.drawable.doted_line_2f2f2f);
        serviceCardImage.setImageResource(R.drawable.som_service_card_img);
    }

    /**
     * Light palette. It leaves serviceCardImage as the layout defines it, because only the night
     * palette swaps that image.
     */
    private void applyLightTheme() {
        paidCard.setCardBackgroundColor(Q().getColor(R.color.white));
        serviceCard.setCardBackgroundColor(Q().getColor(R.color.white));
        performanceLayout.setBackgroundColor(Q().getColor(R.color.green_c8f1c9));
        recommendationsTitle.setTextColor(Q().getColor(R.color.black));
        somText.setTextColor(Q().getColor(R.color.black));
        paidLogo.setTextColor(Q().getColor(R.color.green_99d49a));
        inceptionDate.setTextColor(Q().getColor(R.color.black));
        endingDate.setTextColor(Q().getColor(R.color.black));
        latestRecommendationsTitle.setTextColor(Q().getColor(R.color.black));
        recoPrice.setTextColor(Q().getColor(R.color.black));
        targetPrice.setTextColor(Q().getColor(R.color.black));
        somTitle.setTextColor(Q().getColor(R.color.black));
        description.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        somLogoIcon.setTextColor(Color.parseColor("#f57e20"));
        divider.setBackgroundResource(R.drawable.dotted_line_horizontal_1);
    }

    /**
     * Sends one request when userSession.a() is true and ActivityOnce.memberId is non-null and
     * non-empty; otherwise nothing is sent and the paid card keeps its shimmer. The request's
     * success listener fills the paid card, and its error listener does nothing.
     */
    private void loadLatestRecommendation() {
        g2 userSession = new g2(w());

        if (userSession.a()) {
            if (ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
                // The member id is appended as the CID query value.
                String url = "https://www.research-portal.example/webservices/android/index.aspx?action=view&activity=LastestRecomInPortfolioRAByCID&CID=" + ActivityOnce.memberId;

                m request = new m(0, url,

                        new p.b<String>() {
                            @Override
                            public void a(String response) {

                                // Returns before touching any view when p() is null or reports
                                // finishing or destroyed, so a response that arrives late is
                                // discarded.
                                if (p() == null || p().isFinishing() || p().isDestroyed()) {
                                    return;
                                }

                                // Drop any HTML page that follows the JSON payload
                                if (response.contains("<!DOCTYPE")) {
                                    // The split keeps the text before the first match. For
                                    // example, a body of {"data":[]} followed by a newline and an
                                    // HTML page reduces to just {"data":[]}. A body with no such
                                    // marker skips this step unchanged.
                                    response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                                }

                                // An empty body, including one that was only an HTML page, leaves
                                // the card untouched.
                                if (response != null && !response.equalsIgnoreCase("")) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONArray arrayJson = jsonObject.getJSONArray("data");

                                        // Every entry whose PKGName equals "SOM" (case-sensitive)
                                        // overwrites the same views, so when several match, the
                                        // last one wins.
                                        for (int i = 0; i < arrayJson.length(); i++) {

                                            if (arrayJson.getJSONObject(i).getString("PKGName").equals(("SOM"))) {
                                                // A missing Price, TGTPrice or CompanyLogo key
                                                // throws out to the outer catch. That ends the loop
                                                // with the shimmer still showing, although recoPrice
                                                // may already hold a new value.
                                                recoPrice.setText("Rs. " + arrayJson.getJSONObject(i).getString("Price"));
                                                targetPrice.setText("Rs. " + arrayJson.getJSONObject(i).getString("TGTPrice"));

                                                com.bumptech.glide.a.u(p())
                                                        .t(arrayJson.getJSONObject(i).getString("CompanyLogo"))
                                                        .x0(new com.microsoft.clarity.n3.e<Drawable>() {
                                                            @Override
                                                            public boolean a(@Nullable q exception, Object o, com.microsoft.clarity.o3.h<Drawable> target, boolean isFirstResource) {
                                                                companyInitials.setVisibility(View.VISIBLE);
                                                                companyLogo.setVisibility(View.GONE);
                                                                companyInitials.setText("A");
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean b(Drawable drawable, Object o, com.microsoft.clarity.o3.h<Drawable> target, com.microsoft.clarity.u2.a dataSource, boolean isFirstResource) {
                                                                companyInitials.setVisibility(View.GONE);
                                                                companyLogo.setVisibility(View.VISIBLE);
                                                                companyInitials.setText("");
                                                                return false;
                                                            }
                                                        }).v0(companyLogo);

                                                // This inner catch means a missing SubsFrom or
                                                // SubsTo key skips only the dates; the shimmer below
                                                // is still hidden.
                                                try {
                                                    String subsFrom = arrayJson.getJSONObject(i).getString("SubsFrom");
                                                    String subsTo = arrayJson.getJSONObject(i).getString("SubsTo");

                                                    // Converts day/month/year numbers into an
                                                    // abbreviated month name, a two-digit day and a
                                                    // four-digit year, using the default locale.
                                                    DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
                                                    DateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy");

                                                    try {
                                                        // Both dates are parsed before either label is set.
                                                        // A malformed end date therefore leaves the
                                                        // inception date unchanged as well.
                                                        Date date1 = originalFormat.parse(subsFrom);
                                                        Date date2 = originalFormat.parse(subsTo);

                                                        String startDateText = targetFormat.format(date1);
                                                        String endDateText = targetFormat.format(date2);

                                                        inceptionDate.setText(startDateText);

                                                        endingDate.setText(endDateText);

                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                // Reached for every matching entry whose price and
                                                // logo keys were present, even when the dates
                                                // failed.
                                                shimmerLayout.a();
                                                shimmerLayout.setVisibility(View.GONE);
                                            }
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

                MyApplication.getInstance().getRequestQueue().a(request);
            }
        }
    }

    @Override
    public void t0(@Nullable Bundle savedInstanceState) {

        if (u() != null) {
            mlActive = u().getString("mlActive");
        }
        super.t0(savedInstanceState);
    }

    @Nullable
    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_som_fragment, container, false);

        paidCard = view.findViewById(R.id.cv_SomPaid);
        serviceCard = view.findViewById(R.id.cv_somService);
        performanceLayout = view.findViewById(R.id.rl_stockPerformanceSom);
        viewAllLayout = view.findViewById(R.id.rl_viewAll);
        recommendationsTitle = view.findViewById(R.id.tv_stockRecommendationsSom);
        somText = view.findViewById(R.id.tv_somText);
        paidLogo = view.findViewById(R.id.tv_somLogoPaid);
        inceptionDate = view.findViewById(R.id.tv_inceptionDateSom);
        inceptionDateLabel = view.findViewById(R.id.tv_inceptionDateTextSom);
        endingDate = view.findViewById(R.id.tv_endingDateSom);
        endingDateLabel = view.findViewById(R.id.tv_endingDateSomText);
        latestRecommendationsTitle = view.findViewById(R.id.tv_latestRecommendationsSom);
        companyInitials = view.findViewById(R.id.tv_companyInitialsSom);
        recoPrice = view.findViewById(R.id.tv_RecoPriceSom);
        recoPriceLabel = view.findViewById(R.id.tv_RecoPriceSomText);
        targetPrice = view.findViewById(R.id.tv_targetPriceSom);
        targetPriceLabel = view.findViewById(R.id.tv_targetPriceSomText);
        somTitle = view.findViewById(R.id.tv_som);
        somLogoIcon = view.findViewById(R.id.tv_somLogo);
        description = view.findViewById(R.id.tv_discriptionTextCV3);
        viewAllLink = view.findViewById(R.id.tv_viewAllSom);
        divider = view.findViewById(R.id.dividerSom);
        companyLogo = view.findViewById(R.id.ivCompanyLogoSom);
        shimmerLayout = view.findViewById(R.id.shimmerLayoutSomPaid);
        serviceCardImage = view.findViewById(R.id.iv_somServiceCard);


        /*FONT STYLE CONFIGURATIONS*/
        Typeface typefaceLight = Typeface.createFromAsset(w().getAssets(),"fonts/dmsans_regular.ttf");
        // Both typefaces load the same font file. Here "bold" is produced by the Typeface.BOLD
        // style passed with it below.
        Typeface typefaceBold = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");

        recommendationsTitle.setTypeface(typefaceLight);
        inceptionDateLabel.setTypeface(typefaceLight);
        endingDateLabel.setTypeface(typefaceLight);
        recoPriceLabel.setTypeface(typefaceLight);
        targetPriceLabel.setTypeface(typefaceLight);
        description.setTypeface(typefaceLight);

        somText.setTypeface(typefaceBold, Typeface.BOLD);
        inceptionDate.setTypeface(typefaceBold, Typeface.BOLD);
        endingDate.setTypeface(typefaceBold, Typeface.BOLD);
        latestRecommendationsTitle.setTypeface(typefaceBold, Typeface.BOLD);
        companyInitials.setTypeface(typefaceBold, Typeface.BOLD);
        recoPrice.setTypeface(typefaceBold, Typeface.BOLD);
        targetPrice.setTypeface(typefaceBold, Typeface.BOLD);
        somTitle.setTypeface(typefaceBold, Typeface.BOLD);

        // paidLogo and somLogoIcon use an icon font. Their text comes from string resources,
        // presumably the glyphs drawn from that font.
        paidLogo.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
        paidLogo.setText(Q().getString(R.string.EditIcon));

        somLogoIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", w()));
        somLogoIcon.setText(Q().getString(R.string.emergingMarketLeaders));

        // Reads preferences file "myprefrences" in mode 0. A missing "app_light_theme_mode" key
        // defaults to true, so the light theme is the fallback.
        SharedPreferences sharedPreferences = w().getSharedPreferences("myprefrences", 0);
        boolean isLightTheme = sharedPreferences.getBoolean("app_light_theme_mode", true);

        if (isLightTheme) {
            applyLightTheme();
        } else {
            applyNightTheme();
        }

        // The two cards are mutually exclusive. The network request is sent only on the paid path,
        // so the service card never triggers loading.
        if ("yes".equals(mlActive)) {
            paidCard.setVisibility(View.VISIBLE);
            serviceCard.setVisibility(View.GONE);

            loadLatestRecommendation();
        } else {
            paidCard.setVisibility(View.GONE);
            serviceCard.setVisibility(View.VISIBLE);
        }

        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an Intent for RecommendedPortfolio carrying extra "parameter" = "EML" and
                // hands it to M1. The same target is used regardless of which card is visible.
                Intent intent = new Intent(w(), RecommendedPortfolio.class);
                intent.putExtra("parameter", "EML");
                M1(intent);
            }
        });


        return view;
    }
}
