// Stand-in for AndroidX AppCompatActivity (androidx.appcompat.app.AppCompatActivity): a FragmentActivity
// whose support action bar is the framework action bar made from a Toolbar (Activity.setActionBar), so
// the options menu and the home/up click reach onCreateOptionsMenu/onOptionsItemSelected.
// O = getSupportActionBar, X = setSupportActionBar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public AppCompatActivity() {
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = toolbar == null ? null : new ActionBar(getActionBar());
    }

    public void X(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    public ActionBar O() {
        return getSupportActionBar();
    }
}
