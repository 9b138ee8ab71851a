/*
 * Passes each operation straight to NoticeDao. all exposes the table as a Flow that emits again
 * after each change.
 */
package kr.torrivex.yhnews.data

import kotlinx.coroutines.flow.Flow

class NoticeRepository(private val dao: NoticeDao) {

    val all: Flow<List<NoticeTable>> = dao.getAll()

    suspend fun insert(info: NoticeTable) = dao.insert(info)

    suspend fun selectNotice(id: Int) = dao.selectNotice(id)

    suspend fun delete(id: Int) = dao.delete(id)

    suspend fun deleteAll() {
        dao.deleteAll()
    }
}
