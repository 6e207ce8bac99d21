/*
 * Shows the EML scorecard figures and a performance list, with colors chosen from a stored light
 * or dark preference. onCreateView binds the label and value views, applies the DM Sans font and
 * theme colors, and prepares the RecyclerView with dividers and an empty list. t0 reads the
 * classname and planType arguments, records the simple class name of the host returned by p() and
 * starts fetchScorecard. A scorecard body that is empty or fails to parse never leads on to
 * fetchPerformance, whose response loadPerformance turns into rows for a new PerformanceAdapter,
 * at most 10 when the host is HomeScreen. When L1 is called with true, submitLead posts a lead
 * record.
 */
package opulent.stockaxis;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.common.PerformanceAdapter;
import com.microsoft.clarity.p2.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the EML scorecard summary and performance list. The performance request is sent after a
 * scorecard response has been parsed or the scorecard request has failed.
 */
public class EMLPerformanceReport extends Fragment {

    /**
     * The value fields (names ending in Text) are filled by showScorecard; the label fields are
     * only styled in onCreateView.
     */
    TextView scorecardLabel;
    TextView totalPositiveStocksText;
    TextView accuracyText;
    TextView openPositionsText;
    TextView avgPositiveNoText;
    TextView avgNegativeNoText;
    TextView avgHoldingDurationText;
    TextView performanceLabel;
    TextView companyNameLabel;
    TextView durationLabel;
    TextView gainLossLabel;
    TextView moreLabel;
    RecyclerView recyclerView;
    /**
     * Created in onCreateView and cleared then refilled by loadPerformance on each non-empty
     * response.
     */
    List<Map<String, String>> performanceList;
    PerformanceAdapter performanceAdapter;
    TextView totalPositiveStocksLabel;
    TextView accuracyLabel;
    TextView openPositionsLabel;
    TextView avgPositiveLabel;
    TextView avgNegativeLabel;
    TextView avgHoldingDurationLabel;
    /**
     * Set in t0 before any request goes out; loadPerformance compares it with "HomeScreen" to
     * decide whether to cap the row count.
     */
    String screenName;
    /**
     * Read from the arguments in t0; both stay null when newInstance was given a null className.
     */
    String className = null;
    String planType = null;

    // newInstance constructor for creating fragment with arguments
    public static EMLPerformanceReport newInstance(String className, String planType) {

        EMLPerformanceReport fragmentFirst = new EMLPerformanceReport();
        Bundle args = null;

        // A Bundle is built only for a non-null className, so a planType passed with a null
        // className is dropped; a null planType is stored as it is.
        if (className != null) {
            args = new Bundle();
            args.putString("classname", className);
            args.putString("planType", planType);
        }

        fragmentFirst.B1(args);
        return fragmentFirst;
    }



    /**
     * A failed scorecard request still requests the performance list.
     */
    private void fetchScorecard() {
        String URLs = "https://api.market.example/api/v1/Factsheet/GetScorecard?pkgName=EML";

        Log.d("=====>performancelayout", URLs+"");
        m postRequestLogin = new m(1, URLs,
                new p.b<String>() {
                    @Override
                    public void a(String response) {
                        // The success path depends on showScorecard to go on to the performance
                        // request.
                        showScorecard(response);


                    }
                },
                new p.a() {
                    @Override
                    public void a(u error) {
                        // Load the performance list even without a scorecard
                        fetchPerformance();
                    }
                }
        );
        MyApplication.getInstance().addToRequestQueue(postRequestLogin);

    }

