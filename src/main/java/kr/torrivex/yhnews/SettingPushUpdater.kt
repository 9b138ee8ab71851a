/*
 * Changes one push-notification category on the settings server and, once the server accepts,
 * records the new value in shared preferences and in the cached settings model. The setting key
 * chooses both the service type sent and the model flag updated afterwards; any unknown key is
 * treated as breaking news. The request runs synchronously on the calling dispatcher. The callback
 * and the preview reload run on the main thread, and a failed or thrown request goes to
 * PushSettingErrorCoroutine.
 */
package kr.torrivex.yhnews

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Response
import app.api.RetrofitFactory
import app.errors.SettingsException
import app.viewmodel.PushSettingsViewModel
import kr.torrivex.yhnews.utils.YNAAppInfo

suspend fun updateSettingPush(setting: Setting, settingKey: String, isChecked: Boolean, callback: SettingCallback){
    val settingsId: String = PushSettingsViewModel.getSettingsId(setting)
    val type = when (settingKey) {
        "USE_SUBSCRIPTION_PUSH" -> "SUBSCRIBE"
        "USE_MARKETING_PUSH" -> "MARKETING"
        else -> "BREAKING"
    }
    val apsSettingsService = APSSettingsBodyModel.Service(
        false,
        false, false, type, isChecked
    )
        val accessToken: String? = setting.loginViewModel.accessToken
    val deviceId = YNAAppInfo.getDeviceId(setting)
    // When there is no token, an empty Authorization value is sent instead of a bare "Bearer "
    // prefix.
    val call: Call<APSSettingsModel> = RetrofitFactory.createV2Api(setting).putSettingService(
        if (!accessToken.isNullOrEmpty()) {
            "Bearer ${accessToken}"
        } else "",
        deviceId,
        "KR", settingsId, apsSettingsService
    )
    val result: Response<APSSettingsModel> = try {
        call.execute()
    } catch (e: Exception) {
        // A thrown exception, such as a network failure, becomes a 404 response whose body is the
        // exception message, so the else branch below handles it like an HTTP failure.
        Response.error(404, (e.message ?: "Unexpected exception").toResponseBody("text/plain".toMediaType()))
    }
    if (result.isSuccessful) {
        val editor = setting.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE).edit()
        editor.putBoolean(settingKey, isChecked)
        editor.apply()
        // curModel may be null; the flag update is then skipped, but saveSettings still receives
        // it.
        val curModel = PushSettingsViewModel.loadSettings(setting)
        curModel?.data?.let { data ->
            when (settingKey) {
                "USE_SUBSCRIPTION_PUSH" -> {
                    data.service?.isSubscribe = isChecked
                }

                "USE_MARKETING_PUSH" -> {
                    data.service?.isMarketing = isChecked
                }

                else -> {
                    data.service?.isBreaking = isChecked
                }
            }
        }
        PushSettingsViewModel.saveSettings(setting,curModel)
        withContext(Dispatchers.Main){
            // No error: SettingCallback takes the change as saved.
            callback(null, null)
            setting.viewModelBinding?.wvFontTypePreview?.reload()
        }

    } else {
        withContext(Dispatchers.Main, PushSettingErrorCoroutine(callback, result, setting, null) as suspend CoroutineScope.() -> Any?)
    }
}
