package com.microsoft.clarity.util;

import android.app.Activity;

/**
 * Created by the onboarding and name screens as they set up, for the activity they pass. The code
 * never says what it is for, so it does nothing beyond taking the activity.
 */
public class ActivityHelper {

    public ActivityHelper(Activity activity) {
    }
}
