package opulent.stockaxis;

import android.os.Bundle;
import android.view.View;

import com.microsoft.clarity.p2.m;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The absolute-return chart of a service page on the whole screen. The extra comeFrom names the
 * page by an older code the app still uses for it: "SOM" is the Large Cap Focus page (it opens its
 * performance report as SOM, and ServiceScreen opens its pricing as PricingPageSOM) and "ST" the
 * Little Masters page (it logs its sign-up as st services); any other value is taken as the
 * package code. The series comes from GetAbsReturn, as the page's own chart does.
 */
public class FullScreenGraph extends WebPageScreen {

    static final Map<String, String> PACKAGES = Map.of("SOM", "LCF", "ST", "LM");
    static final String CHART = "<html><head><script src=\"https://code.jquery.com/jquery-3.1.1.min.js\"></script>"
            + "<script src=\"https://www.research-portal.example/js/highstock.js\"></script></head><body>"
            + "<div id=\"container\" style=\"width:100%;height:100%;margin:0;padding:0\"></div><script>"
            + "$(function(){$('#container').highcharts('StockChart',{exporting:{enabled:false},"
            + "rangeSelector:{selected:0,inputEnabled:false},title:{text:''},scrollbar:{enabled:false},"
            + "series:[{name:'close',data:[%s],type:'spline',tooltip:{valueDecimals:2}}]});});</script></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String comeFrom = String.valueOf(getIntent().getStringExtra("comeFrom"));
        String url = "https://www.research-portal.example/webservices/android/index.aspx?action=view&activity=GetAbsReturn&PKGName="
                + PACKAGES.getOrDefault(comeFrom, comeFrom);
        MyApplication.getInstance().addToRequestQueue(new m(0, url, response -> {
            progress.setVisibility(View.GONE);
            try {
                String series = new JSONObject(response).getJSONArray("data").getJSONObject(0).getString("success");
                webView.loadDataWithBaseURL("", CHART.replace("%s", series), "text/html", "utf-8", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> progress.setVisibility(View.GONE)));
    }
}
