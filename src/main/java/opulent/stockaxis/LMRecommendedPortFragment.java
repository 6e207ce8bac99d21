/*
 * Lists recommendations for a package, fetched with a POST whose recStatus is "OPEN" or "FULL",
 * and offers a slide-up panel of three radio buttons to switch between them. onCreateView binds
 * the views, colours the panel from the saved light-theme flag and starts an "OPEN" load when
 * connected. loadRecommendations clears the list and stamps each request with requestToken; only
 * the latest request's callbacks parse into recommendations and redraw through
 * showRecommendations. The floating filter button opens the panel, and a scroll listener hides the
 * button while the list scrolls down and shows it otherwise.
 */
package opulent.stockaxis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.microsoft.clarity.volley.VolleyError;
import com.microsoft.clarity.common.UserSession;
import com.microsoft.clarity.common.FontLoader;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.models.Recommendation;
import com.microsoft.clarity.toolbox.StringRequest;
import com.microsoft.clarity.adapters.RecommendationAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LMRecommendedPortFragment  extends Fragment{

    /**
     * Taken from w() in onCreateView and used for the session check, assets, colours, animations
     * and toasts.
     */
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Shared with each RecommendationAdapter; loadRecommendations clears it and
     * parseRecommendations appends to it.
     */
    private ArrayList<Recommendation> recommendations;
    LinearLayoutManager layoutManager;
    /**
     * Read from the "packgeName" argument and sent as pkgName in every request.
     */
    String packageName;
    ScrollView themeScrollView;
    /**
     * Clicks on these three buttons choose the recommendation status: lightThemeButton and
     * systemThemeButton load "OPEN", and darkThemeButton loads "FULL".
     */
    RadioButton lightThemeButton;
    RadioButton darkThemeButton;
    RadioButton systemThemeButton;
    TextView downArrowView;
    TextView appThemeTitleView;
    FloatingActionButton filterButton;
    RelativeLayout filterLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.activity_l_m_recommended_port_fragment,container, false);

        recommendations = new ArrayList<>();
        recyclerView = view.findViewById(R.id.rvData);

        context = w();

        // This check only decides between the first load and a toast; loadRecommendations repeats
        // the check itself.
        UserSession cd = new UserSession(context);
        boolean isInternetPresent = cd.isConnected();

        themeScrollView = view.findViewById(R.id.sv_appTheme);
        lightThemeButton = view.findViewById(R.id.rb_lightTheme);
        darkThemeButton = view.findViewById(R.id.rb_darkTheme);
        systemThemeButton = view.findViewById(R.id.rb_systemTheme);
        downArrowView = view.findViewById(R.id.tv_downArrowAppTheme);
        appThemeTitleView = view.findViewById(R.id.tv_appThemeTitle);
        filterLayout = view.findViewById(R.id.rl_filterLayout);
        Typeface typeArrow = FontLoader.load("fonts/Pe-icon-7-stroke.ttf", context);
        downArrowView.setTypeface(typeArrow, Typeface.BOLD);

        // The arrow text comes from the DownIndicator string and is drawn in the icon font set
        // just above.
        downArrowView.setText(Q().getString(R.string.DownIndicator));
        // Defaults to true when unset, so the light colours apply unless false was saved.
        boolean lightTheme= context.getSharedPreferences("myprefrences", Context.MODE_PRIVATE).getBoolean("app_light_theme_mode", true);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/dmsans_regular.ttf");
        lightThemeButton.setTypeface(typeface);
        darkThemeButton.setTypeface(typeface);
        systemThemeButton.setTypeface(typeface);
        appThemeTitleView.setTypeface(typeface,Typeface.BOLD);
        // Bound before either theme method runs, because both of them tint this button.
        filterButton = view.findViewById(R.id.tvFilterIcon);
        if(!lightTheme){
            applyDarkTheme();
         }  else{
            applyLightTheme();
         }


        layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        Bundle bundle = this.u();
        if (bundle != null) {
             packageName = bundle.getString("packgeName");

        }
        if(isInternetPresent) {
            // Offline, no request is made and the list stays empty apart from the toast.
            loadRecommendations("OPEN");
        } else {
            ToastHelper.show(context, "Please check your internet connection", true);
        }

        // Each radio click unchecks the other two buttons itself, then reloads and closes the
        // panel.
        lightThemeButton.setOnClickListener(view1 -> {
            onOpenRadioClick(view1);

        });

        darkThemeButton.setOnClickListener(view1 -> {
            onFullRadioClick(view1);
        });

        systemThemeButton.setOnClickListener(view1 -> {
            onSystemRadioClick(view1);
        });

        downArrowView.setOnClickListener(view1 -> {
            onArrowClick(view1);
        });
        filterLayout.setOnClickListener(view1 -> {
            onFilterLayoutClick(view1);
        });

        // setChecked marks the default option without running its click listener, so it starts no
        // second load.
        lightThemeButton.setChecked(true);
        filterButton.setOnClickListener(view1 -> {
            onFilterButtonClick(view1);
        });

        // Compares the list's vertical scroll offset with the value from the previous callback. A
        // larger offset hides the filter button; an equal or smaller one shows it. Example:
        // offsets 0, 120, 80 hide the button at 120 and show it again at 80.
        recyclerView.k(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int currentScrollOffset = recyclerView.computeVerticalScrollOffset();
                // Check if the user is scrolling down or up
                if (currentScrollOffset > lastScrollOffset) {
                    // Scrolling down

                    filterButton.setVisibility(View.GONE);
                } else {
                    // Scrolling up
                    filterButton.setVisibility(View.VISIBLE);
                }
                    lastScrollOffset = currentScrollOffset;
            }
        });

        return view;
    }

    /**
     * Offset from the previous onScrolled call; it starts at 0 for each fragment instance.
     */
    int lastScrollOffset = 0;

    /**
     * Incremented on each load so that only the latest request's response is used.
     */
    private int requestToken = 0;

    /**
     * Colours for the light preference: black panel text, a white-filled curved panel background,
     * a grey_f5f7fa list background and a white icon on the tinted filter button.
     */
    private void applyLightTheme() {
        lightThemeButton.setTextColor(Color.parseColor("#000000"));
        darkThemeButton.setTextColor(Color.parseColor("#000000"));
        systemThemeButton.setTextColor(Color.parseColor("#000000"));
        themeScrollView.setBackgroundResource(R.drawable.rect_white_filled_top_curved_2);
        downArrowView.setTextColor(Color.parseColor("#000000"));
        appThemeTitleView.setTextColor(Color.parseColor("#000000"));
        recyclerView.setBackgroundColor(Q().getColor(R.color.grey_f5f7fa));
        filterButton.setColorFilter(ContextCompat.getColor(context,R.color.white));
        filterButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.theme_night_text_primary)));

    }

    /**
     * Appends one Recommendation per "result" entry, tagged with the status the request asked for.
     * optString gives an empty string for missing fields, so only a missing "result" array or
     * malformed JSON ends parsing, and entries read before that point stay. showRecommendations
     * runs afterwards in every case, including an empty body.
     */
    private void parseRecommendations(String recommendationStatus, String response) {
        Log.d("recommendedPort===>", response);
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject myObject = jsonArray.getJSONObject(i);
                    String id = myObject.optString("id");
                    String fincode = myObject.optString("fincode");
                    String compName = myObject.optString("compname");
                    String recDate = myObject.optString("recDateFormat");
                    String recPrice = myObject.optString("recPrice");
                    String bookedPrice = myObject.optString("bookedPrice");
                    String plPercentage = myObject.optString("plPercentage");

                    String resRep = myObject.optString("resRep");
                    String symbol = myObject.optString("symbol");
                    String industry = myObject.optString("industry");
                    String bookedDate = myObject.optString("bookedDateFormat");

                    Recommendation recommendation1;
                        recommendation1= new Recommendation(id, fincode, compName, recDate, recPrice, bookedPrice, plPercentage, resRep, symbol, industry, recommendationStatus, bookedDate);

                    recommendations.add(recommendation1);


                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("recommendedPort===>", e.toString());
            }
        }
        showRecommendations();
    }

    /**
     * Does nothing itself; loadRecommendations redraws the list and shows a message for the
     * latest request.
     */
    private static void onRecommendationsError(VolleyError volleyError) {
    }

    /**
     * Opens the panel with a slide-up animation and hides the button while the panel is open.
     */
    private void onFilterButtonClick(View view1) {
        filterLayout.setVisibility(View.VISIBLE);
        themeScrollView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_bottom_to_top));
        filterButton.setVisibility(View.GONE);
    }

    /**
     * Tapping the panel's layout closes it the same way the arrow does and brings the button back.
     */
    private void onFilterLayoutClick(View view1) {
        themeScrollView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
        filterLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
    }

    private void onArrowClick(View view1) {
        themeScrollView.setAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_down));
        filterLayout.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
    }

    /**
     * Loads "OPEN", the same status as onOpenRadioClick. The panel closes, but the filter button
     * is not made visible here; showRecommendations shows it again when the latest request
     * finishes.
     */
    private void onSystemRadioClick(View view1) {
        lightThemeButton.setChecked(false);
        darkThemeButton.setChecked(false);
        systemThemeButton.setChecked(true);
        loadRecommendations("OPEN");
        themeScrollView.setAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_down));
        filterLayout.setVisibility(View.GONE);

    }

    /**
     * Loads "FULL" and closes the panel; the button reappears through showRecommendations.
     */
    private void onFullRadioClick(View view1) {
        lightThemeButton.setChecked(false);
        systemThemeButton.setChecked(false);
        darkThemeButton.setChecked(true);
        loadRecommendations("FULL");
        themeScrollView.setAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_down));
        filterLayout.setVisibility(View.GONE);


    }

    private void onOpenRadioClick(View view1) {
        darkThemeButton.setChecked(false);
        systemThemeButton.setChecked(false);
        lightThemeButton.setChecked(true);
        loadRecommendations("OPEN");
        themeScrollView.setAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_down));
        filterLayout.setVisibility(View.GONE);

    }

    /**
     * Dark counterpart of applyLightTheme: a black list background, #aeaeae panel text, a
     * black-filled panel background and a black icon on the same button tint.
     */
    private void applyDarkTheme() {

        recyclerView.setBackgroundColor(Q().getColor(R.color.black));
        lightThemeButton.setTextColor(Color.parseColor("#aeaeae"));
        darkThemeButton.setTextColor(Color.parseColor("#aeaeae"));
        systemThemeButton.setTextColor(Color.parseColor("#aeaeae"));

        appThemeTitleView.setTextColor(Color.parseColor("#aeaeae"));
        downArrowView.setTextColor(Color.parseColor("#aeaeae"));
        filterButton.setColorFilter(ContextCompat.getColor(context,R.color.black));
        filterButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.theme_night_text_primary)));
        themeScrollView.setBackgroundResource(R.drawable.rect_black_filled_top_curved_2);
    }

    /**
     * Builds a new adapter over the shared list each time, shows the list and brings the filter
     * button back.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showRecommendations(){
        RecommendationAdapter adapter = new RecommendationAdapter(context, recommendations);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        filterButton.setVisibility(View.VISIBLE);
    }

    /**
     * Takes "OPEN" or "FULL" as the status. Example: an "OPEN" load gets token 1, then a "FULL"
     * click gets token 2. When the OPEN response arrives, 1 differs from 2 and it is dropped, so
     * only FULL results fill the list.
     */
    public void loadRecommendations(final String recommendationType){
        // Cleared when the request is sent, not when the response arrives, and only the response
        // to the latest request appends to this list.
        if(!recommendations.isEmpty()) {
            recommendations.clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        // Incremented even when offline, so any response still in flight from an earlier call is
        // then ignored.
        final int token = ++requestToken;
        boolean isConnected = new UserSession(context).isConnected();

        // Offline, nothing is shown beyond the emptied list, and no message is given here.
        if(isConnected) {
            // The member id, packageName and status travel in the query string of the POST.
            final String url = "https://api.equityapp.example/api/v1/Recommendations/GetRecommendations?CID="+ ActivityOnce.memberId + "&pkgName="+packageName
                    +"&recStatus="+recommendationType;
            Log.d("recommendedPort===>", url);
            // prepare the Request (method 1 = POST)
            StringRequest strReq = new StringRequest(1, url, response -> {
                if (token == requestToken) {
                    parseRecommendations(recommendationType, response);
                }
            }, volleyError -> {
                onRecommendationsError(volleyError);
                if (token == requestToken) {
                    // Redraws the list emptied at request time, so a failed load shows no rows
                    // from the previous status.
                    showRecommendations();
                    ToastHelper.show(context, "Unable to load recommendations", true);
                }
            });

            MyApplication.getInstance().addToRequestQueue(strReq);

        }

    }
}
