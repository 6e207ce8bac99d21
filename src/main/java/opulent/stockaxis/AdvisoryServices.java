package opulent.stockaxis;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import opulent.stockaxis.fragments.EmergingMarketLeadersFragment;
import opulent.stockaxis.fragments.LargeCapFocusFragment;
import opulent.stockaxis.fragments.StockOnTheMoveFragment;

/**
 * The advisory service pages in tabs: Little Masters, Emerging Market Leaders, Large Cap Focus,
 * Stocks on the Move and the Large Cap Focus description. The static flags say which services the
 * member has paid for (all false for a free member); the pages read them 1200 ms after their view
 * is made and hide their subscribe buttons for a subscriber. The extras classname and parameter
 * (as a notification sends them) go on to the Large Cap Focus page.
 */
public class AdvisoryServices extends TitleScreen {

    /** The member has Little Masters (LM). */
    public static boolean isSubscribed;
    /** The member has Large Cap Focus (LCF). */
    public static boolean isAdvisoryHidden;
    /** The member has Emerging Market Leaders (EML). */
    public static boolean isEmlActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSubscribed = isAdvisoryHidden = isEmlActive = false;
        HomeScreen.loadPaidPackages(this, paid -> {
            isSubscribed = paid.contains("LM");
            isAdvisoryHidden = paid.contains("LCF");
            isEmlActive = paid.contains("EML");
        });

        Intent intent = getIntent();
        ServiceScreen.PerformancePagerAdapter pages = new ServiceScreen.PerformancePagerAdapter(E());
        pages.addFragment(LMFragment.newInstance(), "Little Masters");
        pages.addFragment(EmergingMarketLeadersFragment.newInstance(), "Emerging Market Leaders");
        pages.addFragment(LCFFragmentNew.newInstance(intent.getStringExtra("classname"), intent.getStringExtra("parameter")), "Large Cap Focus");
        pages.addFragment(StockOnTheMoveFragment.newInstance(), "Stocks on the Move");
        pages.addFragment(new LargeCapFocusFragment(), "About Large Cap Focus");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pages);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    protected int layout() {
        return R.layout.activity_advisory_services;
    }
}
