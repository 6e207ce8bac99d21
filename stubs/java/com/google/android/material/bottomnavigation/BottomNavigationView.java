// Stand-in for Material BottomNavigationView (com.google.android.material.bottomnavigation.BottomNavigationView):
// a row of item views built from the app:menu resource; each item view carries its menu item's id,
// and a tap selects the item through the listener. c = the obfuscated OnNavigationItemSelectedListener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Builds one item view per menu item, once, in the constructor. Unlike the real
 * BottomNavigationView, items added later through getMenu get no view, and more than five items
 * are accepted rather than rejected.
 */
public class BottomNavigationView extends LinearLayout {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] UNCHECKED = {};

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;
    private c obfuscatedListener;
    private ColorStateList itemTextColor;
    private ColorStateList itemIconTintList;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            menu.setGroupCheckable(item.getGroupId(), true, true);
            addView(createItemView(item), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (menu.size() > 0) {
            menu.getItem(0).setChecked(true);
        }
        updateItemViews();
    }

    private LinearLayout createItemView(MenuItem item) {
        Context context = getContext();
        LinearLayout itemView = new LinearLayout(context);
        itemView.setId(item.getItemId());
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        int pad = dp(6);
        itemView.setPadding(0, pad, 0, pad);
        itemView.setClickable(true);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        itemView.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        itemView.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(v -> select(item));
        return itemView;
    }

    private void select(MenuItem item) {
        boolean selected;
        if (listener != null) {
            selected = listener.onNavigationItemSelected(item);
        } else if (obfuscatedListener != null) {
            selected = obfuscatedListener.a(item);
        } else {
            selected = true;
        }
        if (selected) {
            item.setChecked(true);
            updateItemViews();
        }
    }

    private void updateItemViews() {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout itemView = (LinearLayout) getChildAt(i);
            int[] state = item.isChecked() ? CHECKED : UNCHECKED;
            itemView.setSelected(item.isChecked());
            // With no tint list or text colour set, icons and labels keep their own colours,
            // whereas the real view falls back to colours taken from the theme.
            if (itemIconTintList != null) {
                ((ImageView) itemView.getChildAt(0)).setImageTintList(
                        ColorStateList.valueOf(itemIconTintList.getColorForState(state, itemIconTintList.getDefaultColor())));
            }
            if (itemTextColor != null) {
                ((TextView) itemView.getChildAt(1)).setTextColor(
                        itemTextColor.getColorForState(state, itemTextColor.getDefaultColor()));
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateItemViews();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
        this.obfuscatedListener = null;
    }

    public void setOnNavigationItemSelectedListener(c listener) {
        this.obfuscatedListener = listener;
        this.listener = null;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    public void setItemBackgroundResource(int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }

    public ColorStateList getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(ColorStateList colors) {
        itemTextColor = colors;
        updateItemViews();
    }

    public ColorStateList getItemIconTintList() {
        return itemIconTintList;
    }

    public void setItemIconTintList(ColorStateList tint) {
        itemIconTintList = tint;
        updateItemViews();
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface c {
        boolean a(MenuItem item);
    }
}
