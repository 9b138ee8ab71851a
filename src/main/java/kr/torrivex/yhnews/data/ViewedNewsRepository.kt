/*
 * Passes each call straight to ViewedNewsDao and exposes the observed list as a property.
 */
package kr.torrivex.yhnews.data

import kotlinx.coroutines.flow.Flow

class ViewedNewsRepository(private val dao: ViewedNewsDao) {

    val all: Flow<List<ViewedNewsTable?>> = dao.getAll()

    suspend fun insert(info: ViewedNewsTable) : Long {
        return dao.insert(info)
    }
    /**
     * This is not a suspend function, so it must be called off the main thread, because Room
     * rejects main-thread queries by default.
     */
    fun selectViewedNews(id: String): List<ViewedNewsTable>? {
        return dao.selectViewedNews(id)
    }

    suspend fun delete(id: String): Int{
        return dao.delete(id)
    }
    suspend fun deleteAll(){
        dao.deleteAll()
    }

}
