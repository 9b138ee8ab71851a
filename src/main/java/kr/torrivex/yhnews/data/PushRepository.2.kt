package kr.torrivex.yhnews.data

class PushRepository(private val dao: PushDao) {

    /**
     * Uses the default orderBy = false, so the list is newest first.
     */
    val all = dao.getAll()

    fun insert(info: PushTable) = dao.insert(info)

    /**
     * A call with one Boolean binds to the overload below, because Kotlin prefers the overload
     * that needs no defaults. Only an explicit limit reaches this one.
     */
    fun getNotifications(orderBy: Boolean, limit: Int = 100) = dao.getNotifications(orderBy, limit)

    /**
     * Returns every row with no limit.
     */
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
