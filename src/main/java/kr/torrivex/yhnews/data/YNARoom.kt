/*
 * Declares the table and column names, a Room database over six entity tables, and the SQL
 * migrations that carry an existing SQLite file from schema version 1, 2 or 3 to VERSION_NEW.
 * Callers get the database only through getDatabase, which builds one shared instance under a lock
 * and registers three Migration objects. When Room opens an older file, it runs the matching
 * Migration. That Migration calls helpers that rebuild tables by creating a _new copy, copying the
 * rows, dropping the original and renaming the copy. Inside each migration the helpers run in a
 * fixed order, because changeColumnIdProperty copies from tables that the earlier steps may have
 * just created.
 */
package kr.torrivex.yhnews.data

import android.content.Context
import android.database.Cursor
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Acts as a namespace. Its companion holds the shared table and column names, and the nested
 * YNADatabase does the storage work.
 */
class YNARoom {
    companion object {
        // for internal storage path
        const val PATH = "/data/data/kr.torrivex.yhnews/databases/"

        // for sqlite
        const val SQLITE_NAME = "krpba.sqlite"
        const val VERSION = 3
        const val VERSION_NEW = 4

        // for view news table
        const val TABLE_VIEW_NEWS = "view_news"
        const val VIEW_CID = "view_cid"

        // for push table
        const val TABLE_NOTIFICATION_ALARM = "notification_alarm"
        const val NOTI_CID = "noti_cid"
        const val NOTI_TITLE = "noti_title"
        const val NOTI_DATE = "noti_date"
        const val NOTI_IMG_URL = "noti_img_url"
        const val NOTI_ACTION = "noti_action"
        const val NOTI_IS_READ = "noti_is_read"
        const val NOTI_TIME = "noti_time"

        // for scrap news table
        const val TABLE_SCRAP_NEWS = "bookmark_news"
        const val SCRAP_CID = "scrap_cid"
        const val SCRAP_TITLE = "scrap_title"
        const val SCRAP_IMG = "scrap_img"
        const val SCRAP_TIME = "scrap_time"
        const val SCRAP_BODY = "scrap_body"
        const val DATE_TIME = "date_time"

        // for notice table
        const val TABLE_READ_NOTICE = "read_notice"
        const val COLUMN_NOTICE_ID = "notice_id"

        // for favorite menu table
        const val TABLE_FAVORITE_MENU2 = "favorite_menu2"
        /**
         * This is the source table of the version 2 favorite menu data.
         * migrateFavoriteMenuTableV2ToV4 copies its rows into favorite_menu2 and then drops it.
         */
        const val TABLE_FAVORITE_MENU_OLD = "favorite_menu"
        const val COLUMN_ID = "menu_id"

        // for suggestion table
        const val TABLE_SUGGESTION = "table_suggestion2"
        /**
         * These strings must stay identical to the literal column names in the migration SQL,
         * which spells them the same way, or entity and table would disagree.
         */
        const val SUGGESTION_SEQ = "suggetion_seq"
        const val SUGGESTION_READ = "suggetion_read"
    }

    /**
     * Room generates the DAO implementations for the abstract getters and, after a migration,
     * checks each listed entity against its table. exportSchema = false means no schema file is
     * written at build time.
     */
    @Database(
        entities = [FavoriteMenuTable::class, NoticeTable::class, ViewedNewsTable::class, PushTable::class, ScrapTable::class, SuggestionTable::class],
        exportSchema = false,
        version = VERSION_NEW
    )
    abstract class YNADatabase : RoomDatabase() {
        abstract fun getFavoriteMenuDao(): FavoriteMenuDao
        abstract fun getNoticeDao(): NoticeDao
        abstract fun getPushDao(): PushDao
        abstract fun getScrapDao(): ScrapDao
        abstract fun getViewedNewsDao(): ViewedNewsDao
        abstract fun getSuggestionDao(): SuggestionDao

