// Stand-in for Room DBUtil (androidx.room.util.DBUtil): a(db) = dropFtsSyncTriggers.
package com.microsoft.clarity.q1;

import android.database.Cursor;

import com.microsoft.clarity.s1.j;

import java.util.ArrayList;
import java.util.List;

public final class b {
    private b() {
    }

    public static void a(j db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'", null)) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.k("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
