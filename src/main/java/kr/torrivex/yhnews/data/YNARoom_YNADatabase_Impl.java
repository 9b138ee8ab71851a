/*
 * Defines a Room database schema at version 4 with six tables, and hands out one lazily created
 * DAO per table group. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the tables and relays open events to callbacks, then asks the configured factory for
 * the SQLite helper. On open, the identity hash stored in room_master_table is compared with the
 * one given to the helper, and onValidateSchema compares each live table with its expected
 * columns. createInvalidationTracker names the tables whose writes notify observers such as Flow
 * queries. clearAllTables empties all six in one transaction, and each DAO getter passes this
 * database so the DAOs share its connection, transactions and tracker.
 */
package kr.torrivex.yhnews.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class YNARoom_YNADatabase_Impl extends YNARoom.YNADatabase {
  /**
   * Volatile so a getter's unlocked null check sees a fully built DAO that another thread
   * published.
   */
  private volatile FavoriteMenuDao _favoriteMenuDao;

  private volatile NoticeDao _noticeDao;

  private volatile PushDao _pushDao;

  private volatile ScrapDao _scrapDao;

  private volatile ViewedNewsDao _viewedNewsDao;

  private volatile SuggestionDao _suggestionDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 4 is the schema version; opening a file at another version sends Room looking for
    // migrations, and where none exists it either fails or, if the builder allowed destructive
    // migration, calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat call harmless; every table has an AUTOINCREMENT integer id
        // as its primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_menu2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `menu_id` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `read_notice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notice_id` INTEGER NOT NULL)");
        // noti_time carries DEFAULT 0, which must match the default "0" the validator expects for
        // that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noti_cid` TEXT, `noti_title` TEXT, `noti_date` TEXT, `noti_img_url` TEXT, `noti_action` TEXT, `noti_is_read` TEXT, `noti_time` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scrap_cid` TEXT, `scrap_title` TEXT, `scrap_img` TEXT, `date_time` TEXT, `scrap_time` INTEGER NOT NULL, `scrap_body` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `view_news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `view_cid` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_suggestion2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `suggetion_seq` INTEGER NOT NULL)");
        // room_master_table keeps one row, id 42, whose identity_hash must equal the first hash
        // given to RoomOpenHelper; if the schema changes without a version bump, the hashes differ
        // and Room refuses to open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites that single row, so a drop followed by recreation still leaves
        // exactly one hash; the second hash passed to RoomOpenHelper is the legacy form Room also
        // accepts.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5760d5feff6cdf2bcda5e81b235149c9')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only data tables are dropped; room_master_table stays, and the next createAllTables
        // rewrites its hash.
        db.execSQL("DROP TABLE IF EXISTS `favorite_menu2`");
        db.execSQL("DROP TABLE IF EXISTS `read_notice`");
        db.execSQL("DROP TABLE IF EXISTS `notification_alarm`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark_news`");
        db.execSQL("DROP TABLE IF EXISTS `view_news`");
        db.execSQL("DROP TABLE IF EXISTS `table_suggestion2`");
        // Copied to a local so the loop runs over one list; callbacks learn of the data loss
        // through onDestructiveMigration.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Reached once the tables of a brand-new database have been created.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialized and before user callbacks run, since
        // both may work through it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears Room's FTS content-sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity equals the column count; the Column arguments are name, SQL type, not-null
        // flag, primary key position (1 for id, 0 otherwise), default value and origin of the
        // definition.
        final HashMap<String, TableInfo.Column> _columnsFavoriteMenu = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMenu.put("menu_id", new TableInfo.Column("menu_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteMenu = new TableInfo("favorite_menu2", _columnsFavoriteMenu, _foreignKeysFavoriteMenu, _indicesFavoriteMenu);
        // Reads the live table; a missing table or any difference in columns, nullability, keys or
        // defaults fails the comparison.
        final TableInfo _existingFavoriteMenu = TableInfo.read(db, "favorite_menu2");
        if (!_infoFavoriteMenu.equals(_existingFavoriteMenu)) {
          // Returns at the first mismatching table, leaving later tables unchecked; the message
          // names the table and entity class and prints the expected and found layouts.
          return new RoomOpenHelper.ValidationResult(false, "favorite_menu2(kr.torrivex.yhnews.data.FavoriteMenuTable).\n"
                  + " Expected:\n" + _infoFavoriteMenu + "\n"
                  + " Found:\n" + _existingFavoriteMenu);
        }
        final HashMap<String, TableInfo.Column> _columnsReadNotice = new HashMap<String, TableInfo.Column>(2);
        _columnsReadNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNotice.put("notice_id", new TableInfo.Column("notice_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadNotice = new TableInfo("read_notice", _columnsReadNotice, _foreignKeysReadNotice, _indicesReadNotice);
        final TableInfo _existingReadNotice = TableInfo.read(db, "read_notice");
        if (!_infoReadNotice.equals(_existingReadNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "read_notice(kr.torrivex.yhnews.data.NoticeTable).\n"
                  + " Expected:\n" + _infoReadNotice + "\n"
                  + " Found:\n" + _existingReadNotice);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationAlarm = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAlarm.put("noti_cid", new TableInfo.Column("noti_cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAlarm.put("noti_title", new TableInfo.Column("noti_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAlarm.put("noti_date", new TableInfo.Column("noti_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAlarm.put("noti_img_url", new TableInfo.Column("noti_img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAlarm.put("noti_action", new TableInfo.Column("noti_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationAlarm.put("noti_is_read", new TableInfo.Column("noti_is_read", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only column with a default; a live notification_alarm table lacking DEFAULT 0 on
        // noti_time fails here even if all else matches.
        _columnsNotificationAlarm.put("noti_time", new TableInfo.Column("noti_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationAlarm = new TableInfo("notification_alarm", _columnsNotificationAlarm, _foreignKeysNotificationAlarm, _indicesNotificationAlarm);
        final TableInfo _existingNotificationAlarm = TableInfo.read(db, "notification_alarm");
        if (!_infoNotificationAlarm.equals(_existingNotificationAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_alarm(kr.torrivex.yhnews.data.PushTable).\n"
                  + " Expected:\n" + _infoNotificationAlarm + "\n"
                  + " Found:\n" + _existingNotificationAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmarkNews = new HashMap<String, TableInfo.Column>(7);
        _columnsBookmarkNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkNews.put("scrap_cid", new TableInfo.Column("scrap_cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkNews.put("scrap_title", new TableInfo.Column("scrap_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkNews.put("scrap_img", new TableInfo.Column("scrap_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkNews.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // scrap_time is NOT NULL with no default, so any insert into bookmark_news must supply it.
        _columnsBookmarkNews.put("scrap_time", new TableInfo.Column("scrap_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkNews.put("scrap_body", new TableInfo.Column("scrap_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkNews = new TableInfo("bookmark_news", _columnsBookmarkNews, _foreignKeysBookmarkNews, _indicesBookmarkNews);
        final TableInfo _existingBookmarkNews = TableInfo.read(db, "bookmark_news");
        if (!_infoBookmarkNews.equals(_existingBookmarkNews)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_news(kr.torrivex.yhnews.data.ScrapTable).\n"
                  + " Expected:\n" + _infoBookmarkNews + "\n"
                  + " Found:\n" + _existingBookmarkNews);
        }
        final HashMap<String, TableInfo.Column> _columnsViewNews = new HashMap<String, TableInfo.Column>(2);
        _columnsViewNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewNews.put("view_cid", new TableInfo.Column("view_cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewNews = new TableInfo("view_news", _columnsViewNews, _foreignKeysViewNews, _indicesViewNews);
        final TableInfo _existingViewNews = TableInfo.read(db, "view_news");
        if (!_infoViewNews.equals(_existingViewNews)) {
          return new RoomOpenHelper.ValidationResult(false, "view_news(kr.torrivex.yhnews.data.ViewedNewsTable).\n"
                  + " Expected:\n" + _infoViewNews + "\n"
                  + " Found:\n" + _existingViewNews);
        }
        final HashMap<String, TableInfo.Column> _columnsTableSuggestion = new HashMap<String, TableInfo.Column>(2);
        _columnsTableSuggestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableSuggestion.put("suggetion_seq", new TableInfo.Column("suggetion_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableSuggestion = new TableInfo("table_suggestion2", _columnsTableSuggestion, _foreignKeysTableSuggestion, _indicesTableSuggestion);
        final TableInfo _existingTableSuggestion = TableInfo.read(db, "table_suggestion2");
        if (!_infoTableSuggestion.equals(_existingTableSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "table_suggestion2(kr.torrivex.yhnews.data.SuggestionTable).\n"
                  + " Expected:\n" + _infoTableSuggestion + "\n"
                  + " Found:\n" + _existingTableSuggestion);
        }
        // Reached only after all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5760d5feff6cdf2bcda5e81b235149c9", "37e12ec9ba0fcd170b440a6436dec51e");
    // The two false flags leave useNoBackupDirectory and allowDataLossOnRecovery switched off.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    // The factory comes from the builder configuration, which decides the SQLite backend actually
    // used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A write to a listed table notifies observers of that table; a table left off this list would
    // never refresh the Flows that read it. No shadow tables or views are involved.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_menu2","read_notice","notification_alarm","bookmark_news","view_news","table_suggestion2");
  }

  @Override
  public void clearAllTables() {
    // Deletes and VACUUM block, so calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_menu2`");
      _db.execSQL("DELETE FROM `read_notice`");
      _db.execSQL("DELETE FROM `notification_alarm`");
      _db.execSQL("DELETE FROM `bookmark_news`");
      _db.execSQL("DELETE FROM `view_news`");
      _db.execSQL("DELETE FROM `table_suggestion2`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after commit or rollback; a FULL checkpoint moves WAL pages into the main
      // file before the vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation reports; ViewedNewsDao
    // reports an empty list.
    _typeConvertersMap.put(FavoriteMenuDao.class, FavoriteMenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoticeDao.class, NoticeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushDao.class, PushDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScrapDao.class, ScrapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ViewedNewsDao.class, ViewedNewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionDao.class, SuggestionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no automatic migrations exist, so a version change needs migrations added through the
    // builder or a destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // A fresh empty list each call; the spec map is not read.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FavoriteMenuDao getFavoriteMenuDao() {
    // Double-checked locking: once set, the fast path skips the lock, and the second check inside
    // it stops two threads from each building a DAO.
    if (_favoriteMenuDao != null) {
      return _favoriteMenuDao;
    } else {
      synchronized(this) {
        if(_favoriteMenuDao == null) {
          _favoriteMenuDao = new FavoriteMenuDao_Impl(this);
        }
        return _favoriteMenuDao;
      }
    }
  }

  @Override
  public NoticeDao getNoticeDao() {
    // Same pattern: at most one NoticeDao_Impl per database object.
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeDao_Impl(this);
        }
        return _noticeDao;
      }
    }
  }

  @Override
  public PushDao getPushDao() {
    // Same pattern for PushDao; the lock is this database, shared by all six getters.
    if (_pushDao != null) {
      return _pushDao;
    } else {
      synchronized(this) {
        if(_pushDao == null) {
          _pushDao = new PushDao_Impl(this);
        }
        return _pushDao;
      }
    }
  }

  @Override
  public ScrapDao getScrapDao() {
    // Same pattern for ScrapDao; later calls return the cached instance without locking.
    if (_scrapDao != null) {
      return _scrapDao;
    } else {
      synchronized(this) {
        if(_scrapDao == null) {
          _scrapDao = new ScrapDao_Impl(this);
        }
        return _scrapDao;
      }
    }
  }

  @Override
  public ViewedNewsDao getViewedNewsDao() {
    // The DAO receives this database, so its getAll Flow follows the tracker entry for view_news.
    if (_viewedNewsDao != null) {
      return _viewedNewsDao;
    } else {
      synchronized(this) {
        if(_viewedNewsDao == null) {
          _viewedNewsDao = new ViewedNewsDao_Impl(this);
        }
        return _viewedNewsDao;
      }
    }
  }

  @Override
  public SuggestionDao getSuggestionDao() {
    // Same pattern for SuggestionDao; the instance lives as long as this database object.
    if (_suggestionDao != null) {
      return _suggestionDao;
    } else {
      synchronized(this) {
        if(_suggestionDao == null) {
          _suggestionDao = new SuggestionDao_Impl(this);
        }
        return _suggestionDao;
      }
    }
  }
}
