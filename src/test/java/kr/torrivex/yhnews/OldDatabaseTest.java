/*
 * Checks how YNASqlite opens a krpba.sqlite file written at an older or current schema version.
 * Each test writes the file directly with a chosen user_version and tables, closes it, and then
 * opens it through openOldDatabase so the helper's version handling runs. tearDown clears the
 * helper's singleton so the next test opens from disk again.
 */
package kr.torrivex.yhnews;

import static kr.torrivex.yhnews.OldScreenTestSupport.context;
import static kr.torrivex.yhnews.OldScreenTestSupport.openOldDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.torrivex.yhnews.utils.YNASqlite;

/** The old SQLite helper on database files of other versions. */
@RunWith(RobolectricTestRunner.class)
public class OldDatabaseTest {

    @After
    public void tearDown() throws Exception {
        // Closes the helper and clears its static instance, so the next test gets a new one built
        // on its own application.
        OldScreenTestSupport.resetOldDatabase();
    }

    /**
     * Writes the file at the path the helper opens. The databases folder is created first because
     * opening a file inside a missing folder fails. setVersion sets the SQLite user_version that
     * the helper compares with its own version when it opens the file.
     */
    private static SQLiteDatabase file(int version) {
        context().getDatabasePath("krpba.sqlite").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context().getDatabasePath("krpba.sqlite"), null);
        db.setVersion(version);
        return db;
    }

    @Test
    public void versionOneFileGetsTheScrapBodyAndTheNewFavouriteTable() {
        // In version 1, bookmark_news has no scrap_body column, so reading "body" back passes only
        // if opening the file adds that column.
        SQLiteDatabase v1 = file(1);
        v1.execSQL("create table favorite_menu(id integer primary key autoincrement, menu_id text)");
        v1.execSQL("insert into favorite_menu(menu_id) values ('0040100')");
        v1.execSQL("create table bookmark_news(id integer primary key autoincrement, scrap_cid text, scrap_title text, scrap_img text, date_time text, scrap_time integer default 0 not null)");
        v1.close();

        YNASqlite db = openOldDatabase();
        db.insertScrap("AKR20261216000100001", "title", "body", "", "", 1L);
        assertEquals("body", db.selectScrapModel().getDATA().get(0).getBODY());
        // The only favourite inserted was 0040100, so this passes only if the upgrade sets up the
        // favourite menu table with entries of its own.
        assertTrue(db.isFavoriteMenu("0100102"));
    }

    @Test
    public void fileTheAppRaisedToVersionFourIsUsedAsItIs() {
        // This table already has scrap_body. A count of 1 shows that the helper keeps the table
        // and its row.
        SQLiteDatabase v4 = file(4);
        v4.execSQL("create table bookmark_news(id integer primary key autoincrement, scrap_cid text, scrap_title text, scrap_img text, date_time text, scrap_time integer default 0 not null, scrap_body text)");
        v4.execSQL("insert into bookmark_news(scrap_cid, scrap_time) values ('AKR20261216000100001', 1)");
        v4.close();

        assertEquals(1, openOldDatabase().getScrapCount());
    }
}
