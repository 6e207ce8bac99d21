package com.microsoft.clarity.common;

/** The "News" page of the analyzer. */
public class NewsFragment extends AnalyzerPageFragment {

    public NewsFragment() {
        super("News", "companynews");
    }
}
