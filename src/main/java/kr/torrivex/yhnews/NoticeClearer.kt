package kr.torrivex.yhnews

suspend fun clearNotices(devMode: DevMode){
    val noticeRepository = devMode.webSwitchHandler.value
    // Removes every entry from the repository held by webSwitchHandler.
    noticeRepository.deleteAll()
}
