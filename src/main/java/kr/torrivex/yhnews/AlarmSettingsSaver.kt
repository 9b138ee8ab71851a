/*
 * Builds a push settings request from the cached settings model, changing only the sound to the
 * chosen one, and sends it to the server. On success, the local model, the stored sound index and
 * the pending setting are updated before the settings screen is finished on the main thread. On
 * failure nothing local changes, and an error dialog receives the selected sound.
 */
package kr.torrivex.yhnews

import android.content.Context
import android.content.SharedPreferences
import app.config.AlarmSound
import app.viewmodel.PushSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.APSSettingsBodyModel
import kr.torrivex.yhnews.model.APSSettingsModel

/**
 * Sends the current push settings with the selected alarm sound and stores the choice on success.
 */
suspend fun AlarmSettingsSaver(card: Setting, model: APSSettingsModel?, selectedSound: SettingInfo){
    val settingsId = PushSettingsViewModel.getSettingsId(card)
    val isNoti = model?.data?.isUseNotification ?: false
    val isEtq = (model?.data?.etiquette?.isUse == true)
    // With no etiquette data, the window defaults to 2400 to 0000 and the flag defaults to false.
    val startTime = model?.data?.etiquette?.startEtiquetteDate ?: "2400"
    val endTime = model?.data?.etiquette?.endEtiquetteDate ?: "0000"
    val apsSettingBody = APSSettingsBodyModel(
        isUseNotification = isNoti,
        etiquette = APSSettingsBodyModel.Etiquette(isEtq, startTime, endTime),
        sound = AlarmSound.entries[selectedSound.id].name
    )

    val response = PushSettingsViewModel.updateSettings(card, card.loginViewModel.accessToken, settingsId, apsSettingBody)
    if (response.isSuccessful) {
// 로컬 설정 모델에 선택한 사운드 반영
        model?.data?.sound = apsSettingBody.sound
        PushSettingsViewModel.saveSettings(card, model)

        // 사용자의 선택을 로컬 프리퍼런스에 저장 (앱 재시작 시에도 유지)
        val alarmSharedPref: SharedPreferences? =
            card.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
        val edit = alarmSharedPref?.edit()
        edit?.putInt("ALARM_SOUND", selectedSound.id)
        edit?.apply()
        card.pendingSetting = null // 대기 중인 설정 초기화

        withContext(Dispatchers.Main, FinishSettingsCoroutine(card, null) as suspend CoroutineScope.() -> Any?)
    } else {
        withContext(Dispatchers.Main, PushSettingErrorDialogCoroutine(card, selectedSound, null) as suspend CoroutineScope.() -> Any?)
    }
}
