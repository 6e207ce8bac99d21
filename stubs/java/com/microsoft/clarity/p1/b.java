// Stand-in for Room Migration (androidx.room.migration.Migration), used as a type only.
package com.microsoft.clarity.p1;

public abstract class b {
}
