package com.microsoft.clarity.oc;

import android.content.Context;

import com.microsoft.clarity.common.PerformanceAdapter;

import java.util.List;
import java.util.Map;

/**
 * The performance rows adapter under the name most screens use.
 */
public class d0 extends PerformanceAdapter {
    public d0(Context context, List<Map<String, String>> rows) {
        super(context, rows);
    }
}
