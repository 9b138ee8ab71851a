package kr.torrivex.yhnews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetching, saving and reloading run on the caller's dispatcher. Only the callback is moved to the
 * main thread.
 */
suspend fun runSettingsSync(setting: Setting, callback: Function2<*, *, *>) {
    val pushViewModel = setting.pushViewModel
    val accessToken = setting.loginViewModel.accessToken
    val response = pushViewModel.fetchSettings(setting, accessToken)
    if (response.isSuccessful) {
        val model = response.body()
        // The callback receives the settings as reloaded after saving, not the raw response body.
        setting.pushViewModel.saveSettings(setting, model)
        val loadedSettings = setting.pushViewModel.loadSettings(setting)
        withContext(Dispatchers.Main, SettingsSaveCoroutine2(callback, loadedSettings))
    } else {
        withContext(Dispatchers.Main, LoadFailedCoroutine(callback, setting))
    }
}
