/*
 * Stores and reads rows of the view_news table, each an id plus a view_cid string, through Room on
 * SQLite. The constructor builds one insertion adapter and two reusable delete statements, all
 * tied to the shared RoomDatabase. The suspend methods insert, delete and deleteAll run through
 * CoroutinesRoom.execute and each open their own transaction. getAll returns a Flow that reruns
 * its query when view_news changes, while selectViewedNews is a blocking lookup. Both reads map
 * rows to ViewedNewsTable by finding the id and view_cid columns by name.
 */
package kr.torrivex.yhnews.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewedNewsDao_Impl implements ViewedNewsDao {
  // Shared handle for every statement, transaction and Flow here, so writes made through it reach
  // the invalidation tracker that getAll listens to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViewedNewsTable> __insertionAdapterOfViewedNewsTable;

  // Cached DELETE by view_cid; each use must acquire it and release it in finally, or later calls
  // keep building fresh statements.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ViewedNewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewedNewsTable = new EntityInsertionAdapter<ViewedNewsTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. Any
        // other id is inserted as given, and OR IGNORE skips an existing id, so the insert returns
        // -1.
        return "INSERT OR IGNORE INTO `view_news` (`id`,`view_cid`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ViewedNewsTable entity) {
        // Column 1 gets the raw id, so an entity built with id 0 lets nullif hand id generation to
        // SQLite.
        statement.bindLong(1, entity.getId());
        // A null view_cid is stored as SQL NULL; the column has no NOT NULL constraint.
        if (entity.getView_cid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getView_cid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM view_news WHERE view_cid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM view_news";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ViewedNewsTable info,
      final Continuation<? super Long> $completion) {
    // The false flag means no outer transaction is required; the callable opens its own so the
    // insert commits as one unit.
    return CoroutinesRoom.execute(__db, false, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped an existing id, e.g. inserting id
          // 5 twice gives 5, then -1.
          final Long _result = __insertionAdapterOfViewedNewsTable.insertAndReturnId(info);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String view_cid,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null view_cid is bound as NULL, but view_cid=NULL is never true in SQL, so that call
        // deletes nothing and returns 0.
        if (view_cid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, view_cid);
        }
        try {
          __db.beginTransaction();
          try {
            // Count of rows removed; view_cid has no unique index, so several rows can match and
            // the count can exceed 1.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after the transaction ends, even on failure, so the next delete can reuse the
          // cached statement.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // A plain DELETE keeps the AUTOINCREMENT counter, so later generated ids continue past
            // the highest one ever used.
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
  public Flow<List<ViewedNewsTable>> getAll() {
    // AUTOINCREMENT gives each row inserted with id 0 a larger id, so rows added that way come out
    // newest first.
    final String _sql = "SELECT * FROM view_news ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns after each write recorded for view_news, and the Flow emits the new
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"view_news"}, new Callable<List<ViewedNewsTable>>() {
      @Override
      @NonNull
      public List<ViewedNewsTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfViewCid = CursorUtil.getColumnIndexOrThrow(_cursor, "view_cid");
          // An empty table yields an empty list, never null.
          final List<ViewedNewsTable> _result = new ArrayList<ViewedNewsTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ViewedNewsTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpView_cid;
            if (_cursor.isNull(_cursorIndexOfViewCid)) {
              _tmpView_cid = null;
            } else {
              _tmpView_cid = _cursor.getString(_cursorIndexOfViewCid);
            }
            _item = new ViewedNewsTable(_tmpId,_tmpView_cid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query object serves every rerun of the Flow, so it is released only when this
        // callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public List<ViewedNewsTable> selectViewedNews(final String view_cid) {
    final String _sql = "SELECT * FROM view_news WHERE view_cid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (view_cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, view_cid);
    }
    // Throws when called from inside a suspending transaction's coroutine context, where this
    // blocking access is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewCid = CursorUtil.getColumnIndexOrThrow(_cursor, "view_cid");
      final List<ViewedNewsTable> _result = new ArrayList<ViewedNewsTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ViewedNewsTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpView_cid;
        if (_cursor.isNull(_cursorIndexOfViewCid)) {
          _tmpView_cid = null;
        } else {
          _tmpView_cid = _cursor.getString(_cursorIndexOfViewCid);
        }
        _item = new ViewedNewsTable(_tmpId,_tmpView_cid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Used once, so unlike in getAll it goes back to the pool as soon as the cursor closes.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
