// Stand-in for Room RoomOpenHelper (androidx.room.RoomOpenHelper): the open-helper callback that creates the
// tables through the delegate (m0.b: a create, b drop, c onCreate, d onOpen, e onPostMigrate, f onPreMigrate,
// g validate -> m0.c), checks the identity hash and the schema on open, and on a version change drops and
// recreates the tables when destructive migration is allowed.
package com.microsoft.clarity.o1;

import android.database.Cursor;

import com.microsoft.clarity.s1.j;
import com.microsoft.clarity.s1.k;

public class m0 extends k.a {
    private final f configuration;
    private final b delegate;
    private final String identityHash;
    private final String legacyHash;

    public m0(f configuration, b delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(j db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(j db, int oldVersion, int newVersion) {
        // No migration path is looked up here, so any version change either throws or drops and
        // recreates the tables. Room first runs the builder's migrations.
        if (!configuration.destructiveMigration) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found.");
        }
        delegate.b(db);
        delegate.a(db);
    }

    @Override
    public void onDowngrade(j db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(j db) {
        boolean hasMasterTable;
        try (Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null)) {
            hasMasterTable = cursor.moveToFirst();
        }
        // The schema is validated on every open, even when the master table exists. Room validates
        // it only when room_master_table is missing.
        c result = delegate.g(db);
        if (!result.isValid) {
            throw new IllegalStateException("Room found an invalid schema: " + result.expectedFoundMsg);
        }
        if (hasMasterTable) {
            String storedHash = null;
            try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                if (cursor.moveToFirst()) {
                    storedHash = cursor.getString(0);
                }
            }
            if (!identityHash.equals(storedHash) && !legacyHash.equals(storedHash)) {
                throw new IllegalStateException("Room cannot verify the data integrity: the schema changed but the version did not.");
            }
        } else {
            delegate.e(db);
            db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {identityHash});
        }
        delegate.d(db);
    }

    public abstract static class b {
        public final int version;

        public b(int version) {
            this.version = version;
        }

        public abstract void a(j db);

        public abstract void b(j db);

        public abstract void c(j db);

        public abstract void d(j db);

        public abstract void e(j db);

        public abstract void f(j db);

        public abstract c g(j db);
    }

    public static class c {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public c(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
