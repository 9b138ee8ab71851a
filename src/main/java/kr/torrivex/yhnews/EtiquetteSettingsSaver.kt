/*
 * Sends a changed start or end time for the etiquette window to the push-settings server, then
 * records the change locally. It reads the cached settings model, builds an Etiquette from the new
 * time and the other stored time, and sends it with the cached notification and sound values. On
 * failure it hands off to SetupPushCoroutine on the main thread and stops. On success it runs
 * SettingUpdateCoroutine on the main thread and only then writes the new value to preferences and
 * to the cached model.
 */
package kr.torrivex.yhnews

import android.view.View
import app.dates.formatHourMinute
import app.viewmodel.PushSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.torrivex.yhnews.model.APSSettingsBodyModel

class EtiquetteSettingsSaver(
    private val setting: Setting,
    private val key: String,
    private val value: String,
    private val view: View,
    private val tag: String,
    private val position: Int,
    private val mode: Int,
    private val onDone: Function3<*, *, *, *>?
) {
    suspend fun save() {
        val settingModel = PushSettingsViewModel.loadSettings(setting)
        val settingsId = PushSettingsViewModel.getSettingsId(setting)
        // Only the edited end takes the new value; the other end comes from preferences. For
        // example, key "END_TIME" with value "0700" reads the stored start time, falling back to
        // "2200", and formats "0700" as the end.
        val startDateText = if (key == "START_TIME") {
            formatHourMinute(value)
        } else {
            val raw = setting.getSharedPreferences("YHN_APP", 0).getString("START_TIME", "2200") as String
            formatHourMinute(raw)
        }
        val endDateText = if (key == "END_TIME") {
            formatHourMinute(value)
        } else {
            val raw = setting.getSharedPreferences("YHN_APP", 0).getString("END_TIME", "0600") as String
            formatHourMinute(raw)
        }
        val etiquette = APSSettingsBodyModel.Etiquette(
            settingModel?.data?.etiquette?.isUse ?: false,
            startDateText,
            endDateText
        )
        val resultModel = PushSettingsViewModel.updateSettings(
            setting,
            setting.loginViewModel.accessToken,
            settingsId,
            APSSettingsBodyModel(
                isUseNotification = settingModel?.data?.isUseNotification ?: false,
                etiquette = etiquette,
                sound = settingModel?.data?.sound
            )
        )
        // A failed update writes nothing, so preferences and cache keep the old times.
        if (!resultModel.isSuccessful) {
            withContext(Dispatchers.Main, SetupPushCoroutine(setting, view, tag, key, position, mode, onDone, null) as suspend CoroutineScope.() -> Any?)
            return
        }
        withContext(Dispatchers.Main, SettingUpdateCoroutine(onDone, position, mode, setting, null) as suspend CoroutineScope.() -> Any?)
        // Local storage is updated only after the main-thread callback has returned.
        val editor = setting.getSharedPreferences("YHN_APP", 0).edit()
        editor.putString(key, value)
        editor.apply()
        // With no cached etiquette this block is skipped, and saveSettings still receives whatever
        // model was loaded, possibly null.
        settingModel?.data?.etiquette?.apply {
            startEtiquetteDate = etiquette.startEtiquetteDate
            endEtiquetteDate = etiquette.endEtiquetteDate
        }
        PushSettingsViewModel.saveSettings(setting, settingModel)
    }
}
