/*
 * Fetches the EML stock performance rows from a remote endpoint and shows them in a RecyclerView.
 * onCreateView inflates the layout, gives the list a linear layout manager and creates the empty
 * items list. t0 calls loadPerformance, whose success handler turns the JSON array into one string
 * map per row, installs a new PerformanceAdapter and asks the HomeScreen host to hide its shimmer;
 * the failure handler only hides the shimmer. The response handler reads items and recyclerView,
 * which are assigned only in onCreateView.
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
import com.microsoft.clarity.common.PerformanceAdapter;
import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.p2.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMLPerformanceHome extends Fragment {
    /**
     * Replaced with a new instance on every parsed response rather than updated in place.
     */
    PerformanceAdapter adapter;
    RecyclerView recyclerView;
    /**
     * One map per row, keyed by the short letters and names filled in the response handler.
     */
    List<Map<String, String>> items;

    // Creates the fragment without arguments
    public static EMLPerformanceHome newInstance() {

        EMLPerformanceHome fragmentFirst = new EMLPerformanceHome();
        Bundle args = null;
        fragmentFirst.B1(args);
        return fragmentFirst;
    }

    /**
     * Fetches every performance row in one request and rebuilds the list. Failed requests only
     * hide the shimmer.
     */
    private void loadPerformance() {
        new PreferenceReader(w());


        String URLs = "https://api.market.example/api/v1/StockPerformance/GetAll?PKGName=EML";


        Log.d("=====>performancelayout", URLs+"");
        m postRequestLogin = new m(0, URLs,
                new p.b<String>() {
                    @Override
                    public void a(String response) {
                        // Strip any HTML page appended after the JSON payload
                        if (response.contains("<!DOCTYPE")) {
                            // Keeps only the text before the first match, e.g. "[{...}]\n<!DOCTYPE
                            // html>..." becomes "[{...}]"; with limit -1 index 0 exists even when
                            // nothing follows the JSON.
                            response = response.split("<!DOCTYPE.*>", -1)[0].trim();
                        }
                        // An empty body leaves items and the adapter untouched and does not hide
                        // the shimmer.
                        if (response != null && !response.equalsIgnoreCase("")) {
                            // Cleared before parsing so a repeated load does not duplicate rows; a
                            // parse error part way through leaves only the rows read so far, and
                            // the old adapter stays in place.
                            items.clear();
                            try {
                                JSONArray DataList = new JSONArray(response);
                                for (int i = 0; i < DataList.length(); i++) {
                                    JSONObject objt = DataList.getJSONObject(i);
                                    Map<String, String> keys = new HashMap<String, String>();

                                    // getString throws JSONException for a missing key, which
                                    // abandons every remaining row.
                                    keys.put("B", objt.getString("recoDate"));
                                    keys.put("D", objt.getString("recoPrice"));
                                    // Joins price and date with "on" and no spaces, e.g. recoPrice
                                    // 120 and recoDate R give "120onR".
                                    keys.put("E", objt.getString("recoPrice") + "on" + objt.getString("recoDate"));
                                    keys.put("F", objt.getString("profitLoss"));
                                    keys.put("H", objt.getString("companyName"));
                                    keys.put("I", objt.getString("researchReport"));
                                    keys.put("J", objt.getString("recoDate"));
                                    keys.put("durations", objt.getString("durations"));

                                    keys.put("stoploss", objt.getString("companyLogo"));

                                    keys.put("companySymbol", objt.getString("symbol"));

                                    items.add(keys);

                                }
                                // When p() returns null the parsed rows stay in items, but no
                                // adapter is set and the shimmer stays visible.
                                if (p() == null) {
                                    return;
                                }
                                adapter = new PerformanceAdapter(w(), items);
                                recyclerView.setAdapter(adapter);
                                adapter.refresh();
                                // The cast fails for any host that is not a HomeScreen; that
                                // exception is logged and otherwise ignored.
                                try {
                                    ((HomeScreen) p()).hideShimmer();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new p.a() {
                    @Override
                    public void a(u error) {
                        // Errors only hide the shimmer
                        try {
                            ((HomeScreen) p()).hideShimmer();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
        );
        // Results arrive later through the two callbacks above.
        MyApplication.getInstance().addToRequestQueue(postRequestLogin);

    }

    @Override
    public void t0(Bundle savedInstanceState) {
        super.t0(savedInstanceState);

        // Each call sends a fresh request and, on success, rebuilds the list.
        loadPerformance();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the view for this fragment
        View v = inflater.inflate(R.layout.activity_e_m_l_performance_home, container, false);
        recyclerView = v.findViewById(R.id.rvStockPerformance);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(w());
        recyclerView.setLayoutManager(linearlayoutmanager);
        // The response handler clears and refills this list, so it must exist before a response
        // arrives.
        items = new ArrayList<Map<String, String>>();
        return v;
    }


}
