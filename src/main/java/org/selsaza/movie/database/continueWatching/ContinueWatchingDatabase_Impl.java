package org.selsaza.movie.database.continueWatching;

import androidx.room.e_2;
import androidx.room.i_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import dao.ContinueWatchingDao;
import dao.ContinueWatchingDao_Impl;

/**
 * Room-generated database: schema version 3 with one table keyed by content_id.
 */
public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
  private volatile ContinueWatchingDao _continueWatchingDao;

  @Override
  protected b1.c_2 f(androidx.room.a_2 configuration) {
    // The schema version passed here must rise whenever the table definition changes.
    final i_2 _openCallback = new i_2(configuration, new i_2.a_2(3) {
      @Override
      public void a(b1.b_2 _db) {
        // content_id is the primary key, so saving the same content again replaces its row rather
        // than adding one.
        _db.B("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
        _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that is later compared against the compiled schema to detect
        // mismatches.
        _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
      }

      @Override
      public void b(b1.b_2 _db) {
        // Removes the table when a destructive migration recreates the schema.
        _db.B("DROP TABLE IF EXISTS `continue_watching`");
        if (ContinueWatchingDatabase_Impl.this.h != null && ContinueWatchingDatabase_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(ContinueWatchingDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      protected void c(b1.b_2 _db) {
        if (ContinueWatchingDatabase_Impl.this.h != null && ContinueWatchingDatabase_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(ContinueWatchingDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void d(b1.b_2 _db) {
        // Keeps the open database handle before the internal open step runs.
        ContinueWatchingDatabase_Impl.this.a = _db;
        ContinueWatchingDatabase_Impl.this.o(_db);
        if (ContinueWatchingDatabase_Impl.this.h != null && ContinueWatchingDatabase_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(ContinueWatchingDatabase_Impl.this.h.get(0));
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
        // Expected column layout; every entry must match the CREATE TABLE above or validation
        // fails.
        final HashMap<String, a1.e_2.a_2> _columnsContinueWatching = new HashMap<String, a1.e_2.a_2>(8);
        // content_id is NOT NULL and is the first primary key column.
        _columnsContinueWatching.put("content_id", new a1.e_2.a_2("content_id", "TEXT", true, 1, null, 1));
        _columnsContinueWatching.put("name", new a1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("image_url", new a1.e_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("progress", new a1.e_2.a_2("progress", "REAL", true, 0, null, 1));
        _columnsContinueWatching.put("position", new a1.e_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsContinueWatching.put("stream_url", new a1.e_2.a_2("stream_url", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("type", new a1.e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsContinueWatching.put("v_type", new a1.e_2.a_2("v_type", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysContinueWatching = new HashSet(0);
        final HashSet _indicesContinueWatching = new HashSet(0);
        final a1.e_2 _infoContinueWatching = new a1.e_2("continue_watching", _columnsContinueWatching, _foreignKeysContinueWatching, _indicesContinueWatching);
        final a1.e_2 _existingContinueWatching = a1.e_2.a(_db, "continue_watching");
        // A mismatch returns false with both layouts in the message, which stops the database from
        // opening.
        if (! _infoContinueWatching.equals(_existingContinueWatching)) {
          return new i_2.b_2(false, "continue_watching(org.selsaza.movie.database.continueWatching.ContinueWatchingModel).\n"
                  + " Expected:\n" + _infoContinueWatching + "\n"
                  + " Found:\n" + _existingContinueWatching);
        }
        return new i_2.b_2(true, null);
      }
    }, "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");
    final b1.c_2.b_2 _sqliteConfig = b1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final b1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected e_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new e_2(this, _shadowTablesMap, _viewTables, "continue_watching");
  }

  @Override
  public ContinueWatchingDao getContinueWatchingDao() {
    // Double-checked locking on a volatile field creates the DAO only once across threads.
    if (_continueWatchingDao != null) {
      return _continueWatchingDao;
    } else {
      synchronized(this) {
        if(_continueWatchingDao == null) {
          _continueWatchingDao = new ContinueWatchingDao_Impl(this);
        }
        return _continueWatchingDao;
      }
    }
  }
}
