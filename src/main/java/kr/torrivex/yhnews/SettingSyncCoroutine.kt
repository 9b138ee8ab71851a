/*
 * Sends one changed push-setting toggle to the server, merged with the previously stored settings.
 * The key decides which flag takes the checked value, while the other fields come from prevData or
 * fall back to fixed defaults. On a successful response the toggle is written to shared
 * preferences, prevData is updated in place and saved, and onCompletion is reached on the main
 * dispatcher through a completion coroutine. On failure, a failure coroutine receives the response
 * and onCompletion instead.
 */
package kr.torrivex.yhnews

import app.viewmodel.PushSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel

suspend fun Setting.syncSetting(
    key: String,
    checked: Boolean,
    prevData: APSSettingsModel?,
    onCompletion: (Boolean?, Throwable?) -> Any?
) {
    val resourceId = PushSettingsViewModel.getSettingsId(this)
    // Only a matching key takes checked; any other key keeps the stored flag, or false when there
    // is no prior data.
    val newUseNotification: Boolean = if(key == "USE_NOTIFICATION") checked
        else prevData?.data?.isUseNotification ?: false
    val newUseEtiquette: Boolean = if(key == "USE_REJECTION_TIME") checked
        else prevData?.data?.etiquette?.isUse ?: false
    // Start and end times are never changed by this call; missing values use fixed defaults.
    val newStartEtiquetteTime: String = prevData?.data?.etiquette?.startEtiquetteDate ?: "2400"
    val newEndEtiquetteTime: String = prevData?.data?.etiquette?.endEtiquetteDate ?: "0000"
    val newEtiquette = APSSettingsBodyModel.Etiquette(
        isUse = newUseEtiquette,
        startEtiquetteDate = newStartEtiquetteTime,
        endEtiquetteDate = newEndEtiquetteTime
    )
    val body = APSSettingsBodyModel(
        etiquette = newEtiquette,
        sound = prevData?.data?.sound,
        isUseNotification = newUseNotification
    )
    val rs = PushSettingsViewModel.updateSettings(
        this@syncSetting,
        loginViewModel.accessToken,
        resourceId,
        body
    )
    if(rs.isSuccessful) {
        val editor = getSharedPreferences("YHN_APP", 0).edit()
        editor.putBoolean(key, checked)
        editor.apply()

        // 데이터가 있다면 변경된 값으로 갱신한 뒤 저장
        prevData?.data?.apply {
            isUseNotification = newUseNotification
            // Without a stored etiquette object these three writes do nothing, and only the
            // notification flag is updated.
            etiquette?.isUse = newEtiquette.isUse
            etiquette?.startEtiquetteDate = newEtiquette.startEtiquetteDate
            etiquette?.endEtiquetteDate = newEtiquette.endEtiquetteDate
        }
        PushSettingsViewModel.saveSettings(this@syncSetting, prevData)
        withContext(Dispatchers.Main, SettingCompletionCoroutine(null, onCompletion, this@syncSetting) as suspend CoroutineScope.() -> Any?)
    } else {
        withContext(Dispatchers.Main, PushSettingFailureCoroutine(onCompletion, rs, this@syncSetting, null) as suspend CoroutineScope.() -> Any?)
    }
}
