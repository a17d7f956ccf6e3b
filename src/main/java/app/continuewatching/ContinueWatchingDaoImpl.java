package app.continuewatching;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import b1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write runs between c and g, and g is in finally. t is reached only when the statement did
 * not throw.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
  private final RoomDatabase database;

  private final z0.b_2<WatchHistoryItem> insertAdapter;

  private final z0.a_2<WatchHistoryItem> deleteAdapter;

  private final z0.a_2<WatchHistoryItem> updateAdapter;

  private final z0.e_2 clearAdapter;

  public ContinueWatchingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new z0.b_2<WatchHistoryItem>(database) {
      @Override
      public String d() {
        // OR REPLACE makes SQLite replace a row that conflicts on a constraint instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `continue_watching` (`content_id`,`name`,`image_url`,`progress`,`position`,`stream_url`,`type`,`v_type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt,
          WatchHistoryItem value) {
        // Parameters 1 to 8 follow the column list order. A null string is bound with N, not C.
        if (value.getContentId() == null) {
          stmt.N(1);
        } else {
          stmt.C(1, value.getContentId());
        }
        if (value.name == null) {
          stmt.N(2);
        } else {
          stmt.C(2, value.name);
        }
        if (value.getImageUrl() == null) {
          stmt.N(3);
        } else {
          stmt.C(3, value.getImageUrl());
        }
        // progress and position are read through primitive getters, so they are bound directly
        // without a null check.
        stmt.R(4, value.getProgress());
        stmt.o0(5, value.getPosition());
        if (value.getStreamUrl() == null) {
          stmt.N(6);
        } else {
          stmt.C(6, value.getStreamUrl());
        }
        if (value.getType() == null) {
          stmt.N(7);
        } else {
          stmt.C(7, value.getType());
        }
        if (value.vType == null) {
          stmt.N(8);
        } else {
          stmt.C(8, value.vType);
        }
      }
    };
    this.deleteAdapter = new z0.a_2<WatchHistoryItem>(database) {
      @Override
      public String d() {
        // Rows match on content_id alone. The other fields of the item play no part.
        return "DELETE FROM `continue_watching` WHERE `content_id` = ?";
      }

      @Override
      public void g(f_2 stmt,
          WatchHistoryItem value) {
        // With a null content id the condition is `content_id = NULL`, which matches no row, so
        // nothing is deleted.
        if (value.getContentId() == null) {
          stmt.N(1);
        } else {
          stmt.C(1, value.getContentId());
        }
      }
    };
    this.updateAdapter = new z0.a_2<WatchHistoryItem>(database) {
      @Override
      public String d() {
        // OR ABORT stops this statement on a constraint conflict. Parameter 9 is the WHERE key.
        return "UPDATE OR ABORT `continue_watching` SET `content_id` = ?,`name` = ?,`image_url` = ?,`progress` = ?,`position` = ?,`stream_url` = ?,`type` = ?,`v_type` = ? WHERE `content_id` = ?";
      }

      @Override
      public void g(f_2 stmt,
          WatchHistoryItem value) {
        if (value.getContentId() == null) {
          stmt.N(1);
        } else {
          stmt.C(1, value.getContentId());
        }
        if (value.name == null) {
          stmt.N(2);
        } else {
          stmt.C(2, value.name);
        }
        if (value.getImageUrl() == null) {
          stmt.N(3);
        } else {
          stmt.C(3, value.getImageUrl());
        }
        stmt.R(4, value.getProgress());
        stmt.o0(5, value.getPosition());
        if (value.getStreamUrl() == null) {
          stmt.N(6);
        } else {
          stmt.C(6, value.getStreamUrl());
        }
        if (value.getType() == null) {
          stmt.N(7);
        } else {
          stmt.C(7, value.getType());
        }
        if (value.vType == null) {
          stmt.N(8);
        } else {
          stmt.C(8, value.vType);
        }
        // The key comes from the same content id as parameter 1, so content_id is written back
        // unchanged. A null id matches no row.
        if (value.getContentId() == null) {
          stmt.N(9);
        } else {
          stmt.C(9, value.getContentId());
        }
      }
    };
    this.clearAdapter = new z0.e_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM continue_watching";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    database.b();
    // The statement comes from clearAdapter and is handed back through f in finally, even when the
    // statement throws.
    f_2 _stmt = clearAdapter.a();
    database.c();
    try {
      _stmt.I();
      database.t();
    }
    finally {
      database.g();
      clearAdapter.f(_stmt);
    }
  }

  @Override
  public void insert(WatchHistoryItem item) {
    database.b();
    database.c();
    try {
      insertAdapter.h(item);
      database.t();
    }
    finally {
      database.g();
    }
  }

  @Override
  public LiveData<List<WatchHistoryItem>> getAll() {
    // The SELECT * columns are looked up by name below, so their order in the table does not
    // matter.
    final String _sql = "SELECT * from continue_watching";
    // The statement has 0 bind arguments and is reused on every run of the Callable.
    final z0.d_2 statement = z0.d_2.i((_sql), 0);
    // Only continue_watching is listed as a table this query reads.
    return database.i().d(new String[]{"continue_watching"}, false, new Callable<List<WatchHistoryItem>>() {
      @Override
      public List<WatchHistoryItem> call() throws Exception {
        final Cursor _cursor = a1.c_2.b(database, statement, false, null);
        try {
          // Each index is resolved once before the loop, not per row.
          final int _cursorIndexOfContentId = a1.b_2.b(_cursor, "content_id");
          final int _cursorIndexOfName = a1.b_2.b(_cursor, "name");
          final int _cursorIndexOfImageUrl = a1.b_2.b(_cursor, "image_url");
          final int _cursorIndexOfProgress = a1.b_2.b(_cursor, "progress");
          final int _cursorIndexOfPosition = a1.b_2.b(_cursor, "position");
          final int _cursorIndexOfStreamUrl = a1.b_2.b(_cursor, "stream_url");
          final int _cursorIndexOfType = a1.b_2.b(_cursor, "type");
          final int _cursorIndexOfVType = a1.b_2.b(_cursor, "v_type");
          // An empty table gives an empty list, never null.
          final List<WatchHistoryItem> _result = new ArrayList<WatchHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WatchHistoryItem _item;
            _item = new WatchHistoryItem();
            final String _tmpContentId;
            // String columns are copied as read, so a NULL column comes back as null.
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            _item.setContentId(_tmpContentId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final float _tmpProgress;
            _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            _item.setStreamUrl(_tmpStreamUrl);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpVType;
            _tmpVType = _cursor.getString(_cursorIndexOfVType);
            _item.vType = _tmpVType;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // p runs only when this Callable is finalized, because the statement is shared across
        // calls.
        statement.p();
      }
    });
  }

  @Override
  public void delete(WatchHistoryItem item) {
    database.b();
    database.c();
    try {
      deleteAdapter.h(item);
      database.t();
    }
    finally {
      database.g();
    }
  }

  @Override
  public void update(WatchHistoryItem item) {
    database.b();
    database.c();
    try {
      updateAdapter.h(item);
      database.t();
    }
    finally {
      database.g();
    }
  }
}
