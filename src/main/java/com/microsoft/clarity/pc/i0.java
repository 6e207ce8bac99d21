package com.microsoft.clarity.pc;

import android.content.Context;

import com.microsoft.clarity.adapters.RecommendationAdapter;
import com.microsoft.clarity.uc.f;

import java.util.ArrayList;

/**
 * The recommendation rows adapter under the name the package table fragments use.
 */
public class i0 extends RecommendationAdapter {
    public i0(Context context, ArrayList<f> items) {
        super(context, items);
    }
}
