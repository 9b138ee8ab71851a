/*
 * Sends the chosen breaking-news topic subscriptions to the server and, if the request succeeds,
 * copies the sent flags into the push settings stored on the device. call.execute blocks the
 * calling thread, and the follow-up step is switched to the main dispatcher. On success, each
 * stored breaking topic listed in topicFlags and each matching PushType preference is updated, the
 * settings are saved, and SettingClearContinuation runs. On any failure,
 * SettingTopicSubscribeSuspend runs with the same flags.
 */
package kr.torrivex.yhnews

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.data.PushType
import kr.torrivex.yhnews.model.APSSettingBreakingNewsTopicBodyModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.api.RetrofitFactory
import app.viewmodel.PushSettingsViewModel
import kr.torrivex.yhnews.utils.YNAAppInfo

suspend fun syncBreakingTopicsCoroutine(setting: Setting, topicIds: List<APSSettingBreakingNewsTopicBodyModel>,
                                        topicFlags: Map<String, APSSettingBreakingNewsTopicBodyModel>) {
        val token = setting.loginViewModel.accessToken
        // A null or empty token gives an empty string rather than "Bearer ".
        val auth = token.takeIf { !it.isNullOrEmpty() }?.let { "Bearer $it" }.orEmpty()
        val deviceId = YNAAppInfo.getDeviceId(setting)
        val languageCode = "KR"
        val call = RetrofitFactory.createV2Api(setting).putSubscribeBreaking(auth, deviceId, languageCode, topicIds)!!
        // A failed request is turned into a 404 error response
        val response: Response<Any?> = try {
            call.execute()
        } catch (e: Exception) {
            Response.error(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType()))
        }
        if (response.isSuccessful()) {
            // If loadSettings returns null, the topic loop is skipped and null is passed to
            // saveSettings.
            var updatedSettings = PushSettingsViewModel.loadSettings(setting)
            updatedSettings?.data?.topics?.breaking?.breakingList?.forEach { breakingNews ->
                if (topicFlags.containsKey(breakingNews.value)) {
                    // Only a flag of exactly "I" turns a topic on; any other flag turns it off.
                    // Topics missing from topicFlags keep their stored isUse.
                    val isEnabled = topicFlags.get(breakingNews.value)?.flag == "I"
                    breakingNews.isUse = isEnabled
                }
            }
            // Each PushType whose topic is in topicFlags stores a boolean in YHN_APP under its
            // enum name, for example true for flag "I" and false for anything else.
            PushType.entries.forEach { pushType ->
                if (topicFlags.containsKey(pushType.topic)) {
                    val pushValue = topicFlags.get(pushType.topic)?.flag == "I"
                    val prefs = setting.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putBoolean(pushType.name, pushValue)
                    editor.apply()
                }
            }
            PushSettingsViewModel.saveSettings(setting, updatedSettings)
            withContext(Dispatchers.Main, SettingClearContinuation(setting, null) as suspend CoroutineScope.() -> Any?)
        } else {
            withContext(Dispatchers.Main, SettingTopicSubscribeSuspend(setting, topicFlags, null) as suspend CoroutineScope.() -> Any?)
        }
}
