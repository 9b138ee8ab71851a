/*
 * Binds a SuggestionTable's id and suggetion_seq, in that order, to the two placeholders of an
 * insert into table_suggestion2; SuggestionDao_Impl.insert runs it.
 */
package kr.torrivex.yhnews.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

class SuggestionInsertionAdapter extends EntityInsertionAdapter<SuggestionTable> {
  private final SuggestionDao_Impl dao;

  public SuggestionInsertionAdapter(SuggestionDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final SuggestionTable entity) {
    // Both values bind as numbers, so neither column is ever written as NULL from here, except
    // that an id of 0 becomes NULL.
    stmt.bindLong(1, entity.getId());
    stmt.bindLong(2, entity.getSuggetion_seq());
  }

  // An id of 0 is stored as NULL so that SQLite assigns a new row id
  @Override
  public String createQuery() {
    // With OR REPLACE, an existing row that clashes on a unique constraint is deleted and this row
    // takes its place.
    final String _query = "INSERT OR REPLACE INTO `table_suggestion2` (`id`,`suggetion_seq`) VALUES (nullif(?, 0),?)";
    return _query;
  }
}
