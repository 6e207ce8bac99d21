package com.microsoft.clarity.zb;

/**
 * The plan key of the pricing screen that is open, e.g. "14DayTrial" while the trial pack is
 * loaded; "" before any plan is loaded.
 */
public class w {

    public static String a = "";
}
