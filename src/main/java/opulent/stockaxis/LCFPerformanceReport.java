/*
 * Fetches a scorecard object and a list of recommendations for the LCF package from a remote API,
 * fills six summary value views and a RecyclerView with them, and queues a lead record each time
 * L1 is called with true. The host's class name sets how many rows appear: at most ten when the
 * host is HomeScreen, and all of them otherwise. Both response handlers cut off a trailing HTML
 * page before parsing the JSON, and a parse failure only prints a stack trace. Colours come from a
 * stored light-theme flag that x0 reads, and the typeface comes from a font in the app assets.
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

import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.oc.d0;
import com.microsoft.clarity.p2.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the LCF scorecard and performance list. The scorecard request is sent from t0, and the
 * performance request goes out only after a scorecard response parses fully or the scorecard
 * request fails, so the two never run in parallel. Both handlers write to views and to
 * performanceRows that are only assigned in x0, so responses are handled on the assumption that
 * x0 has already run.
 */
public class LCFPerformanceReport extends Fragment {

    /**
     * Filled from the "classname" argument in t0; it stays null when newInstance got a null
     * classname, because no bundle is created then.
     */
    String className = null;
    /**
     * Read from the same bundle as className, so it can only be non-null when classname was
     * non-null at creation.
     */
    String planType = null;
    RecyclerView performanceList;
    /**
     * Each metric has a label view and a value view; x0 gives labels the regular weight and a grey
     * colour, and values bold with black or white, while showScorecard writes only the value
     * views.
     */
    TextView scorecardTitle, totalPositiveStocksLabel, totalPositiveStocksValue, accuracyLabel, accuracyValue, openPositionsLabel, openPositionsValue, avgPositiveLabel, avgPositiveValue,
            avgNegativeLabel, avgNegativeValue, avgHoldingDurationLabel, avgHoldingDurationValue;
    /**
     * The section titles, column headers and more link get the bold font and the same colour as
     * the value views.
     */
    TextView performanceTitle, companyNameHeader, durationHeader, gainLossHeader, moreLink ;
    /**
     * Simple class name of the object p() returns in t0; showPerformance compares it with
     * "HomeScreen" to cap the list length.
     */
    String callerName;
    /**
     * One map per performance row; the same list instance is handed to every adapter built in
     * showPerformance and is cleared before each refill.
     */
    List<Map<String, String>> performanceRows;
    /**
     * Replaced by a new instance on every successful performance response rather than updated in
     * place.
     */
    d0 performanceAdapter;

    /**
     * A bundle is built only when classname is non-null, and planType is stored beside it even if
     * null; with a null classname B1 receives null and both fields stay null in t0.
     */
    public static LCFPerformanceReport newInstance(String classname, String planType) {
        LCFPerformanceReport fragment = new LCFPerformanceReport();
        Bundle bundle = null;
        if (classname != null) {
            bundle = new Bundle();
            bundle.putString("classname", classname);
            bundle.putString("planType", planType);
        }
        fragment.B1(bundle);
        return fragment;
    }

