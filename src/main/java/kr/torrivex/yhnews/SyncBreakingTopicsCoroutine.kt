package kr.torrivex.yhnews

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.model.APSSettingBreakingNewsTopicBodyModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.weburl.DeviceIdProvider

suspend fun syncBreakingTopicsCoroutine(setting: Setting, topicIds: List<String>,
                                        topicFlags: Map<String, APSSettingBreakingNewsTopicBodyModel>) {
        val token = setting.getUserViewModel().getUserToken()
        // Without a token, the header is an empty string rather than "Bearer ".
        val auth = token.takeIf { !it.isNullOrEmpty() }?.let { "Bearer $it" }.orEmpty()
        val deviceId = DeviceIdProvider.getDeviceId(setting)
        val languageCode = "KR"
        val call = setting.getViewModel().service.putSubscribeBreaking(auth, deviceId, languageCode, topicIds)
        // A failed request is turned into a 404 error response
        val response: Response<Any> = try {
            // Blocking call; the caller must not be on the main thread, since only the callbacks
            // below switch to Main.
            call.execute()
        } catch (e: Exception) {
            // An exception becomes a 404 error response, so it takes the failure path.
            Response.error(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType()))
        }
        if (response.isSuccessful()) {
            var updatedSettings = setting.getMainViewModel().loadSettings(setting)
            updatedSettings?.data?.topics?.breaking?.breakingList?.forEach { breakingNews ->
                if (topicFlags.containsKey(breakingNews.value)) {
                    // Only flag "I" enables a topic. Any other flag turns it off; topics absent
                    // from topicFlags keep their value.
                    val isEnabled = topicFlags.get(breakingNews.value)?.flag == "I"
                    breakingNews.use = isEnabled
                }
            }
            PushType.entries.forEach { pushType ->
                if (topicFlags.containsKey(pushType.topic)) {
                    val pushValue = topicFlags.get(pushType.topic)?.flag == "I"
                    val prefs = setting.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    // Stored in YHN_APP under the enum name of the push type.
                    editor.putBoolean(pushType.name, pushValue)
                    editor.apply()
                }
            }
            setting.getMainViewModel().saveSettings(setting, updatedSettings)
            withContext(Dispatchers.Main) {
                setting.onBreakingTopicsSynced()
            }
        } else {
            withContext(Dispatchers.Main) {
                setting.takeFailedMessage(topicFlags)
            }
        }
}
