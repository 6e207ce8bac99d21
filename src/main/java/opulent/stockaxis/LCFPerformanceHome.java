package opulent.stockaxis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * The Large Cap Focus page of ServiceScreen's performance pager, the twin of LMPerformanceHome:
 * the LCF recommendations with their price and date, holding duration and gain or loss. A failed
 * request leaves the list empty.
 */
public class LCFPerformanceHome extends Fragment {

    final List<Map<String, String>> performanceRows = new ArrayList<>();
    d0 performanceAdapter;

    public static LCFPerformanceHome newInstance() {
        return new LCFPerformanceHome();
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_l_m_performance_home, container, false);
        RecyclerView performanceList = v.findViewById(R.id.rvStockPerformance);
        performanceList.setLayoutManager(new LinearLayoutManager(w()));
        performanceAdapter = new d0(w(), performanceRows);
        performanceList.setAdapter(performanceAdapter);
        fetchHomePerformance();
        return v;
    }

    /** Rows in the letter keys the performance adapter reads (H name, D price, B date, F gain or loss). */
    private void fetchHomePerformance() {
        String url = "https://api.research-portal.example/api/v1/StockPerformance/GetAll?PKGName=LCF";
        MyApplication.getInstance().addToRequestQueue(new m(0, url, response -> {
            performanceRows.clear();
            try {
                JSONArray rows = new JSONArray(response);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    Map<String, String> shown = new HashMap<>();
                    shown.put("H", row.getString("companyName"));
                    shown.put("D", row.getString("recoPrice"));
                    shown.put("B", row.getString("recoDate"));
                    shown.put("F", row.getString("profitLoss"));
                    shown.put("durations", row.getString("durations"));
                    shown.put("stoploss", row.getString("companyLogo"));
                    performanceRows.add(shown);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            performanceAdapter.k();
        }, error -> {
        }));
    }
}
