package com.microsoft.clarity.oc;

/**
 * The signed-in member's profile, shared by every screen. The strings are filled from prefs
 * "myprefrences" (nam, emai, mob, dob, countrycode, flagid) and blanked on logout; they start
 * as "" so readers can split and compare them without a null check.
 */
public class g40 {

    /** Name. */
    public static String a = "";
    /** Email. */
    public static String b = "";
    /** Mobile number, with or without the country code in front. */
    public static String c = "";
    /** Date of birth. */
    public static String d = "";
    /** Country code, e.g. "+91". */
    public static String e = "";
    /** Flag id. */
    public static String f = "";
    /** Cleared together with the profile on logout. */
    public static String g = "";
    /** True when the member's account is inactive (Status InActive without RCB). */
    public static boolean h;
    /** True for a paid member (MemType Paid), false for a free one. */
    public static boolean i;
    /** True once the mobile number has been verified; reset before each CHECK_MOBILE lookup. */
    public static boolean j;
}
