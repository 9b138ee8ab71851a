/*
 * Wraps a ScrapDao so callers read, insert and delete saved articles through one object, and turns
 * a stored row into a ScrapModel with the extension function below.
 */
package kr.torrivex.yhnews.data

import kotlinx.coroutines.flow.Flow
import kr.torrivex.yhnews.model.ScrapModel

class ScrapRepository(private val dao: ScrapDao) {
    /**
     * Built once at construction, so every getAll call returns this same Flow instance.
     */
    private val all: Flow<List<ScrapTable>> = dao.getAll()

    fun getScrapNews(orderBy: Boolean, limit: Int = 100): List<ScrapTable> = dao.getScrapNews(orderBy, limit)

    suspend fun delete(cid: String): Int {
        return dao.delete(cid)
    }

    suspend fun deleteAll() {
        return dao.deleteAll()
    }

    fun getAll(): Flow<List<ScrapTable>> {
        return all
    }

    suspend fun insert(info: ScrapTable): Long {
        return dao.insert(info)
    }

    fun selectScrapNews(cid: String): List<ScrapTable>? {
        return dao.selectScrapNews(cid)
    }

    /**
     * Kotlin picks this overload for a one-argument call because it needs no default value, so the
     * limit is left to the DAO.
     */
    fun getScrapNews(orderBy: Boolean): List<ScrapTable> {
        return dao.getScrapNews(orderBy)
    }

}

/**
 * A null receiver gives null; otherwise six columns are copied into a new ScrapModel, and the row
 * id is not.
 */
fun ScrapTable?.toScrapModelData(): ScrapModel? {
    return if (this != null) {
        ScrapModel().apply {
            this.CID = this@toScrapModelData.scrap_cid
            this.TITLE = this@toScrapModelData.scrap_title
            this.IMG = this@toScrapModelData.scrap_img
            this.DATETIME = this@toScrapModelData.date_time
            this.SCRAP_TIME = this@toScrapModelData.scrap_time
            this.BODY = this@toScrapModelData.scrap_body
        }
    } else {
        null
    }
}
