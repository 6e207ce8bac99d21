package opulent.stockaxis;

import android.os.Bundle;

import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.p2.m;

/**
 * The companies of the sectors chosen on SectorWiseStock: extra "indcode" is one IND_CODE or a
 * comma-and-space list of them ("12, 45"). A pick opens the company in AnalyzerMain.
 */
public class ShowSectorCompanies extends CompanyListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_show_sector_companies);
        if (!new g2(this).a()) {
            fl.a(this, "Please check your Internet Connection", false);
            showCompanies("", "COMPNAME", "Fincode");
            return;
        }
        String url = ("https://www.equity-portal.example/Webservices/android/index.aspx?action=view&activity=industry_companies&ind_code="
                + getIntent().getStringExtra("indcode") + "&cid=" + ActivityOnce.memberId).replace(" ", "%20");
        m request = new m(0, url, response -> showCompanies(response, "COMPNAME", "Fincode"), error -> showCompanies("", "COMPNAME", "Fincode"));
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
