/*
 * Turns a ScrapTable into the seven bound values of one INSERT into bookmark_news;
 * ScrapDao_Impl.insert runs it inside its own transaction.
 */
package kr.torrivex.yhnews.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

class ScrapInsertionAdapter extends EntityInsertionAdapter<ScrapTable> {
  private final ScrapDao_Impl dao;

  public ScrapInsertionAdapter(ScrapDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  /**
   * Placeholder numbers 1 to 7 must match the column list in createQuery. Null strings bind as SQL
   * NULL, while id and scrap_time always bind as numbers.
   */
  @Override
  public void bind(final SupportSQLiteStatement stmt, final ScrapTable entity) {
    stmt.bindLong(1, entity.getId());
    if (entity.getScrap_cid() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getScrap_cid());
    }
    if (entity.getScrap_title() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getScrap_title());
    }
    if (entity.getScrap_img() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.getScrap_img());
    }
    if (entity.getDate_time() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getDate_time());
    }
    stmt.bindLong(6, entity.getScrap_time());
    if (entity.getScrap_body() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.getScrap_body());
    }
  }

  // An id of 0 is stored as NULL so that SQLite assigns a new row id
  @Override
  public String createQuery() {
    // With OR ABORT, a row that breaks a uniqueness rule makes the statement fail, and the
    // caller's transaction is not committed. An id of 0 becomes NULL and so never clashes on id.
    final String _query = "INSERT OR ABORT INTO `bookmark_news` (`id`,`scrap_cid`,`scrap_title`,`scrap_img`,`date_time`,`scrap_time`,`scrap_body`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    return _query;
  }
}
