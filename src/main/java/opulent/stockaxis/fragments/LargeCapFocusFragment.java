/*
 * Builds a fixed information screen with cards of headings, bullet text and one call-to-action
 * button, styled to a light or dark palette. onCreateView inflates the layout and binds every text
 * view and card to a field. It then stores w() in context, sets fonts and icon strings, and reads
 * the theme flag from preferences. Only after that does it call applyLightTheme or applyDarkTheme,
 * because both methods dereference those fields and context. The button's listener builds an
 * Intent for PricingPageEquityResearchCombo and hands it to M1.
 */
package opulent.stockaxis.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.microsoft.clarity.oc.s7;

import opulent.stockaxis.PricingPageEquityResearchCombo;
import opulent.stockaxis.R;

public class LargeCapFocusFragment extends Fragment {

    /**
     * Assigned from w() in onCreateView before either theme method runs; both read icon colours
     * through context.getResources(), so theming any earlier would throw a NullPointerException.
     */
    Context context;

    /**
     * Bound in onCreateView and recoloured by both theme methods; a text view added to these
     * declarations must be coloured in both methods, or it keeps its layout colour in one of the
     * themes.
     */
    TextView title1,subTitle1,characteristics,rightForYou,youGet, characteristicsIcon, rightForYouIcon, youGetIcon;
    TextView characteristics1,characteristics2,characteristics3,characteristics4, characteristics5;
    TextView rightForYou1,rightForYou2,rightForYou3,rightForYou4,rightForYou5,rightForYou6, rightForYou7;
    TextView youGet1,youGet2, youGet5, youGet3,youGet4,youGet6,  youGet7, youGet8;
    TextView card1Button;
    CardView card1,card2,card3,card4;
    /**
     * Bound to rlParentBG, but both theme methods look that id up again on the passed view rather
     * than reading this field.
     */
    RelativeLayout parentLayout;

    /**
     * Overwritten in onCreateView from the "app_light_theme_mode" preference; a missing key leaves
     * it true, so light is the default.
     */
    boolean lightThemeMode=true;

