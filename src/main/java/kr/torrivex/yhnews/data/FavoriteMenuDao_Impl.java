/*
 * Stores and reads favorite menu rows in the SQLite table favorite_menu2 through Room, where each
 * row pairs an integer id with a nullable menu_id text value. The constructor prepares one insert
 * adapter and two reusable delete statements, all bound to the shared database. The suspending
 * insert, delete and deleteAll run these inside their own transactions through
 * CoroutinesRoom.execute. getAll returns a Flow that Room re-runs whenever favorite_menu2 changes,
 * while selectFavoriteMenu queries synchronously on the calling thread; both map cursor rows to
 * FavoriteMenuTable the same way.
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

public final class FavoriteMenuDao_Impl implements FavoriteMenuDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the adapter
   * and statements built in the constructor all share it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteMenuTable> __insertionAdapterOfFavoriteMenuTable;

  /**
   * Reusable DELETE keyed on menu_id; each use must acquire it and release it afterward so later
   * calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteMenuDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteMenuTable = new EntityInsertionAdapter<FavoriteMenuTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when the id is 0, so SQLite assigns a new rowid; a nonzero id is
        // stored as given. OR REPLACE makes a conflicting row replace the existing row.
        return "INSERT OR REPLACE INTO `favorite_menu2` (`id`,`menu_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FavoriteMenuTable entity) {
        // Column 1 gets the raw id, so an entity built with id 0 hits the nullif case in the query
        // and receives a fresh rowid.
        statement.bindLong(1, entity.getId());
        // menu_id may be null, and bindNull stores a real NULL rather than binding a string.
        if (entity.getBookmarkId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookmarkId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_menu2 WHERE menu_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_menu2";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FavoriteMenuTable info, final Continuation<? super Long> $completion) {
    // The false flag means Room adds no transaction of its own; the explicit begin, commit and end
    // below provide it, and the caller suspends until the callable finishes.
    return CoroutinesRoom.execute(__db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid. If the insert throws, setTransactionSuccessful is skipped and
          // the transaction is rolled back.
          final Long _result = __insertionAdapterOfFavoriteMenuTable.insertAndReturnId(info);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The argument is matched against menu_id, not the row id: delete(7) removes every row whose
   * menu_id is 7 and returns how many went, e.g. 2 for two matches or 0 for none.
   */
  @Override
  public Object delete(final int id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally, after endTransaction, so the shared statement is
          // handed back even when the delete or commit throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected row count is discarded; the caller only learns that the table was
            // emptied.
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

  @Override
  public Flow<List<FavoriteMenuTable>> getAll() {
    final String _sql = "SELECT * FROM favorite_menu2";
    // Acquired once per getAll call and held by the flow's callable, which re-runs it on every
    // emission; it is released in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing favorite_menu2 makes Room re-query and emit a new list each time that table is
    // written, including by insert, delete and deleteAll above.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_menu2"}, new Callable<List<FavoriteMenuTable>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<FavoriteMenuTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
          // Sized from getCount to avoid regrowth; an empty table yields an empty list, never
          // null.
          final List<FavoriteMenuTable> _result = new ArrayList<FavoriteMenuTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteMenuTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBookmarkId;
            // The explicit isNull check maps a NULL menu_id to a null bookmark id in the entity.
            if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
              _tmpBookmarkId = null;
            } else {
              _tmpBookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
            }
            _item = new FavoriteMenuTable(_tmpId,_tmpBookmarkId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<FavoriteMenuTable> selectFavoriteMenu(final int bookmark_id) {
    final String _sql = "SELECT * FROM favorite_menu2 WHERE menu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookmark_id);
    // Throws if this blocking call is made while a suspending Room transaction is open on the
    // current thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final List<FavoriteMenuTable> _result = new ArrayList<FavoriteMenuTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FavoriteMenuTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBookmarkId;
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _tmpBookmarkId = null;
        } else {
          _tmpBookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        _item = new FavoriteMenuTable(_tmpId,_tmpBookmarkId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAll's statement, this one serves a single query, so it is released together with
      // the cursor.
      _statement.release();
    }
  }

  /**
   * Empty because no query here needs a type converter; every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
