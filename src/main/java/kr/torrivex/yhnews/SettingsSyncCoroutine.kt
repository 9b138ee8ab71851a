/*
 * Fetches push settings with the login view model's access token. On success the body is saved,
 * settings are reloaded from storage and handed to the callback via SettingsLoadedCoroutine on the
 * main dispatcher; otherwise LoadFailedCoroutine gets the callback and setting there.
 */
package kr.torrivex.yhnews

import app.viewmodel.PushSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runSettingsSync(setting: Setting, callback: Function2<*, *, *>) {
    val accessToken = setting.loginViewModel.accessToken
    val response = PushSettingsViewModel.fetchSettings(setting, accessToken)
    if (response.isSuccessful) {
        val model = response.body()
        PushSettingsViewModel.saveSettings(setting, model)
        val loadedSettings = PushSettingsViewModel.loadSettings(setting)
        withContext(Dispatchers.Main, SettingsLoadedCoroutine(callback, loadedSettings, null) as suspend CoroutineScope.() -> Any?)
    } else {
        withContext(Dispatchers.Main, LoadFailedCoroutine(null, callback, setting) as suspend CoroutineScope.() -> Any?)
    }
}
