/*
 * Stores, changes, removes and reads rows of the SQLite table notification_alarm through Room, and
 * maps each row to and from a PushTable. All writes go through one insertion adapter and five
 * shared prepared statements, which the constructor defines against one RoomDatabase. Each write
 * acquires its statement, binds its arguments, runs it inside a transaction and releases it. Each
 * read builds a pooled RoomSQLiteQuery per call, binds its arguments and turns the cursor into
 * PushTable objects column by column, closing the cursor and releasing the query in finally.
 * getAll instead returns a Flow that runs its query again whenever the table changes.
 */
package kr.torrivex.yhnews.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.SharedSQLiteStatement;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements PushDao with fixed SQL only, so its behaviour depends on the table layout and the
 * eight column names used here.
 */
public final class PushDao_Impl implements PushDao {
  /**
   * Database that every statement and transaction here runs against; begin and end of each
   * transaction must be paired on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one PushTable per call through the INSERT statement below, binding its eight fields by
   * position.
   */
  private final EntityInsertionAdapter<PushTable> __insertionAdapterOfPushTable;

  /**
   * Each shared statement is compiled once and handed out by acquire; callers must pair every
   * acquire with release, which each method does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldNotifications;

  /**
   * Only defines the SQL text of each statement; nothing runs against the database until a method
   * first acquires a statement.
   */
  public PushDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushTable = new EntityInsertionAdapter<PushTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so callers insert new rows with id 0. OR REPLACE
        // makes a conflicting row replace the existing one.
        return "INSERT OR REPLACE INTO `notification_alarm` (`id`,`noti_cid`,`noti_title`,`noti_date`,`noti_img_url`,`noti_action`,`noti_is_read`,`noti_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 8 follow the column list in the INSERT text, so adding or reordering a
      // column means changing both places together. Nullable text fields go through bindNull
      // because Android's bindString rejects a null value.
      @Override
      public void bind(final SupportSQLiteStatement statement, final PushTable entity) {
        // A nonzero id is bound as given, so an entity that carries an existing id hits the OR
        // REPLACE path and overwrites that row.
        statement.bindLong(1, entity.getId());
        if (entity.getNoti_cid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNoti_cid());
        }
        if (entity.getNoti_title() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNoti_title());
        }
        if (entity.getNoti_date() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNoti_date());
        }
        if (entity.getNoti_img_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNoti_img_url());
        }
        if (entity.getNoti_action() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNoti_action());
        }
        if (entity.getNoti_is_read() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNoti_is_read());
        }
        // noti_time is a primitive long, so it is always bound and never NULL.
        statement.bindLong(8, entity.getNoti_time());
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new read flag is placeholder 1 and the cid is placeholder 2; updateRead binds them
        // in that order.
        final String _query = "UPDATE notification_alarm SET noti_is_read=? WHERE noti_cid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose action is R or W are updated whatever action is passed; for example, action
        // "A" updates rows with action A, R or W. A null action matches no row through the first
        // test, so only R and W rows change.
        final String _query = "UPDATE notification_alarm SET noti_is_read=? WHERE noti_action=? OR noti_action=\"R\" OR noti_action=\"W\"";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose noti_cid equals the argument, which can be more than one row; a
        // NULL argument matches nothing, because = NULL is never true in SQL.
        final String _query = "DELETE FROM notification_alarm WHERE noti_cid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table goes.
        final String _query = "DELETE FROM notification_alarm";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is compared directly with noti_date, so it must be a date in the same text
        // form as the stored dates, not a count of days. Rows whose noti_date is NULL are never
        // removed, because a comparison with NULL is never true.
        final String _query = "DELETE FROM notification_alarm WHERE noti_date < ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps to a String or a number, so no type converters take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final PushTable pushTable) {
    // Throws if called from inside a suspending Room transaction, because this blocking call would
    // bypass that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      final long _result = __insertionAdapterOfPushTable.insertAndReturnId(pushTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has that cid.
   */
  @Override
  public int delete(final String cid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (cid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cid);
    }
    // The inner try ends the transaction and the outer try returns the statement to its shared
    // slot, so the statement goes back even if beginTransaction throws.
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Runs the same acquire, transaction and release sequence as delete, but discards the row count.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes the rows older than the given cutoff; the row count is discarded.
   */
  @Override
  public void deleteOldNotifications(final String nDays) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldNotifications.acquire();
    if (nDays == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, nDays);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOldNotifications.release(_stmt);
    }
  }

  /**
   * Returns the number of rows changed; isRead is bound first because the SET placeholder comes
   * before the WHERE placeholder in the SQL.
   */
  @Override
  public int updateRead(final String cid, final String isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    if (isRead == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, isRead);
    }
    if (cid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, cid);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRead.release(_stmt);
    }
  }

  /**
   * Marks rows that match the action or the R and W actions with the given read value; the count
   * of changed rows is discarded.
   */
  @Override
  public void updateReadAll(final String action, final String isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadAll.acquire();
    if (isRead == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, isRead);
    }
    if (action == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, action);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateReadAll.release(_stmt);
    }
  }

  /**
   * Counts rows whose noti_is_read is exactly 'N'; rows that hold NULL or any other value are not
   * counted.
   */
  @Override
  public int getUnreadNotificationCount(final int limit) {
    // The CASE turns a non-positive limit into LIMIT -1, which SQLite treats as no limit; for
    // example, 5 gives LIMIT 5 and 0 gives LIMIT -1.
    final String _sql = "SELECT COUNT(*) FROM notification_alarm WHERE noti_is_read='N' limit CASE WHEN ? > 0 THEN ? ELSE -1 END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value is bound twice because the CASE uses two separate positional placeholders.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 when the cursor has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushTable> getNotifications(final boolean ascending) {
    // With ascending true, the first key is noti_date ascending and the second is NULL for every
    // row, so it has no effect; with false the roles swap. SQLite sorts NULL dates first when
    // ascending and last when descending.
    final String _sql = "SELECT * FROM notification_alarm ORDER BY CASE WHEN ? THEN noti_date ELSE NULL END asc, CASE WHEN NOT ? THEN noti_date ELSE NULL END desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is bound as 1 or 0, and each placeholder needs its
    // own binding.
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_cid");
      final int _cursorIndexOfNotiTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_title");
      final int _cursorIndexOfNotiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_date");
      final int _cursorIndexOfNotiImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_img_url");
      final int _cursorIndexOfNotiAction = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_action");
      final int _cursorIndexOfNotiIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_read");
      final int _cursorIndexOfNotiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_time");
      // Sizes the list to the row count, so it does not need to grow while rows are added.
      final List<PushTable> _result = new ArrayList<PushTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushTable _item;
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String noti_cid;
        // Each text column is checked with isNull first, so a NULL in the table becomes a null
        // field rather than a string.
        if (_cursor.isNull(_cursorIndexOfNotiCid)) {
          noti_cid = null;
        } else {
          noti_cid = _cursor.getString(_cursorIndexOfNotiCid);
        }
        final String noti_title;
        if (_cursor.isNull(_cursorIndexOfNotiTitle)) {
          noti_title = null;
        } else {
          noti_title = _cursor.getString(_cursorIndexOfNotiTitle);
        }
        final String noti_date;
        if (_cursor.isNull(_cursorIndexOfNotiDate)) {
          noti_date = null;
        } else {
          noti_date = _cursor.getString(_cursorIndexOfNotiDate);
        }
        final String noti_img_url;
        if (_cursor.isNull(_cursorIndexOfNotiImgUrl)) {
          noti_img_url = null;
        } else {
          noti_img_url = _cursor.getString(_cursorIndexOfNotiImgUrl);
        }
        final String noti_action;
        if (_cursor.isNull(_cursorIndexOfNotiAction)) {
          noti_action = null;
        } else {
          noti_action = _cursor.getString(_cursorIndexOfNotiAction);
        }
        final String noti_is_read;
        if (_cursor.isNull(_cursorIndexOfNotiIsRead)) {
          noti_is_read = null;
        } else {
          noti_is_read = _cursor.getString(_cursorIndexOfNotiIsRead);
        }
        final long noti_time;
        noti_time = _cursor.getLong(_cursorIndexOfNotiTime);
        // Arguments follow the same column order that the insert binds.
        _item = new PushTable(id,noti_cid,noti_title,noti_date,noti_img_url,noti_action,noti_is_read,noti_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and then the query goes back to Room's pool; the query must
      // not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushTable> getNotifications(final boolean ascending, final int limit) {
    final String _sql = "SELECT * FROM notification_alarm ORDER BY CASE WHEN ? THEN noti_date ELSE NULL END asc, CASE WHEN NOT ? THEN noti_date ELSE NULL END desc limit CASE WHEN ? > 0 THEN ? ELSE -1 END";
    // Four placeholders are bound in SQL order: the two sort flags, then the limit twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_cid");
      final int _cursorIndexOfNotiTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_title");
      final int _cursorIndexOfNotiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_date");
      final int _cursorIndexOfNotiImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_img_url");
      final int _cursorIndexOfNotiAction = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_action");
      final int _cursorIndexOfNotiIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_read");
      final int _cursorIndexOfNotiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_time");
      final List<PushTable> _result = new ArrayList<PushTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushTable _item;
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String noti_cid;
        if (_cursor.isNull(_cursorIndexOfNotiCid)) {
          noti_cid = null;
        } else {
          noti_cid = _cursor.getString(_cursorIndexOfNotiCid);
        }
        final String noti_title;
        if (_cursor.isNull(_cursorIndexOfNotiTitle)) {
          noti_title = null;
        } else {
          noti_title = _cursor.getString(_cursorIndexOfNotiTitle);
        }
        final String noti_date;
        if (_cursor.isNull(_cursorIndexOfNotiDate)) {
          noti_date = null;
        } else {
          noti_date = _cursor.getString(_cursorIndexOfNotiDate);
        }
        final String noti_img_url;
        if (_cursor.isNull(_cursorIndexOfNotiImgUrl)) {
          noti_img_url = null;
        } else {
          noti_img_url = _cursor.getString(_cursorIndexOfNotiImgUrl);
        }
        final String noti_action;
        if (_cursor.isNull(_cursorIndexOfNotiAction)) {
          noti_action = null;
        } else {
          noti_action = _cursor.getString(_cursorIndexOfNotiAction);
        }
        final String noti_is_read;
        if (_cursor.isNull(_cursorIndexOfNotiIsRead)) {
          noti_is_read = null;
        } else {
          noti_is_read = _cursor.getString(_cursorIndexOfNotiIsRead);
        }
        final long noti_time;
        noti_time = _cursor.getLong(_cursorIndexOfNotiTime);
        _item = new PushTable(id,noti_cid,noti_title,noti_date,noti_img_url,noti_action,noti_is_read,noti_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushTable> getNotifications(final String action, final boolean ascending) {
    // Here the flag is compared with 1 and 0 explicitly, and a CASE with no ELSE yields NULL, so
    // the unused sort key stays NULL for every row, as in the other queries.
    final String _sql = "SELECT * FROM notification_alarm WHERE noti_action=? OR noti_action=\"R\" OR noti_action=\"W\" ORDER BY CASE WHEN ? = 1 THEN noti_date END asc, CASE WHEN ? = 0 THEN noti_date END desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null action binds NULL, which matches no row through the first test, so only R and W rows
    // come back.
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_cid");
      final int _cursorIndexOfNotiTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_title");
      final int _cursorIndexOfNotiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_date");
      final int _cursorIndexOfNotiImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_img_url");
      final int _cursorIndexOfNotiAction = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_action");
      final int _cursorIndexOfNotiIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_read");
      final int _cursorIndexOfNotiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_time");
      final List<PushTable> _result = new ArrayList<PushTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushTable _item;
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String noti_cid;
        if (_cursor.isNull(_cursorIndexOfNotiCid)) {
          noti_cid = null;
        } else {
          noti_cid = _cursor.getString(_cursorIndexOfNotiCid);
        }
        final String noti_title;
        if (_cursor.isNull(_cursorIndexOfNotiTitle)) {
          noti_title = null;
        } else {
          noti_title = _cursor.getString(_cursorIndexOfNotiTitle);
        }
        final String noti_date;
        if (_cursor.isNull(_cursorIndexOfNotiDate)) {
          noti_date = null;
        } else {
          noti_date = _cursor.getString(_cursorIndexOfNotiDate);
        }
        final String noti_img_url;
        if (_cursor.isNull(_cursorIndexOfNotiImgUrl)) {
          noti_img_url = null;
        } else {
          noti_img_url = _cursor.getString(_cursorIndexOfNotiImgUrl);
        }
        final String noti_action;
        if (_cursor.isNull(_cursorIndexOfNotiAction)) {
          noti_action = null;
        } else {
          noti_action = _cursor.getString(_cursorIndexOfNotiAction);
        }
        final String noti_is_read;
        if (_cursor.isNull(_cursorIndexOfNotiIsRead)) {
          noti_is_read = null;
        } else {
          noti_is_read = _cursor.getString(_cursorIndexOfNotiIsRead);
        }
        final long noti_time;
        noti_time = _cursor.getLong(_cursorIndexOfNotiTime);
        _item = new PushTable(id,noti_cid,noti_title,noti_date,noti_img_url,noti_action,noti_is_read,noti_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushTable> getReadNotifications(final String action) {
    // The parentheses make the read test apply to all three action alternatives. Without them,
    // every R or W row would match whether it was read or not. There is no ORDER BY, so row order
    // is whatever SQLite returns.
    final String _sql = "SELECT * FROM notification_alarm WHERE noti_is_read='Y' AND (noti_action=? OR noti_action=\"R\" OR noti_action=\"W\")";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the other action filters, a null action leaves only the R and W rows.
    if (action == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, action);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_cid");
      final int _cursorIndexOfNotiTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_title");
      final int _cursorIndexOfNotiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_date");
      final int _cursorIndexOfNotiImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_img_url");
      final int _cursorIndexOfNotiAction = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_action");
      final int _cursorIndexOfNotiIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_read");
      final int _cursorIndexOfNotiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_time");
      final List<PushTable> _result = new ArrayList<PushTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushTable _item;
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String noti_cid;
        if (_cursor.isNull(_cursorIndexOfNotiCid)) {
          noti_cid = null;
        } else {
          noti_cid = _cursor.getString(_cursorIndexOfNotiCid);
        }
        final String noti_title;
        if (_cursor.isNull(_cursorIndexOfNotiTitle)) {
          noti_title = null;
        } else {
          noti_title = _cursor.getString(_cursorIndexOfNotiTitle);
        }
        final String noti_date;
        if (_cursor.isNull(_cursorIndexOfNotiDate)) {
          noti_date = null;
        } else {
          noti_date = _cursor.getString(_cursorIndexOfNotiDate);
        }
        final String noti_img_url;
        if (_cursor.isNull(_cursorIndexOfNotiImgUrl)) {
          noti_img_url = null;
        } else {
          noti_img_url = _cursor.getString(_cursorIndexOfNotiImgUrl);
        }
        final String noti_action;
        if (_cursor.isNull(_cursorIndexOfNotiAction)) {
          noti_action = null;
        } else {
          noti_action = _cursor.getString(_cursorIndexOfNotiAction);
        }
        final String noti_is_read;
        if (_cursor.isNull(_cursorIndexOfNotiIsRead)) {
          noti_is_read = null;
        } else {
          noti_is_read = _cursor.getString(_cursorIndexOfNotiIsRead);
        }
        final long noti_time;
        noti_time = _cursor.getLong(_cursorIndexOfNotiTime);
        _item = new PushTable(id,noti_cid,noti_title,noti_date,noti_img_url,noti_action,noti_is_read,noti_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushTable> selectNotification(final String cid) {
    final String _sql = "SELECT * FROM notification_alarm WHERE noti_cid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNotiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_cid");
      final int _cursorIndexOfNotiTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_title");
      final int _cursorIndexOfNotiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_date");
      final int _cursorIndexOfNotiImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_img_url");
      final int _cursorIndexOfNotiAction = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_action");
      final int _cursorIndexOfNotiIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_read");
      final int _cursorIndexOfNotiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_time");
      final List<PushTable> _result = new ArrayList<PushTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PushTable _item;
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String noti_cid;
        if (_cursor.isNull(_cursorIndexOfNotiCid)) {
          noti_cid = null;
        } else {
          noti_cid = _cursor.getString(_cursorIndexOfNotiCid);
        }
        final String noti_title;
        if (_cursor.isNull(_cursorIndexOfNotiTitle)) {
          noti_title = null;
        } else {
          noti_title = _cursor.getString(_cursorIndexOfNotiTitle);
        }
        final String noti_date;
        if (_cursor.isNull(_cursorIndexOfNotiDate)) {
          noti_date = null;
        } else {
          noti_date = _cursor.getString(_cursorIndexOfNotiDate);
        }
        final String noti_img_url;
        if (_cursor.isNull(_cursorIndexOfNotiImgUrl)) {
          noti_img_url = null;
        } else {
          noti_img_url = _cursor.getString(_cursorIndexOfNotiImgUrl);
        }
        final String noti_action;
        if (_cursor.isNull(_cursorIndexOfNotiAction)) {
          noti_action = null;
        } else {
          noti_action = _cursor.getString(_cursorIndexOfNotiAction);
        }
        final String noti_is_read;
        if (_cursor.isNull(_cursorIndexOfNotiIsRead)) {
          noti_is_read = null;
        } else {
          noti_is_read = _cursor.getString(_cursorIndexOfNotiIsRead);
        }
        final long noti_time;
        noti_time = _cursor.getLong(_cursorIndexOfNotiTime);
        _item = new PushTable(id,noti_cid,noti_title,noti_date,noti_img_url,noti_action,noti_is_read,noti_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<PushTable>> getAll(final boolean ascending) {
    final String _sql = "SELECT * FROM notification_alarm ORDER BY CASE WHEN ? THEN noti_date ELSE NULL END asc, CASE WHEN NOT ? THEN noti_date ELSE NULL END desc";
    // The query is bound once, here, and reused for every emission of the Flow, so it must stay
    // unreleased after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // false means each run is not wrapped in a transaction; the table array tells Room's
    // invalidation tracker which table changes should trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"notification_alarm"}, new Callable<List<PushTable>>() {
      @Override
      public List<PushTable> call() throws Exception {
        // Runs on Room's query executor once per emission, which is why the blocking-call
        // assertion used by the other reads is not needed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNotiCid = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_cid");
          final int _cursorIndexOfNotiTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_title");
          final int _cursorIndexOfNotiDate = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_date");
          final int _cursorIndexOfNotiImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_img_url");
          final int _cursorIndexOfNotiAction = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_action");
          final int _cursorIndexOfNotiIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_read");
          final int _cursorIndexOfNotiTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_time");
          final List<PushTable> _result = new ArrayList<PushTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PushTable _item;
            final int id;
            id = _cursor.getInt(_cursorIndexOfId);
            final String noti_cid;
            if (_cursor.isNull(_cursorIndexOfNotiCid)) {
              noti_cid = null;
            } else {
              noti_cid = _cursor.getString(_cursorIndexOfNotiCid);
            }
            final String noti_title;
            if (_cursor.isNull(_cursorIndexOfNotiTitle)) {
              noti_title = null;
            } else {
              noti_title = _cursor.getString(_cursorIndexOfNotiTitle);
            }
            final String noti_date;
            if (_cursor.isNull(_cursorIndexOfNotiDate)) {
              noti_date = null;
            } else {
              noti_date = _cursor.getString(_cursorIndexOfNotiDate);
            }
            final String noti_img_url;
            if (_cursor.isNull(_cursorIndexOfNotiImgUrl)) {
              noti_img_url = null;
            } else {
              noti_img_url = _cursor.getString(_cursorIndexOfNotiImgUrl);
            }
            final String noti_action;
            if (_cursor.isNull(_cursorIndexOfNotiAction)) {
              noti_action = null;
            } else {
              noti_action = _cursor.getString(_cursorIndexOfNotiAction);
            }
            final String noti_is_read;
            if (_cursor.isNull(_cursorIndexOfNotiIsRead)) {
              noti_is_read = null;
            } else {
              noti_is_read = _cursor.getString(_cursorIndexOfNotiIsRead);
            }
            final long noti_time;
            noti_time = _cursor.getLong(_cursorIndexOfNotiTime);
            _item = new PushTable(id,noti_cid,noti_title,noti_date,noti_img_url,noti_action,noti_is_read,noti_time);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query stays bound for the next emission.
          _cursor.close();
        }
      }

      // The query is released only when the observing callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
