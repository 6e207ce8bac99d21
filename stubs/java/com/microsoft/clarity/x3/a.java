// Stand-in for ShortcutBadger (me.leolin.shortcutbadger.ShortcutBadger): b = applyCountOrThrow.
// The launcher badge of this device is the count kept in the stand-in's prefs file.
package com.microsoft.clarity.x3;

import android.content.Context;

public class a {
    public static final String PREFS = "shortcut_badger";
    public static final String KEY_COUNT = "badge_count";

    public static void b(Context context, int count) throws b {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_COUNT, count).apply();
    }
}
