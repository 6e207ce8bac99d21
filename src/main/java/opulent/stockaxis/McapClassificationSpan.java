/*
 * Makes the Classification header text clickable without an underline; a tap opens the market-cap
 * classification dialog through the activity's fragment manager.
 */
package opulent.stockaxis;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.microsoft.clarity.stock.McapClassificationDialogFragment;

class McapClassificationSpan extends FOWatchlistActivity.NoUnderlineClickableSpan {
    final FOWatchlistActivity activity;

    McapClassificationSpan(FOWatchlistActivity activity) {
        // NoUnderlineClickableSpan is an inner class of FOWatchlistActivity, so its constructor
        // needs an enclosing instance, which this qualified super call supplies.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        try {
            FragmentManager ft = activity.getSupportFragmentManager();
            DialogFragment dialogMCAPClassification = new McapClassificationDialogFragment();
            dialogMCAPClassification.c2(true);
            dialogMCAPClassification.g2(ft, "MCapClassificationDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
