package kr.torrivex.yhnews

import kotlinx.coroutines.delay

suspend fun applyDelayedSetting(setting: Setting){
    // Waits 200 ms, then reports the settings as saved (refreshState, which the web screens observe).
    delay(200)
    setting.requestRefresh()
}
