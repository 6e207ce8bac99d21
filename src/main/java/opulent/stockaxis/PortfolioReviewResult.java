package opulent.stockaxis;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.microsoft.clarity.model.PortfolioReviewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stocks just sent for portfolio review: the "CompanyList" extra, a company and its quantity a
 * row. The watchlist sends its stocks by name only (quantity "0", "&" sent as "%26"), so for those
 * just the name shows.
 */
public class PortfolioReviewResult extends TitleScreen {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Map<String, String>> rows = new ArrayList<>();
        ArrayList<PortfolioReviewItem> companies = (ArrayList<PortfolioReviewItem>) getIntent().getSerializableExtra("CompanyList");
        if (companies != null) {
            for (PortfolioReviewItem company : companies) {
                Map<String, String> row = new HashMap<>();
                row.put("name", Uri.decode(company.companyName));
                boolean known = company.quantity != null && !company.quantity.isEmpty() && !company.quantity.equals("0");
                row.put("qty", known ? "Quantity: " + company.quantity : "");
                rows.add(row);
            }
        }
        ((ListView) findViewById(R.id.lvReviewCompanies)).setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[] {"name", "qty"}, new int[] {android.R.id.text1, android.R.id.text2}));
    }

    @Override
    protected int layout() {
        return R.layout.activity_portfolio_review_result;
    }
}
