// Stand-in for ShortcutBadger's ShortcutBadgeException (me.leolin.shortcutbadger.ShortcutBadgeException).
package com.microsoft.clarity.x3;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
