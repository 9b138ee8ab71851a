/*
 * Implements ScrapDao on the bookmark_news table of a RoomDatabase. Insert, delete-by-scrap_cid
 * and delete-all are suspending calls that run through CoroutinesRoom.execute, each inside its own
 * transaction. Inserts go through ScrapInsertionAdapter, which binds a ScrapTable's seven fields.
 * Reads map each cursor row back into a ScrapTable in that same field order, and they come either
 * as blocking lists on the caller's thread or, from getAll, as a Flow that re-runs the query
 * whenever bookmark_news changes. Ordering by scrap_time, newest or oldest first, is chosen inside
 * the SQL by one boolean bound to two placeholders.
 */
package kr.torrivex.yhnews.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScrapDao_Impl implements ScrapDao {
  // Database used by every query and transaction here; the insertion adapter and both shared
  // statements are built against it too.
  private final RoomDatabase __db;

  // Binds and runs the INSERT for one ScrapTable; used only from insert, inside the transaction
  // that method opens on __db.
  private final EntityInsertionAdapter<ScrapTable> __insertionAdapterOfScrapTable;

  // Shared compiled DELETE by scrap_cid: each use must acquire it, bind its one argument and
  // release it in a finally block so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared compiled DELETE with no WHERE clause, so each execution empties bookmark_news.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScrapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter uses the same database as this DAO, so the inserts it runs fall inside the
    // transaction that insert opens on __db.
    this.__insertionAdapterOfScrapTable = new ScrapInsertionAdapter(this,__db);
    // createQuery only supplies SQL text; the statement is compiled from it when acquire is
    // called.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmark_news WHERE scrap_cid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmark_news";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps straight to int, long or String and no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending delete of bookmarks whose scrap_cid equals the argument. The Integer result is the
  // number of rows removed, so 0 means nothing matched. The Object return type is how a Kotlin
  // suspend function appears from Java.
  @Override
  public Object delete(final String scrap_cid, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The argument is bound before the transaction opens, and the outer finally releases the
        // statement even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and scrap_cid=NULL is never true in SQL, so
        // delete(null) removes 0 rows.
        if (scrap_cid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, scrap_cid);
        }
        try {
          // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the delete back.
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending wipe of the whole table. The row count from executeUpdateDelete is dropped and Unit
  // is returned, so callers cannot learn how many bookmarks were removed.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          // The wipe is committed only when setTransactionSuccessful runs before endTransaction; a
          // failure leaves the table as it was.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Live list of all bookmarks: the Flow runs the query on collection and again after each write
  // to bookmark_news, emitting a fresh list each time. The query is acquired and bound once here,
  // so the newest flag is fixed for the life of the Flow, and a different order needs a new getAll
  // call.
  @Override
  public Flow<List<ScrapTable>> getAll(final boolean newest) {
    // Both CASE keys test the same flag. With newest = true (bound as 1), the first key is
    // scrap_time sorted descending and the second is NULL for every row, so it changes nothing.
    // With newest = false (0), the first key is all NULL and rows sort by scrap_time ascending.
    final String _sql = "SELECT * FROM bookmark_news ORDER BY CASE WHEN ? THEN scrap_time ELSE NULL END desc, CASE WHEN NOT ? THEN scrap_time ELSE NULL END asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is bound as 1 or 0; it is bound twice because the
    // SQL has two placeholders.
    final int _tmp = newest ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = newest ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // The false argument runs each re-query outside a transaction; the table name array names the
    // table whose changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bookmark_news"}, new Callable<List<ScrapTable>>() {
      @Override
      public List<ScrapTable> call() throws Exception {
        // Runs again for each emission; the cursor is closed in finally, but the statement stays
        // open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per cursor, so the mapping does not depend
          // on the column order SELECT * returns; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScrapCid = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_cid");
          final int _cursorIndexOfScrapTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_title");
          final int _cursorIndexOfScrapImg = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_img");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfScrapTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_time");
          final int _cursorIndexOfScrapBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_body");
          // getCount presizes the list to the exact number of result rows.
          final List<ScrapTable> _result = new ArrayList<ScrapTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScrapTable _item;
            final int _tmpId;
            // id and scrap_time are primitives and are read without a null check; the five text
            // columns keep SQL NULL as Java null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpScrap_cid;
            if (_cursor.isNull(_cursorIndexOfScrapCid)) {
              _tmpScrap_cid = null;
            } else {
              _tmpScrap_cid = _cursor.getString(_cursorIndexOfScrapCid);
            }
            final String _tmpScrap_title;
            if (_cursor.isNull(_cursorIndexOfScrapTitle)) {
              _tmpScrap_title = null;
            } else {
              _tmpScrap_title = _cursor.getString(_cursorIndexOfScrapTitle);
            }
            final String _tmpScrap_img;
            if (_cursor.isNull(_cursorIndexOfScrapImg)) {
              _tmpScrap_img = null;
            } else {
              _tmpScrap_img = _cursor.getString(_cursorIndexOfScrapImg);
            }
            final String _tmpDate_time;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDate_time = null;
            } else {
              _tmpDate_time = _cursor.getString(_cursorIndexOfDateTime);
            }
            final long _tmpScrap_time;
            _tmpScrap_time = _cursor.getLong(_cursorIndexOfScrapTime);
            final String _tmpScrap_body;
            if (_cursor.isNull(_cursorIndexOfScrapBody)) {
              _tmpScrap_body = null;
            } else {
              _tmpScrap_body = _cursor.getString(_cursorIndexOfScrapBody);
            }
            // Arguments follow the same seven-field order that ScrapInsertionAdapter binds, so a
            // row written by insert reads back into the same fields.
            _item = new ScrapTable(_tmpId,_tmpScrap_cid,_tmpScrap_title,_tmpScrap_img,_tmpDate_time,_tmpScrap_time,_tmpScrap_body);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every emission, so it is only released once the callable is collected
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking one-shot form of the ordered read with an optional row cap, run on the calling
  // thread. With limit = 5 the CASE yields LIMIT 5; with limit = 0 or -3 it yields -1, which
  // SQLite treats as no limit, so every row comes back.
  @Override
  public List<ScrapTable> getScrapNews(final boolean newest, final int limit) {
    final String _sql = "SELECT * FROM bookmark_news ORDER BY CASE WHEN ? THEN scrap_time ELSE NULL END desc, CASE WHEN NOT ? THEN scrap_time ELSE NULL END asc limit CASE WHEN ? > 0 THEN ? ELSE -1 END";
    // Four placeholders: the order flag twice, then limit twice, once for the > 0 test and once as
    // the value used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp = newest ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = newest ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // Fails at once when called inside a suspending transaction, where this blocking read is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    // Unlike getAll, this query serves a single call, so it is released together with the cursor
    // in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScrapCid = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_cid");
      final int _cursorIndexOfScrapTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_title");
      final int _cursorIndexOfScrapImg = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_img");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfScrapTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_time");
      final int _cursorIndexOfScrapBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_body");
      // Rows are mapped field for field as in getAll, so both paths produce identical ScrapTable
      // objects for the same data.
      final List<ScrapTable> _result = new ArrayList<ScrapTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScrapTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpScrap_cid;
        if (_cursor.isNull(_cursorIndexOfScrapCid)) {
          _tmpScrap_cid = null;
        } else {
          _tmpScrap_cid = _cursor.getString(_cursorIndexOfScrapCid);
        }
        final String _tmpScrap_title;
        if (_cursor.isNull(_cursorIndexOfScrapTitle)) {
          _tmpScrap_title = null;
        } else {
          _tmpScrap_title = _cursor.getString(_cursorIndexOfScrapTitle);
        }
        final String _tmpScrap_img;
        if (_cursor.isNull(_cursorIndexOfScrapImg)) {
          _tmpScrap_img = null;
        } else {
          _tmpScrap_img = _cursor.getString(_cursorIndexOfScrapImg);
        }
        final String _tmpDate_time;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDate_time = null;
        } else {
          _tmpDate_time = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpScrap_time;
        _tmpScrap_time = _cursor.getLong(_cursorIndexOfScrapTime);
        final String _tmpScrap_body;
        if (_cursor.isNull(_cursorIndexOfScrapBody)) {
          _tmpScrap_body = null;
        } else {
          _tmpScrap_body = _cursor.getString(_cursorIndexOfScrapBody);
        }
        _item = new ScrapTable(_tmpId,_tmpScrap_cid,_tmpScrap_title,_tmpScrap_img,_tmpDate_time,_tmpScrap_time,_tmpScrap_body);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending insert that returns the row id from insertAndReturnId. When the entity's id is 0,
  // SQLite picks the id, and this return value is the only way to learn it. A constraint clash
  // makes the adapter's INSERT OR ABORT throw, which skips setTransactionSuccessful, so nothing is
  // committed.
  @Override
  public Object insert(final ScrapTable info, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfScrapTable.insertAndReturnId(info);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking lookup of bookmarks with the given scrap_cid on the caller's thread. It returns a
  // list because the query does not stop at one row. An empty list means no row holds that value,
  // and a null cid always gives an empty list because scrap_cid=NULL matches nothing.
  @Override
  public List<ScrapTable> selectScrapNews(final String cid) {
    final String _sql = "SELECT * FROM bookmark_news WHERE scrap_cid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    // Same guard as the other blocking reads: this must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScrapCid = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_cid");
      final int _cursorIndexOfScrapTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_title");
      final int _cursorIndexOfScrapImg = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_img");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfScrapTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_time");
      final int _cursorIndexOfScrapBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_body");
      // Each matching row becomes a ScrapTable using the same column lookups and null handling as
      // the other reads.
      final List<ScrapTable> _result = new ArrayList<ScrapTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScrapTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpScrap_cid;
        if (_cursor.isNull(_cursorIndexOfScrapCid)) {
          _tmpScrap_cid = null;
        } else {
          _tmpScrap_cid = _cursor.getString(_cursorIndexOfScrapCid);
        }
        final String _tmpScrap_title;
        if (_cursor.isNull(_cursorIndexOfScrapTitle)) {
          _tmpScrap_title = null;
        } else {
          _tmpScrap_title = _cursor.getString(_cursorIndexOfScrapTitle);
        }
        final String _tmpScrap_img;
        if (_cursor.isNull(_cursorIndexOfScrapImg)) {
          _tmpScrap_img = null;
        } else {
          _tmpScrap_img = _cursor.getString(_cursorIndexOfScrapImg);
        }
        final String _tmpDate_time;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDate_time = null;
        } else {
          _tmpDate_time = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpScrap_time;
        _tmpScrap_time = _cursor.getLong(_cursorIndexOfScrapTime);
        final String _tmpScrap_body;
        if (_cursor.isNull(_cursorIndexOfScrapBody)) {
          _tmpScrap_body = null;
        } else {
          _tmpScrap_body = _cursor.getString(_cursorIndexOfScrapBody);
        }
        _item = new ScrapTable(_tmpId,_tmpScrap_cid,_tmpScrap_title,_tmpScrap_img,_tmpDate_time,_tmpScrap_time,_tmpScrap_body);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, because the cursor was produced
      // from it.
      _statement.release();
    }
  }

  // Blocking snapshot counterpart of getAll, with the same ordering and mapping. Its result equals
  // getScrapNews(newest, 0), since a limit of 0 turns into SQLite's no-limit value.
  @Override
  public List<ScrapTable> getScrapNews(final boolean newest) {
    // Same two-key ordering as getAll: only the key matching the flag sorts, and the other is NULL
    // on every row.
    final String _sql = "SELECT * FROM bookmark_news ORDER BY CASE WHEN ? THEN scrap_time ELSE NULL END desc, CASE WHEN NOT ? THEN scrap_time ELSE NULL END asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = newest ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = newest ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // Blocking read on the caller's thread, guarded against use inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScrapCid = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_cid");
      final int _cursorIndexOfScrapTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_title");
      final int _cursorIndexOfScrapImg = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_img");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfScrapTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_time");
      final int _cursorIndexOfScrapBody = CursorUtil.getColumnIndexOrThrow(_cursor, "scrap_body");
      final List<ScrapTable> _result = new ArrayList<ScrapTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScrapTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpScrap_cid;
        if (_cursor.isNull(_cursorIndexOfScrapCid)) {
          _tmpScrap_cid = null;
        } else {
          _tmpScrap_cid = _cursor.getString(_cursorIndexOfScrapCid);
        }
        final String _tmpScrap_title;
        if (_cursor.isNull(_cursorIndexOfScrapTitle)) {
          _tmpScrap_title = null;
        } else {
          _tmpScrap_title = _cursor.getString(_cursorIndexOfScrapTitle);
        }
        final String _tmpScrap_img;
        if (_cursor.isNull(_cursorIndexOfScrapImg)) {
          _tmpScrap_img = null;
        } else {
          _tmpScrap_img = _cursor.getString(_cursorIndexOfScrapImg);
        }
        final String _tmpDate_time;
        if (_cursor.isNull(_cursorIndexOfDateTime)) {
          _tmpDate_time = null;
        } else {
          _tmpDate_time = _cursor.getString(_cursorIndexOfDateTime);
        }
        final long _tmpScrap_time;
        _tmpScrap_time = _cursor.getLong(_cursorIndexOfScrapTime);
        final String _tmpScrap_body;
        if (_cursor.isNull(_cursorIndexOfScrapBody)) {
          _tmpScrap_body = null;
        } else {
          _tmpScrap_body = _cursor.getString(_cursorIndexOfScrapBody);
        }
        _item = new ScrapTable(_tmpId,_tmpScrap_cid,_tmpScrap_title,_tmpScrap_img,_tmpDate_time,_tmpScrap_time,_tmpScrap_body);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query object lets a later acquire reuse it.
      _cursor.close();
      _statement.release();
    }
  }
}
