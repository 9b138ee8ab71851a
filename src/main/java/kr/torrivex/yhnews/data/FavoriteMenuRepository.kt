/*
 * Passes each call straight to FavoriteMenuDao. all is a Flow that emits again whenever the table
 * changes.
 */
package kr.torrivex.yhnews.data

class FavoriteMenuRepository(private val dao: FavoriteMenuDao) {

    val all = dao.getAll()

    suspend fun insert(info: FavoriteMenuTable) = dao.insert(info)

    suspend fun delete(id: Int) = dao.delete(id)

    fun selectFavoriteMenu(id: Int) = dao.selectFavoriteMenu(id)

    suspend fun deleteAll() { dao.deleteAll() }

}