        companion object {
            @Volatile
            private var INSTANCE: YNADatabase? = null

            @JvmStatic
            private fun migrateViewNewsTable(db: SupportSQLiteDatabase) {
                // Rebuilds view_news with id as an autoincrement key and view_cid as INTEGER,
                // keeping each row's id. SQLite's ALTER TABLE cannot change column types or
                // constraints, so a copy-and-rename is used instead.
                db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='view_news';").use { c ->
                    if (c.count > 0) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS view_news_new (id INTEGER PRIMARY KEY AUTOINCREMENT, view_cid INTEGER);")
                        db.execSQL("INSERT INTO view_news_new (id, view_cid) SELECT id, view_cid FROM view_news;")
                        db.execSQL("DROP TABLE IF EXISTS view_news;")
                        db.execSQL("ALTER TABLE view_news_new RENAME TO view_news;")
                    }
                }
            }

            @JvmStatic
            private fun migrateSuggestionTable(db: SupportSQLiteDatabase) {
                db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='table_suggestion2';").use { c ->
                    if (c.count > 0) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS table_suggestion2_new (id INTEGER PRIMARY KEY AUTOINCREMENT, suggetion_seq INTEGER);")
                        db.execSQL("INSERT INTO table_suggestion2_new (id, suggetion_seq) SELECT id, suggetion_seq FROM table_suggestion2;")
                        db.execSQL("ALTER TABLE table_suggestion2 ADD COLUMN suggetion_read TEXT;")
                        db.execSQL("DROP TABLE IF EXISTS table_suggestion2;")
                        db.execSQL("ALTER TABLE table_suggestion2_new RENAME TO table_suggestion2;")
                    }
                }
            }

            @JvmStatic
            private fun migrateScrapTable(db: SupportSQLiteDatabase) {
                db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='bookmark_news';").use { c ->
                    if (c.count > 0) {
                        // The copy below names scrap_body, so that column has to exist in
                        // bookmark_news before the INSERT runs.
                        db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='bookmark_news' AND sql LIKE '%scrap_body%';").use { c2 ->
                            if (c2.count <= 0) {
                                db.execSQL("ALTER TABLE bookmark_news ADD COLUMN scrap_body TEXT;")
                            }
                        }
                        db.execSQL("CREATE TABLE IF NOT EXISTS bookmark_news_new (id INTEGER PRIMARY KEY AUTOINCREMENT, scrap_cid TEXT, scrap_title TEXT, scrap_img TEXT, date_time TEXT, scrap_time INTEGER DEFAULT 0 NOT NULL, scrap_body TEXT);")
                        db.execSQL("INSERT INTO bookmark_news_new (id, scrap_cid, scrap_title, scrap_img, date_time, scrap_time, scrap_body) SELECT id, scrap_cid, scrap_title, scrap_img, date_time, scrap_time, scrap_body FROM bookmark_news;")
                        db.execSQL("DROP TABLE IF EXISTS bookmark_news;")
                        db.execSQL("ALTER TABLE bookmark_news_new RENAME TO bookmark_news;")
                    }
                }
            }

            @JvmStatic
            private fun migrateNoticeTable(db: SupportSQLiteDatabase) {
                db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='read_notice';").use { c ->
                    if (c.moveToFirst() && c.getInt(0) > 0) {
                        // The rebuilt table makes both columns NOT NULL, so a source row whose
                        // notice_id is NULL would make the INSERT, and with it the migration,
                        // fail.
                        db.execSQL("CREATE TABLE IF NOT EXISTS read_notice_new (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, notice_id INTEGER NOT NULL);")
                        db.execSQL("INSERT INTO read_notice_new (id, notice_id) SELECT id, notice_id FROM read_notice;")
                        db.execSQL("DROP TABLE IF EXISTS read_notice;")
                        db.execSQL("ALTER TABLE read_notice_new RENAME TO read_notice;")
                    } else {
                        // When the table is missing, it is created with the same definition as the
                        // rebuilt one, so both branches leave an identical schema for Room's
                        // check.
                        db.execSQL("CREATE TABLE IF NOT EXISTS read_notice (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, notice_id INTEGER NOT NULL);")
                    }
                }
            }

            @JvmStatic
            private fun migratePushTable(db: SupportSQLiteDatabase) {
                db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='notification_alarm';").use { c ->
                    if (c.moveToFirst() && c.getInt(0) > 0) {
                        // noti_time gains DEFAULT 0 NOT NULL here. The copy keeps every other
                        // column as nullable TEXT, and each row keeps its original id.
                        db.execSQL("CREATE TABLE IF NOT EXISTS notification_alarm_new (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, noti_cid TEXT, noti_title TEXT, noti_date TEXT, noti_img_url TEXT, noti_action TEXT, noti_is_read TEXT, noti_time INTEGER DEFAULT 0 NOT NULL);")
                        db.execSQL("INSERT INTO notification_alarm_new (id, noti_cid, noti_title, noti_date, noti_img_url, noti_action, noti_is_read, noti_time) SELECT id, noti_cid, noti_title, noti_date, noti_img_url, noti_action, noti_is_read, noti_time FROM notification_alarm;")
                        db.execSQL("DROP TABLE IF EXISTS notification_alarm;")
                        db.execSQL("ALTER TABLE notification_alarm_new RENAME TO notification_alarm;")
                    } else {
                        db.execSQL("CREATE TABLE IF NOT EXISTS notification_alarm (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, noti_cid TEXT, noti_title TEXT, noti_date TEXT, noti_img_url TEXT, noti_action TEXT, noti_is_read TEXT, noti_time INTEGER DEFAULT 0 NOT NULL);")
                    }
                }
            }

            @JvmStatic
            fun getDatabase(context: Context): YNADatabase {
                // This is double-checked locking: the fast path returns without locking once
                // INSTANCE is set, and only the first callers contend for the lock.
                return INSTANCE ?: synchronized(this) {
                    // synchronized is inline, so this return leaves getDatabase itself. It covers
                    // a thread that waited on the lock while another thread finished building.
                    INSTANCE?.let { return it }
                    // Passing the application context means the shared instance never keeps the
                    // caller's own context alive.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        YNADatabase::class.java,
                        SQLITE_NAME
                    )
                        .fallbackToDestructiveMigration()
                        .addMigrations(
                            object : Migration(1, VERSION_NEW) {
                                // Versions 1, 2 and 3 each have a direct step to VERSION_NEW, so
                                // Room runs exactly one of these. Version 2 also brings in the old
                                // helper's version 3 tables first.
                                // Any other start version has no path and falls back to
                                // destructive migration, which wipes all stored data.
                                override fun migrate(db: SupportSQLiteDatabase) {
                                    migrateNoticeTable(db)
                                    migratePushTable(db)
                                    changeColumnIdProperty(db)
                                }
                            },
                            object : Migration(2, VERSION_NEW) {
                                override fun migrate(db: SupportSQLiteDatabase) {
                                    migrateNoticeTable(db)
                                    migratePushTable(db)
                                    // changeColumnIdProperty copies from favorite_menu2 and
                                    // table_suggestion2, so this step and the next must create
                                    // them before it runs.
                                    migrateFavoriteMenuTableV2ToV4(db)
                                    db.execSQL("CREATE TABLE IF NOT EXISTS table_suggestion2 (id INTEGER PRIMARY KEY AUTOINCREMENT, suggetion_seq INTEGER);")
                                    changeColumnIdProperty(db)
                                }
                            },
                            object : Migration(3, VERSION_NEW) {
                                override fun migrate(db: SupportSQLiteDatabase) {
                                    migrateNoticeTable(db)
                                    migratePushTable(db)
                                    changeColumnIdProperty(db)
                                }
                            }
                        )
                        .build()
                    // The instance is assigned only after build() returns, so other threads never
                    // observe a half-configured database.
                    INSTANCE = instance
                    instance
                }
            }

            /**
             * Rebuilds favorite_menu2, bookmark_news, view_news and table_suggestion2 so that each
             * id column is INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT. Unlike the helpers above,
             * it does not check for existence: all four tables must be present, or the copy fails
             * and the migration throws.
             */
            private fun changeColumnIdProperty(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS favorite_menu2_new (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, menu_id TEXT)")
                db.execSQL("INSERT INTO favorite_menu2_new (id, menu_id) SELECT id, menu_id FROM favorite_menu2")
                db.execSQL("DROP TABLE favorite_menu2")
                db.execSQL("ALTER TABLE favorite_menu2_new RENAME TO favorite_menu2")

                db.execSQL("CREATE TABLE IF NOT EXISTS bookmark_news_new (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, scrap_cid TEXT, scrap_title TEXT, scrap_img TEXT, date_time TEXT, scrap_time INTEGER DEFAULT 0 NOT NULL, scrap_body TEXT)")
                db.execSQL("INSERT INTO bookmark_news_new (id, scrap_cid, scrap_title, scrap_img, date_time, scrap_time, scrap_body) SELECT id, scrap_cid, scrap_title, scrap_img, date_time, scrap_time, scrap_body FROM bookmark_news")
                db.execSQL("DROP TABLE bookmark_news")
                db.execSQL("ALTER TABLE bookmark_news_new RENAME TO bookmark_news")

                // view_cid becomes TEXT. Because of SQLite's column affinity, a copied integer
                // value such as 123 is stored as the text '123'.
                db.execSQL("CREATE TABLE IF NOT EXISTS view_news_new (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, view_cid TEXT)")
                db.execSQL("INSERT INTO view_news_new (id, view_cid) SELECT id, view_cid FROM view_news")
                db.execSQL("DROP TABLE view_news")
                db.execSQL("ALTER TABLE view_news_new RENAME TO view_news")

                // suggetion_seq becomes NOT NULL, so any row holding NULL there would abort the
                // copy.
                db.execSQL("CREATE TABLE IF NOT EXISTS table_suggestion2_new (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, suggetion_seq INTEGER NOT NULL)")
                db.execSQL("INSERT INTO table_suggestion2_new (id, suggetion_seq) SELECT id, suggetion_seq FROM table_suggestion2")
                db.execSQL("DROP TABLE table_suggestion2")
                db.execSQL("ALTER TABLE table_suggestion2_new RENAME TO table_suggestion2")
            }

            @JvmStatic
            private fun migrateFavoriteMenuTable(db: SupportSQLiteDatabase) {
                // This follows the same copy-and-rename rebuild for favorite_menu2, keeping each
                // row's id and menu_id text.
                db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='favorite_menu2';").use { c ->
                    if (c.count > 0) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_menu2_new (id INTEGER PRIMARY KEY AUTOINCREMENT, menu_id TEXT);")
                        db.execSQL("INSERT INTO favorite_menu2_new (id, menu_id) SELECT id, menu_id FROM favorite_menu2;")
                        db.execSQL("DROP TABLE IF EXISTS favorite_menu2;")
                        db.execSQL("ALTER TABLE favorite_menu2_new RENAME TO favorite_menu2;")
                    }
                }
            }

            @JvmStatic
            private fun migrateFavoriteMenuTableV2ToV4(db: SupportSQLiteDatabase) {
                var oldTableCursor: Cursor? = null
                var oldDataCursor: Cursor? = null
                try {
                    oldTableCursor = db.query("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='$TABLE_FAVORITE_MENU_OLD'")
                    // The count row holds 1 only when favorite_menu exists. Otherwise nothing is
                    // created, copied or dropped.
                    if (oldTableCursor.moveToFirst() && oldTableCursor.getInt(0) > 0) {
                        // Creating favorite_menu2 here gives the inserts below a target even on a
                        // file that never had the table.
                        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_FAVORITE_MENU2 (id INTEGER PRIMARY KEY AUTOINCREMENT, $COLUMN_ID TEXT);")
                        oldDataCursor = db.query("SELECT * FROM $TABLE_FAVORITE_MENU_OLD")
                        if (oldDataCursor.count > 0 && oldDataCursor.count > 0) {
                            // Places the cursor before the first row, so the first moveToNext
                            // lands on row 0.
                            oldDataCursor.moveToPosition(-1)
                            // These flags persist across rows and are set to 1 once a row from the
                            // matching prefix group has been mapped.
                            var firstNews = 0
                            var firstEvt = 0
                            var firstNp = 0
                            while (oldDataCursor.moveToNext()) {
                                val idIdx = oldDataCursor.getColumnIndex("id")
                                val newsCodeIdx = oldDataCursor.getColumnIndex(COLUMN_ID)
                                // -1 marks a missing id column or a NULL id. Such rows are skipped
                                // by the insert check, while an id of 0 is still copied.
                                var id = -1
                                if (idIdx > -1 && !oldDataCursor.isNull(idIdx)) {
                                    id = oldDataCursor.getInt(idIdx)
                                }
                                // An empty string means "no mapping". It stays empty for NULL
                                // codes, the two excluded codes, unknown codes and repeated
                                // prefix-group codes.
                                var newMenuCode = ""
                                var newsCode: String? = null
                                if (newsCodeIdx > -1) {
                                    // When newsCode is null, every Kotlin equals call below
                                    // returns false and the prefix branches are guarded, so the
                                    // row gets no code.
                                    if (!oldDataCursor.isNull(newsCodeIdx)) {
                                        newsCode = oldDataCursor.getString(newsCodeIdx)
                                    }
                                    // map old menu codes to the new menu codes
                                    if (newsCode.equals("0040100", false)) newMenuCode = "0100102"
                                    else if (newsCode.equals("0040200", false)) newMenuCode = "0100202"
                                    else if (newsCode.equals("0040300", false)) newMenuCode = "0100302"
                                    else if (newsCode.equals("0043000", false)) newMenuCode = "0100402"
                                    else if (newsCode.equals("0040700", false)) newMenuCode = "0100502"
                                    else if (newsCode.equals("0040800", false)) newMenuCode = "0100602"
                                    else if (newsCode.equals("0041200", false)) newMenuCode = "0100702"
                                    else if (newsCode.equals("0041100", false)) newMenuCode = "0100802"
                                    else if (newsCode.equals("0044000", false)) newMenuCode = "0100902"
                                    else if (newsCode.equals("0041000", false)) newMenuCode = "0101002"
                                    else if (newsCode.equals("0040900", false)) newMenuCode = "0101102"
                                    else if (newsCode.equals("0045000", false)) newMenuCode = "0101202"
                                    else if (newsCode.equals("0041400", false)) newMenuCode = "0101302"
                                    else if (newsCode.equals("0080100", false)) newMenuCode = "0140102"
                                    else if (newsCode.equals("0080700", false)) newMenuCode = "0160202"
                                    else if (newsCode.equals("0083000", false) || newsCode.equals("0080600", false)) {
                                        // these codes get no new menu code
                                    } else if (newsCode.equals("0082000", false)) newMenuCode = "0160102"
                                    else if (newsCode.equals("0080200", false)) newMenuCode = "0140502"
                                    else if (newsCode.equals("0080400", false)) newMenuCode = "0140202"
                                    else if (newsCode.equals("0080500", false)) newMenuCode = "0140302"
                                    // only the first code of each prefix group is carried over
                                    else if (newsCode != null && newsCode.startsWith("005")) {
                                        // Rows are visited in cursor order. With old codes 0050100
                                        // then 0050200, the first becomes 0120402 and the second
                                        // gets no code, so it is not copied.
                                        if (firstNews == 0) {
                                            firstNews = 1
                                            newMenuCode = "0120402"
                                        }
                                    } else if (newsCode != null && newsCode.startsWith("006")) {
                                        if (firstEvt == 0) {
                                            firstEvt = 1
                                            newMenuCode = "0120602"
                                        }
                                    } else if (newsCode != null && newsCode.startsWith("007")) {
                                        if (firstNp == 0) {
                                            firstNp = 1
                                            newMenuCode = "0120202"
                                        }
                                    }
                                }

                                // The old id is reused as the new primary key. Two old rows with
                                // the same id would make the second INSERT fail.
                                if (id > -1 && newMenuCode.isNotEmpty()) {
                                    db.execSQL("INSERT INTO $TABLE_FAVORITE_MENU2 (id, $COLUMN_ID) VALUES ($id, '$newMenuCode');")
                                }
                            }
                        }
                        // Dropping the old table is unconditional once it was found, so rows
                        // without a mapping are not kept anywhere.
                        db.execSQL("DROP TABLE IF EXISTS $TABLE_FAVORITE_MENU_OLD;")
                    }
                } finally {
                    // Each close runs in its own try, so a failure closing the first cursor still
                    // lets the second close. Any exception from the migration body still
                    // propagates.
                    try { oldTableCursor?.close() } catch (_: Throwable) {}
                    try { oldDataCursor?.close() } catch (_: Throwable) {}
                }
            }
        }
    }
}
