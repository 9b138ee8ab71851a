/*
 * Declares the Room queries on viewed_news_table, with rows found and deleted by view_cid.
 */
package kr.torrivex.yhnews.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ViewedNewsDao {
    /**
     * Room emits the list again on each table change, with the highest view_id first.
     */
    @Query("SELECT * FROM viewed_news_table order by view_id desc")
    fun getAll(): Flow<List<ViewedNewsTable?>>

    @Query("SELECT * FROM viewed_news_table WHERE view_cid = :id")
    fun selectViewedNews(id : String): List<ViewedNewsTable>?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(info: ViewedNewsTable): Long

    /**
     * Returns how many rows were removed, which is zero when no row has that view_cid.
     */
    @Query("DELETE FROM viewed_news_table WHERE view_cid = :id")
    suspend fun delete(id: String):Int

    @Query("DELETE FROM viewed_news_table")
    suspend fun deleteAll()

}
