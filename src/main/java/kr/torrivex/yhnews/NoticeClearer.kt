package kr.torrivex.yhnews

suspend fun clearNotices(devMode: DevMode){
    val noticeRepository = devMode.noticeRepository.value
    // Removes every entry from DevMode's notice repository.
    noticeRepository.deleteAll()
}
