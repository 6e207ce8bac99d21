/*
 * Loads the LM package's stock performance list from a remote API when the fragment's t0 runs, and
 * shows it in a RecyclerView set up in x0. The response is a top-level JSON array whose objects
 * are copied into maps keyed mostly by single letters, then handed to a new d0 adapter. If the
 * object p() returns is a HomeScreen, hideShimmer is called on it after a successful parse, after
 * a parse failure and after a request error.
 */
package opulent.stockaxis;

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
import com.microsoft.clarity.oc.d0;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LMPerformanceHome extends Fragment {

    RecyclerView performanceList;
    /**
     * Cleared at the start of each non-empty response and shared by reference with the adapter
     * built from it.
     */
    List<Map<String, String>> performanceRows;
    d0 performanceAdapter;

    public static LMPerformanceHome newInstance() {
        LMPerformanceHome fragment = new LMPerformanceHome();
        // No arguments are passed; B1 receives null.
        fragment.B1(null);
        return fragment;
    }

    private void fetchHomePerformance() {
        new j10(w());
        String url = "https://api.equityreports.example/api/v1/StockPerformance/GetAll?PKGName=LM";
        Log.d("=====>performancelayout", url);
        m strReq = new m(0,
                url, new p.b<String>() {
            @Override
            public void a(String response) {
                // Drop any HTML page the server appends after the JSON body
                if (response.contains("<!DOCTYPE")) {
                    // Same DOCTYPE stripping as LCFPerformanceReport, keeping the text before the
                    // DOCTYPE line; limit -1 keeps index 0 present.
                    String docTypeRegex = "<!DOCTYPE.*>";
                    String[] responseArG = response.split(docTypeRegex, -1);
                    response = responseArG[0].trim();
                }
                if (response != null && !response.equalsIgnoreCase("")) {
                    performanceRows.clear();
                    try {
                        // The body is parsed as a bare array rather than an object with a result
                        // field, and every element is kept, with no row cap.
                        JSONArray resultArr = new JSONArray(response);
                        for (int i = 0; i < resultArr.length(); i++) {
                            JSONObject strObj = resultArr.getJSONObject(i);
                            Map<String, String> eachStrList = new HashMap<>();
                            eachStrList.put("B", strObj.getString("recoDate"));
                            eachStrList.put("D", strObj.getString("recoPrice"));
                            // B and J both hold recoDate; E joins recoPrice, the literal "on" and
                            // recoDate with no spaces, so a price of 120.5 gives "120.5on"
                            // followed by the date text.
                            eachStrList.put("E", strObj.getString("recoPrice") + "on" + strObj.getString("recoDate"));
                            eachStrList.put("F", strObj.getString("profitLoss"));
                            eachStrList.put("H", strObj.getString("companyName"));
                            eachStrList.put("I", strObj.getString("researchReport"));
                            eachStrList.put("J", strObj.getString("recoDate"));
                            eachStrList.put("durations", strObj.getString("durations"));
                            // The "stoploss" key holds the companyLogo field, as written.
                            eachStrList.put("stoploss", strObj.getString("companyLogo"));
                            eachStrList.put("companySymbol", strObj.getString("symbol"));
                            performanceRows.add(eachStrList);
                        }

                        // Checks p() rather than w() before building the adapter; the rows stay in
                        // the list when it is null.
                        if (p() == null) {
                            return;
                        }
                        performanceAdapter = new d0(w(), performanceRows);
                        performanceList.setAdapter(performanceAdapter);
                        performanceAdapter.k();
                        // The cast and call sit in their own try, so a host that is not a
                        // HomeScreen, or a null p(), only prints a stack trace.
                        try {
                            ((HomeScreen) p()).hideShimmer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        // Hides the shimmer on a parse failure too, so it does not stay visible
                        // after bad data.
                        try {
                            ((HomeScreen) p()).hideShimmer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new p.a() {
            // On error the shimmer is hidden and the list stays empty.
            @Override
            public void a(u error) {
                try {
                    ((HomeScreen) p()).hideShimmer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);

        // The request goes out from t0, so the response handler expects x0 to have already set
        // performanceList and performanceRows.
        fetchHomePerformance();
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_l_m_performance_home, container, false);

        performanceList = v.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager perforLayoutManager = new LinearLayoutManager(w());
        performanceList.setLayoutManager(perforLayoutManager);
        // The list is created after the RecyclerView is configured; unlike LCFPerformanceReport,
        // no divider decoration is added.
        performanceRows = new ArrayList<>();

        return v;
    }

}
