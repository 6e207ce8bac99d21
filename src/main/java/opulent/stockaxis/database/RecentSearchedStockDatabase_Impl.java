/*
 * Concrete database class that supplies the table schema, a check of the stored schema, and one
 * DAO shared per database. h wraps an anonymous m0.b callback with the values taken from config
 * and turns them into a `k` through config.c. In that callback, a runs the CREATE statements, b
 * drops the table and then notifies each h_3 entry, and g compares the expected column layout with
 * what is read from the open database. recentSearchedStockDao creates its rc.b lazily.
 */
package opulent.stockaxis.database;

import com.microsoft.clarity.o1.k0;
import com.microsoft.clarity.o1.m0;
import com.microsoft.clarity.o1.o;
import com.microsoft.clarity.s1.j;
import com.microsoft.clarity.s1.k;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchedStockDatabase_Impl extends RecentSearchedStockDatabase {
  // volatile makes the double-checked creation in recentSearchedStockDao publish a fully built DAO
  // to other threads.
  private volatile com.microsoft.clarity.rc.a dao;

  @Override
  protected k h(com.microsoft.clarity.o1.f config) {
    final m0 _openCallback = new m0(config, new m0.b(1) {
      @Override
      public void a(j db) {
        // fincode is the only NOT NULL column and the primary key, so one row exists per fincode.
        // This statement must agree with the column map in g, or that check reports a mismatch.
        db.k("CREATE TABLE IF NOT EXISTS `RECENT_SEARCHED_STOCKS` (`fincode` INTEGER NOT NULL, `stockName` TEXT, `indCode` TEXT, `shortCode` TEXT, `scripCode` TEXT, `seachedAt` INTEGER, PRIMARY KEY(`fincode`))");
        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42; its string equals the first string
        // passed after the callback.
        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5571587ee83f5689a8a0de3a35f663c')");
      }

      @Override
      public void b(j db) {
        db.k("DROP TABLE IF EXISTS `RECENT_SEARCHED_STOCKS`");
        // h_3 may be null, so each loop over it is guarded.
        if (RecentSearchedStockDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = RecentSearchedStockDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            ((k0.b) RecentSearchedStockDatabase_Impl.this.h_3.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(j db) {
        if (RecentSearchedStockDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = RecentSearchedStockDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            ((k0.b) RecentSearchedStockDatabase_Impl.this.h_3.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(j db) {
        // The open handle is stored in a_4 before v(db) and the h_3 callbacks run.
        RecentSearchedStockDatabase_Impl.this.a_4 = db;
        RecentSearchedStockDatabase_Impl.this.v(db);
        if (RecentSearchedStockDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = RecentSearchedStockDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            ((k0.b) RecentSearchedStockDatabase_Impl.this.h_3.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(j db) {
      }

      @Override
      public void f(j db) {
        com.microsoft.clarity.q1.b.a(db);
      }

      @Override
      public m0.c g(j db) {
        final HashMap<String, com.microsoft.clarity.q1.e.a> _columnsRECENTSEARCHEDSTOCKS = new HashMap<String, com.microsoft.clarity.q1.e.a>(6);
        // The true and 1 here line up with fincode's NOT NULL and PRIMARY KEY, while the other
        // columns pass false and 0 to match their nullable, non-key definitions.
        _columnsRECENTSEARCHEDSTOCKS.put("fincode", new com.microsoft.clarity.q1.e.a("fincode", "INTEGER", true, 1, null, 1));
        _columnsRECENTSEARCHEDSTOCKS.put("stockName", new com.microsoft.clarity.q1.e.a("stockName", "TEXT", false, 0, null, 1));
        _columnsRECENTSEARCHEDSTOCKS.put("indCode", new com.microsoft.clarity.q1.e.a("indCode", "TEXT", false, 0, null, 1));
        _columnsRECENTSEARCHEDSTOCKS.put("shortCode", new com.microsoft.clarity.q1.e.a("shortCode", "TEXT", false, 0, null, 1));
        _columnsRECENTSEARCHEDSTOCKS.put("scripCode", new com.microsoft.clarity.q1.e.a("scripCode", "TEXT", false, 0, null, 1));
        _columnsRECENTSEARCHEDSTOCKS.put("seachedAt", new com.microsoft.clarity.q1.e.a("seachedAt", "INTEGER", false, 0, null, 1));
        // No foreign keys or indices are expected, so the table must have none of either for the
        // check to pass.
        final HashSet<com.microsoft.clarity.q1.e.c> _foreignKeysRECENTSEARCHEDSTOCKS = new HashSet<com.microsoft.clarity.q1.e.c>(0);
        final HashSet<com.microsoft.clarity.q1.e.e_2> _indicesRECENTSEARCHEDSTOCKS = new HashSet<com.microsoft.clarity.q1.e.e_2>(0);
        final com.microsoft.clarity.q1.e _infoRECENTSEARCHEDSTOCKS = new com.microsoft.clarity.q1.e("RECENT_SEARCHED_STOCKS", _columnsRECENTSEARCHEDSTOCKS, _foreignKeysRECENTSEARCHEDSTOCKS, _indicesRECENTSEARCHEDSTOCKS);
        final com.microsoft.clarity.q1.e _existingRECENTSEARCHEDSTOCKS = com.microsoft.clarity.q1.e.a(db, "RECENT_SEARCHED_STOCKS");
        // Any difference gives a false result whose message lists the expected and found layouts;
        // otherwise the result is true with no message.
        if (!_infoRECENTSEARCHEDSTOCKS.equals(_existingRECENTSEARCHEDSTOCKS)) {
          return new m0.c(false, "RECENT_SEARCHED_STOCKS(opulent.stockaxis.database.model.RecentSearchedStockModel).\n"
                  + " Expected:\n" + _infoRECENTSEARCHEDSTOCKS + "\n"
                  + " Found:\n" + _existingRECENTSEARCHEDSTOCKS);
        }
        return new m0.c(true, null);
      }
    }, "c5571587ee83f5689a8a0de3a35f663c", "421d785da314eced31190184126d3a59");
    // The builder takes config.a and config.b along with the open callback above, and config.c
    // builds the returned `k` from it.
    final k.b _sqliteConfig = k.b.a(config.a)
            .d(config.b)
            .c(_openCallback)
            .b();
    final k _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected o g() {
    // There are no shadow tables and no views; RECENT_SEARCHED_STOCKS is the only table passed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o(this, _shadowTablesMap, _viewTables, "RECENT_SEARCHED_STOCKS");
  }

  @Override
  public List<com.microsoft.clarity.p1.b> j(Map<Class<? extends com.microsoft.clarity.p1.a>, com.microsoft.clarity.p1.a> autoMigrationSpecs) {
    // An empty list, and in o an empty set, so nothing is supplied for these p1 types.
    return Arrays.asList(new com.microsoft.clarity.p1.b[0]);
  }

  @Override
  public Set<Class<? extends com.microsoft.clarity.p1.a>> o() {
    return new HashSet<Class<? extends com.microsoft.clarity.p1.a>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the list that rc.b.e() returns.
    _typeConvertersMap.put(com.microsoft.clarity.rc.a.class, com.microsoft.clarity.rc.b.e());
    return _typeConvertersMap;
  }

  @Override
  public com.microsoft.clarity.rc.a recentSearchedStockDao() {
    // This fast path skips the lock once the DAO exists; the lock on this database then ensures
    // only one rc.b is ever built for it.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new com.microsoft.clarity.rc.b(this);
        }
        return dao;
      }
    }
  }
}
