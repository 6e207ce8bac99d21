package com.microsoft.clarity.common;

import android.os.Bundle;

/**
 * Tells that the order for a stock has been cancelled. Arguments: sCODE, comname, bsecode,
 * fincode.
 */
public class OrderCancelDialogFragment extends NoticeDialogFragment {

    @Override
    protected String message(Bundle args) {
        return "Your order for " + args.getString("comname") + " (" + args.getString("bsecode") + ") has been cancelled.";
    }
}
