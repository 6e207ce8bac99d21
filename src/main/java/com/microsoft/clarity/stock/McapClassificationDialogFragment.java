package com.microsoft.clarity.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import opulent.stockaxis.R;

/** Explains the market-cap classes (large, mid and small cap) the screens label stocks with. */
public class McapClassificationDialogFragment extends DialogFragment {

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mcap_classification, container, false);
        view.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        return view;
    }
}
