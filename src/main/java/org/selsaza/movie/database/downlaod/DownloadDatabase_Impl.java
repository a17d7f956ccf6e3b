package org.selsaza.movie.database.downlaod;

import androidx.room.e_2;
import androidx.room.i_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-generated database: schema version 1 with a table keyed by download_id.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
  @Override
  protected b1.c_2 f(androidx.room.a_2 configuration) {
    // The schema version passed here must rise whenever the table definition changes.
    final i_2 _openCallback = new i_2(configuration, new i_2.a_2(1) {
      @Override
      public void a(b1.b_2 _db) {
        // download_id is the primary key and percentage is NOT NULL, so every row needs a numeric
        // percentage.
        _db.B("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
        _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash checked against the compiled schema when the database is
        // opened.
        _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
      }

      @Override
      public void b(b1.b_2 _db) {
        // Removes the table when a destructive migration recreates the schema.
        _db.B("DROP TABLE IF EXISTS `download_table`");
        if (DownloadDatabase_Impl.this.h != null && DownloadDatabase_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(DownloadDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      protected void c(b1.b_2 _db) {
        if (DownloadDatabase_Impl.this.h != null && DownloadDatabase_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(DownloadDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void d(b1.b_2 _db) {
        DownloadDatabase_Impl.this.a = _db;
        DownloadDatabase_Impl.this.o(_db);
        if (DownloadDatabase_Impl.this.h != null && DownloadDatabase_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(DownloadDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void e(b1.b_2 _db) {

      }

      @Override
      public void f(b1.b_2 _db) {
        a1.c_2.a(_db);
      }

      @Override
      protected i_2.b_2 g(b1.b_2 _db) {
        // Must list the same three columns, types and nullability as the CREATE TABLE above.
        final HashMap<String, a1.e_2.a_2> _columnsDownloadTable = new HashMap<String, a1.e_2.a_2>(3);
        _columnsDownloadTable.put("download_id", new a1.e_2.a_2("download_id", "INTEGER", true, 1, null, 1));
        _columnsDownloadTable.put("file_name", new a1.e_2.a_2("file_name", "TEXT", false, 0, null, 1));
        _columnsDownloadTable.put("percentage", new a1.e_2.a_2("percentage", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDownloadTable = new HashSet(0);
        final HashSet _indicesDownloadTable = new HashSet(0);
        final a1.e_2 _infoDownloadTable = new a1.e_2("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
        final a1.e_2 _existingDownloadTable = a1.e_2.a(_db, "download_table");
        // A mismatch returns false with expected and found layouts, which stops the database from
        // opening.
        if (! _infoDownloadTable.equals(_existingDownloadTable)) {
          return new i_2.b_2(false, "download_table(org.selsaza.movie.models.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadTable + "\n"
                  + " Found:\n" + _existingDownloadTable);
        }
        return new i_2.b_2(true, null);
      }
    }, "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");
    final b1.c_2.b_2 _sqliteConfig = b1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final b1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected e_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists download_table so invalidation tracking observes changes to it.
    return new e_2(this, _shadowTablesMap, _viewTables, "download_table");
  }
}
