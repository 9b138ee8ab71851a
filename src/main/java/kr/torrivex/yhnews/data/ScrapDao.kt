/*
 * Room DAO for scrap_table. getAll returns a Flow so callers can observe changes, writes are
 * suspend functions, and the other reads are blocking calls. In each ordered query, orderBy true
 * (1) sorts by id descending and false (0) sorts ascending.
 */
package kr.torrivex.yhnews.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Scrap data 에 접근 하기위한 DB coject
 */
@Dao
interface ScrapDao {

    /**
     * 전체 데이터 로드
     */
    @Query("SELECT * FROM scrap_table ORDER BY CASE WHEN :orderBy = 1 THEN id END DESC, CASE WHEN :orderBy = 0 THEN id END ASC")
    fun getAll(orderBy: Boolean = true): Flow<List<ScrapTable>>

    /**
     * 기사 저장
     */
    @Insert
    suspend fun insert(info: ScrapTable): Long

    /**
     * 기사 삭제
     */
    @Query("DELETE FROM scrap_table WHERE news_cid = :cid")
    suspend fun delete(cid: String): Int

    /**
     * 전체 기사 삭제
     */
    @Query("DELETE FROM scrap_table")
    suspend fun deleteAll()

    /**
     * Returns every row with the given news_cid. Because it is not suspend, Room rejects calls on
     * the main thread unless the database allows them.
     */
    @Query("SELECT * FROM scrap_table WHERE news_cid = :cid")
    fun selectScrapNews(cid: String): List<ScrapTable>?

    @Query("SELECT * FROM scrap_table ORDER BY CASE WHEN :orderBy = 1 THEN id END DESC, CASE WHEN :orderBy = 0 THEN id END ASC")
    fun getScrapNews(orderBy: Boolean = false): List<ScrapTable>

    /**
     * orderBy has a default but limit does not, so skipping orderBy means naming limit, as in
     * getScrapNews(limit = 5).
     */
    @Query("SELECT * FROM scrap_table ORDER BY CASE WHEN :orderBy = 1 THEN id END DESC, CASE WHEN :orderBy = 0 THEN id END ASC LIMIT :limit")
    fun getScrapNews(orderBy: Boolean = false, limit: Int): List<ScrapTable>
}
