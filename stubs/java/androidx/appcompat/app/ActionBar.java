// Stand-in for AndroidX ActionBar (androidx.appcompat.app.ActionBar): wraps the framework action bar
// that AppCompatActivity.setSupportActionBar installs. r = setDisplayHomeAsUpEnabled,
// s = setHomeAsUpIndicator, v = setTitle.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

/**
 * Concrete here, unlike the abstract AndroidX ActionBar, and each call goes straight to the
 * framework action bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void r(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void s(Drawable indicator) {
        setHomeAsUpIndicator(indicator);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void v(CharSequence title) {
        setTitle(title);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }
}
