/*
 * Clickable span that, when tapped, builds a McapClassificationDialogFragment and passes it with a
 * fixed tag to the owner's support fragment manager, printing any exception instead of letting it
 * escape the click.
 */
package opulent.stockaxis;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.microsoft.clarity.stock.McapClassificationDialogFragment;

class MarketCapDialogClickListener extends TopSectorCompanies.NoUnderlineClickableSpan {

    final TopSectorCompanies owner;

    MarketCapDialogClickListener(TopSectorCompanies owner) {
        // The superclass is an inner class of TopSectorCompanies, so its constructor must be given
        // the enclosing owner instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        try {
            FragmentManager fm = owner.getSupportFragmentManager();
            DialogFragment dialog = new McapClassificationDialogFragment();
            dialog.c2(true);
            dialog.g2(fm, "MCapClassificationDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
