/*
 * Room access to notice_table, which records notices the user has seen: a full observable list, an
 * insert, and a lookup and delete by notice_id.
 */
package kr.torrivex.yhnews.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NoticeDao {
    @Query("SELECT * FROM notice_table")
    fun getAll(): Flow<List<NoticeTable>>

    /**
     * notice_id is the primary key, so inserting a notice that was already seen overwrites its
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: NoticeTable): Long

    /** 사용자가 본 공지 정보를 받아온다 ***/
    @Query("SELECT * FROM notice_table WHERE notice_id = :id")
    fun selectNotice(id: Int): List<NoticeTable>

    @Query("DELETE FROM notice_table WHERE notice_id = :id")
    suspend fun delete(id: Int): Int

    @Query("DELETE FROM notice_table")
    suspend fun deleteAll()
}
