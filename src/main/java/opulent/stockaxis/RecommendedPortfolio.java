package opulent.stockaxis;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import opulent.stockaxis.fragments.EMLTableFragment;
import opulent.stockaxis.fragments.LCFTableFragment;
import opulent.stockaxis.fragments.SOMTableFragment;

/**
 * The recommended portfolios of the advisory packages in tabs: the Little Masters recommendations
 * (open or all) and the Emerging Market Leaders, Large Cap Focus and Stocks on the Move positions.
 * The "parameter" extra (LM, EML, LCF or SOM) picks the first tab; anything else shows LM.
 */
public class RecommendedPortfolio extends AppCompatActivity {

    private static final List<String> PACKAGES = List.of("LM", "EML", "LCF", "SOM");
    private static final List<String> TITLES = List.of("Little Masters", "Emerging Market Leaders",
            "Large Cap Focus", "Stocks on the Move");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_portfolio);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle args = new Bundle();
        args.putString("packgeName", "LM");
        Fragment recommendations = new LMRecommendedPortFragment();
        recommendations.B1(args);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new Pages(E(), List.of(recommendations, new EMLTableFragment(),
                new LCFTableFragment(), new SOMTableFragment())));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        String parameter = getIntent().getStringExtra("parameter");
        viewPager.setCurrentItem(Math.max(0, PACKAGES.indexOf(parameter == null ? "" : parameter.toUpperCase())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One page per package, titled as in TITLES. */
    static class Pages extends r {
        private final List<Fragment> pages;

        Pages(FragmentManager fm, List<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int c() {
            return pages.size();
        }

        @Override
        public CharSequence e(int position) {
            return TITLES.get(position);
        }

        @Override
        public Fragment q(int position) {
            return pages.get(position);
        }
    }
}
