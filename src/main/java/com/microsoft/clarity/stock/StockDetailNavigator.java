/*
 * Sends a GET for the company search answer through the app's request queue, scans its rows for
 * the given fincode to get IND_CODE, and only then starts AnalyzerMain. Everything after the
 * request is queued runs in the response or error callback.
 */
package com.microsoft.clarity.stock;

import android.app.Activity;
import android.content.Intent;

import com.microsoft.clarity.common.PreferenceReader;
import com.microsoft.clarity.common.ToastHelper;
import com.microsoft.clarity.p2.m;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import opulent.stockaxis.AnalyzerMain;
import opulent.stockaxis.MyApplication;

/**
 * Opens a stock's analysis (AnalyzerMain). The analysis needs the stock's industry code besides
 * the codes the caller has, so the stock is first looked up by fincode (SEARCH_COMPANY); a failed
 * lookup only shows a toast.
 */
public class StockDetailNavigator {

    public void navigateToStock(Activity activity, String stockCode, String stockName, String bseCode, String fincode, String nseSymbol) {
        // The URL is the SEARCH_COMPANY pref with the fincode appended, and only spaces are
        // encoded: a prefix "...q=" and fincode "12 3" give "...q=12%203". If the pref is missing,
        // the URL is just the fincode.
        String url = (new PreferenceReader(activity).getString("SEARCH_COMPANY", "") + fincode).replace(" ", "%20");
        m request = new m(0, url, response -> {
            String indCode = null;
            try {
                // Everything from the first DOCTYPE tag onward is cut off; an answer without one
                // is parsed whole. A JSONException from non-JSON text, a missing "data" array or a
                // missing key leaves indCode null.
                JSONArray data = new JSONObject(response.split("<!DOCTYPE.*>", -1)[0].trim()).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // The match is an exact string match, and when several rows match, the last
                    // one's IND_CODE is used.
                    if (data.getJSONObject(i).getString("FINCODE").equals(fincode)) {
                        indCode = data.getJSONObject(i).getString("IND_CODE");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null here means either that no row matched or that parsing failed; both cases get
            // the same retry toast and no screen opens.
            if (indCode == null) {
                ToastHelper.show(activity, "Please try again", true);
                return;
            }
            Intent intent = new Intent(activity, AnalyzerMain.class);
            intent.putExtra("compname", stockName);
            intent.putExtra("globalFinCode", fincode);
            intent.putExtra("Scripcode", bseCode);
            intent.putExtra("indCode", indCode);
            // "0" is the value for an open that is not from a search; the company lists pass "1".
            intent.putExtra("activity", "0");
            activity.startActivity(intent);
        }, error -> ToastHelper.show(activity, "Please check your Internet Connection", false));
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
