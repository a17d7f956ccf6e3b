/*
 * Backs ContinueWatchingDatabase with its concrete SQLite wiring. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and checks the single continue_watching table, and
 * Room calls these hooks as the file is created, opened or migrated to version 3. onOpen records
 * the open connection and starts the invalidation tracker that createInvalidationTracker set up
 * for that table. clearAllTables empties the table and compacts the file, and
 * getContinueWatchingDao hands every caller one lazily built DAO.
 */
package org.selsaza.movie.database.continueWatching;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.continuewatching.ContinueWatchingDao;
import app.continuewatching.ContinueWatchingDaoImpl;

public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
  private volatile ContinueWatchingDao _continueWatchingDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Version 3 is the schema version; since the builder uses fallbackToDestructiveMigration, a
    // file at another version with no migration path goes through dropAllTables and then
    // createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // content_id is the primary key, so there is at most one row per content item; progress
        // and position cannot be NULL, while the text columns can.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash that Room compares on each open with the hash passed at the
        // end of the delegate; a mismatch at the same version stops the open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Only the app table is dropped; room_master_table stays and createAllTables rewrites its
        // row.
        _db.execSQL("DROP TABLE IF EXISTS `continue_watching`");
        // The null and size check skips the loop when no callbacks were added to the builder;
        // otherwise each one hears about the wipe after the drop.
        if (ContinueWatchingDatabase_Impl.this.mCallbacks != null && ContinueWatchingDatabase_Impl.this.mCallbacks.size() > 0) {
          for (int _i = 0, _size = ContinueWatchingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (ContinueWatchingDatabase_Impl.this.mCallbacks != null && ContinueWatchingDatabase_Impl.this.mCallbacks.size() > 0) {
          for (int _i = 0, _size = ContinueWatchingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Runs only when the file is first created, after createAllTables has built the
            // tables.
            ContinueWatchingDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stored first so the tracker setup and the callbacks below work against this open
        // connection.
        ContinueWatchingDatabase_Impl.this.mDatabase = _db;
        ContinueWatchingDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ContinueWatchingDatabase_Impl.this.mCallbacks != null && ContinueWatchingDatabase_Impl.this.mCallbacks.size() > 0) {
          for (int _i = 0, _size = ContinueWatchingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContinueWatchingDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing to rebuild after a migration in this schema.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {

      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // No full-text-search tables exist here, so there are no triggers of its own to drop; the
        // call clears any such sync triggers already in the file before migration steps run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag, primary-key position (1 for
        // content_id, 0 for the rest) and no default value.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContinueWatching = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsContinueWatching.put("content_id", new androidx.room.util.TableInfo.Column("content_id", "TEXT", true, 1, null, 1));
        _columnsContinueWatching.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("image_url", new androidx.room.util.TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("progress", new androidx.room.util.TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsContinueWatching.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsContinueWatching.put("stream_url", new androidx.room.util.TableInfo.Column("stream_url", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("v_type", new androidx.room.util.TableInfo.Column("v_type", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysContinueWatching = new HashSet(0);
        final HashSet _indicesContinueWatching = new HashSet(0);
        final androidx.room.util.TableInfo _infoContinueWatching = new androidx.room.util.TableInfo("continue_watching", _columnsContinueWatching, _foreignKeysContinueWatching, _indicesContinueWatching);
        // TableInfo.equals compares columns, foreign keys and indices; for example, a file whose
        // progress column allowed NULL would fail this check.
        final androidx.room.util.TableInfo _existingContinueWatching = androidx.room.util.TableInfo.read(_db, "continue_watching");
        if (! _infoContinueWatching.equals(_existingContinueWatching)) {
          // Room stops the open with this Expected/Found text instead of running against a
          // mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "continue_watching(org.selsaza.movie.database.continueWatching.ContinueWatchingModel).\n"
                  + " Expected:\n" + _infoContinueWatching + "\n"
                  + " Found:\n" + _existingContinueWatching);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");
    // The helper is only configured here; the SQLite file is opened when Room first asks for a
    // readable or writable database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // continue_watching is the only observed table; the empty maps mean there are no shadow tables
    // or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "continue_watching");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, so callers must run this from a background thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Without setTransactionSuccessful, the endTransaction in finally rolls the delete back, so
      // an exception between them keeps the rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `continue_watching`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM rebuilds it to
      // release the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open
      // on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContinueWatchingDao getContinueWatchingDao() {
    // Double-checked locking: the volatile field lets this fast path skip the lock once set, and
    // the second null check inside the lock stops two threads from each building a
    // ContinueWatchingDaoImpl.
    if (_continueWatchingDao != null) {
      return _continueWatchingDao;
    } else {
      synchronized(this) {
        if(_continueWatchingDao == null) {
          _continueWatchingDao = new ContinueWatchingDaoImpl(this);
        }
        return _continueWatchingDao;
      }
    }
  }
}
