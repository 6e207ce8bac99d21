/*
 * Loads the ML package's stock performance list as soon as the fragment is created and shows it in
 * a vertical RecyclerView. fetchPerformance runs from onCreate, before onCreateView has created
 * performanceItems and performanceList, and its response callback uses both, so the response must
 * arrive after the view is built. Each element of the JSON array becomes one string map in
 * performanceItems. That list is handed to a new d0 adapter, and the HomeScreen host's
 * notifyCountLabel is then called.
 */
package opulent.stockaxis;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public class MillersPerformanceHome extends Fragment {

    RecyclerView performanceList;
    /**
     * One map per array element, cleared and refilled on every non-empty response.
     */
    List<Map<String, String>> performanceItems;
    d0 performanceAdapter;

    public MillersPerformanceHome() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchPerformance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_millers_performance_home, container, false);
        performanceList = v.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager layoutManagerPerformance = new LinearLayoutManager(getContext());
        performanceList.setLayoutManager(layoutManagerPerformance);
        // A fresh list is created each time the view is built, so a view rebuilt after a response
        // starts empty and without an adapter until another response arrives.
        performanceItems = new ArrayList<>();
        return v;
    }

    private void fetchPerformance() {
        j10 reader = new j10(getContext());
        String url = "https://api.market-research.example/api/v1/StockPerformance/Search?PKGName=ML";
        Log.d("=====>performancelayout", url);

        m stringRequest = new m(0, url, new com.microsoft.clarity.o2.p.b<String>() {
            @Override
            public void a(String s) {
                // Keep only the JSON part when an HTML page is appended to the response
                if (s.contains("<!DOCTYPE")) {
                    String[] split = s.split("<!DOCTYPE.*>", -1);
                    String cleanedResponse = split[0].trim();
                    s = cleanedResponse;
                }
                Log.d("=====>performancelayout", s);
                if (s != null) {
                    if (!s.equalsIgnoreCase("")) {
                        performanceItems.clear();
                        JSONArray jsonArray;
                        try {
                            // The body must be a top-level JSON array. Any element missing one of
                            // the keys read below throws JSONException, which ends the loop with
                            // the rows read so far left in the list and no adapter set.
                            jsonArray = new JSONArray(s);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Map<String, String> map = new HashMap<String, String>();

                                // Keys are stored exactly as named. E joins recoPrice, "on" and
                                // recoDate with no spaces, so a recoPrice of 250 gives "250on"
                                // followed by the date text. The stoploss key holds the
                                // companyLogo value.
                                map.put("B", jsonObject.getString("recoDate"));
                                map.put("D", jsonObject.getString("recoPrice"));
                                map.put("E", (jsonObject.getString("recoPrice")) + "on" + (jsonObject.getString("recoDate")));
                                map.put("F", jsonObject.getString("profitLoss"));
                                map.put("H", jsonObject.getString("companyName"));
                                map.put("I", jsonObject.getString("researchReport"));
                                map.put("J", jsonObject.getString("recoDate"));
                                map.put("durations", jsonObject.getString("durations"));
                                map.put("stoploss", jsonObject.getString("companyLogo"));
                                map.put("companySymbol", jsonObject.getString("symbol"));
                                performanceItems.add(map);
                            }

                            // A fragment no longer attached to an activity stops here, before the
                            // adapter is set or the host is cast to HomeScreen, which the host
                            // activity must be.
                            if (getActivity() == null) {
                                return;
                            }
                            performanceAdapter = new d0(getContext(), performanceItems);
                            performanceList.setAdapter(performanceAdapter);
                            performanceAdapter.k();
                            ((HomeScreen) getActivity()).notifyCountLabel();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }, new p.a() {
            // Errors are ignored, so a failed request leaves the list without an adapter and
            // nothing is shown.
            @Override
            public void a(u error) {
            }
        });

        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }
}
