// Stand-in for Room AutoMigrationSpec (androidx.room.migration.AutoMigrationSpec), used as a type only.
package com.microsoft.clarity.p1;

public interface a {
}
