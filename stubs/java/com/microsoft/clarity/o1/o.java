// Stand-in for Room InvalidationTracker (androidx.room.InvalidationTracker), minimal: it knows its database,
// the tables it watches and, once opened, the SQLite database.
package com.microsoft.clarity.o1;

import com.microsoft.clarity.s1.j;

import java.util.Map;
import java.util.Set;

public class o {
    final k0 database;
    final String[] tableNames;
    volatile j openDatabase;

    public o(k0 database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    void internalInit(j db) {
        openDatabase = db;
    }
}
