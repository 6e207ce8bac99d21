/*
 * Shows a list of portfolio rows under three tabs, loaded over the network. onCreateView binds
 * views and chooses a background colour. It creates the i0 adapter over the shared items list and,
 * when session.a() is true, fetches the "all" tab. Each tab tap restyles the tab row and calls
 * fetchData, which clears items, bumps requestGeneration and queues a request. Only the callback
 * of the newest request parses the body: parseResponse appends f rows to items and refreshes the
 * adapter.
 */
package opulent.stockaxis.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.o2.u;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.pc.i0;
import com.microsoft.clarity.uc.f;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import opulent.stockaxis.ActivityOnce;
import opulent.stockaxis.MyApplication;
import opulent.stockaxis.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SOMTableFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the i0 constructor; fetchData clears it and
     * parseResponse appends to it, so replacing it with a new list would detach it from the
     * adapter.
     */
    private ArrayList<f> items;
    private i0 adapter;
    private RelativeLayout allLayout, openLayout, closedLayout;
    private TextView allTab, openTab, closedTab;
    /**
     * Incremented by every fetchData call, and each callback compares its captured value against
     * it. For example, tap All (generation 1) and then Open (generation 2): the late response for
     * generation 1 sees 1 != 2 and is dropped, so rows from two tabs never mix.
     */
    private int requestGeneration;
    
    private void setGreyBackground() {
        recyclerView.setBackgroundColor(Q().getColor(R.color.grey_f5f7fa));
    }

    /**
     * Argument order matters: the first text view and the first layout are styled as selected, and
     * the other two pairs are greyed and made transparent.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void highlightTab(
            TextView selectedTab,
            TextView unselectedTab1,
            TextView unselectedTab2,
            RelativeLayout layoutSelected,
            RelativeLayout layoutUnselected1,
            RelativeLayout layoutUnselected2) {
        layoutSelected.setBackground(ResourcesCompat.getDrawable(Q(), R.drawable.blue_border_box, null));
        layoutUnselected1.setBackgroundColor(Q().getColor(R.color.transperant));
        layoutUnselected2.setBackgroundColor(Q().getColor(R.color.transperant));
        selectedTab.setTextColor(Color.parseColor("#ffffff"));
        unselectedTab1.setTextColor(Color.parseColor("#cccccc"));
        unselectedTab2.setTextColor(Color.parseColor("#cccccc"));
    }

    /**
     * The View parameter lets this method serve as a View.OnClickListener method reference.
     */
    private void selectAllTab(View view) {
        highlightTab(allTab, openTab, closedTab, allLayout, openLayout, closedLayout);
        fetchData("all");
    }

    private void selectOpenTab(View view) {
        highlightTab(openTab, allTab, closedTab, openLayout, allLayout, closedLayout);
        fetchData("open");
    }

    private void selectClosedTab(View view) {
        highlightTab(closedTab, openTab, allTab, closedLayout, openLayout, allLayout);
        fetchData("closed");
    }

    private void parseResponse(String response) {
        String cleanedResponse = response;
        // Drop any HTML page the server appends after the JSON body
        if (response.contains("<!DOCTYPE")) {
            // Splitting with the regex keeps only the text before the first doctype tag. For
            // example, a response of the JSON body followed by "<!DOCTYPE html>" and a page
            // reduces to the JSON body; a response that starts with the tag reduces to nothing.
            cleanedResponse = response.split("<!DOCTYPE.*>", -1)[0].trim();
        }

        // An empty body skips parsing, but the adapter is still refreshed and the list shown,
        // leaving the already cleared list empty.
        if (cleanedResponse != null && !cleanedResponse.equalsIgnoreCase("")) {
            try {
                JSONObject obj = new JSONObject(cleanedResponse);
                // A missing "data" key throws a JSONException that the catch below absorbs, so no
                // rows are added.
                JSONArray dataArray = obj.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jo = dataArray.getJSONObject(i);
                    String scCode = jo.optString("SC_CODE");
                    String finCode = jo.optString("fincode");
                    String scName = jo.optString("SC_NAME");
                    String transactionDate = jo.optString("TransactionDate");
                    // Rows whose date has fewer than ten characters are skipped. Otherwise the
                    // first ten characters are parsed as yyyy-MM-dd and re-emitted as dd-MM-yyyy.
                    if (transactionDate.length() < 10) {
                        continue;
                    }
                    transactionDate = transactionDate.substring(0, 10);
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                    // A ParseException here ends the whole loop; rows appended before it stay in
                    // the list.
                    Date date = inputFormat.parse(transactionDate);
                    String formattedDate = outputFormat.format(date);
                    String blendPrice = jo.optString("Price");
                    String ltpPrice = jo.optString("CLOSE");
                    String pl = jo.optString("UnRealisedPLPercentage");
                    String phase = jo.optString("ResRep");
                    String symbol = jo.optString("Symbol");
                    String industry = jo.optString("Industry");
                    // Every row is built with "open" and an empty final argument, whichever tab
                    // requested it.
                    items.add(new f(scCode, finCode, scName,
                            formattedDate, blendPrice, ltpPrice, pl, phase, symbol, industry, "open", ""));
                }
            } catch (JSONException | ParseException e) {
                e.printStackTrace();
            }
        }
        adapter.k();
        showList();
    }

    private static void onFetchError(u error) {
    }

    private void setDarkBackground() {
        recyclerView.setBackgroundColor(Q().getColor(R.color.black));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.k();
    }

    /**
     * Clears the list and bumps the generation before any request is made. When the session check
     * or memberId guard fails, the list stays empty, nothing is fetched and no message appears.
     */
    private void fetchData(String tabType) {
        final int generation = ++requestGeneration;
        items.clear();
        adapter.k();
        Context context = w();
        g2 session = new g2(context);
        j10 preferences;
        if (session.a() && ActivityOnce.memberId != null && !ActivityOnce.memberId.equalsIgnoreCase("")) {
            preferences = new j10(context);
            String baseUrl = preferences.a("BASE_URL", "");
            String request_param = "view";
            String url_param = "ViewPortfolioRA";
            String cid = ActivityOnce.memberId;
            String type = "SOM";
            String url = "";

            // All three tab values build the same URL; any other tabType leaves url empty.
            switch (tabType) {
                case "all":
                case "open":
                case "closed":
                    // memberId is appended to the query as-is after the "BASE_URL" preference
                    // value.
                    url = baseUrl
                            + request_param + "&activity=" + url_param + "&CID=" + cid + "&PKGName=" + type;
                    break;
            }

            m stringRequest = new m(0, url,
                    response -> {
                        // Stale responses are dropped so that an earlier tab's rows cannot land in
                        // the list after a newer tab was chosen.
                        if (generation == requestGeneration) {
                            parseResponse(response);
                        }
                    },
                    error -> {
                        onFetchError(error);
                        if (generation == requestGeneration) {
                            // Only the newest request shows the error message, so quick tab
                            // switching does not stack messages.
                            fl.a(context, "Unable to load data, please try again", true);
                        }
                    });
            MyApplication.getInstance().addToRequestQueue(stringRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_l_m_recommended_port_fragment, container, false);

        items = new ArrayList<>();
        recyclerView = v.findViewById(R.id.rvData);

        allLayout = v.findViewById(R.id.rl_all);
        openLayout = v.findViewById(R.id.rl_open);
        closedLayout = v.findViewById(R.id.rl_closed);

        allTab = v.findViewById(R.id.tv_all);
        openTab = v.findViewById(R.id.tv_open);
        closedTab = v.findViewById(R.id.tv_closed);

        g2 session = new g2(w());
        boolean isOnline = session.a();
        SharedPreferences sharedPreferences = w().getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
        boolean lightThemeMode = sharedPreferences.getBoolean("app_light_theme_mode", true);

        Typeface tf = Typeface.createFromAsset(w().getAssets(), "fonts/dmsans_regular.ttf");
        allTab.setTypeface(tf);
        openTab.setTypeface(tf);
        closedTab.setTypeface(tf);

        if (!lightThemeMode) {
            setDarkBackground();
        } else {
            setGreyBackground();
        }

        // Created before the tab listeners and the first fetch, because fetchData calls
        // adapter.k() right away.
        adapter = new i0(w(), items);

        recyclerView.setLayoutManager(new LinearLayoutManager(w()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        allLayout.setOnClickListener(this::selectAllTab);
        openLayout.setOnClickListener(this::selectOpenTab);
        closedLayout.setOnClickListener(this::selectClosedTab);

        // highlightTab is not called for the initial load, so the tab row starts with the styling
        // from the layout.
        if (isOnline) {
            fetchData("all");
        } else {
            fl.a(w(), "Please check your internet connection", true);
        }

        return v;
    }
}
