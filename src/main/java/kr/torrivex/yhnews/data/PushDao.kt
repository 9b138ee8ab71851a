package kr.torrivex.yhnews.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PushDao {
    /**
     * The Boolean binds as 1 or 0: true sorts oldest first, false newest first. The unused CASE is
     * null for every row, so it does not affect the order.
     */
    @Query("SELECT * FROM push_table ORDER BY CASE WHEN :orderBy = 1 THEN date END ASC, CASE WHEN :orderBy = 0 THEN date END DESC")
    fun getAll(orderBy: Boolean = false): Flow<List<PushTable>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: PushTable): Long

    /**
     * orderBy 에 따른 date 순으로 limit 개수만큼 받아온다
     */
    @Query("SELECT * FROM push_table ORDER BY CASE WHEN :orderBy = 1 THEN date END ASC, CASE WHEN :orderBy = 0 THEN date END DESC limit :limit")
    fun getNotifications(orderBy: Boolean, limit: Int): MutableList<PushTable>

    /** orderBy 에 따른 date 순으로 전체를 받아온다 ***/
    @Query("SELECT * FROM push_table ORDER BY CASE WHEN :orderBy = 1 THEN date END ASC, CASE WHEN :orderBy = 0 THEN date END DESC")
    fun getNotifications(orderBy: Boolean = false): MutableList<PushTable>

    /** action 에 해당하는 푸시 정보를 받아온다 ***/
    @Query("SELECT * FROM push_table WHERE action = :action ORDER BY date DESC limit 100")
    fun getReadNotifications(action: String = "C"): MutableList<PushTable>

    /** 1개 cid에 해당하는 푸시 정보를 받아온다 ***/
    @Query("SELECT * FROM push_table WHERE cid = :cid")
    fun selectNotification(cid: String): List<PushTable?>

    /** 1개 cid에 해당하는 푸시 정보를 지운다 ***/
    @Query("DELETE FROM push_table WHERE cid = :cid")
    fun delete(cid: String): Int

    @Query("DELETE FROM push_table")
    fun deleteAll()

    /** date 이전의 데이터 지우기 ***/
    @Query("DELETE FROM push_table WHERE date < :date")
    fun deleteOldNotifications(date: String)

    @Query("Update push_table SET read=:read WHERE cid=:cid")
    fun updateRead(cid: String, read: String): Int

    @Query("Update push_table SET read=:read WHERE action=:action")
    fun updateReadAll(action: String, read: String)

    /**
     * Counts rows whose read column holds the string 'false'; action 'B' rows are never counted.
     */
    @Query("SELECT COUNT(*) FROM push_table WHERE action != 'B' AND read='false' ORDER BY date DESC limit :limit")
    fun getUnreadNotificationCount(limit: Int = 100): Int

    @Query("SELECT * FROM push_table WHERE action = :action ORDER BY CASE WHEN :orderBy = 1 THEN date END ASC, CASE WHEN :orderBy = 0 THEN date END DESC")
    fun getNotifications(action: String, orderBy: Boolean = false): MutableList<PushTable>

}
