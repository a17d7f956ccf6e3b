/*
 * Implements ContinueWatchingDao with Room for the continue_watching table, where content_id is
 * the column that delete and update match rows on. The constructor builds three entity adapters
 * and one shared clear statement on the same database. Each adapter holds its SQL and binds a
 * WatchHistoryItem's fields to that SQL's parameters. Every write method rejects main-thread
 * callers, runs one adapter or statement inside a transaction, and rolls back if it throws. getAll
 * returns LiveData that reruns a SELECT whenever the table is invalidated and maps each row to a
 * new WatchHistoryItem.
 */
package app.continuewatching;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write runs between beginTransaction and endTransaction, and endTransaction is in finally.
 * setTransactionSuccessful is reached only when the statement did not throw.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
  // All adapters and statements are bound to this database, and every method begins and ends its
  // transactions on it.
  private final RoomDatabase database;

  // Uses INSERT OR REPLACE, so an item whose row breaks a uniqueness constraint of an existing row
  // replaces that row instead of making insert throw.
  private final androidx.room.EntityInsertionAdapter<WatchHistoryItem> insertAdapter;

  // Binds only content_id, so the rest of the item's fields play no part in choosing the row to
  // delete.
  private final androidx.room.EntityDeletionOrUpdateAdapter<WatchHistoryItem> deleteAdapter;

  // Uses UPDATE OR ABORT, so a constraint conflict makes the statement throw, and the transaction
  // in update is then never marked successful.
  private final androidx.room.EntityDeletionOrUpdateAdapter<WatchHistoryItem> updateAdapter;

  // One prepared statement shared by all deleteAll calls; each call acquires it and releases it.
  private final androidx.room.SharedSQLiteStatement clearStatement;

  public ContinueWatchingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<WatchHistoryItem>(database) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the parameter numbers used in bind.
        return "INSERT OR REPLACE INTO `continue_watching` (`content_id`,`name`,`image_url`,`progress`,`position`,`stream_url`,`type`,`v_type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          WatchHistoryItem value) {
        // Parameters 1 to 8 follow the column list order. A null string is bound with bindNull, not bindString.
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        // Progress and position are primitives, so they are bound without a null check. Progress
        // goes in as a double and getAll reads it back with getFloat.
        stmt.bindDouble(4, value.getProgress());
        stmt.bindLong(5, value.getPosition());
        if (value.getStreamUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.vType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.vType);
        }
      }
    };
    this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<WatchHistoryItem>(database) {
      @Override
      public String createQuery() {
        // If content_id is null, the bound NULL makes `= ?` false for every row in SQL, so nothing
        // is deleted and no error is raised.
        return "DELETE FROM `continue_watching` WHERE `content_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          WatchHistoryItem value) {
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<WatchHistoryItem>(database) {
      @Override
      public String createQuery() {
        // content_id is bound twice: parameter 1 is the new value and parameter 9 is the match
        // key. Both come from getContentId, so this update never moves a row to another key.
        return "UPDATE OR ABORT `continue_watching` SET `content_id` = ?,`name` = ?,`image_url` = ?,`progress` = ?,`position` = ?,`stream_url` = ?,`type` = ?,`v_type` = ? WHERE `content_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          WatchHistoryItem value) {
        if (value.getContentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentId());
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        stmt.bindDouble(4, value.getProgress());
        stmt.bindLong(5, value.getPosition());
        if (value.getStreamUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.vType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.vType);
        }
        // Parameter 9 is the WHERE key. A null key matches no row, so the update changes nothing.
        if (value.getContentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentId());
        }
      }
    };
    this.clearStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no parameters, so every row is removed.
        return "DELETE FROM continue_watching";
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room throws here when the call is made on the main thread, which is why the repository runs
    // every write in a background task.
    database.assertNotMainThread();
    // The statement comes from clearStatement and is handed back through release in finally, even
    // when the statement throws.
    SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      // The affected-row count is ignored, so clearing an empty table succeeds silently.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public void insert(WatchHistoryItem item) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      insertAdapter.insert(item);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<WatchHistoryItem>> getAll() {
    // The SELECT * columns are looked up by name below, so their order in the table does not
    // matter.
    // The statement has 0 bind arguments and is reused on every run of the Callable.
    final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * from continue_watching", 0);
    // The Callable runs when the LiveData becomes active and runs again after each change to
    // continue_watching. For example, after an insert through the repository, observers receive a
    // freshly built list. The false argument means the query runs outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"continue_watching"}, false, new Callable<List<WatchHistoryItem>>() {
      @Override
      public List<WatchHistoryItem> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
        try {
          final int _cursorIndexOfContentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfStreamUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "v_type");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<WatchHistoryItem> _result = new ArrayList<WatchHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Every run builds new item objects, so lists from earlier emissions are not modified.
            final WatchHistoryItem _item = new WatchHistoryItem();
            _item.setContentId(_cursor.getString(_cursorIndexOfContentId));
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            _item.setProgress(_cursor.getFloat(_cursorIndexOfProgress));
            _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
            _item.setStreamUrl(_cursor.getString(_cursorIndexOfStreamUrl));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.vType = _cursor.getString(_cursorIndexOfVType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // release runs only when this Callable is finalized, because the statement is shared across
        // calls.
        statement.release();
      }
    });
  }

  @Override
  public void delete(WatchHistoryItem item) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The deleted-row count is ignored, so deleting an item with no matching row is not an
      // error.
      deleteAdapter.handle(item);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(WatchHistoryItem item) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // An item with no matching row updates nothing. The update does not insert a missing row.
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }
}
