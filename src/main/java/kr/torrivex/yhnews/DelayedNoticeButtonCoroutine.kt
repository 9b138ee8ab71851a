/*
 * Waits one second, then hands the notice's first-button action and link to the bridge handler.
 */
package kr.torrivex.yhnews

import kotlinx.coroutines.delay
import kr.torrivex.yhnews.model.NoticeModel

internal suspend fun MainWeb.delayedNoticeButton(notice: NoticeModel.Data?) {
    delay(1000)
    MainWeb.handleBridgeCommand(this, notice?.BUTTON1_ACTION_TYPE, notice?.BUTTON1_LINK_URL)
}
