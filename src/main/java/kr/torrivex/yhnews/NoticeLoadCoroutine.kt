/*
 * Parses a notice JSON string, merges it with the stored list of notices the user has seen, saves
 * the result through the settings view model, and then continues splash start-up on the main
 * dispatcher.
 */
package kr.torrivex.yhnews

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.model.NoticeModel

class NoticeLoadCoroutine(
    private val noticeJson: String, private val splash: Splash
) {

    suspend operator fun invoke() {
        val gson = Gson()
        // Any parse failure yields a null notice instead of aborting start-up.
        val notice = try {
            gson.fromJson(noticeJson, NoticeModel::class.java)
        } catch (e: Exception) {
            null
        }

        val repo = splash.settingsViewModel.roomDataState // 저장 했던 사용자가 본 공지 리스트
        val newNotice = NoticeModel.resetAvailableNoticePopup(notice, repo)
        splash.settingsViewModel.saveNoticePopup(noticeJson, newNotice)
        withContext(Dispatchers.Main, SplashInitCoroutine(splash, null) as suspend CoroutineScope.() -> Any?)
    }

}
