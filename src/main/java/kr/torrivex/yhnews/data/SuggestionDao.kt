/*
 * Declares Room access to suggestionTable; Room generates the code, writes run as suspend calls,
 * and the whole table is observed as a Flow.
 */
package kr.torrivex.yhnews.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SuggestionDao {

    @Query("SELECT * FROM suggestionTable")
    fun getAll(): Flow<List<SuggestionTable>>

    /**
     * REPLACE overwrites a row whose key clashes instead of failing; the result is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: SuggestionTable): Long

    @Query("DELETE FROM suggestionTable WHERE seq=:seq")
    suspend fun delete(seq: String): Int

    @Query("Delete FROM suggestionTable")
    suspend fun deleteAll()

    /**
     * Neither suspend nor a Flow, so it runs synchronously on the caller's thread.
     */
    @Query("SELECT * FROM suggestionTable WHERE seq=:seq")
    fun selectSuggestion(seq: String): List<SuggestionTable>
}
