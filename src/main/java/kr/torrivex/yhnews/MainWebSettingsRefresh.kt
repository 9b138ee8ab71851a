/*
 * Fetches push settings with the current access token. On the Main thread, a successful response
 * goes to onSettingsLoaded and a failure to onSettingsLoadFailed.
 */
package kr.torrivex.yhnews

import app.viewmodel.PushSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainWeb.refreshWebSettings() {
    val settings = PushSettingsViewModel.fetchSettings(this@refreshWebSettings, loginViewModel.accessToken)
    if (settings.isSuccessful) withContext(Dispatchers.Main) { onSettingsLoaded(settings) }
    else withContext(Dispatchers.Main) { onSettingsLoadFailed() }
}
