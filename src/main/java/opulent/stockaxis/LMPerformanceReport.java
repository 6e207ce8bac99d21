/*
 * Shows a package's scorecard summary and a list of past recommendations, fetched from two POST
 * endpoints one after the other. t0 reads back the arguments that newInstance packs and starts
 * loadScorecard. On success, showScorecard fills six value views and then calls loadPerformance;
 * on a network error, onScorecardError calls loadPerformance directly. showPerformanceList turns
 * the result array into string maps in performanceList and binds them through a new
 * PerformanceAdapter, relying on the views and list that onCreateView creates. Separately, L1
 * posts a lead record each time it is called with true.
 */
package opulent.stockaxis;

import android.content.Context;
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

import com.microsoft.clarity.volley.VolleyError;
import com.microsoft.clarity.volley.VolleyLog;
import com.microsoft.clarity.common.PerformanceAdapter;
import com.microsoft.clarity.toolbox.JsonObjectRequest;
import com.microsoft.clarity.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LMPerformanceReport extends Fragment {

    /**
     * Filled in t0 from the "classname" and "planType" keys that newInstance writes.
     */
    String className = null;
    String planType = null;
    /**
     * Caption views for the six scorecard figures. onCreateView gives them the regular face and a
     * grey colour, while the matching ...NoView fields get the bold face and the values.
     */
    TextView avgHoldingDurationLabel;
    TextView avgNegativeLabel;
    TextView avgPositiveLabel;
    TextView openPositionsLabel;
    TextView totalAccuracyLabel;
    TextView totalPositiveStocksLabel;
    /**
     * Replaced by a new adapter on every successful list response rather than updated in place.
     */
    PerformanceAdapter performanceAdapter;

    /**
     * Stores both values under the keys t0 reads back. The bundle is created only when className
     * is non-null; otherwise null is passed to B1 and planType is dropped as well, even when it
     * was given.
     */
    public static LMPerformanceReport newInstance(String className, String planType){
        Bundle bundle = null;

        LMPerformanceReport lmPerformance = new LMPerformanceReport();

        if (className != null) {
            bundle = new Bundle();
            bundle.putString("classname", className);
            bundle.putString("planType", planType);
        }
        lmPerformance.B1(bundle);
        return lmPerformance;
    }

    /**
     * Each call with true posts a new lead, so repeated calls send repeated leads. The lead is
     * sent before the superclass call runs.
     */
    @Override
    public void L1(boolean isVisibleToUser) {

        // Submit a lead entry when the page is shown
        if (isVisibleToUser) {
            submitPerformanceLead();
        }
        super.L1(isVisibleToUser);
    }

    /**
     * Reads back the two argument keys and records the simple class name of p()'s object for the
     * home-screen cap in showPerformanceList. It then starts the scorecard-then-list request
     * chain.
     */
    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);
        if (u() != null) {
            className = u().getString("classname");
            planType = u().getString("planType");
        }

        if (p() != null) {
            Log.d("comeFrom==>",p().getClass().getSimpleName());
            comeFromName = p().getClass().getSimpleName();
        }
        loadScorecard();
    }

    /**
     * Errors go to onScorecardError. A failed request leaves the layout's own text and still
     * requests the list.
     */
    private void loadScorecard() {
        // The package is fixed in the query string; nothing from the arguments is sent.
        final String url = "https://api.equityapp.example/api/v1/Factsheet/GetScorecard?pkgName=LM";
        Log.d("=====>performancelayout", url);

        // prepare the Request (method 1 = POST)
        StringRequest strReq = new StringRequest(1, url, response -> {
            showScorecard(response);
        }, this::onScorecardError);

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Fills the six scorecard value views from the "result" object, then asks for the list. The
     * list is requested only once all six fields are set. An empty body or a JSONException stops
     * the chain here without calling loadPerformance; get throws on an absent name, so a missing
     * key counts as a JSONException. A network failure, by contrast, still reaches the list
     * through onScorecardError.
     */
    private void showScorecard(String response) {

        // Keeps only the text before the first DOCTYPE tag, for a body with an HTML page appended.
        // Example: "{"result":{...}}\n<!DOCTYPE html><html>" splits at the tag, element 0 is the
        // JSON, and trim drops the newline. A body that starts with the tag leaves an empty
        // string, which the next check skips.
        if (response.contains("<!DOCTYPE")) {
            response = response.split("<!DOCTYPE.*>", -1)[0];
            response = response.trim();
        }
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONObject responeObj = new JSONObject(response);
                JSONObject mainResponseObj = responeObj.getJSONObject("result");

                // Shows positives over total: totalPositveRecos 42 and totalRecos 60 give "42/60".
                // The next lines append "%" to accuracy and the two average returns, so 71.5 shows
                // as "71.5%". Each value is concatenated as whatever JSON type the server sent.
                totalPositiveStocksNoView.setText(mainResponseObj.get("totalPositveRecos")+"/"+mainResponseObj.get("totalRecos"));
                totalAccuracyNoView.setText(mainResponseObj.get("accuracy")+"%");
                openPositionsNoView.setText(mainResponseObj.get("openPositions").toString());
                avgPositiveNoView.setText(mainResponseObj.get("avgReturnsPositveRecos")+"%");
                avgNegativeNoView.setText(mainResponseObj.get("avgReturnsNegativeRecos")+"%");
                avgHoldingDurationNoView.setText(mainResponseObj.get("avgHoldingDuration").toString());

                // On success this is the only path to the list request, and it runs after every
                // field is set.
                loadPerformance();

            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refills performanceList with one map per entry of the "result" array and binds it. Each map
     * copies eleven string fields, and the server's "recDateFormat" is stored under the key
     * "recDate". getString throws on any missing field, which ends the loop at that entry.
     */
    private void showPerformanceList(String response) {
        // Same DOCTYPE stripping as in showScorecard.
        if (response.contains("<!DOCTYPE")) {
            response = response.split("<!DOCTYPE.*>", -1)[0];
            response = response.trim();
        }
        if (!response.equalsIgnoreCase("")) {
            // The list is cleared before parsing, so after a JSONException the entries read before
            // the failing one stay in the list, but no new adapter is set.
            performanceList.clear();
            try {
                JSONObject responeObj = new JSONObject(response);
                JSONArray mainResponseArray = responeObj.getJSONArray("result");
                int arraysize = 0;
                // Example: 25 results give 10 rows when comeFromName is "HomeScreen" and all 25
                // anywhere else. Fewer than 10 results are all shown either way.
                if(comeFromName.equals("HomeScreen")){
                    // The home screen shows at most 10 entries
                    arraysize = Math.min(10, mainResponseArray.length());
                } else {
                    arraysize = mainResponseArray.length();
                }
                for (int i = 0; i < arraysize; i++) {
                    JSONObject innerObj = mainResponseArray.getJSONObject(i);
                    HashMap<String, String> perfMap = new HashMap<>();
                    perfMap.put("symbol", innerObj.getString("symbol"));
                    perfMap.put("durations", innerObj.getString("durations"));
                    perfMap.put("profitLoss", innerObj.getString("profitLoss"));
                    perfMap.put("recPrice", innerObj.getString("recPrice"));
                    perfMap.put("recDate", innerObj.getString("recDateFormat"));
                    perfMap.put("scripcode", innerObj.getString("scripcode"));
                    perfMap.put("industry", innerObj.getString("industry"));
                    perfMap.put("fv", innerObj.getString("fv"));
                    perfMap.put("mCap", innerObj.getString("mCap"));
                    perfMap.put("profitValueFormated", innerObj.getString("profitValueFormated"));
                    perfMap.put("rrurl", innerObj.getString("rrurl"));

                    performanceList.add(perfMap);
                }
                // When w() returns null, the parsed list is kept but nothing is bound.
                if (w() == null) {
                    return;
                }
                // A fresh adapter each time, wrapping the same list object.
                performanceAdapter = new PerformanceAdapter(w(), performanceList);
                recyclerView.setAdapter(performanceAdapter);
                performanceAdapter.notifyDataSetChanged();


            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the list even without a scorecard.
     */
    private void onScorecardError(VolleyError volleyError) {
        loadPerformance();
    }


    /**
     * Second request of the chain, reached from showScorecard on success or from onScorecardError
     * on failure. Its outcomes go to showPerformanceList and onPerformanceError.
     */
    private void loadPerformance() {
        final String url ="https://api.equityapp.example/api/v1/Factsheet/GetPerformance?pkgName=LM";
        // prepare the Request (method 1 = POST)
        StringRequest strReq = new StringRequest(1, url, response -> {
            showPerformanceList(response);
        }, this::onPerformanceError);

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq);
    }



    /**
     * A failed list request leaves the list as it was and tells the user.
     */
    private void onPerformanceError(VolleyError volleyError) {
        // The toast is skipped when w() returns null.
        if (w() != null) {
            Toast.makeText(w(), "Unable to load performance data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a JSON lead record for ActivityOnce.memberId with interest "Performance" and fixed
     * display, platform, channel and notify values. If building the body throws, the exception is
     * printed and the request is still sent with the object filled as far as it got.
     */
    private void submitPerformanceLead() {

        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put("CID", ActivityOnce.memberId);
            param.put("intrest", "Performance");
            param.put("isDisplay", 1);
            param.put("platforms", "Android");
            param.put("channel", "Auto");
            param.put("isNotify", 0);
            param.put("remarks", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // prepare the Request (method 1 = POST)
        String url = "https://api.equityapp.example/api/v1/Lead/Add";

        // Sent as JSON. v() is overridden to return a single Content-Type header of
        // application/json, and both callbacks only log.
        JsonObjectRequest leadobjReq = new JsonObjectRequest(1,
                url, param, LMPerformanceReport::logLeadResponse, LMPerformanceReport::logLeadError) {

            // Request headers
            @Override
            public Map<String, String> v() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        MyApplication.getInstance().addToRequestQueue(leadobjReq);
    }

    private static void logLeadResponse(JSONObject response) {
        Log.d("InsertInMstLeadPackage", "url " + response.toString());
    }

    private static void logLeadError(VolleyError error) {
        VolleyLog.b("InsertInMstLeadPackage", "Error: " + "url " + error.getMessage());
    }


    /**
     * Simple class name recorded in t0 and compared with "HomeScreen" to cap the list.
     */
    String comeFromName;

    /**
     * The ...NoView fields receive the figures in showScorecard; the other views here are headings
     * and column titles styled in onCreateView.
     */
    TextView scorecardView;
    TextView totalPositiveStocksNoView;
    TextView totalAccuracyNoView;
    TextView openPositionsNoView;
    TextView avgPositiveNoView;
    TextView avgNegativeNoView;
    TextView avgHoldingDurationNoView;
    TextView performanceView;
    TextView companyNameView;
    TextView durationView;
    TextView gainLossView;
    TextView moreView;
    /**
     * Given a LinearLayoutManager and a divider in onCreateView; showPerformanceList sets its
     * adapter.
     */
    RecyclerView recyclerView;

    /**
     * Created in onCreateView and shared with each PerformanceAdapter; showPerformanceList clears
     * and refills it.
     */
    List<Map<String, String>> performanceList;

    /**
     * Binds the views, sets the font and colours, and prepares the RecyclerView and
     * performanceList that the request handlers later fill.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_l_c_f_performance_report,container,false);

        scorecardView = view.findViewById(R.id.tv_scorecard);
        totalPositiveStocksLabel = view.findViewById(R.id.tv_totalPositiveStocks);
        totalPositiveStocksNoView =  view.findViewById(R.id.tv_totalPositiveStocksNo);
        totalAccuracyLabel = view.findViewById(R.id.tv_totalAcuracy);
        totalAccuracyNoView = view.findViewById(R.id.tv_totalAcuracyNo);
        openPositionsLabel = view.findViewById(R.id.tv_openPos);
        openPositionsNoView = view.findViewById(R.id.tv_openPosNo);
        avgPositiveLabel = view.findViewById(R.id.tv_avgPositive);
        avgPositiveNoView = view.findViewById(R.id.tv_avgPositiveNo);
        avgNegativeLabel = view.findViewById(R.id.tv_avgNegative);
        avgNegativeNoView = view.findViewById(R.id.tv_avgNegativeNo);
        avgHoldingDurationLabel = view.findViewById(R.id.tv_avgHolingDuration);
        avgHoldingDurationNoView = view.findViewById(R.id.tv_avgHolingDurationNo);
        performanceView = view.findViewById(R.id.tv_performance);
        companyNameView = view.findViewById(R.id.tv_companyName);
        durationView = view.findViewById(R.id.tv_duration);
        gainLossView = view.findViewById(R.id.tv_gainLoss);
        moreView = view.findViewById(R.id.tv_more);

        // One typeface loaded from the app's assets serves all views. Headings, column titles and
        // values use its bold style, and captions use its regular style.
        Typeface typeface = Typeface.createFromAsset(w().getAssets(),
                "fonts/dmsans_regular.ttf");
        scorecardView.setTypeface(typeface,Typeface.BOLD);
        performanceView.setTypeface(typeface,Typeface.BOLD);
        totalPositiveStocksLabel.setTypeface(typeface);
        totalPositiveStocksNoView.setTypeface(typeface,Typeface.BOLD);
        totalAccuracyLabel.setTypeface(typeface);
        totalAccuracyNoView.setTypeface(typeface,Typeface.BOLD);
        openPositionsLabel.setTypeface(typeface);
        openPositionsNoView.setTypeface(typeface,Typeface.BOLD);
        avgPositiveLabel.setTypeface(typeface);
        avgPositiveNoView.setTypeface(typeface,Typeface.BOLD);
        avgNegativeLabel.setTypeface(typeface);
        avgNegativeNoView.setTypeface(typeface,Typeface.BOLD);
        avgHoldingDurationLabel.setTypeface(typeface);
        avgHoldingDurationNoView.setTypeface(typeface,Typeface.BOLD);
        companyNameView.setTypeface(typeface,Typeface.BOLD);
        durationView.setTypeface(typeface,Typeface.BOLD);
        gainLossView.setTypeface(typeface,Typeface.BOLD);
        moreView.setTypeface(typeface,Typeface.BOLD);

        SharedPreferences sharedpreferences = w().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);

        // The preference defaults to true, so the light colours apply when nothing was saved.
        // Light gives black headings and values with grey_7b7b7b captions; otherwise they are
        // white with grey_deactive captions.
        boolean lightTheme= sharedpreferences.getBoolean("app_light_theme_mode", true);
        if(lightTheme){

            scorecardView.setTextColor(w().getResources().getColor(R.color.black));
            totalPositiveStocksNoView.setTextColor(w().getResources().getColor(R.color.black));
            totalAccuracyNoView.setTextColor(w().getResources().getColor(R.color.black));
            openPositionsNoView.setTextColor(w().getResources().getColor(R.color.black));
            avgPositiveNoView.setTextColor(w().getResources().getColor(R.color.black));
            avgNegativeNoView.setTextColor(w().getResources().getColor(R.color.black));
            avgHoldingDurationNoView.setTextColor(w().getResources().getColor(R.color.black));
            performanceView.setTextColor(w().getResources().getColor(R.color.black));
            companyNameView.setTextColor(w().getResources().getColor(R.color.black));
            durationView.setTextColor(w().getResources().getColor(R.color.black));
            gainLossView.setTextColor(w().getResources().getColor(R.color.black));
            moreView.setTextColor(w().getResources().getColor(R.color.black));

            totalPositiveStocksLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            totalAccuracyLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            openPositionsLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgPositiveLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgNegativeLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));
            avgHoldingDurationLabel.setTextColor(w().getResources().getColor(R.color.grey_7b7b7b));

        }else{
            scorecardView.setTextColor(w().getResources().getColor(R.color.white));
            totalPositiveStocksNoView.setTextColor(w().getResources().getColor(R.color.white));
            totalAccuracyNoView.setTextColor(w().getResources().getColor(R.color.white));
            openPositionsNoView.setTextColor(w().getResources().getColor(R.color.white));
            avgPositiveNoView.setTextColor(w().getResources().getColor(R.color.white));
            avgNegativeNoView.setTextColor(w().getResources().getColor(R.color.white));
            avgHoldingDurationNoView.setTextColor(w().getResources().getColor(R.color.white));
            performanceView.setTextColor(w().getResources().getColor(R.color.white));
            companyNameView.setTextColor(w().getResources().getColor(R.color.white));
            durationView.setTextColor(w().getResources().getColor(R.color.white));
            gainLossView.setTextColor(w().getResources().getColor(R.color.white));
            moreView.setTextColor(w().getResources().getColor(R.color.white));

            totalPositiveStocksLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            totalAccuracyLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            openPositionsLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgPositiveLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgNegativeLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
            avgHoldingDurationLabel.setTextColor(w().getResources().getColor(R.color.grey_deactive));
        }
        recyclerView = view.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager layoutManager = new LinearLayoutManager(w());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.m2());
        recyclerView.h(dividerItemDecoration);

        // Created here, so a list response handled before this method has run finds no list to
        // fill.
        performanceList = new ArrayList<Map<String, String>>();

        return view;
    }
}
