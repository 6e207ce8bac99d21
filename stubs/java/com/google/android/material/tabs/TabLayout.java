// Stand-in for Material TabLayout (com.google.android.material.tabs.TabLayout): child 0 is a strip
// holding one tab view (a ViewGroup with the title TextView and an indicator line) per page of the
// ViewPager it is set up with; tabs and pages follow each other. K = setTabTextColors.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs only change colours, with no animated indicator, and the default colours are fixed rather
 * than taken from the theme as in the real TabLayout.
 */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager viewPager;
    private ViewPager listenedPager;
    private int selected = -1;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int indicatorColor = Color.BLACK;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        strip.removeAllViews();
        selected = -1;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        // Tabs are built once per setup; unlike the real TabLayout, later changes to the adapter
        // do not rebuild them.
        for (int i = 0; i < adapter.getCount(); i++) {
            strip.addView(createTabView(adapter.getPageTitle(i), i),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        if (pager != listenedPager) {
            listenedPager = pager;
            // The page listener is never removed here, while the real layout detaches it when set
            // up with another pager; the viewPager check keeps an old pager from moving the tabs.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (viewPager == pager) {
                        selectTab(position);
                    }
                }
            });
        }
        selectTab(pager.getCurrentItem());
    }

    private LinearLayout createTabView(CharSequence title, int position) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.setClickable(true);
        TextView text = new TextView(context);
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        int pad = Math.round(12 * density);
        text.setPadding(pad, pad, pad, pad);
        tab.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        tab.addView(new View(context), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Math.round(2 * density)));
        tab.setOnClickListener(v -> {
            selectTab(position);
            viewPager.setCurrentItem(position);
        });
        return tab;
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) strip.getChildAt(i);
            boolean isSelected = i == position;
            tab.setSelected(isSelected);
            ((TextView) tab.getChildAt(0)).setTextColor(isSelected ? selectedTextColor : textColor);
            tab.getChildAt(1).setBackgroundColor(isSelected ? indicatorColor : Color.TRANSPARENT);
        }
    }

    public void K(int normalColor, int selectedColor) {
        setTabTextColors(normalColor, selectedColor);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColor = normalColor;
        selectedTextColor = selectedColor;
        selectTab(selected);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorColor = color;
        selectTab(selected);
    }
}
