/*
 * Runs a company search as the user types, once the text has at least three characters. Each query
 * becomes a SEARCH_COMPANY request with the text percent-encoded, and the reply goes to
 * CompanyListActivity's showCompanies with the name and code field keys. Replies for text the user
 * has since changed are dropped, and shorter text clears the list.
 */
package opulent.stockaxis;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.g2;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.p2.m;

/**
 * The Search tab: typing three or more letters lists the matching companies (SEARCH_COMPANY), and a
 * pick opens the company in AnalyzerMain.
 */
public class SearchCompany extends CompanyListActivity {
    EditText searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_search_company);
        searchBar = findViewById(R.id.searchbarcomp);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs after every edit, so typing "tata" sends requests for "tat" and
                // for "tata".
                if (editable.length() >= 3) {
                    searchCompany(editable.toString());
                } else {
                    // Under three characters the list, the not-found text and the progress bar are
                    // all cleared, so a reply still on its way is the only thing that can refill
                    // them.
                    companies.clear();
                    companyList.setAdapter(null);
                    notFoundText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /** The search text is percent-encoded, so "M&M ltd" is sent as "M%26M%20ltd". */
    private void searchCompany(String query) {
        // Returns before the progress bar is shown, so no spinner is left running when there is no
        // connection.
        if (!new g2(this).a()) {
            fl.a(this, "Please check your Internet Connection", false);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = new j10(this).a("SEARCH_COMPANY", "") + Uri.encode(query);
        m request = new m(0, url, response -> {
            // Drops stale replies. If the reply for "tat" arrives after the text is "tata", the
            // texts differ and it is ignored.
            if (query.equals(searchBar.getText().toString())) showCompanies(response, "Compname", "FINCODE");
        }, error -> {
            // An error for the current text is shown as an empty reply, so the list reflects the
            // failed search rather than older results.
            if (query.equals(searchBar.getText().toString())) showCompanies("", "Compname", "FINCODE");
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
