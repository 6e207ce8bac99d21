/*
 * Builds the rating tooltip from six strings stored in its arguments Bundle, and overrides message
 * to turn the symbol and rating into one sentence.
 */
package com.microsoft.clarity.stock;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.microsoft.clarity.common.NoticeDialogFragment;

/**
 * The tooltip for a stock's rating, opened from the rating column: the stock's name and symbol
 * with its rating.
 */
public class RatingTooltipDialogFragment extends NoticeDialogFragment {

    public static DialogFragment newInstance(String sCode, String compname, String bsecode, String fincode, String symbol, String rating) {
        Bundle args = new Bundle();
        args.putString("sCODE", sCode);
        args.putString("comname", compname);
        args.putString("bsecode", bsecode);
        args.putString("fincode", fincode);
        args.putString("symbol", symbol);
        // message reads only symbol and rating; the other four values are simply stored under
        // their keys.
        args.putString("rating", rating);
        RatingTooltipDialogFragment dialog = new RatingTooltipDialogFragment();
        dialog.B1(args);
        return dialog;
    }

    @Override
    protected String message(Bundle args) {
        // Example: symbol "ABC" and rating "4" give "ABC is rated 4."; a missing key prints as
        // "null".
        return args.getString("symbol") + " is rated " + args.getString("rating") + ".";
    }
}
