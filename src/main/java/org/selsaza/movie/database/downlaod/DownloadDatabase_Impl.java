/*
 * Supplies the concrete SQLite setup for DownloadDatabase. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and verifies the one download_table at schema
 * version 1, and Room runs those hooks as the file is created, opened or migrated. onOpen keeps
 * the open connection and starts the invalidation tracker built for download_table, and
 * clearAllTables empties that table and compacts the file.
 */
package org.selsaza.movie.database.downlaod;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DownloadDatabase_Impl extends DownloadDatabase {
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Version 1 is the schema version Room records in the file and compares on later opens to
    // choose between creating, migrating or just opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // download_id is the primary key, so a second row with the same id conflicts with the
        // first; percentage cannot be NULL, while file_name can.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores this schema hash; on each open Room checks it against the hash passed at
        // the end of the delegate, and a mismatch at the same version stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // room_master_table is left in place; createAllTables rewrites its row when the table is
        // rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `download_table`");
        // Skipped when the builder registered no callbacks; otherwise each one hears about the
        // wipe after the drop.
        if (DownloadDatabase_Impl.this.mCallbacks != null && DownloadDatabase_Impl.this.mCallbacks.size() > 0) {
          for (int _i = 0, _size = DownloadDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DownloadDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables.
        if (DownloadDatabase_Impl.this.mCallbacks != null && DownloadDatabase_Impl.this.mCallbacks.size() > 0) {
          for (int _i = 0, _size = DownloadDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DownloadDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stored before the tracker setup and the callbacks so both act on this connection.
        DownloadDatabase_Impl.this.mDatabase = _db;
        DownloadDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (DownloadDatabase_Impl.this.mCallbacks != null && DownloadDatabase_Impl.this.mCallbacks.size() > 0) {
          for (int _i = 0, _size = DownloadDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DownloadDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {

      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // This schema has no full-text-search tables, so the call only clears any such sync
        // triggers already in the file before migration steps run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Expected shape: column name, SQL type, not-null flag and primary-key position (1 for
        // download_id, 0 for the others), with no default value.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDownloadTable = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsDownloadTable.put("download_id", new androidx.room.util.TableInfo.Column("download_id", "INTEGER", true, 1, null, 1));
        _columnsDownloadTable.put("file_name", new androidx.room.util.TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        _columnsDownloadTable.put("percentage", new androidx.room.util.TableInfo.Column("percentage", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDownloadTable = new HashSet(0);
        final HashSet _indicesDownloadTable = new HashSet(0);
        final androidx.room.util.TableInfo _infoDownloadTable = new androidx.room.util.TableInfo("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
        // equals compares columns, foreign keys and indices; for example, a file whose percentage
        // column allowed NULL would not match.
        final androidx.room.util.TableInfo _existingDownloadTable = androidx.room.util.TableInfo.read(_db, "download_table");
        if (! _infoDownloadTable.equals(_existingDownloadTable)) {
          // Room stops the open with this Expected/Found text naming the DownloadInfo model.
          return new RoomOpenHelper.ValidationResult(false, "download_table(org.selsaza.movie.models.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadTable + "\n"
                  + " Found:\n" + _existingDownloadTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");
    // Only configures the helper; the file is opened when Room first asks for a database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // download_table is the only observed table; the empty maps mean there are no shadow tables or
    // views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when run on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Without setTransactionSuccessful, the endTransaction in finally would roll the delete
      // back, so an exception between them leaves the rows in place.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves logged pages into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open
      // on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
