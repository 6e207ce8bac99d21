package opulent.stockaxis;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list of companies with the bottom navigation (SearchCompany, ShowSectorCompanies): the layout
 * has my_toolbar, the list companymastername, scripnotfound, progressBar and navigation. A pick
 * opens AnalyzerMain on the company as opened from a search (activity "1"), so its search action
 * comes back here.
 */
abstract class CompanyListActivity extends AppCompatActivity {
    ListView companyList;
    TextView notFoundText;
    ProgressBar progressBar;
    ArrayList<Map<String, String>> companies = new ArrayList<>();

    void setUpList(int layout) {
        setContentView(layout);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().r(true);
        getSupportActionBar().v("");
        companyList = findViewById(R.id.companymastername);
        notFoundText = findViewById(R.id.scripnotfound);
        progressBar = findViewById(R.id.progressBar);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) item -> HomeScreen.openTab(this, item, true));
        com.microsoft.clarity.wc.b.a(navigation);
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

    /**
     * Lists the {"data":[...]} rows of a company answer (any HTML page after the JSON is cut off),
     * taking the name and fincode from the given keys; "No company found" when there are none.
     */
    void showCompanies(String response, String nameKey, String fincodeKey) {
        progressBar.setVisibility(View.GONE);
        if (response.contains("<!DOCTYPE")) {
            response = response.split("<!DOCTYPE.*>", -1)[0].trim();
        }
        companies.clear();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject company = data.getJSONObject(i);
                Map<String, String> row = new HashMap<>();
                row.put("B", company.getString(nameKey));
                row.put("C", company.getString(fincodeKey));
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
