/*
 * Passes suggestion reads and writes straight to a SuggestionDao; the Flow of all rows is fetched
 * once, when the repository is built, and every reader gets that instance.
 */
package kr.torrivex.yhnews.data

import kotlinx.coroutines.flow.Flow

class SuggestionRepository(private val dao: SuggestionDao) {

    val all: Flow<List<SuggestionTable>> = dao.getAll()

    suspend fun delete(id: String): Int {
        return dao.delete(id)
    }

    suspend fun deleteAll(){
        dao.deleteAll()
    }

    suspend fun insert(info: SuggestionTable): Long {
        return dao.insert(info)
    }

    fun selectSuggestion(id:String): List<SuggestionTable> {
        return dao.selectSuggestion(id)
    }
}
