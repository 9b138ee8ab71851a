/*
 * Records a notice id in the settings database only when no row for that id is found.
 */
package kr.torrivex.yhnews

import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.data.NoticeTable

internal suspend fun MainWeb.insertNotice(bgnde: Int?) {
    val db = settingsViewModel.roomDataState
    // A null id throws here, before any query runs.
    val notice = db.selectNotice(bgnde!!)
    // A null result and an empty list both count as not yet stored.
    if(notice == null || notice.isEmpty()) {
        db.insert(NoticeTable(
            notice_id = bgnde
        ))
    }
}
