/*
 * Fetches stock recommendation records for the SOM package over HTTP, turns each JSON object into
 * a string map and shows them in a vertical RecyclerView list. The GET request is queued in
 * onCreate, while onCreateView inflates the layout, sets up the list and creates performanceItems,
 * which the response callback later fills and hands to an adapter. When L1 is called with true, a
 * JSON lead record is posted to a lead endpoint and the outcome is only logged. The fragment
 * arguments "classname" and "planType" decide whether onCreateView runs an extra check.
 */
package opulent.stockaxis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.o2.p;
import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.o2.v;
import com.microsoft.clarity.oc.d0;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.p2.i;
import com.microsoft.clarity.p2.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SOMPerformanceReport extends Fragment {

    RecyclerView recyclerView;
    d0 adapter;
    /**
     * Both values come from the fragment arguments and stay null when none are given, which the
     * checks in onCreateView treat as no match.
     */
    String className = null;
    String planType = null;

    /**
     * Each map holds string values under the keys B, D, E, F, H, I, J, durations, stoploss and
     * companySymbol, and the list is passed to the adapter as it stands.
     */
    List<Map<String, String>> performanceItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            className = getArguments().getString("classname");
            planType = getArguments().getString("planType");
        }
        loadPerformance();
    }

    private static void logLeadResponse(JSONObject response) {
        Log.d("InsertInMstLeadPackage", "url " + response.toString());
    }

    private static void logLeadError(u error) {
        v.b("InsertInMstLeadPackage", "Error: url " + error.getMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_performancefragment, container, false);

        // The nested block runs only when both arguments match ignoring case, for example
        // classname "notification" with planType "som".
        if (className != null && className.equalsIgnoreCase("Notification")) {

            if (planType != null && planType.equalsIgnoreCase("SOM")) {

                if (getContext() != null) {

                    g2 connectivity = new g2(getContext());

                    if (!connectivity.a()) {
                        fl.a(getContext(), "Please check your Internet Connection", false);
                    }
                }
            }
        }

        if (getActivity() != null) {
            SharedPreferences settings = getActivity().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
            settings.getBoolean("app_light_theme_mode", true);
        }

        // A LinearLayoutManager built with only a context lays rows out vertically.
        recyclerView = view.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The callback writes into whichever list this field holds when the response arrives, so a
        // recreated view starts with a new, empty list.
        performanceItems = new ArrayList<>();

        return view;
    }

    /**
     * Queued from onCreate, before onCreateView has run. The callback relies on performanceItems
     * and recyclerView, which are only assigned in onCreateView, and attaches the adapter only
     * while the view exists.
     */
    private void loadPerformance() {
        Log.d("=====>performancelayout", "https://api.tradedesk.example/api/v1/StockPerformance/GetAll?PKGName=SOM");

        // method 0 = GET
        m request = new m(0,
                "https://api.tradedesk.example/api/v1/StockPerformance/GetAll?PKGName=SOM",
                new p.b<String>() {
                    @Override
                    public void a(String response) {

                        // strip any HTML page appended after the JSON payload
                        if (response.contains("<!DOCTYPE")) {
                            // Element 0 of the split is the text before the first match, so
                            // "[...]\n<!DOCTYPE html>..." becomes "[...]" after trim.
                            response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                        }

                        // An empty body skips parsing and leaves the current items and adapter
                        // untouched.
                        if (response != null && !response.equalsIgnoreCase("")) {


                            // Clearing before parsing keeps a repeated response from adding
                            // duplicate rows.
                            performanceItems.clear();

                            try {
                                // A body that is not a JSON array, or an element lacking any field
                                // read below, throws JSONException; items added before the throw
                                // stay in the list, but no adapter is built for them.
                                JSONArray jsonArray = new JSONArray(response);

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject mainObject = jsonArray.getJSONObject(i);

                                    Map<String, String> item = new HashMap<>();

                                    item.put("B", mainObject.getString("recoDate"));
                                    item.put("D",  mainObject.getString("recoPrice"));
                                    // Price and date are joined by the literal "on" with no
                                    // spaces, so price "120.5" and date "X" give "120.5onX".
                                    item.put("E",  mainObject.getString("recoPrice") + "on" + mainObject.getString("recoDate"));
                                    item.put("F", mainObject.getString("profitLoss"));
                                    item.put("H", mainObject.getString("companyName"));
                                    item.put("I", mainObject.getString("researchReport"));
                                    item.put("J", mainObject.getString("recoDate"));
                                    item.put("durations", mainObject.getString("durations"));
                                    // The "stoploss" key is filled from the companyLogo field.
                                    item.put("stoploss", mainObject.getString("companyLogo"));
                                    item.put("companySymbol", mainObject.getString("symbol"));

                                    performanceItems.add(item);
                                }

                                // A new adapter wrapping the same list object is built on each
                                // successful parse.
                                adapter = new d0(getContext(), performanceItems);
                                // When the view is gone, getView() is null, so the adapter is
                                // built but not attached.
                                if (getView() != null) {
                                    recyclerView.setAdapter(adapter);
                                }
                                adapter.k();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new p.a() {
                    @Override
                    public void a(u error) {

                    }
                });
        // The request goes to the queue held by MyApplication, and its callbacks run later.
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void submitLead() {
        // If a put throws, the partly filled object is still sent in the request below.
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            // CID is read from the static ActivityOnce.memberId at the moment of the call.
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

        // method 1 = POST
        i addReviewRequest = new i(1, "https://api.tradedesk.example/api/v1/Lead/Add", jsonObject,
                response -> logLeadResponse(response),
                error -> logLeadError(error)
        ) {
            // The override returns a map whose only entry sets Content-Type to application/json.
            @Override
            public Map<String, String> v() {
                HashMap<String, String> params = new HashMap<>();

                params.put("Content-Type", "application/json");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(addReviewRequest);
    }

    @Override
    public void L1(boolean isVisibleToUser) {

        // Each call with true posts another lead, while false posts nothing.
        if (isVisibleToUser) {
            //Send Request for LEAD API
            submitLead();
        }

        // The superclass method runs only after the lead request has been queued.
        super.L1(isVisibleToUser);
    }
}
