/*
 * Fetches the stock performance list for package MB with a GET request and shows it in a
 * RecyclerView. onCreate queues the request through MyApplication's queue, and onCreateView
 * inflates the layout, gives the list a linear layout manager and creates the empty
 * performanceItems list. The success callback cuts off any trailing HTML, turns each JSON object
 * into a string map under letter keys and a few named keys, and sets a new adapter on the list.
 * Both callbacks cast the activity to HomeScreen to hide its shimmer, so the fragment has to live
 * inside a HomeScreen.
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

public class MultibaggerHome extends Fragment {
    RecyclerView performanceList;
    d0 performanceAdapter;
    List<Map<String, String>> performanceItems;

    private void loadPerformance() {
        new j10(getContext());
        // PKGName=MB picks the package; the reply is parsed below as a JSON array of
        // recommendation objects.
        String url = "https://api.marketpilot.example/api/v1/StockPerformance/Search?PKGName=MB";
        Log.d("=====>performancelayout", url);
        // method 0 = GET
        m jsObjRequest = new m(0,
                url, new p.b<String>() {

            @Override
            public void a(String response) {
                // strip any HTML page appended after the JSON payload
                if (response.contains("<!DOCTYPE")) {
                    // Splitting with limit -1 and keeping piece 0 keeps only the text before the
                    // first doctype tag: "[{...}]\n<!DOCTYPE html><html>..." becomes "[{...}]".
                    // Because . does not cross a line break, the match runs to the last > on the
                    // doctype's own line.
                    String[] resp = response.split("<!DOCTYPE.*>", -1);
                    response = resp[0].trim();
                }
                Log.d("=====>performancelayout", response);

                if (response != null && !response.equalsIgnoreCase("")) {
                    // Clearing first keeps rows from a previous response from piling up;
                    // performanceItems is created in onCreateView, which has to have run before
                    // the reply arrives.
                    performanceItems.clear();
                    JSONArray jArray;
                    JSONObject json_data;

                    try {
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);


                            Map<String, String> item = new HashMap<>();

                            // Every field is read with getString, so one object missing any of
                            // these keys throws JSONException. That ends the loop and skips the
                            // adapter step, leaving only the rows parsed before it.
                            item.put("B", json_data.getString("recoDate"));
                            item.put("D", json_data.getString("recoPrice"));
                            // E joins price and date with "on" and no spaces, so a recoPrice of
                            // "120.5" gives "120.5on" followed by the recoDate text.
                            item.put("E", json_data.getString("recoPrice") + "on" + json_data.getString("recoDate"));
                            item.put("F", json_data.getString("profitLoss"));
                            item.put("H", json_data.getString("companyName"));
                            item.put("I", json_data.getString("researchReport"));
                            item.put("J", json_data.getString("recoDate"));
                            item.put("durations", json_data.getString("durations"));
                            // The stoploss key carries the companyLogo field, and B and J both
                            // hold recoDate.
                            item.put("stoploss", json_data.getString("companyLogo"));
                            item.put("companySymbol", json_data.getString("symbol"));

                            performanceItems.add(item);
                        }

                        // A new adapter is built for every response. The activity must be a
                        // HomeScreen, and the shimmer is hidden when parsing succeeds or the request fails.
                        if (getActivity() == null) {
                            // A detached fragment has no activity, so the callback stops before it
                            // touches views or casts getActivity().
                            return;
                        }
                        performanceAdapter = new d0(getContext(), performanceItems);
                        performanceList.setAdapter(performanceAdapter);
                        performanceAdapter.k();
                        ((HomeScreen) getActivity()).hideShimmer();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new p.a() {

            @Override
            public void a(u error) {
                Log.d("=====>performancelayout", String.valueOf(error));
                if (getActivity() != null) {
                    ((HomeScreen) getActivity()).hideShimmer();
                }
            }

        });


        MyApplication.getInstance().addToRequestQueue(jsObjRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       loadPerformance();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_multibagger_home, container, false);
        performanceList = v.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        performanceList.setLayoutManager(layoutManager);

        performanceItems = new ArrayList<>();
         return v;
    }
}
