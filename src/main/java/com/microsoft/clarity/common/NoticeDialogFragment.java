package com.microsoft.clarity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import opulent.stockaxis.R;

/**
 * A short notice about one stock: its name (argument "comname") over a message, with Close.
 */
public abstract class NoticeDialogFragment extends DialogFragment {

    /** The message for the stock in the arguments. */
    protected abstract String message(Bundle args);

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_stock_notice, container, false);
        Bundle args = u();
        ((TextView) view.findViewById(R.id.tvDialogTitle)).setText(args.getString("comname"));
        ((TextView) view.findViewById(R.id.tvDialogMessage)).setText(message(args));
        view.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        return view;
    }
}
