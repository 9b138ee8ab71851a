package kr.torrivex.yhnews

import app.binding.SettingsBinding
import kr.torrivex.yhnews.model.APSSettingsModel

/**
 * Fills the main settings list once the push settings are loaded (runSettingsSync hands it the
 * settings as saved, or LoadFailedCoroutine offers a retry). kind is the caller's code; the main
 * list passes 3.
 */
class SettingsLoadedCallback(
    @JvmField val setting: Setting,
    @JvmField val kind: Int,
    @JvmField val binding: SettingsBinding
) : (APSSettingsModel?, Throwable?) -> Unit {

    override fun invoke(model: APSSettingsModel?, error: Throwable?) {
        setting.bindAlarmSettings(binding)
        setting.bindPushSettings(binding)
        setting.bindDisplaySettings(binding)
        setting.bindAppVersion()
        setting.updateAlarmSoundText()
        setting.updateBreakingNewsText()
        setting.updateDarkModeText()
        setting.refreshToggleStates()
        setting.bindUserInfo(setting.loginViewModel.isLoggedIn)
        setting.applyDeepLinkState()
        setting.hideSubBar()
        // with the list shown, device notifications that are off are told (unless the app's are off too)
        setting.checkDeviceNotification(true)
    }
}
