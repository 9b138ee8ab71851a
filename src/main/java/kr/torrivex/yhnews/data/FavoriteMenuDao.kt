/*
 * Room access to favorite_menu_table: an observable full list, replace-on-conflict inserts, and
 * lookups and deletes keyed by bookmarkId.
 */
package kr.torrivex.yhnews.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteMenuDao {
    @Query("SELECT * FROM favorite_menu_table")
    fun getAll(): Flow<List<FavoriteMenuTable>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: FavoriteMenuTable): Long

    /** 즐겨찾기 메뉴 정보를 받아온다 ***/
    @Query("SELECT * FROM favorite_menu_table WHERE bookmarkId = :id")
    fun selectFavoriteMenu(id: Int): List<FavoriteMenuTable>

    /**
     * Returns the number of deleted rows, which is zero when no row has that bookmarkId.
     */
    @Query("DELETE FROM favorite_menu_table WHERE bookmarkId = :id")
    suspend fun delete(id: Int): Int

    @Query("DELETE FROM favorite_menu_table")
    suspend fun deleteAll()
}
