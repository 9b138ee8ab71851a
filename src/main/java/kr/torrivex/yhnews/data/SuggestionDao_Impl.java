/*
 * Implements SuggestionDao on table_suggestion2, whose rows are read as an int id and an int
 * suggetion_seq. Writes are suspending calls, each in its own transaction: inserts go through
 * SuggestionInsertionAdapter, and deletes use two shared compiled statements that each call
 * acquires and releases. Reads are either a Flow that re-queries whenever the table changes or a
 * blocking lookup by suggetion_seq on the caller's thread.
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
public final class SuggestionDao_Impl implements SuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SuggestionTable> __insertionAdapterOfSuggestionTable;

  // Shared compiled DELETE by suggetion_seq; each use must acquire it, bind the argument and
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared compiled DELETE with no WHERE clause, which empties table_suggestion2.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestionTable = new SuggestionInsertionAdapter(this,__db);
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_suggestion2 WHERE suggetion_seq=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_suggestion2";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspending delete by suggetion_seq; the Integer result is the number of rows removed. The
  // argument is bound as text, and null binds SQL NULL, which matches no row, so 0 is returned.
  @Override
  public Object delete(final String suggetion_seq, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (suggetion_seq == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, suggetion_seq);
        }
        try {
          __db.beginTransaction();
          try {
            // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back; the outer finally still releases the statement.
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

  // Removes every suggestion and returns Unit instead of the deleted row count.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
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

  // Live list of all suggestions. There is no ORDER BY, so row order is whatever SQLite returns.
  // The query has no placeholders, so one unbound instance serves every re-run of the Flow.
  @Override
  public Flow<List<SuggestionTable>> getAll() {
    final String _sql = "SELECT * FROM table_suggestion2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"table_suggestion2"}, new Callable<List<SuggestionTable>>() {
      @Override
      public List<SuggestionTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSuggetionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "suggetion_seq");
          final List<SuggestionTable> _result = new ArrayList<SuggestionTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SuggestionTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSuggetion_seq;
            // Both columns are read as ints with no null check.
            _tmpSuggetion_seq = _cursor.getInt(_cursorIndexOfSuggetionSeq);
            _item = new SuggestionTable(_tmpId,_tmpSuggetion_seq);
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

  // Suspending insert that returns the row id. Because the adapter uses INSERT OR REPLACE, a row
  // that clashes on a unique constraint is replaced, not rejected, so this call does not fail on
  // duplicates.
  @Override
  public Object insert(final SuggestionTable info,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSuggestionTable.insertAndReturnId(info);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking lookup on the caller's thread of suggestions with the given suggetion_seq; it returns
  // an empty list when none match, including for a null argument.
  @Override
  public List<SuggestionTable> selectSuggestion(final String seq) {
    final String _sql = "SELECT * FROM table_suggestion2 WHERE suggetion_seq=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seq);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSuggetionSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "suggetion_seq");
      final List<SuggestionTable> _result = new ArrayList<SuggestionTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SuggestionTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSuggetion_seq;
        _tmpSuggetion_seq = _cursor.getInt(_cursorIndexOfSuggetionSeq);
        _item = new SuggestionTable(_tmpId,_tmpSuggetion_seq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query serves only this call, so it is released here after its cursor is closed.
      _statement.release();
    }
  }
}
