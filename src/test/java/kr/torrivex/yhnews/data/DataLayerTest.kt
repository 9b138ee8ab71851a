/*
 * Tests the Room data layer: the push and notice repositories, the opening of database files left
 * by the old SQLite helper at versions 2 and 3, and the rules of QASharedData. The repository
 * tests run on Dispatchers.IO through onIo. The database singleton is closed and cleared both
 * before and after every test, so each test's getDatabase opens that test's own files. The
 * migration tests write an old-format file at the database path before the first getDatabase, so
 * Room opens and upgrades that file instead of creating a new one.
 */
package kr.torrivex.yhnews.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The process-wide instance, built on the first call after closeDatabase has cleared it.
     */
    private fun database() = YNARoom.YNADatabase.getDatabase(context)

    /**
     * The title is derived from the cid; action C and unread N apply unless given. Dates are
     * yyyyMMddHHmmss text.
     */
    private fun push(cid: String, date: String, action: String = "C", read: String = "N") =
        PushTable(0, cid, "title $cid", date, null, action, read, 0)

    // the app reads and writes the database off the main thread, as Room requires
    private fun onIo(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    // getDatabase keeps one instance per process, while each test has a new application and files
    @Before
    @After
    fun closeDatabase() {
        // INSTANCE is a private static field, so it is reached by reflection. Closing frees the
        // open file, and setting it to null makes the next getDatabase build a new instance.
        val instance = YNARoom.YNADatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as YNARoom.YNADatabase?)?.close()
        instance.set(null, null)
    }

    @Test
    fun breakingPushIsStoredOnceAndListedNewestFirst() = onIo {
        val repository = PushRepository(database().getPushDao())
        // The app checks before inserting: the second A1 finds the first and is skipped, so A1 and
        // A2 are stored once each.
        for (p in listOf(push("A1", "20261201090000"), push("A2", "20261203090000"), push("A1", "20261201090000"))) {
            if (repository.selectNotification(p.noti_cid!!).isEmpty()) repository.insert(p)
        }
        // An S row is stored as well, but the "C" listings below never include it.
        repository.insert(push("S1", "20261204090000", action = "S"))
        // The flag reverses the order by date: false lists A2, the later one, first, and true
        // lists A1 first.
        assertEquals(listOf("A2", "A1"), repository.getNotifications("C", false).map { it.noti_cid })
        assertEquals(listOf("A1", "A2"), repository.getNotifications("C", true).map { it.noti_cid })
    }

    @Test
    fun markedReadPushesAreTheReadSet() = onIo {
        val repository = PushRepository(database().getPushDao())
        repository.insert(push("C1", "20261201090000"))
        repository.insert(push("S1", "20261201090000", action = "S"))
        repository.insert(push("R1", "20261201090000", action = "R"))
        // Before any read-all the read set for C is empty.
        repository.updateRead("R1", "N")
        assertTrue(repository.getReadNotifications("C").isEmpty())
        repository.updateReadAll("C", "Y")
        repository.updateRead("R1", "N")
        // After read-all, R1 is set back to N, and C1 alone is listed; neither the S row nor the R
        // row shows in the read set for C.
        assertEquals(listOf("C1"), repository.getReadNotifications("C").map { it.noti_cid })
    }

    @Test
    fun pushesOlderThanThirtyDaysAreDeleted() = onIo {
        val repository = PushRepository(database().getPushDao())
        // Fixed-width digit strings, so they sort in the same order as the times they stand for.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
        val day = 24 * 60 * 60 * 1000L
        repository.insert(push("OLD", format.format(Date(System.currentTimeMillis() - 31 * day))))
        repository.insert(push("NEW", format.format(Date(System.currentTimeMillis() - 29 * day))))
        // The cut-off is 30 days back, so the 31-day row is removed and the 29-day row stays.
        repository.deleteOldNotifications(format.format(Date(System.currentTimeMillis() - 30 * day)))
        assertEquals(listOf("NEW"), repository.getNotifications("C", false).map { it.noti_cid })
    }

    @Test
    fun seenNoticeIsRememberedUntilCleared() = onIo {
        val repository = NoticeRepository(database().getNoticeDao())
        repository.insert(NoticeTable(notice_id = 7))
        // selectNotice returns a list, so "seen" means a non-empty result.
        assertEquals(1, repository.selectNotice(7).size)
        assertTrue(repository.selectNotice(8).isEmpty())
        repository.deleteAll()
        assertTrue(repository.selectNotice(7).isEmpty())
    }

    @Test
    fun version3DatabaseOfTheOldHelperOpensAtVersion4WithItsRows() = onIo {
        // the schema utils/YNASqlite created at its version 3
        oldHelperDatabase(3,
            "create table favorite_menu2(id integer primary key autoincrement, menu_id text);",
            "create table table_suggestion2(id integer primary key autoincrement, suggetion_seq integer);",
            "insert into notification_alarm(noti_cid, noti_date, noti_action, noti_is_read) values ('K1', '20261201090000', 'C', 'Y')",
            "insert into read_notice(notice_id) values (42)")
        // The first getDatabase opens the version 3 file written above; K1 must still be read for
        // C, and notice 42 must still be there.
        val database = database()
        assertEquals(listOf("K1"), database.getPushDao().getReadNotifications("C").map { it.noti_cid })
        assertEquals(1, database.getNoticeDao().selectNotice(42).size)
        assertEquals(4, database.openHelper.readableDatabase.version)
    }

    @Test
    fun version2DatabaseOfTheOldHelperOpensAtVersion4WithItsFavouritesConverted() = onIo {
        // utils/YNASqlite's version 2: the old favorite table, and no suggestion table yet
        oldHelperDatabase(2,
            "create table favorite_menu(id integer primary key autoincrement, menu_id text);",
            "insert into favorite_menu(menu_id) values ('0040100')",
            "insert into favorite_menu(menu_id) values ('0040200')")
        // first() takes the flow's first emission, the current list. The two old menu ids come
        // back as other bookmark ids in the same order, which pins the conversion the upgrade
        // applies.
        val favourites = database().getFavoriteMenuDao().getAll().first()
        assertEquals(listOf("0100102", "0100202"), favourites.map { it.bookmarkId })
    }

    // utils/YNASqlite's tables of versions 2 and 3, with the given version's own statements
    private fun oldHelperDatabase(version: Int, vararg statements: String) {
        // Written at the path Room uses for SQLITE_NAME, making the parent directories that a
        // fresh application lacks; use closes the file before Room opens it.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(YNARoom.SQLITE_NAME).apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("create table read_notice(id integer primary key autoincrement, notice_id integer);")
            db.execSQL("create table if not exists notification_alarm(id integer primary key autoincrement, noti_cid text, noti_title text, noti_date text, noti_img_url text, noti_action text, noti_is_read text, noti_time integer default 0 not null);")
            db.execSQL("create table if not exists bookmark_news(id integer primary key autoincrement, scrap_cid text, scrap_title text, scrap_img text, date_time text, scrap_time integer default 0 not null, scrap_body text);")
            db.execSQL("create table view_news(id integer primary key autoincrement, view_cid integer);")
            statements.forEach(db::execSQL)
            // Sets SQLite's user_version header, which is what the upgrade starts from.
            db.version = version
        }
    }

    @Test
    fun qaRules() {
        // web-domain prefix: empty outside QA mode, a stored prefix wins
        assertEquals("", QASharedData.getWebDomainPrefix(context))
        QASharedData.setWebDomainPrefix(context, "dev-")
        assertEquals("dev-", QASharedData.getWebDomainPrefix(context))
        // refresh interval: 10 minutes, 10 seconds when minimised for QA
        assertEquals(600000L, QASharedData.getBackgroundRefreshTimeMs(context))
        QASharedData.minimizeBackgroundRefreshTime(context, true)
        // 10000 ms, down from 600000.
        assertEquals(10000L, QASharedData.getBackgroundRefreshTimeMs(context))
        // initialize takes the QA flag over from the app's prefs
        QASharedData.initialize(context)
        assertFalse(QASharedData.isQA(context))
        // commit writes the flag synchronously, so the next initialize sees it.
        context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit().putBoolean(QASharedData.IS_QA, true).commit()
        QASharedData.initialize(context)
        assertTrue(QASharedData.isQA(context))
    }
}
