package opulent.stockaxis;

import android.os.Bundle;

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
public class RecommendedPortfolio extends TitleScreen {

    private static final List<String> PACKAGES = List.of("LM", "EML", "LCF", "SOM");
    private static final List<String> TITLES = List.of("Little Masters", "Emerging Market Leaders",
            "Large Cap Focus", "Stocks on the Move");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
    protected int layout() {
        return R.layout.activity_recommended_portfolio;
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
