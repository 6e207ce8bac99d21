// Stand-in for Room RoomDatabase (androidx.room.RoomDatabase): the base of a generated "<Database>_Impl".
// Nested a = Builder (e() = fallbackToDestructiveMigration, d() = build), b = Callback. h_3 = callbacks,
// a_4 = the open database, v(db) = internalInitInvalidationTracker, getOpenHelper() = the helper from h(config).
package com.microsoft.clarity.o1;

import android.content.Context;

import com.microsoft.clarity.s1.j;
import com.microsoft.clarity.s1.k;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class k0 {
    /**
     * Nothing in this stub assigns h_3, so it stays null; Room's init fills it with the callbacks
     * added on the builder.
     */
    protected List<b> h_3;
    protected volatile j a_4;
    private k openHelper;
    private o invalidationTracker;

    protected abstract k h(f config);

    protected abstract o g();

    public abstract List<com.microsoft.clarity.p1.b> j(Map<Class<? extends com.microsoft.clarity.p1.a>, com.microsoft.clarity.p1.a> autoMigrationSpecs);

    public abstract Set<Class<? extends com.microsoft.clarity.p1.a>> o();

    protected abstract Map<Class<?>, List<Class<?>>> p();

    protected void v(j db) {
        invalidationTracker.internalInit(db);
    }

    public k getOpenHelper() {
        return openHelper;
    }

    void init(f config) {
        invalidationTracker = g();
        openHelper = h(config);
    }

    public abstract static class b {
        public void a(j db) {
        }

        public void b(j db) {
        }

        public void c(j db) {
        }
    }

    public static class a<T extends k0> {
        private final Context context;
        private final Class<T> databaseClass;
        private final String name;
        private boolean destructiveMigration;

        a(Context context, Class<T> databaseClass, String name) {
            this.context = context;
            this.databaseClass = databaseClass;
            this.name = name;
        }

        public a<T> e() {
            destructiveMigration = true;
            return this;
        }

        public T d() {
            T database;
            try {
                String implName = databaseClass.getName() + "_Impl";
                database = databaseClass.cast(Class.forName(implName, true, databaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + databaseClass.getName() + "_Impl", ex);
            }
            database.init(new f(context, name, k::new, destructiveMigration));
            return database;
        }
    }
}
