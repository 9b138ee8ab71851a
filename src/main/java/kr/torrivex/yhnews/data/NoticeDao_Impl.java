/*
 * Records which notices have been read, as (id, notice_id) rows in the SQLite table read_notice,
 * accessed through Room. Inserting, deleting by notice_id and clearing the table are suspending
 * calls, each run in an explicit transaction via CoroutinesRoom.execute. They use an insert
 * adapter and two shared statements built once in the constructor. getAll exposes the table as a
 * Flow refreshed on every change to read_notice, and selectNotice is a blocking lookup for one
 * notice_id; both map cursor rows to NoticeTable by column name.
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

public final class NoticeDao_Impl implements NoticeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoticeTable> __insertionAdapterOfNoticeTable;

  /**
   * Compiled once and shared across calls; an acquire and a release must bracket each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NoticeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeTable = new EntityInsertionAdapter<NoticeTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row with the same id instead of throwing.
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
        return "INSERT OR REPLACE INTO `read_notice` (`id`,`notice_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NoticeTable entity) {
        // Both columns bind as longs from int getters, so the only NULL that can reach the table
        // is an id of 0 turned into NULL by nullif.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getNotice_id());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM read_notice WHERE notice_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM read_notice";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final NoticeTable info, final Continuation<? super Long> $completion) {
    // inTransaction is false because the callable manages its own transaction; the suspended
    // caller resumes with the row id.
    return CoroutinesRoom.execute(__db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The result is the row id of the inserted or replacing row; the transaction then
          // commits.
          final Long _result = __insertionAdapterOfNoticeTable.insertAndReturnId(info);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Matches notice_id, so delete(12) clears every read mark for notice 12 and resolves to the
   * number of rows removed, 0 if it was never marked.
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
          // Kept in the outer finally so the statement goes back for reuse even if the transaction
          // fails.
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
            // The row count is ignored; the method completes with Unit once the commit has
            // happened.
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
  public Flow<List<NoticeTable>> getAll() {
    final String _sql = "SELECT * FROM read_notice";
    // Lives as long as the flow's callable and is released in its finalize, because each emission
    // re-executes it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing read_notice means any insert or delete through this DAO triggers a fresh query and
    // a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"read_notice"}, new Callable<List<NoticeTable>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<NoticeTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_id");
          // Presized from getCount; no rows gives an empty list.
          final List<NoticeTable> _result = new ArrayList<NoticeTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoticeTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNotice_id;
            _tmpNotice_id = _cursor.getInt(_cursorIndexOfNoticeId);
            _item = new NoticeTable(_tmpId,_tmpNotice_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * selectNotice(12) returns every row whose notice_id is 12, or an empty list when there is none.
   */
  @Override
  public List<NoticeTable> selectNotice(final int notice_id) {
    final String _sql = "SELECT * FROM read_notice WHERE notice_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notice_id);
    // Throws rather than run this blocking read inside a suspending transaction held by the
    // current thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_id");
      final List<NoticeTable> _result = new ArrayList<NoticeTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoticeTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNotice_id;
        _tmpNotice_id = _cursor.getInt(_cursorIndexOfNoticeId);
        _item = new NoticeTable(_tmpId,_tmpNotice_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this statement, unlike getAll's, is used for this one query only.
      _statement.release();
    }
  }

  /**
   * No converters are needed, since both entity columns are plain ints.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