    /**
     * Queues the scorecard request on the application-wide queue; success goes to showScorecard
     * and failure to onScorecardError.
     */
    private void fetchScorecard() {
        m strReq = new m(1,
                "https://api.equityreports.example/api/v1/Factsheet/GetScorecard?pkgName=LCF", response -> showScorecard(response), error -> onScorecardError(error));
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    private void showScorecard(String response) {
        // Drop any HTML page the server appends after the JSON body
        if (response.contains("<!DOCTYPE")) {
            String docTypeRegex = "<!DOCTYPE.*>";
            // The dot in the regex does not match line terminators, so the greedy match runs to
            // the last '>' on the DOCTYPE's own line, and only the text before "<!DOCTYPE" is
            // kept, trimmed. Limit -1 keeps trailing empty strings, so a body made only of that
            // line splits into two empty strings and index 0 exists; with the default limit the
            // array would be empty.
            String[] responseArG = response.split(docTypeRegex, -1);
            response = responseArG[0].trim();
        }
        // An empty body after stripping is not parsed, and no performance request is queued from
        // here.
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject responseObj = new JSONObject(response);
                JSONObject resultObj = responseObj.getJSONObject("result");
                // get() returns the raw JSON value, and string concatenation prints it as is:
                // totalPositveRecos 42 and totalRecos 50 show as "42/50". The key spellings must
                // match the server exactly as written.
                totalPositiveStocksValue.setText(resultObj.get("totalPositveRecos") + "/" + resultObj.get("totalRecos"));
                // An accuracy of 84.5 shows as "84.5%"; the two average-return values below get
                // the same percent suffix.
                accuracyValue.setText(resultObj.get("accuracy") + "%");
                // get() throws JSONException for a missing key, so views set above keep their new
                // text and the lines after it are skipped.
                openPositionsValue.setText(resultObj.get("openPositions").toString());
                avgPositiveValue.setText(resultObj.get("avgReturnsPositveRecos") + "%");
                avgNegativeValue.setText(resultObj.get("avgReturnsNegativeRecos") + "%");
                avgHoldingDurationValue.setText(resultObj.get("avgHoldingDuration").toString());
                fetchPerformance();

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void fetchPerformance() {
        // Uses the same queue and request form as fetchScorecard; success goes to showPerformance
        // and failure to onPerformanceError.
        m strReq = new m(1,
                "https://api.equityreports.example/api/v1/Factsheet/GetPerformance?pkgName=LCF", response -> showPerformance(response), error -> onPerformanceError(error));
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    private void showPerformance(String response) {
        // Drop any HTML page the server appends after the JSON body
        if (response.contains("<!DOCTYPE")) {
            // Same DOCTYPE stripping as showScorecard, with limit -1 keeping index 0 present even
            // when the body is only the DOCTYPE line.
            String docTypeRegex = "<!DOCTYPE.*>";
            String[] responseArG = response.split(docTypeRegex, -1);
            response = responseArG[0].trim();
        }
        if (!response.equalsIgnoreCase("")) {
            // Clearing before parsing means a response that fails partway leaves only the rows
            // parsed so far in the list.
            performanceRows.clear();
            try {
                JSONObject responseObj = new JSONObject(response);
                JSONArray resultOj = responseObj.getJSONArray("result");
                int listSize;
                // With 25 results a HomeScreen host shows min(10, 25) = 10 rows and any other host
                // shows all 25; with 4 results both show 4.
                if (callerName.equals("HomeScreen")) {
                    listSize = Math.min(10, resultOj.length());
                } else {
                    listSize = resultOj.length();
                }
                for (int i = 0; i < listSize; i++) {
                    // getString throws for any missing key, which ends the loop and skips the
                    // adapter step below.
                    JSONObject strObj = resultOj.getJSONObject(i);
                    Map<String, String> eachStrList = new HashMap<>();
                    eachStrList.put("symbol", strObj.getString("symbol"));
                    eachStrList.put("durations", strObj.getString("durations"));
                    eachStrList.put("profitLoss", strObj.getString("profitLoss"));
                    eachStrList.put("recPrice", strObj.getString("recPrice"));
                    // The row key "recDate" takes the server's "recDateFormat" field.
                    eachStrList.put("recDate", strObj.getString("recDateFormat"));
                    eachStrList.put("scripcode", strObj.getString("scripcode"));
                    eachStrList.put("industry", strObj.getString("industry"));
                    eachStrList.put("fv", strObj.getString("fv"));
                    eachStrList.put("mCap", strObj.getString("mCap"));
                    eachStrList.put("rrurl", strObj.getString("rrurl"));
                    eachStrList.put("profitValueFormated", strObj.getString("profitValueFormated"));
                    performanceRows.add(eachStrList);
                }

                // When w() returns null the parsed rows stay in performanceRows but no adapter is
                // attached.
                if (w() == null) {
                    return;
                }
                // A new adapter is built over the shared performanceRows list and attached, then
                // k() is called on it.
                performanceAdapter = new d0(w(), performanceRows);
                performanceList.setAdapter(performanceAdapter);
                performanceAdapter.k();

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Builds a fixed lead payload for the current member with interest "Performance" and queues
     * it; the reply and any error are only logged.
     */
    private void submitLead() {
        String insertLeadFirebase = "https://api.equityreports.example/api/v1/Lead/Add";

        JSONObject jobj = null;
        try {
            jobj = new JSONObject();
            // CID is read from the static ActivityOnce.memberId at the moment of the call.
            jobj.put("CID", ActivityOnce.memberId);
            jobj.put("intrest", "Performance");
            jobj.put("isDisplay", 1);
            jobj.put("platforms", "Android");
            jobj.put("channel", "Auto");
            jobj.put("isNotify", 0);
            jobj.put("remarks", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The anonymous subclass overrides v() to supply a JSON Content-Type header, building a
        // fresh map on each call.
        com.microsoft.clarity.p2.i jsObjRequest = new com.microsoft.clarity.p2.i(1,
                insertLeadFirebase, jobj,
                response -> logLeadResponse(response),
                error -> logLeadError(error)) {
            @Override
            public Map<String, String> v() {
                HashMap<String, String> headerslogin = new HashMap<>();
                headerslogin.put("Content-Type", "application/json");
                return headerslogin;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    @Override
    public void t0(Bundle savedInstanceState) {
        // The arguments are read and callerName is set before fetchScorecard, because
        // showPerformance reads callerName when its response arrives.
        super.t0(savedInstanceState);

        Bundle bundle = this.u();
        if (bundle != null) {
            className = bundle.getString("classname");
            planType = bundle.getString("planType");
        }
        // p() is dereferenced here, so t0 relies on it being non-null.
        this.callerName = this.p().getClass().getSimpleName();

        fetchScorecard();
    }

    @Override
    public void L1(boolean isVisibleToUser) {
        // Every call with true queues another lead request, so each time the fragment is reported
        // visible a new lead is sent; this happens before the superclass call.
        if (isVisibleToUser) {
            submitLead();
        }
        super.L1(isVisibleToUser);
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument inflates the layout without attaching it to container.
        View v = inflater.inflate(R.layout.activity_l_c_f_performance_report, container, false);

        scorecardTitle = v.findViewById(R.id.tv_scorecard);
        totalPositiveStocksLabel = v.findViewById(R.id.tv_totalPositiveStocks);
        totalPositiveStocksValue = v.findViewById(R.id.tv_totalPositiveStocksNo);
        accuracyLabel = v.findViewById(R.id.tv_totalAcuracy);
        accuracyValue = v.findViewById(R.id.tv_totalAcuracyNo);
        openPositionsLabel = v.findViewById(R.id.tv_openPos);
        openPositionsValue = v.findViewById(R.id.tv_openPosNo);
        avgPositiveLabel = v.findViewById(R.id.tv_avgPositive);
        avgPositiveValue = v.findViewById(R.id.tv_avgPositiveNo);
        avgNegativeLabel = v.findViewById(R.id.tv_avgNegative);
        avgNegativeValue = v.findViewById(R.id.tv_avgNegativeNo);
        avgHoldingDurationLabel = v.findViewById(R.id.tv_avgHolingDuration);
        avgHoldingDurationValue = v.findViewById(R.id.tv_avgHolingDurationNo);
        performanceTitle = v.findViewById(R.id.tv_performance);
        companyNameHeader = v.findViewById(R.id.tv_companyName);
        durationHeader = v.findViewById(R.id.tv_duration);
        gainLossHeader = v.findViewById(R.id.tv_gainLoss);
        moreLink = v.findViewById(R.id.tv_more);


        // One Typeface loaded from the app assets is shared by all views; titles, values, headers
        // and the more link get BOLD, and the six labels keep the regular weight.
        Typeface font = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        scorecardTitle.setTypeface(font, Typeface.BOLD);
        performanceTitle.setTypeface(font, Typeface.BOLD);

        totalPositiveStocksLabel.setTypeface(font);
        totalPositiveStocksValue.setTypeface(font, Typeface.BOLD);

        accuracyLabel.setTypeface(font);
        accuracyValue.setTypeface(font, Typeface.BOLD);

        openPositionsLabel.setTypeface(font);
        openPositionsValue.setTypeface(font, Typeface.BOLD);

        avgPositiveLabel.setTypeface(font);
        avgPositiveValue.setTypeface(font, Typeface.BOLD);

        avgNegativeLabel.setTypeface(font);
        avgNegativeValue.setTypeface(font, Typeface.BOLD);

        avgHoldingDurationLabel.setTypeface(font);
        avgHoldingDurationValue.setTypeface(font, Typeface.BOLD);

        companyNameHeader.setTypeface(font, Typeface.BOLD);
        durationHeader.setTypeface(font, Typeface.BOLD);
        gainLossHeader.setTypeface(font, Typeface.BOLD);
        moreLink.setTypeface(font, Typeface.BOLD);


        // The theme flag defaults to true when the key is missing, so light colours apply unless
        // the flag has been stored as false.
        SharedPreferences pref = w().getSharedPreferences("myprefrences", 0);
        boolean isLightThemeMode = pref.getBoolean("app_light_theme_mode", true);
        // Light mode: titles, values, headers and the more link are black, and labels are
        // grey_7b7b7b.
        if (isLightThemeMode) {
            scorecardTitle.setTextColor(w().getResources().getColor(R.color.black));
            totalPositiveStocksValue.setTextColor(w().getResources().getColor(R.color.black));
            accuracyValue.setTextColor(w().getResources().getColor(R.color.black));
            openPositionsValue.setTextColor(w().getResources().getColor(R.color.black));
            avgPositiveValue.setTextColor(w().getResources().getColor(R.color.black));
            avgNegativeValue.setTextColor(w().getResources().getColor(R.color.black));
            avgHoldingDurationValue.setTextColor(w().getResources().getColor(R.color.black));

            performanceTitle.setTextColor(w().getResources().getColor(R.color.black));
            companyNameHeader.setTextColor(w().getResources().getColor(R.color.black));
            durationHeader.setTextColor(w().getResources().getColor(R.color.black));
            gainLossHeader.setTextColor(w().getResources().getColor(R.color.black));
            moreLink.setTextColor(w().getResources().getColor(R.color.black));

            totalPositiveStocksLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            accuracyLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            openPositionsLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgPositiveLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgNegativeLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgHoldingDurationLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
        } else {
            // Dark mode mirrors the light branch with white and grey_deactive.
            scorecardTitle.setTextColor(w().getResources().getColor(R.color.white));
            totalPositiveStocksValue.setTextColor(w().getResources().getColor(R.color.white));
            accuracyValue.setTextColor(w().getResources().getColor(R.color.white));
            openPositionsValue.setTextColor(w().getResources().getColor(R.color.white));
            avgPositiveValue.setTextColor(w().getResources().getColor(R.color.white));
            avgNegativeValue.setTextColor(w().getResources().getColor(R.color.white));
            avgHoldingDurationValue.setTextColor(w().getResources().getColor(R.color.white));

            performanceTitle.setTextColor(w().getResources().getColor(R.color.white));
            companyNameHeader.setTextColor(w().getResources().getColor(R.color.white));
            durationHeader.setTextColor(w().getResources().getColor(R.color.white));
            gainLossHeader.setTextColor(w().getResources().getColor(R.color.white));
            moreLink.setTextColor(w().getResources().getColor(R.color.white));

            totalPositiveStocksLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            accuracyLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            openPositionsLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgPositiveLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgNegativeLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgHoldingDurationLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
        }

        performanceList = v.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager perforLayoutManager = new LinearLayoutManager(w());
        performanceList.setLayoutManager(perforLayoutManager);
        DividerItemDecoration perfDividerItemDecoration = new DividerItemDecoration(
                performanceList.getContext(),
                perforLayoutManager.m2()
        );
        performanceList.h(perfDividerItemDecoration);
        // Created after the list is configured, so each newly inflated view set starts with no
        // rows until the next performance response fills it.
        performanceRows = new ArrayList<>();

        return v;
    }

    /**
     * The scorecard keeps its layout text, and the performance list is still requested.
     */
    private void onScorecardError(u error) {
        fetchPerformance();
    }

    /**
     * A failed list request leaves any earlier rows and adapter in place and tells the user.
     */
    private void onPerformanceError(u error) {
        // Toast.makeText needs a non-null context, so no message is shown when w() returns null.
        if (w() != null) {
            Toast.makeText(w(), "Unable to load performance data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both lead callbacks log under the tag "InsertInMstLeadPackage"; on success the response's
     * JSON text is written.
     */
    private static void logLeadResponse(JSONObject url) {
        Log.d("InsertInMstLeadPackage", "url " + url.toString());
    }

    private static void logLeadError(u error) {
        // If error.getMessage() returns null, string concatenation logs it as the text "null".
        v.b("InsertInMstLeadPackage",
                "Error: url " + error.getMessage());
    }
}