    private void showScorecard(String response) {
        // Strip any HTML page appended after the JSON payload
        if (response.contains("<!DOCTYPE")) {
            // Keeps the text before the first match, e.g. "{...}\n<!DOCTYPE html>..." becomes
            // "{...}".
            response = response.split("<!DOCTYPE.*>", -1)[0].trim();
        }
        // An empty body leaves the scorecard views as they are and the performance request is
        // never sent.
        if (!response.equalsIgnoreCase("")) {

            try {
                JSONObject jsonObjectTemp = new JSONObject(response);
                // The figures must sit under a "result" object; a missing key throws
                // JSONException, which is caught and logged, so fetchPerformance is skipped.
                JSONObject jsonObject = jsonObjectTemp.getJSONObject("result");
                // get returns the raw value and concatenation uses its string form, e.g. 45 and 60
                // show as "45/60"; the key spellings must match the server's exactly.
                totalPositiveStocksText.setText(jsonObject.get("totalPositveRecos") + "/" + jsonObject.get("totalRecos"));
                // A value of 72.5 shows as "72.5%"; a JSON null would show as "null%".
                accuracyText.setText(jsonObject.get("accuracy") + "%");
                openPositionsText.setText(jsonObject.get("openPositions")+"");
                avgPositiveNoText.setText(jsonObject.get("avgReturnsPositveRecos") + "%");
                avgNegativeNoText.setText(jsonObject.get("avgReturnsNegativeRecos") + "%");
                avgHoldingDurationText.setText(jsonObject.get("avgHoldingDuration")+"");

                // Reached only after all six setText calls succeed, so a malformed scorecard also
                // stops the performance list.
                fetchPerformance();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadPerformance(String response) {

        // Strip any HTML page appended after the JSON payload
        if (response.contains("<!DOCTYPE")) {
            // Same trimming as in showScorecard: only the text before the first DOCTYPE tag is
            // parsed.
            response = response.split("<!DOCTYPE.*>", -1)[0].trim();
        }
        if (!response.equalsIgnoreCase("")) {
            // Cleared before parsing; a JSONException part way through leaves only the rows read
            // so far, and the old adapter stays in place.
            performanceList.clear();
            try {
                JSONObject mainTempObject = new JSONObject(response);
                JSONArray mainObject = mainTempObject.getJSONArray("result");
                int size = mainObject.length();

                // The home screen shows at most 10 entries
                if (screenName.equals("HomeScreen")){
                    size = Math.min(10, size);
                }

                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = mainObject.getJSONObject(i);
                    Map<String, String> keys = new HashMap<String, String>();

                    // Every key is required; a missing one throws and abandons the remaining rows.
                    keys.put("symbol", jsonObject.getString("symbol"));
                    keys.put("durations", jsonObject.getString("durations"));
                    keys.put("profitLoss", jsonObject.getString("profitLoss"));
                    keys.put("recPrice", jsonObject.getString("recPrice"));
                    // The display date comes from recDateFormat but is stored under recDate.
                    keys.put("recDate", jsonObject.getString("recDateFormat"));

                    keys.put("scripcode", jsonObject.getString("scripcode"));
                    keys.put("industry", jsonObject.getString("industry"));
                    keys.put("fv", jsonObject.getString("fv"));
                    keys.put("mCap", jsonObject.getString("mCap"));
                    keys.put("rrurl", jsonObject.getString("rrurl"));
                    keys.put("profitValueFormated", jsonObject.getString("profitValueFormated"));


                    performanceList.add(keys);

                }
                // When w() returns null the rows stay in performanceList but no adapter is
                // installed.
                if (w() == null) {
                    return;
                }
                // A new adapter is built on every response instead of notifying the old one.
                performanceAdapter = new PerformanceAdapter(w(), performanceList);
                recyclerView.setAdapter(performanceAdapter);
                performanceAdapter.refresh();
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
    }



    /**
     * Logs the body returned for the lead request sent by submitLead.
     */
    private static void logInsertLeadResponse(JSONObject response) {
        Log.d("InsertInMstLeadPackage", "url " + response.toString());
    }

    /**
     * Hands the failure message of the lead request to v.b with the same tag.
     */
    private static void logInsertLeadError(u error) {
        v.b("InsertInMstLeadPackage", "Error: url " + error.getMessage());
    }

    private void fetchPerformance() {
        String URLs = "https://api.market.example/api/v1/Factsheet/GetPerformance?pkgName=EML";
        m postRequestLogin = new m(1, URLs,
            response -> {
                // Parsing, the row cap and the adapter swap all happen in loadPerformance.
                loadPerformance(response);


            },
            error -> {
                // Tell the user the list could not be loaded
                if (w() != null) {
                    // The toast is skipped when w() returns null.
                    Toast.makeText(w(), "Unable to load performance data", Toast.LENGTH_SHORT).show();
                }
            }
        );
        MyApplication.getInstance().addToRequestQueue(postRequestLogin);

    }

    private void submitLead() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // CID comes from the static ActivityOnce.memberId at call time; the other fields are
            // fixed values.
            jsonObject.put("CID", ActivityOnce.memberId);
            jsonObject.put("intrest", "Performance");
            jsonObject.put("isDisplay", 1);
            jsonObject.put("platforms", "Android");
            jsonObject.put("channel", "Auto");
            jsonObject.put("isNotify", 0);
            jsonObject.put("remarks", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.microsoft.clarity.p2.i postRequestLogin = new com.microsoft.clarity.p2.i(1, "https://api.market.example/api/v1/Lead/Add", jsonObject,
            response -> {
                logInsertLeadResponse(response);

            },
            error -> {
                logInsertLeadError(error);
            }
        ) {
            @Override
            public Map<String, String> v() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");

                return params;
            }
        };
        // The outcome is only logged; nothing in the UI changes.
        MyApplication.getInstance().addToRequestQueue(postRequestLogin);
    }

    @Override
    public void L1(boolean isVisibleToUser) {
        // Every call with true posts another lead, so repeated calls send repeated records.
        if (isVisibleToUser) {
            submitLead();
        }
        super.L1(isVisibleToUser);
    }

    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);

        // With no arguments className and planType keep their null defaults.
        if (u() != null) {
            className = u().getString("classname");
            planType = u().getString("planType");
        }
        // Must run before fetchScorecard, since loadPerformance reads screenName when the
        // performance response arrives.
        screenName = p().getClass().getSimpleName();
        fetchScorecard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the view for this fragment
        View v = inflater.inflate(R.layout.activity_l_c_f_performance_report, container, false);
        scorecardLabel = v.findViewById(R.id.tv_scorecard);
        totalPositiveStocksLabel =v.findViewById(R.id.tv_totalPositiveStocks);
        totalPositiveStocksText =v.findViewById(R.id.tv_totalPositiveStocksNo);
        accuracyLabel = v.findViewById(R.id.tv_totalAcuracy);
        accuracyText = v.findViewById(R.id.tv_totalAcuracyNo);
        openPositionsLabel= v.findViewById(R.id.tv_openPos);
        openPositionsText = v.findViewById(R.id.tv_openPosNo);
        avgPositiveLabel = v.findViewById(R.id.tv_avgPositive);
        avgPositiveNoText = v.findViewById(R.id.tv_avgPositiveNo);
        avgNegativeLabel = v.findViewById(R.id.tv_avgNegative);
        avgNegativeNoText = v.findViewById(R.id.tv_avgNegativeNo);
        avgHoldingDurationLabel = v.findViewById(R.id.tv_avgHolingDuration);
        avgHoldingDurationText = v.findViewById(R.id.tv_avgHolingDurationNo);
        performanceLabel = v.findViewById(R.id.tv_performance);
        companyNameLabel = v.findViewById(R.id.tv_companyName);
        durationLabel= v.findViewById(R.id.tv_duration);
        gainLossLabel = v.findViewById(R.id.tv_gainLoss);
        moreLabel = v.findViewById(R.id.tv_more);

        // The font is loaded from assets on every view creation; headings and values get the bold
        // style, labels the regular one.
        Typeface mRegularTypeFace = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        scorecardLabel.setTypeface(mRegularTypeFace, Typeface.BOLD);
        performanceLabel.setTypeface(mRegularTypeFace, Typeface.BOLD);

        totalPositiveStocksLabel.setTypeface(mRegularTypeFace);
        totalPositiveStocksText.setTypeface(mRegularTypeFace, Typeface.BOLD);


        accuracyLabel.setTypeface(mRegularTypeFace);
        accuracyText.setTypeface(mRegularTypeFace, Typeface.BOLD);

        openPositionsLabel.setTypeface(mRegularTypeFace);
        openPositionsText.setTypeface(mRegularTypeFace, Typeface.BOLD);

        avgPositiveLabel.setTypeface(mRegularTypeFace);
        avgPositiveNoText.setTypeface(mRegularTypeFace, Typeface.BOLD);

        avgNegativeLabel.setTypeface(mRegularTypeFace);
        avgNegativeNoText.setTypeface(mRegularTypeFace, Typeface.BOLD);

        avgHoldingDurationLabel.setTypeface(mRegularTypeFace);
        avgHoldingDurationText.setTypeface(mRegularTypeFace, Typeface.BOLD);

        companyNameLabel.setTypeface(mRegularTypeFace, Typeface.BOLD);
        durationLabel.setTypeface(mRegularTypeFace, Typeface.BOLD);
        gainLossLabel.setTypeface(mRegularTypeFace, Typeface.BOLD);
        moreLabel.setTypeface(mRegularTypeFace, Typeface.BOLD);



        SharedPreferences shareUserInfo = w().getSharedPreferences("myprefrences", 0);

        // A missing key defaults to true, so the light colors apply until the preference is stored
        // as false.
        boolean light = shareUserInfo.getBoolean("app_light_theme_mode", true);

        // Light mode uses black headings and values with grey_7b7b7b labels; dark mode uses white
        // with grey_deactive labels.
        if (light) {

            scorecardLabel.setTextColor(w().getResources().getColor(R.color.black));
            totalPositiveStocksText.setTextColor(w().getResources().getColor(R.color.black));
            accuracyText.setTextColor(w().getResources().getColor(R.color.black));
            openPositionsText.setTextColor(w().getResources().getColor(R.color.black));
            avgPositiveNoText.setTextColor(w().getResources().getColor(R.color.black));
            avgNegativeNoText.setTextColor(w().getResources().getColor(R.color.black));
            avgHoldingDurationText.setTextColor(w().getResources().getColor(R.color.black));
            performanceLabel.setTextColor(w().getResources().getColor(R.color.black));
            companyNameLabel.setTextColor(w().getResources().getColor( R.color.black));
            durationLabel.setTextColor(w().getResources().getColor( R.color.black));
            gainLossLabel.setTextColor(w().getResources().getColor( R.color.black));
            moreLabel.setTextColor(w().getResources().getColor( R.color.black));
            totalPositiveStocksLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            accuracyLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            openPositionsLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgPositiveLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgNegativeLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgHoldingDurationLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
        } else {

            scorecardLabel.setTextColor(w().getResources().getColor(R.color.white));
            totalPositiveStocksText.setTextColor(w().getResources().getColor(R.color.white));
            accuracyText.setTextColor(w().getResources().getColor(R.color.white));
            openPositionsText.setTextColor(w().getResources().getColor(R.color.white));
            avgPositiveNoText.setTextColor(w().getResources().getColor(R.color.white));
            avgNegativeNoText.setTextColor(w().getResources().getColor(R.color.white));
            avgHoldingDurationText.setTextColor(w().getResources().getColor(R.color.white));
            performanceLabel.setTextColor(w().getResources().getColor(R.color.white));
            companyNameLabel.setTextColor(w().getResources().getColor( R.color.white));
            durationLabel.setTextColor(w().getResources().getColor( R.color.white));
            gainLossLabel.setTextColor(w().getResources().getColor( R.color.white));
            moreLabel.setTextColor(w().getResources().getColor( R.color.white));
            totalPositiveStocksLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            accuracyLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            openPositionsLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgPositiveLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgNegativeLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgHoldingDurationLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));


        }

        recyclerView = v.findViewById(R.id.rvStockPerformance);

        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(w());
        recyclerView.setLayoutManager(linearlayoutmanager);
        // The divider direction comes from the layout manager created just above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearlayoutmanager.m2());
        recyclerView.h(dividerItemDecoration);

        // Must exist before loadPerformance runs, because it is cleared there without a null
        // check.
        performanceList = new ArrayList<>();
        return v;
    }


}
