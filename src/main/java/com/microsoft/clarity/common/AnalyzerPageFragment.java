package com.microsoft.clarity.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import opulent.stockaxis.AnalyzerMain;
import opulent.stockaxis.R;

/**
 * One page of the AnalyzerMain pager: shows the page's title and the company the analyzer was
 * opened on (AnalyzerMain.compName), in the analyzer's current theme.
 */
public abstract class AnalyzerPageFragment extends Fragment {

    private final String title;

    protected AnalyzerPageFragment(String title) {
        this.title = title;
    }

    @Override
    public View x0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyzer_page, container, false);
        TextView titleText = view.findViewById(R.id.tvPageTitle);
        TextView companyText = view.findViewById(R.id.tvPageCompany);
        titleText.setText(title);
        companyText.setText(AnalyzerMain.compName);
        int textColor = AnalyzerMain.lightTheme ? Color.BLACK : Color.WHITE;
        titleText.setTextColor(textColor);
        companyText.setTextColor(textColor);
        return view;
    }
}
