/*
 * Converts push_table rows into PushModel.Data objects and wraps PushDao, so callers reach the
 * push notification store through one object. The two extension functions turn query results into
 * model data. Every repository method passes its arguments straight to the DAO.
 */
package kr.torrivex.yhnews.data

import kr.torrivex.yhnews.model.PushModel

/**
 * Copies each column into a new Data object, with noti_title going into BODY. A null row gives
 * null.
 */
fun PushTable?.toPushModelData(): PushModel.Data? {
    return if (this != null) {
        val data = PushModel.Data()
        data.setCID(this.noti_cid)
        data.setBODY(this.noti_title)
        data.setDATETIME(this.noti_date)
        data.setIMG(this.noti_img_url)
        data.setACTION(this.noti_action)
        data.setIS_READ(this.noti_is_read)
        data.setNOTI_TIME(this.noti_time)
        data
    } else {
        null
    }
}

/**
 * A null or empty input gives null, not an empty list. Null rows inside the list are skipped, so
 * the result can be shorter than the input.
 */
fun List<PushTable?>?.toPushModelList(): List<PushModel.Data>? {
    return if (this != null && !this.isEmpty()) {
        val list = ArrayList<PushModel.Data>()
        for (pushTable in this) {
            pushTable.toPushModelData()?.let {
                list?.add(it)
            }
        }
        list
    } else {
        null
    }
}

class PushRepository(private val dao: PushDao) {

    /**
     * Fetched once, when the repository is built, so every caller shares this one DAO result.
     */
    val all = dao.getAll()

    fun insert(info: PushTable) = dao.insert(info)

    /**
     * A call that passes only orderBy resolves to the overload below, so the default limit of 100
     * applies only when limit is named.
     */
    fun getNotifications(orderBy: Boolean, limit: Int = 100) = dao.getNotifications(orderBy, limit)

    fun getNotifications(orderBy: Boolean) = dao.getNotifications(orderBy)

    fun getReadNotifications(action: String) = dao.getReadNotifications(action)

    fun selectNotification(cid: String) = dao.selectNotification(cid)

    fun deleteAll() {
        dao.deleteAll()
    }

    fun deleteOldNotifications(date: String) {
        dao.deleteOldNotifications(date)
    }

    fun delete(cid: String) = dao.delete(cid)

    fun updateRead(cid: String, read: String) = dao.updateRead(cid, read)

    fun updateReadAll(action: String, read: String) = dao.updateReadAll(action, read)

    fun getNotifications(action: String, orderBy: Boolean) = dao.getNotifications(action, orderBy)
}
