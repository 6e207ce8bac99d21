/*
 * Builds a list screen for the EML package: it inflates the layout, gives the three tab labels a
 * font from assets and picks a list background from a saved theme preference. It then binds an i0
 * adapter to the shared items list and requests data once. The request URL joins j10's BASE_URL
 * value, the member id and PKGName=EML. The reply has any trailing HTML cut off and is parsed as
 * JSON, and each "data" entry becomes an f row with its date reformatted. After that, adapter.k()
 * and showTable run, whether or not parsing succeeded.
 */
package opulent.stockaxis.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.pc.i0;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMLTableFragment extends Fragment {
    private i0 adapter;
    /**
     * The same list instance goes to the i0 constructor, then is cleared and filled in place by
     * loadPortfolio and parseResponse, so the adapter and this fragment read the same rows.
     */
    private ArrayList<com.microsoft.clarity.uc.f> items;
    private TextView allTab,openTab,closedTab;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v;

        v = inflater.inflate(opulent.stockaxis.R.layout.activity_l_m_recommended_port_fragment, container, false);

        items = new ArrayList<>();
        recyclerView = v.findViewById(opulent.stockaxis.R.id.rvData);

        allTab = v.findViewById(opulent.stockaxis.R.id.tv_all);
        openTab = v.findViewById(opulent.stockaxis.R.id.tv_open);
        closedTab = v.findViewById(opulent.stockaxis.R.id.tv_closed);

        // The result is read once here and decides below between starting loadPortfolio("all") and
        // passing the connection message to fl.a.
        boolean isOnline = new g2(w()).a();
        SharedPreferences mypebpref = w().getSharedPreferences("myprefrences", 0);
        // The stored flag means light mode and defaults to true, so a missing key gives the light
        // background; dark mode is its inverse.
        boolean mDarkMode = !mypebpref.getBoolean("app_light_theme_mode", true);
        Typeface tf = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");

        allTab.setTypeface(tf);
        openTab.setTypeface(tf);
        closedTab.setTypeface(tf);

        if(mDarkMode) {
            applyDarkBackground();
        }
        else {
            applyLightBackground();
        }

        // The adapter needs items created first, since it is given that list here.
        adapter = new i0(w(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(w()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        if(isOnline)
            loadPortfolio("all");
        else
            fl.a(w(), "Please check your internet connection",true);

        return v;
    }

    private void applyDarkBackground() {
        recyclerView.setBackgroundColor(getResources().getColor(opulent.stockaxis.R.color.black));
    }

    private void applyLightBackground() { recyclerView.setBackgroundColor(getResources().getColor(opulent.stockaxis.R.color.grey_f5f7fa)); }

    @SuppressLint("NotifyDataSetChanged")
    private void showTable() {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.k();
    }

    /**
     * Clears the rows, then sends a request only when the g2 check passes and memberId is non-null
     * and non-empty; otherwise the list stays cleared and no message is shown.
     */
    private void loadPortfolio(String switch_on) {
        items.clear();
        // Captured now so the error callback shows its message with the Context from the time of
        // the request.
        Context context = w();


        if(new g2(w()).a()) {
            if(ActivityOnce.memberId != null) {
                if(!ActivityOnce.memberId.equalsIgnoreCase("")) {
                    String url = "";
                    j10 p = new j10(w());

                    // Each of the three accepted values builds the same URL; any other value
                    // leaves url as an empty string.
                    switch (switch_on) {
                        case "all", "open", "closed" ->
                                url = p.a("BASE_URL", "") + "view" + "&activity=" + "ViewPortfolioRA" + "&CID=" + ActivityOnce.memberId + "&PKGName=EML";
                    }

                    // method 0 is GET
                    m strJson = new m(0, url,
                            response -> parseResponse(response),
                            err -> {
                                handleError(err);
                                fl.a(context, "Unable to load data, please try again", true);
                            }
                    );

                    // The request goes on the application-wide queue, and parseResponse or the
                    // error branch runs later when it completes.
                    MyApplication.getInstance().addToRequestQueue(strJson);
                }
            }
        }
    }

    private static void handleError(u err) {

    }

    /**
     * Turns the raw reply into rows appended to items, then refreshes the list even when nothing
     * was added.
     */
    private void parseResponse(String response) {
        final String br = "<!DOCTYPE.*>";

        // keep only the JSON in front of any HTML page appended to the response
        if(response.contains("<!DOCTYPE")) {
            // The regex dot does not cross line breaks, so a match ends at the last '>' on the
            // DOCTYPE line. Only element 0, the text before the first match, is kept; e.g.
            // {"data":[]}<!DOCTYPE html> leaves {"data":[]}.
            String[] title = response.split(br, -1);
            response = title[0].trim();
        }

        if(response != null && !response.equalsIgnoreCase("")) {
            try {

                    JSONObject response_obj = new JSONObject(response);
                    // A reply without a "data" array throws here, so no rows are added; missing
                    // fields inside an entry instead become "" through optString and the row is
                    // still built.
                    JSONArray jsonArray = response_obj.getJSONArray("data");
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jb = jsonArray.getJSONObject(i);

                        final String SCRIPT_CODE = jb.optString("SC_CODE");
                        final String INSTRUMENT_CODE = jb.optString("fincode");
                        final String SCRIPT_NAME = jb.optString("SC_NAME");

                        // A TransactionDate shorter than 10 characters skips the row. The first ten
                        // are read as yyyy-MM-dd and shown as dd-MM-yyyy. Parsing and formatting
                        // both use the default time zone, so the day does not shift.
                        String op = jb.optString("TransactionDate");
                        if (op.length() < 10) {
                            continue;
                        }
                        op = op.substring(0, 10);
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = sdf.parse(op);
                        SimpleDateFormat sfd = new SimpleDateFormat("dd-MM-yyyy");

                        final String ENTRY_DATE = sfd.format(date);
                        final String ENTRY_PRICE = jb.optString("Price");
                        final String CURRENT_PRICE = jb.optString("CLOSE");
                        final String PER_CHANGE = jb.optString("UnRealisedPLPercentage");
                        final String RESEARCH_REPORT = jb.optString("ResRep");
                        final String SYMBOL = jb.optString("Symbol");
                        final String INDUSTRY = jb.optString("Industry");

                        // The last two constructor arguments are the constants "open" and "" for
                        // every row.
                        items.add(new com.microsoft.clarity.uc.f(
                                SCRIPT_CODE, INSTRUMENT_CODE, SCRIPT_NAME, ENTRY_DATE, ENTRY_PRICE,
                                CURRENT_PRICE, PER_CHANGE, RESEARCH_REPORT, SYMBOL, INDUSTRY,"open",""
                        ));
                    }

            } catch (JSONException | ParseException e) {
                // An exception ends the loop, but rows added before it stay in items and are still
                // shown below.
                e.printStackTrace();
            }
        }

        // showTable calls adapter.k() again after making the list visible.
        adapter.k();
        showTable();
    }
}