    /**
     * Uses hard-coded hex colours throughout, except the three icons, which take
     * R.color.orange_theme_light; requires onCreateView to have bound the fields and set context
     * first.
     */
    private void applyLightTheme(View v){

        // Looked up through v rather than parentLayout, so the caller must pass the inflated root.
        v.findViewById(R.id.rlParentBG).setBackgroundColor(Color.parseColor("#f2f2f6"));

        card1.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card2.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card3.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));
        card4.setBackground(Q().getDrawable(R.drawable.rect_white_filled_curved_3));

        // The title and the three section headings share one dark colour, while the subtitle gets
        // a separate grey.
        title1.setTextColor(Color.parseColor("#151c30"));
        characteristics.setTextColor(Color.parseColor("#151c30"));
        rightForYou.setTextColor(Color.parseColor("#151c30"));
        youGet.setTextColor(Color.parseColor("#151c30"));
        subTitle1.setTextColor(Color.parseColor("#727682"));

        // The button pairs a blue filled drawable with white text; the dark theme inverts this to
        // dark text.
        card1Button.setBackground(Q().getDrawable(R.drawable.rect_blue_filled_curved));
        card1Button.setTextColor(Color.parseColor("#ffffff"));

        characteristicsIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        rightForYouIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));
        youGetIcon.setTextColor(context.getResources().getColor(R.color.orange_theme_light));


        // The body lines of all three sections are plain black in this theme.
        characteristics1.setTextColor(Color.parseColor("#000000"));
        characteristics2.setTextColor(Color.parseColor("#000000"));
        characteristics3.setTextColor(Color.parseColor("#000000"));
        characteristics4.setTextColor(Color.parseColor("#000000"));
        characteristics5.setTextColor(Color.parseColor("#000000"));

        rightForYou1.setTextColor(Color.parseColor("#000000"));
        rightForYou2.setTextColor(Color.parseColor("#000000"));
        rightForYou3.setTextColor(Color.parseColor("#000000"));
        rightForYou4.setTextColor(Color.parseColor("#000000"));
        rightForYou5.setTextColor(Color.parseColor("#000000"));
        rightForYou6.setTextColor(Color.parseColor("#000000"));
        rightForYou7.setTextColor(Color.parseColor("#000000"));

        youGet1.setTextColor(Color.parseColor("#000000"));
        youGet2.setTextColor(Color.parseColor("#000000"));
        youGet5.setTextColor(Color.parseColor("#000000"));
        youGet3.setTextColor(Color.parseColor("#000000"));
        youGet4.setTextColor(Color.parseColor("#000000"));
        youGet6.setTextColor(Color.parseColor("#000000"));
        youGet7.setTextColor(Color.parseColor("#000000"));
        youGet8.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Mirrors applyLightTheme field for field but takes most colours from resources; unlike the
     * light theme, the subtitle shares the heading colour here.
     */
    private void applyDarkTheme(View v){

        v.findViewById(R.id.rlParentBG).setBackgroundColor(Q().getColor(R.color.black));

        card1.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card2.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card3.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));
        card4.setBackground(Q().getDrawable(R.drawable.shadowdrawable_gray));

        title1.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        characteristics.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        rightForYou.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        youGet.setTextColor(Q().getColor(R.color.theme_night_text_primary));
        subTitle1.setTextColor(Q().getColor(R.color.theme_night_text_primary));

        // Sets the drawable by resource id instead of through Q().getDrawable; either way it
        // replaces any background the light theme could have set.
        card1Button.setBackgroundResource(R.drawable.inactivebuttonlight_night);
        card1Button.setTextColor(Color.parseColor("#191919"));

        characteristicsIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        rightForYouIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));
        youGetIcon.setTextColor(context.getResources().getColor(R.color.theme_night_text_primary));


        // The body lines are white to contrast with the black root background.
        characteristics1.setTextColor(Color.parseColor("#ffffff"));
        characteristics2.setTextColor(Color.parseColor("#ffffff"));
        characteristics3.setTextColor(Color.parseColor("#ffffff"));
        characteristics4.setTextColor(Color.parseColor("#ffffff"));
        characteristics5.setTextColor(Color.parseColor("#ffffff"));

        rightForYou1.setTextColor(Color.parseColor("#ffffff"));
        rightForYou2.setTextColor(Color.parseColor("#ffffff"));
        rightForYou3.setTextColor(Color.parseColor("#ffffff"));
        rightForYou4.setTextColor(Color.parseColor("#ffffff"));
        rightForYou5.setTextColor(Color.parseColor("#ffffff"));
        rightForYou6.setTextColor(Color.parseColor("#ffffff"));
        rightForYou7.setTextColor(Color.parseColor("#ffffff"));

        youGet1.setTextColor(Color.parseColor("#ffffff"));
        youGet2.setTextColor(Color.parseColor("#ffffff"));
        youGet5.setTextColor(Color.parseColor("#ffffff"));
        youGet3.setTextColor(Color.parseColor("#ffffff"));
        youGet4.setTextColor(Color.parseColor("#ffffff"));
        youGet6.setTextColor(Color.parseColor("#ffffff"));
        youGet7.setTextColor(Color.parseColor("#ffffff"));
        youGet8.setTextColor(Color.parseColor("#ffffff"));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery;
        // attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.activity_large_cap_focus_fragment, container, false);


        title1=view.findViewById(R.id.tvTitle1);

        subTitle1=view.findViewById(R.id.tvSubTitle1_1);

        characteristicsIcon=view.findViewById(R.id.tv_characteristicsIcon);
        rightForYouIcon=view.findViewById(R.id.tv_rightForYouIcon);
        youGetIcon=view.findViewById(R.id.tv_youGetIcon);

        characteristics=view.findViewById(R.id.tv_characteristics);
        rightForYou=view.findViewById(R.id.tv_rightForYou);
        youGet=view.findViewById(R.id.tv_youGet);

        card1Button=view.findViewById(R.id.btCard1);

        characteristics1=view.findViewById(R.id.tv_characteristics1);
        characteristics2=view.findViewById(R.id.tv_characteristics2);
        characteristics3=view.findViewById(R.id.tv_characteristics3);
        characteristics4=view.findViewById(R.id.tv_characteristics4);
        characteristics5=view.findViewById(R.id.tv_characteristics5);

        rightForYou1=view.findViewById(R.id.tv_rightForYou1);
        rightForYou2=view.findViewById(R.id.tv_rightForYou2);
        rightForYou3=view.findViewById(R.id.tv_rightForYou3);
        rightForYou4=view.findViewById(R.id.tv_rightForYou4);
        rightForYou5=view.findViewById(R.id.tv_rightForYou5);
        rightForYou6=view.findViewById(R.id.tv_rightForYou6);
        rightForYou7=view.findViewById(R.id.tv_rightForYou7);

        youGet1=view.findViewById(R.id.tv_youGet1);
        youGet2=view.findViewById(R.id.tv_youGet2);
        youGet5=view.findViewById(R.id.tv_youGet5);
        youGet3=view.findViewById(R.id.tv_youGet3);
        youGet4=view.findViewById(R.id.tv_youGet4);
        youGet6=view.findViewById(R.id.tv_youGet6);
        youGet7=view.findViewById(R.id.tv_youGet7);
        youGet8=view.findViewById(R.id.tv_youGet8);

        parentLayout=view.findViewById(R.id.rlParentBG);

        card1=view.findViewById(R.id.cv1);
        card2=view.findViewById(R.id.cv2);
        card3=view.findViewById(R.id.cv3);
        card4=view.findViewById(R.id.cv4);

        // Must stay ahead of the icon setup and the theme call below, which both dereference
        // context.
        context=w();

        // Loaded from the app's assets on each view creation and applied in bold to the title,
        // subtitle and section headings only.
        String path="fonts/dmsans_regular.ttf";
        Typeface tf= Typeface.createFromAsset(w().getAssets(),path);
        s7.a( "fonts/Pe-icon-7-stroke.ttf", w());
        // Each icon view gets the typeface returned by s7.a for the icon font path, so the strings
        // set below render in that font.
        characteristicsIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        rightForYouIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        youGetIcon.setTypeface(s7.a("fonts/Pe-icon-7-stroke.ttf", context));
        title1.setTypeface(tf, Typeface.BOLD);
        subTitle1.setTypeface(tf, Typeface.BOLD);
        characteristics.setTypeface(tf, Typeface.BOLD);
        rightForYou.setTypeface(tf, Typeface.BOLD);
        youGet.setTypeface(tf, Typeface.BOLD);

        // The icon text comes from string resources, so changing which glyph appears means editing
        // those strings rather than this code.
        characteristicsIcon.setText(context.getResources().getString(R.string.Multibagger));
        rightForYouIcon.setText(context.getResources().getString(R.string.MyFavourite));
        youGetIcon.setText(context.getResources().getString(R.string.performanceReportHome));


        // The file name and key must match exactly what SOMTableFragment reads; a typo in either
        // silently falls back to the light default.
        SharedPreferences sharedPreferences = w().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        lightThemeMode = sharedPreferences.getBoolean("app_light_theme_mode", true);

        // The theme is chosen once per view creation; changing the preference takes effect only
        // when the view is created again.
        if (lightThemeMode){ applyLightTheme(view);}
        else{ applyDarkTheme(view);}

        card1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(w(), PricingPageEquityResearchCombo.class);
                // The only extra passed is serviceName with the value "eml"; the finished intent
                // goes to M1.
                intent.putExtra("serviceName","eml");
                M1(intent);
            }
        });


        return view;
    }
}
