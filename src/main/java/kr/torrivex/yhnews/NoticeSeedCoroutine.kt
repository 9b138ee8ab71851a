/*
 * Check-then-insert of a notice id, run inside a scoped block on the settings database.
 */
package kr.torrivex.yhnews

import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.data.NoticeTable

internal suspend fun MainWeb.seedNotice(bgnde: Int?) {
    settingsViewModel.roomDataState.run {
        // The comparison is true for null or empty results, so only existing rows skip insertion.
        if (selectNotice(bgnde!!)?.isEmpty() != false) {
            insert(NoticeTable(
                notice_id = bgnde,
            ))
        }
    }
}
