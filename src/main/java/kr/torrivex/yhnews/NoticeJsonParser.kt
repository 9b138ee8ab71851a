/*
 * Parses a notice JSON string with Gson and passes the parsed model, or null if parsing throws,
 * through resetAvailableNoticePopup before saving it with the raw string.
 */
package kr.torrivex.yhnews

import app.api.JsonResult
import com.google.gson.Gson
import kr.torrivex.yhnews.data.NoticeRepository
import kr.torrivex.yhnews.model.NoticeModel

class NoticeJsonParser(
    private val json: String,
    private val repository: NoticeRepository,
    private val store: BaseActivity
) {
    suspend fun parse() {
        val response = try {
            JsonResult(Gson().fromJson(json, NoticeModel::class.java), null, 2)
        } catch (e: Exception) {
            // Any parse exception is caught here, so obj is null and the exception is kept in the
            // result.
            JsonResult<NoticeModel>(null, e, 1)
        }
        val new = NoticeModel.resetAvailableNoticePopup(response.obj, repository)
        // The raw JSON is saved even when parsing failed.
        store.settingsViewModel.saveNoticePopup(json, new)
    }
}
