package opulent.stockaxis;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;
import com.microsoft.clarity.wc.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Search tab: typing three or more letters lists the matching companies (SEARCH_COMPANY), and a
 * pick opens AnalyzerMain on that company as opened from a search (activity "1"), so the analyzer's
 * search action comes back here.
 */
public class SearchCompany extends AppCompatActivity {
    EditText searchBar;
    ListView companyList;
    TextView notFoundText;
    ProgressBar progressBar;
    ArrayList<Map<String, String>> companies = new ArrayList<>();

    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        int id = item.getItemId();
        if (id == R.id.navigation_home) {
            open(HomeScreen.class);
        } else if (id == R.id.navigation_more) {
            open(MoreActivity.class);
        } else if (id == R.id.navigation_profile) {
            open(PricingPageEquityResearchCombo.class);
        } else if (id == R.id.navigation_WhatsApp) {
            j.a(this);
        }
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().r(true);
        getSupportActionBar().v("");
        searchBar = findViewById(R.id.searchbarcomp);
        companyList = findViewById(R.id.companymastername);
        notFoundText = findViewById(R.id.scripnotfound);
        progressBar = findViewById(R.id.progressBar);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        com.microsoft.clarity.wc.b.a(navigation);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= 3) {
                    searchCompany(editable.toString());
                } else {
                    companies.clear();
                    companyList.setAdapter(null);
                    notFoundText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        companyList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            Map<String, String> row = companies.get(position);
            Intent intent = new Intent(this, AnalyzerMain.class);
            intent.putExtra("compname", row.get("B"));
            intent.putExtra("globalFinCode", row.get("C"));
            intent.putExtra("Scripcode", row.get("Scripcode"));
            intent.putExtra("indCode", row.get("D"));
            intent.putExtra("activity", "1");
            startActivity(intent);
        });
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
    }

    /** Same encoding as the other company searches: "&" and spaces are percent-encoded. */
    private void searchCompany(String query) {
        if (!new g2(this).a()) {
            fl.a(this, "Please check your Internet Connection", false);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = (new j10(this).a("SEARCH_COMPANY", "") + query.replace("&", "%26")).replace(" ", "%20");
        m request = new m(0, url, response -> showCompanies(response), error -> showCompanies(""));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    private void showCompanies(String response) {
        progressBar.setVisibility(View.GONE);
        if (response.contains("<!DOCTYPE")) {
            response = response.split("<!DOCTYPE.*>")[0].trim();
        }
        companies.clear();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject company = data.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                row.put("B", company.getString("Compname"));
                row.put("C", company.getString("FINCODE"));
                row.put("D", company.getString("IND_CODE"));
                row.put("Scripcode", company.getString("Scripcode"));
                companies.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        companyList.setAdapter(new SimpleAdapter(this, companies, R.layout.trendtemplate, new String[]{"B"}, new int[]{R.id.lblcompname}));
        notFoundText.setVisibility(companies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
